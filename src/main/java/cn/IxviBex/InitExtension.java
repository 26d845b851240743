/*
 * Creates the interstitial that ShowAd later shows, sends its ad events to the extension context
 * and starts loading it; each call replaces the previous ad.
 */
package cn.IxviBex;

import com.adobe.fre.*;
import com.google.ads.*;

public class InitExtension extends IxviBexFunction
{
    static InterstitialAd ad;

    FREObject run(FREContext ctx, FREObject[] args) throws Exception
    {
        ad = new InterstitialAd(ctx.getActivity(), args[0].getAsString());
        ad.setAdListener((IxviBexExtContext) ctx);
        ad.loadAd(new AdRequest());
        return null;
    }
}
