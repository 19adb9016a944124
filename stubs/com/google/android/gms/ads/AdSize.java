/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), which needs Google Play services on a
 * device and a network. Only the members the game's ad code calls; every ad loads at once.
 */
package com.google.android.gms.ads;

/** A banner size; the stand-in banner fills the width, so only the height (dp) matters. */
public class AdSize {

    public static final AdSize FULL_BANNER = new AdSize(60);
    public static final AdSize LEADERBOARD = new AdSize(90);

    /**
     * Only a height is kept here; the SDK's AdSize also has a width.
     */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
