/*
 * Hosts a game and funnels every request from outside the UI thread through one main-looper
 * Handler. onHandlerMessage sorts each message code into banner control, interstitials, rewarded
 * ads, purchases, or a pass-through to the game's process. Lifecycle, result and input calls reach
 * the process only once a view has registered, which process() checks each time. A subclass must
 * call setIsAdVersion, setUsingAdService and setIabSkus in its own onCreate: onPostCreate starts
 * the ads, and the queued owned-product messages are sorted only after onCreate returns.
 */
package com.pribera.android.games.lib.abstracts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.pribera.android.games.lib.misc.ToastMessage;

import java.util.HashMap;
import java.util.List;

/**
 * The game's activity: a RelativeLayout root holding the game's view and the ad banner, the
 * handler that carries the game's requests to the UI thread, the ads, and in-app billing.
 *
 * <p>The game's ViewAbstract registers itself here when it is built with this activity (see
 * {@link #_mainView}); its process then hears the activity's lifecycle, results, keys, controller
 * events, sign-in status and the handler messages nothing here takes. Lifecycle, results, the Back
 * key, sign-in status and messages reach the process on the UI thread; controller buttons and the
 * stick are queued like touches for its next logic step.
 *
 * <p>Billing: the launcher hands over the SKUs the game may buy ({@link #setIabSkus}). The game
 * asks to buy one by sending its hashCode() as a message; a purchase granted comes back to the
 * process as hash * 2, and a product found owned at start as hash * 3.
 */
public abstract class ActivityAbstract extends GplayAbstract {

    /**
     * Fixed codes are tested before SKU hashes in onHandlerMessage, so they win over a SKU whose
     * hash is equal.
     */
    public static final int HANDLER_MESSAGE_SHOW_AD = 1;
    public static final int HANDLER_MESSAGE_HIDE_AD = 2;
    public static final int HANDLER_MESSAGE_INTERSTITIAL_SHOW = 3;
    /**
     * INTERSTITIAL_CLOSED and REWARD_CLOSED have no branch of their own; they reach the process
     * like any other message.
     */
    public static final int HANDLER_MESSAGE_INTERSTITIAL_CLOSED = 4;
    public static final int HANDLER_MESSAGE_REWARD_CLOSED = 5;
    public static final int HANDLER_MESSAGE_OUT_OF_MEMORY = 6;

    /** The game's view; set by the ViewAbstract built with this activity. */
    public ViewAbstract _mainView;
    /** The store account; set in onCreate. */
    public BillingClient _billing;
    /** Shows toasts from any thread; set in onCreate. */
    public ToastMessage toastMessage;

    /**
     * Bound to the main looper, so a message sent from any thread runs on the UI thread; returning
     * true marks it handled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        onHandlerMessage(msg);
        return true;
    });
    /**
     * Keys are the String.hashCode() of each SKU, the same number the game sends as the message
     * code.
     */
    private final HashMap<Integer, String> iabSkus = new HashMap<>();
    private String rewardedAdSku;
    private RelativeLayout layout;
    private View adViewHolder;
    private boolean adVersion;
    private int usingAdService;
    /**
     * Volatile, so a value set on one thread is seen by reads on another.
     */
    private volatile boolean miscReset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toastMessage = new ToastMessage(this);
        layout = new RelativeLayout(this);
        setContentView(layout);
        _billing = new BillingClient(this, products -> {
            for (String sku : products) {
                // Example: a granted SKU whose hash is 1000 is posted as 2000; going through the
                // handler puts the grant on the UI thread whatever thread the store calls back on.
                sendHandlerEmptyMessage(sku.hashCode() * 2);
            }
        });
        for (String sku : _billing.queryPurchases()) {
            // Posted from onCreate, so these run only after onCreate returns, when the subclass
            // has had the chance to register its SKUs and view.
            sendHandlerEmptyMessage(sku.hashCode() * 3);
        }
    }

    /** Starts the ads once the subclass's onCreate has made them, and asks the game about the banner. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Needs setIsAdVersion(true) during onCreate. The process is told SHOW_AD directly here,
        // while the banner itself appears only for a SHOW_AD message on the handler.
        if (adVersion) {
            onStartAds();
            if (process() != null) {
                process().onAdEvent(HANDLER_MESSAGE_SHOW_AD);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (_mainView != null) {
            _mainView.onPause();
            // The view pauses before the process hears, the reverse of onResume, where the process
            // resumes before the view.
            _mainView._mainProcess.onActivityPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (_mainView != null) {
            _mainView._mainProcess.onActivityResume();
            _mainView.onResume();
        }
    }

    /** The process hears of it only once initialised: before that it holds nothing to release. */
    @Override
    protected void onDestroy() {
        // Pending messages are dropped first, so no ad or purchase message runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        onAdsDestroy();
        if (_mainView != null && _mainView._renderer.isInitialized()) {
            _mainView._mainProcess.onActivityDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (process() != null) {
            process().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back asks the process, which answers at once; when it declines, the activity finishes.
     * Gamepad buttons are queued for the process's next logic step.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed; only a process that returns true keeps the activity open.
            if (process() == null || !process().onKeyEventDown(keyCode, event)) {
                finish();
            }
            return true;
        }
        // Without a registered view, gamepad keys fall to the default handling.
        if (KeyEvent.isGamepadButton(keyCode) && _mainView != null) {
            _mainView.queueControllerButton(keyCode, event.getAction());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** A joystick's stick is queued for the process's next logic step. */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (event.isFromSource(InputDevice.SOURCE_JOYSTICK) && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && _mainView != null) {
            _mainView.queueControllerStick(event.getAxisValue(MotionEvent.AXIS_X), event.getAxisValue(MotionEvent.AXIS_Y));
            return true;
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public void onUpdateLeaderNetworkStatus(boolean signedIn) {
        if (process() != null) {
            process().onUpdateLeaderNetworkStatus(signedIn);
        }
    }

    private MainProcessAbstract process() {
        return _mainView == null ? null : _mainView._mainProcess;
    }

    /** Adds v over the views already in the root layout. */
    public void addView(View v) {
        layout.addView(v);
    }

    public void removeView(View v) {
        layout.removeView(v);
    }

    /** The banner that SHOW_AD and HIDE_AD put in and take out of the layout. */
    public void setAdViewHolder(View v) {
        adViewHolder = v;
    }

    /** Posts the message to this activity's handler on the UI thread; any thread may call it. */
    public void sendHandlerEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    /**
     * The SKUs the game may ask to buy; an empty SKU (a free product) is none. A request for
     * rewardedAdSku shows the rewarded ad instead of buying, and its reward arrives as hash * 2.
     */
    public void setIabSkus(List<String> skus, String rewardedAdSku) {
        for (String sku : skus) {
            if (!sku.isEmpty()) {
                iabSkus.put(sku.hashCode(), sku);
            }
        }
        // The rewarded SKU is added even when absent from skus. A second call only adds keys, so
        // the previous rewarded SKU stays in the map as a plain purchase.
        iabSkus.put(rewardedAdSku.hashCode(), rewardedAdSku);
        this.rewardedAdSku = rewardedAdSku;
    }

    private void onHandlerMessage(Message msg) {
        // Looked up first but used only when no fixed code matched.
        String sku = iabSkus.get(msg.what);
        if (msg.what == HANDLER_MESSAGE_SHOW_AD) {
            // The banner is added only when it is not in the layout yet, and shown again after a hide.
            if (adVersion && (adViewHolder == null || adViewHolder.getParent() == null)) {
                // usingAdService stays 0 unless the subclass called setUsingAdService.
                setActiveAdView(usingAdService);
                if (adViewHolder != null) {
                    adViewHolder.setVisibility(View.VISIBLE);
                }
            }
        } else if (msg.what == HANDLER_MESSAGE_HIDE_AD) {
            if (adViewHolder != null && adViewHolder.getParent() != null) {
                // Only a banner still in the layout is removed, so a second HIDE_AD does nothing.
                removeActiveAdView(usingAdService);
            }
        } else if (msg.what == HANDLER_MESSAGE_INTERSTITIAL_SHOW) {
            onShowInterstitialAd();
        } else if (msg.what == HANDLER_MESSAGE_OUT_OF_MEMORY) {
            toastMessage.Show(Toast.LENGTH_LONG, "Not enough memory to run the game.", 0f, 0);
            finish();
        } else if (sku != null && sku.equals(rewardedAdSku)) {
            onShowRewardAd();
        } else if (sku != null) {
            _billing.launchBillingFlow(this, sku);
        } else if (process() != null) {
            process().onMessageHandler(msg);
        } else {
            onMessageHandler(msg);
        }
    }

    /** Whether the in-app store can sell: the game hides its store item otherwise. */
    public boolean isInAppBilling() {
        // Read at call time; nothing here waits for the client to become ready.
        return _billing.isReady();
    }

    /** While set, a purchase message resets the product's price instead of granting it. */
    public void setMiscReset(boolean reset) {
        miscReset = reset;
    }

    public boolean isMiscReset() {
        return miscReset;
    }

    /** Whether this build shows ads; turning them on calls onSetAdsEnabled. */
    public void setIsAdVersion(boolean adVersion) {
        this.adVersion = adVersion;
        if (adVersion) {
            onSetAdsEnabled();
        }
    }

    public boolean isAdVersion() {
        return adVersion;
    }

    /** Which ad service serves the banner; handed to setActiveAdView and removeActiveAdView. */
    public void setUsingAdService(int service) {
        usingAdService = service;
    }

    /** Height in px of the ad banner shown over the game, 0 when there is none. */
    public int getAdHeight() {
        return 0;
    }

    // The ad hooks a subclass implements; all run on the UI thread.
    public abstract void onSetAdsEnabled();

    /** Loads the banner and the full-screen ads; called after onCreate. */
    public abstract void onStartAds();

    /** Shows an interstitial; when none shows, HANDLER_MESSAGE_INTERSTITIAL_CLOSED must still be sent. */
    public abstract void onShowInterstitialAd();

    public abstract void onShowRewardAd();

    public abstract void onRequestInterstitialAd();

    /** Puts the banner of service ad_id in the layout, through setAdViewHolder and addView. */
    public abstract void setActiveAdView(int ad_id);

    public abstract void removeActiveAdView(int ad_id);

    public abstract void onMiscTimerTrigger();

    public abstract void onRefreshAd();

    public abstract void onAdsDestroy();
}
