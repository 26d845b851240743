/*
 * Holds the one payment gateway for the app and relays its results to one listener. Init stores
 * the activity and listener in static fields, parses the JSON config and, from its "gateway"
 * value, builds a SkyMobi or GooglePlay subclass into instance. Subclasses report through the
 * protected on* methods, which forward to the listener unchanged.
 */
package cn.IxviBex.IAP.gateway;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class Gateway implements GatewayInterface
{
    protected Gateway(){}
    public String buyProduct(String pid, int q)
    {
        return "";
    }
    public void moreGame()
    {
        
    }
    /**
     * Reports a restore to the listener at once, without contacting a store; neither subclass
     * overrides it.
     */
    public void RestorePurchase()
    {
        _listener.onBuyRestored("");
    }
    public void exitGame()
    {
        _context.finish();
    }
    
    protected void onInitSucceed(Boolean soundOn)
    {
        _listener.onInitSucceed(soundOn);
    }
    protected void onInitFailed()
    {
        _listener.onInitFailed();
    }
    protected void onBuySucceed(String pid)
    {
        _listener.onBuySucceed(pid);
    }
    protected void onBuyFailed(String pid)
    {
        _listener.onBuyFailed(pid);
    }
    protected void onBuyRestored(String pid)
    {
        _listener.onBuyRestored(pid);
    }
    
    protected static Activity _context;
    private static GatewayListener _listener;
    
    protected void showMessage(String msg) { Toast.makeText(_context, msg, Toast.LENGTH_SHORT).show(); }
    
    public static void Init(Activity ctx, GatewayListener l, String cfg)
    {
        if(Gateway.instance == null)
        {
            // Both statics are set before the subclass is built, because its constructor reads
            // _context and may report init through _listener right away.
            _context = ctx;
            _listener = l;
            JSONObject config;
            try
            {
                config = new JSONObject(cfg);
                String gateway = config.getString("gateway");
                // Matching ignores case; any other value, or a config that fails to parse, leaves
                // instance null, so a later Init call tries again.
                if(gateway.equalsIgnoreCase("sky")) Gateway.instance = new SkyMobi(config);
                else if(gateway.equalsIgnoreCase("google")) Gateway.instance = new GooglePlay(config);
            }
            catch (JSONException e){e.printStackTrace();}
        }
        
    }
    public static Gateway instance;

    
}
