package com.pribera.android.alienspresident3.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.pribera.android.alienspresident4.lib.R;
import com.pribera.android.games.lib.abstracts.ActivityAbstract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The ad activity with no game: the messages nothing takes reach its onMessageHandler. */
@RunWith(RobolectricTestRunner.class)
public class AdsMainGooTest {

    public static class Probe extends AdsMainGoo {
        final List<Integer> handedOn = new ArrayList<>();

        @Override
        public void onMessageHandler(Message msg) {
            handedOn.add(msg.what);
        }
    }

    private Probe activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Probe.class).setup().get();
    }

    private void send(int what) {
        activity.sendHandlerEmptyMessage(what);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerJoinsTheLayoutOnceAndLeavesOnHide() {
        View banner = activity._adsGoogle.getAdView();
        send(ActivityAbstract.HANDLER_MESSAGE_SHOW_AD);
        send(ActivityAbstract.HANDLER_MESSAGE_SHOW_AD);
        assertNotNull(banner.getParent());

        send(ActivityAbstract.HANDLER_MESSAGE_HIDE_AD);
        assertNull(banner.getParent());

        send(ActivityAbstract.HANDLER_MESSAGE_SHOW_AD);
        assertNotNull(banner.getParent());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsAndItsCloseIsHandedOn() {
        InterstitialAd loaded = activity._adsGoogle._interstitialAd;
        send(ActivityAbstract.HANDLER_MESSAGE_INTERSTITIAL_SHOW);
        assertNotSame(loaded, activity._adsGoogle._interstitialAd);
        assertEquals(Collections.singletonList(ActivityAbstract.HANDLER_MESSAGE_INTERSTITIAL_CLOSED), activity.handedOn);
    }

    @Test
    public void skuMessagesBuyOnlyWhenGrantedAndTheRewardedSkuShowsTheAd() {
        activity.setIabSkus(Arrays.asList("", "sku_cash_6k"), "sku_cash_2k");
        send("sku_cash_6k".hashCode());
        assertTrue(activity.handedOn.isEmpty());

        activity._billing.setGrantPurchases(true);
        send("sku_cash_6k".hashCode());
        assertEquals(Collections.singletonList("sku_cash_6k".hashCode() * 2), activity.handedOn);

        RewardedAd loaded = activity._adsGoogle._rewardAd;
        send("sku_cash_2k".hashCode());
        assertNotSame(loaded, activity._adsGoogle._rewardAd);
        assertEquals(Arrays.asList("sku_cash_6k".hashCode() * 2, -592286778), activity.handedOn);
        assertEquals(Collections.singletonList("sku_cash_6k"), activity._billing.queryPurchases());
    }

    @Test
    public void playGamesRecordsUnlocksAfterSignInAndScores() {
        String achievement = activity.getString(R.string.achievement_nuke_detonated);
        String leaderboard = activity.getString(R.string.leaderboard_most_kills);
        activity.queueAchievement(R.string.achievement_nuke_detonated, "Nuke Detonated");
        activity.pushAccomplishments();
        assertFalse(activity._games.isUnlocked(achievement));

        activity.signInToLeaderNetwork();
        assertTrue(activity._games.isUnlocked(achievement));
        activity.submitLeaderboardScore(R.string.leaderboard_most_kills, 1200);
        assertEquals(1200, activity._games.getScore(leaderboard));
    }
}
