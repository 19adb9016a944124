/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), which needs Google Play services on a
 * device and a network. Only the members the game's ad code calls, plus the switch a test sets;
 * every ad loads at once.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/** A full-screen ad: show reports it shown, then dismissed, unless a test made it fail to show. */
public class InterstitialAd extends FullScreenAd {

    private boolean failToShow;

    /** Loads at once: the callback gets a new ad before load returns. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // Calls back before returning. The SDK loads over the network and calls back later.
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        if (failToShow) {
            callback.onAdFailedToShowFullScreenContent(new AdError("The ad could not be shown."));
            return;
        }
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }

    /** For tests only: true makes this ad's show fail, as a real ad's does once it has expired. */
    public void setFailToShow(boolean fail) {
        failToShow = fail;
    }
}
