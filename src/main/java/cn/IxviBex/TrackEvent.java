/*
 * Sends one analytics event to the tracker that getInstance returns: category, action and label
 * strings plus an integer value, all from ActionScript.
 */
package cn.IxviBex;

import com.adobe.fre.*;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class TrackEvent extends IxviBexFunction
{
    FREObject run(FREContext ctx, FREObject[] args) throws Exception
    {
        GoogleAnalyticsTracker.getInstance().trackEvent(args[0].getAsString(), args[1].getAsString(), args[2].getAsString(), args[3].getAsInt());
        return null;
    }
}
