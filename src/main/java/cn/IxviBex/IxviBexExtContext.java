/*
 * AIR native extension context. getFunctions maps the names ActionScript calls to FREFunction
 * objects. The class also listens to dialogs, ads and the payment gateway, turning each callback
 * into an asynchronous status event: the event name is the code and the data is the level string.
 */
package cn.IxviBex;

import android.content.DialogInterface;

import cn.IxviBex.IAP.gateway.GatewayListener;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

import java.util.HashMap;
import java.util.Map;

public class IxviBexExtContext extends FREContext implements DialogInterface.OnClickListener, AdListener, GatewayListener
{

    @Override
    public Map<String, FREFunction> getFunctions()
    {
        // Builds a fresh map with new function objects on every call.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        functionMap.put("InitExtension", new InitExtension());
        functionMap.put("NativeTrace", new NativeTrace());
        functionMap.put("CountryCode", new CountryCode());
        functionMap.put("Vibrate", new Vibrate());
        functionMap.put("NativeLoading", new NativeLoading());
        functionMap.put("NativeNote", new NativeNote());
        functionMap.put("MacAddress", new MacAddress());
        functionMap.put("NativeAlert", new NativeAlert());
        functionMap.put("NetType", new NetType());
        
        functionMap.put("TrackEvent", new TrackEvent());
        functionMap.put("ShowAd", new ShowAd());
        
        functionMap.put("InitIAP", new InitIAP());
        functionMap.put("BuyProduct", new BuyProduct());
        functionMap.put("MoreGame", new MoreGame());
        functionMap.put("ExitGame", new ExitGame());
        functionMap.put("RestorePurchase", new RestorePurchase());
        return functionMap;
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Sends "1" only for the positive button; negative, neutral and any other button send "0".
        dispatchStatusEventAsync("CLICK", which == DialogInterface.BUTTON_POSITIVE ? "1" : "0");
    }

    @Override
    public void onDismissScreen(Ad ad)
    {
        // Requests a new ad on the same view before reporting. ADEVENT levels are 0 for received,
        // 1 for failed and 2 for dismissed.
        ad.loadAd(new AdRequest());
        dispatchStatusEventAsync("ADEVENT", "2");
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode)
    {        
        // Failure triggers an immediate new request, so a failed load keeps retrying for as long
        // as loads keep failing.
        ad.loadAd(new AdRequest());
        dispatchStatusEventAsync("ADEVENT", "1");
    }

    @Override
    public void onLeaveApplication(Ad ad)
    {
        
    }

    @Override
    public void onPresentScreen(Ad ad)
    {
        
    }

    @Override
    public void onReceiveAd(Ad ad)
    {
        dispatchStatusEventAsync("ADEVENT", "0");
    }

    @Override
    public void onInitSucceed(Boolean soundOn)
    {
        // The Boolean is unboxed to choose the "true" or "false" level string.
        dispatchStatusEventAsync("onInitSucceed", soundOn ? "true" : "false");
    }

    @Override
    public void onInitFailed()
    {
        dispatchStatusEventAsync("onInitFailed", "");
    }

    @Override
    public void onBuySucceed(String pid)
    {
        // For both gateways, pid is the static purchasingID saved by the latest buyProduct.
        dispatchStatusEventAsync("onBuySucceed", pid);
    }

    @Override
    public void onBuyFailed(String pid)
    {
        dispatchStatusEventAsync("onBuyFailed", pid);
    }

    @Override
    public void onBuyRestored(String pid)
    {
        dispatchStatusEventAsync("onBuyRestored", pid);
    }
}
