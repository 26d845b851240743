/*
 * Shows InitExtension's interstitial; before InitExtension runs, the null ad throws and the call
 * returns null.
 */
package cn.IxviBex;

import com.adobe.fre.*;

public class ShowAd extends IxviBexFunction
{
    FREObject run(FREContext ctx, FREObject[] args)
    {
        InitExtension.ad.show();
        return null;
    }
}
