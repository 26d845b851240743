/*
 * Talks to Play's in-app billing service at API version 3. startSetup binds to the service and
 * checks in-app support, launchPurchaseFlow opens the buy screen, handleActivityResult verifies
 * what that screen returns, and consumeAsync consumes an item. mService stays null until the
 * binding connects, so setup must finish before the other calls. Only one purchase is tracked at a
 * time, through the fields that launchPurchaseFlow stores.
 */
package cn.IxviBex.util;

import android.app.*;
import android.content.*;
import android.os.*;
import android.util.*;

import com.android.vending.billing.IInAppBillingService;

import java.security.*;
import java.security.spec.X509EncodedKeySpec;

public class IabHelper
{
    public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }
    public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase info); }
    public interface OnConsumeFinishedListener { void onConsumeFinished(Purchase purchase, IabResult result); }

    Context mContext;
    String mSignatureBase64, mPurchasingItemType;
    boolean mDebugLog;
    IInAppBillingService mService;
    int mRequestCode;
    OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context ctx, String base64PublicKey)
    {
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) { mDebugLog = enable; }

    void logDebug(String msg) { if (mDebugLog) Log.d("IabHelper", msg); }

    public void startSetup(OnIabSetupFinishedListener listener)
    {
        // Binding is asynchronous; the listener is called only from onServiceConnected, with
        // isBillingSupported's code as the result, where 0 means success.
        mContext.bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), new ServiceConnection()
        {
            public void onServiceDisconnected(ComponentName name) { mService = null; }

            public void onServiceConnected(ComponentName name, IBinder service)
            {
                mService = IInAppBillingService.Stub.asInterface(service);
                int response = mService.isBillingSupported(3, mContext.getPackageName(), "inapp");
                logDebug("Billing v3: " + response);
                listener.onIabSetupFinished(new IabResult(response, "Setup"));
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode, OnIabPurchaseFinishedListener listener, String extraData)
    {
        // Bundle.getInt gives 0 when RESPONSE_CODE is absent, so a bundle without that key counts
        // as success.
        Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, itemType, extraData);
        int response = buyIntentBundle.getInt("RESPONSE_CODE");
        mRequestCode = requestCode;
        mPurchaseListener = listener;
        mPurchasingItemType = itemType;
        try
        {
            // Only a 0 response opens the buy screen, whose result then reaches act's
            // onActivityResult under requestCode.
            if (response == 0) act.startIntentSenderForResult(((PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT")).getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        }
        catch (IntentSender.SendIntentException e) { response = -1004; }
        // Failures are reported at once with a null purchase; a success is reported later, by
        // handleActivityResult.
        if (response != 0) listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy " + sku), null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results for other request codes belong to the caller; returning false tells it so.
        if (requestCode != mRequestCode) return false;
        Purchase purchase = null;
        // Any result other than RESULT_OK becomes -1005 without touching data, which may then be
        // null; an OK result that lacks RESPONSE_CODE counts as 0.
        int response = resultCode == Activity.RESULT_OK ? data.getIntExtra("RESPONSE_CODE", 0) : -1005;
        if (response == 0)
        {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            try
            {
                Signature sig = Signature.getInstance("SHA1withRSA");
                sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(mSignatureBase64, 0))));
                sig.update(purchaseData.getBytes());
                // A Purchase is built only if the signature verifies; its JSON parsing can also
                // throw, and the catch below absorbs that too.
                if (sig.verify(Base64.decode(dataSignature, 0))) purchase = new Purchase(mPurchasingItemType, purchaseData, dataSignature);
            }
            catch (Exception e) { logDebug("Verification failed: " + e); }
            // A missing, malformed or unverified signature, or purchase JSON without productId or
            // purchaseToken, turns success into -1003 with a null purchase.
            if (purchase == null) response = -1003;
        }
        mPurchaseListener.onIabPurchaseFinished(new IabResult(response, "Purchase"), purchase);
        return true;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
    {
        // The work is posted to the main looper, so the service call and then the listener run
        // there after the current message; the listener gets the service's code for the purchase's
        // token.
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsumeFinished(purchase,
                new IabResult(mService.consumePurchase(3, mContext.getPackageName(), purchase.mToken), "Consume " + purchase.mSku)));
    }
}
