/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), which needs Google Play services on a
 * device and a network. Only the members the game's ad code calls; every ad loads at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The banner: a strip as tall as its AdSize that shows the word "Ad". loadAd reports the ad loaded
 * at once.
 */
public class AdView extends TextView {

    private AdListener listener = new AdListener() {
    };
    private AdSize adSize = AdSize.FULL_BANNER;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Every unit serves the same plain ad. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        // Reports the ad loaded at once, on the caller's thread. The SDK loads over the network
        // and calls the listener later.
        listener.onAdLoaded();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
