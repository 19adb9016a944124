/*
 * Builds AdsMainGoo through Robolectric's full activity setup and checks two paths. The
 * achievement test queues an achievement while signed out, pushes it, finds it still locked, and
 * then signs in and finds it unlocked. The interstitial test uses Recording to capture handler
 * messages, makes the interstitial fail to show, and runs the main looper before looking for the
 * closed message.
 */
package com.pribera.android.alienspresident3.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.pribera.android.alienspresident4.lib.R;
import com.pribera.android.games.lib.abstracts.ActivityAbstract;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad activity with no game: Play Games keeps achievements queued while signed out, and an
 * interstitial that fails to show is reported closed.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsMainGooTest {

    /** Keeps the handler messages that no game takes. */
    public static class Recording extends AdsMainGoo {
        /**
         * Each message's what code is kept in arrival order.
         */
        final List<Integer> messages = new ArrayList<>();

        @Override
        public void onMessageHandler(Message msg) {
            // The message is not passed to the parent's handler, so only recording happens.
            messages.add(msg.what);
        }
    }

    @Test
    public void achievementsQueuedSignedOutUnlockAtSignIn() {
        AdsMainGoo activity = Robolectric.buildActivity(AdsMainGoo.class).setup().get();
        String achievement = activity.getString(R.string.achievement_nuke_detonated);
        activity.queueAchievement(R.string.achievement_nuke_detonated, "Nuke Detonated");
        activity.pushAccomplishments();
        // The achievement is looked up by its string resource value.
        assertFalse(activity._games.isUnlocked(achievement));

        activity.signInToLeaderNetwork();
        assertTrue(activity._games.isUnlocked(achievement));
    }

    @Test
    public void anInterstitialThatFailsToShowIsReportedClosed() {
        Recording activity = Robolectric.buildActivity(Recording.class).setup().get();
        activity._adsGoogle._interstitialAd.setFailToShow(true);
        activity.onShowInterstitialAd();
        // idle runs everything posted to the main looper, so the closed report reaches messages
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.messages.contains(ActivityAbstract.HANDLER_MESSAGE_INTERSTITIAL_CLOSED));
    }
}
