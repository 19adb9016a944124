/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), which needs Google Play services on a
 * device and a network. Only the members the game's ad code calls; every ad loads at once.
 */
package com.google.android.gms.ads;

/** Banner events; every method may be overridden. */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
