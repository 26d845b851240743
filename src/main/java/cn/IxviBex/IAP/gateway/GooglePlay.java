/*
 * Google Play billing through IabHelper. The constructor builds a modal spinner, creates the
 * helper from the config's "key" and starts setup, whose callback reports init success or failure
 * through Gateway.instance. buyProduct records the pid, shows the spinner and hands the helper,
 * listener and request details to IabActivity through its static fields before launching it.
 * handleActivityResult hides the spinner and passes the result to the helper, which drives
 * mPurchaseFinishedListener; a success is reported and then the purchase is passed to
 * consumeAsync.
 */
package cn.IxviBex.IAP.gateway;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import cn.IxviBex.util.IabActivity;
import cn.IxviBex.util.IabHelper;
import cn.IxviBex.util.IabResult;
import cn.IxviBex.util.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

// Google Play

public class GooglePlay extends Gateway {

    public GooglePlay(JSONObject parameter) 
    {
        _config = parameter;
        m_pDialog = new ProgressDialog(_context);
        m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        m_pDialog.setIndeterminate(true);
        m_pDialog.setCancelable(false);

        try
        {
            mHelper = new IabHelper(_context, _config.getString("key"));
            mHelper.enableDebugLogging(true);
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() 
            {
                public void onIabSetupFinished(IabResult result) 
                {
                    // Returns without reporting if the helper reference has been cleared.
                    if (mHelper == null) return;

                    if (!result.isSuccess()) 
                    {
                        // Oh noes, there was a problem.
                        Toast.makeText(_context, "GooglePlay Setup failed", Toast.LENGTH_LONG).show();
                        instance.onInitFailed();
                        return;
                    }
                    
                    instance.onInitSucceed(true);
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
            Toast.makeText(_context, "GooglePlay Setup invalid JSON parameter", Toast.LENGTH_LONG).show();
            // instance is not assigned yet while the constructor runs
            onInitFailed();
        }
    }

    @Override
    public String buyProduct(String pid, int q) 
    {
        // Stored statically, so only the latest buyProduct's pid is tracked; the purchase listener
        // reports this value, not anything read from the Purchase.
        purchasingID = pid;    
        setWaitScreen(true);
        
        String payload = "";
        // IabActivity reads its inputs from these static fields, so all of them must be set before
        // startActivity.
        IabActivity.caller = this;
        IabActivity.mHelper = mHelper;
        IabActivity.mListener = mPurchaseFinishedListener;
        IabActivity.mRequestCode = RC_REQUEST;
        IabActivity.mItemType = "inapp";
        IabActivity.mExtraData = payload;
        IabActivity.mSku = pid;
        Intent intent = new Intent(_context, IabActivity.class);
        _context.startActivity(intent); 

        // Returns the pid at once; the outcome arrives later through the listener's onBuySucceed
        // or onBuyFailed.
        return pid;
    }
    
    static final int RC_REQUEST = 10001;
    public static String purchasingID;
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
        {
            Toast.makeText(_context, "GooglePlay Purchase finished: " + result + ", purchase: " + purchase, Toast.LENGTH_LONG).show();
            // If we were disposed of in the meantime, quit.
            if (mHelper == null) return;
            
            if (result.isFailure()) 
            {
                // Oh noes!
                instance.onBuyFailed(purchasingID);
                return;
            }
            instance.onBuySucceed(purchasingID);
            // Success is reported before consumption, and mConsumeFinishedListener ignores the
            // consume result.
            mHelper.consumeAsync(purchase, mConsumeFinishedListener); 
        }
    };
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() { public void onConsumeFinished(Purchase purchase, IabResult result) {} };
    
    /**
     * Hides the spinner for every result, whatever its request code, then returns whether the
     * helper handled it.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        setWaitScreen(false);
        return mHelper.handleActivityResult(requestCode, resultCode, data); 
    }
    
    private ProgressDialog m_pDialog;
        
    void setWaitScreen(boolean set) 
    { 
        if(set) m_pDialog.show();
        else m_pDialog.cancel();
    }
    
    private JSONObject _config;
    private IabHelper mHelper;
    
        
}
