/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), which needs Google Play services on a
 * device and a network. Only the members the game's ad code calls; every ad loads at once.
 */
package com.google.android.gms.ads;

/** The result of loading a full-screen ad of type T; every method may be overridden. */
public abstract class AdLoadCallback<T> {

    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
