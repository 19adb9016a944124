/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), which needs Google Play services on a
 * device and a network. Only the members the game's ad code calls; every ad loads at once.
 */
package com.google.android.gms.ads;

/** A request carries nothing here: every ad is the same plain ad. */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
