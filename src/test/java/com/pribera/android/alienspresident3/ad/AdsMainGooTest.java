package com.pribera.android.alienspresident3.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribera.android.alienspresident4.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad activity with no game: Play Games keeps the achievements queued while signed out. */
@RunWith(RobolectricTestRunner.class)
public class AdsMainGooTest {

    @Test
    public void achievementsQueuedSignedOutUnlockAtSignIn() {
        AdsMainGoo activity = Robolectric.buildActivity(AdsMainGoo.class).setup().get();
        String achievement = activity.getString(R.string.achievement_nuke_detonated);
        activity.queueAchievement(R.string.achievement_nuke_detonated, "Nuke Detonated");
        activity.pushAccomplishments();
        assertFalse(activity._games.isUnlocked(achievement));

        activity.signInToLeaderNetwork();
        assertTrue(activity._games.isUnlocked(achievement));
    }
}
