// Stand-in for AdMob: a blank interstitial.
package com.google.ads;

import android.app.Activity;
import android.os.*;

public class InterstitialAd implements Ad
{
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private AdListener listener;
    private boolean received;

    public InterstitialAd(Activity activity, String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request)
    {
        // Fetches nothing: an empty unit id fails after a second, and any other loads at once.
        if (adUnitId.length() == 0) handler.postDelayed(() -> listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.INVALID_REQUEST), 1000);
        else handler.post(() -> { received = true; listener.onReceiveAd(this); });
    }

    public void show()
    {
        if (!received) return;
        received = false;
        listener.onPresentScreen(this);
        handler.post(() -> listener.onDismissScreen(this));
    }
}
