// Stand-in for Google Analytics: logs each event.
package com.google.android.apps.analytics;

import android.util.Log;

public class GoogleAnalyticsTracker
{
    /**
     * A new tracker per call, where the library returns one shared instance.
     */
    public static GoogleAnalyticsTracker getInstance() { return new GoogleAnalyticsTracker(); }

    public void trackEvent(String category, String action, String label, int value)
    {
        Log.i("GoogleAnalyticsTracker", category + "/" + action + "/" + label + "/" + value);
    }
}
