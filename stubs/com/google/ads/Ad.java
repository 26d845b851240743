// Stand-in for AdMob.
package com.google.ads;

public interface Ad
{
    void loadAd(AdRequest request);
}
