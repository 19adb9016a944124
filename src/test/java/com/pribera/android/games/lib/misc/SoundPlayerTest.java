/*
 * Drives SoundPlayer against Robolectric's shadow SoundPool, where a sound counts as loaded only
 * when the test calls notifyResourceLoaded, so each test can place its play and stop calls before
 * or after a load ends. The tests show four things: a play asked for during loading starts when
 * the load is reported; a loop plays with loop -1 and is not started twice; a stop by raw id ends
 * it; and a loop stopped while loading never starts.
 */
package com.pribera.android.games.lib.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    /**
     * These are the resource ids the tests pass in; the shadow pool records loads and playbacks
     * per resource id, which keeps the two sounds apart.
     */
    private static final int SHOT = 0x7f120001;
    private static final int LOOP = 0x7f120002;

    private SoundPlayer player;
    private ShadowSoundPool pool;

    @Before
    public void setUp() {
        player = new SoundPlayer(RuntimeEnvironment.getApplication());
        // The shadow wraps the player's own soundPool field, so it sees every load and play the
        // player makes.
        pool = shadowOf(player.soundPool);
    }

    /** The shadow pool refuses to report a load of a sound it was never asked to load. */
    @Test(expected = IllegalArgumentException.class)
    public void minusOneIsNeverLoaded() {
        player.playEffect(-1, 1f);
        pool.notifyResourceLoaded(-1, true);
    }

    @Test
    public void effectPlaysOnceLoaded() {
        player.playEffect(SHOT, 1f);
        assertFalse(pool.wasResourcePlayed(SHOT));
        pool.notifyResourceLoaded(SHOT, true);
        assertEquals(0, pool.getResourcePlaybacks(SHOT).get(0).loop);
        // The sound is already loaded, so this call plays at once and makes a second playback.
        player.playEffect(SHOT, 1f);
        assertEquals(2, pool.getResourcePlaybacks(SHOT).size());
    }

    @Test
    public void loopStopsByRawId() {
        player.playEffectLoop(LOOP);
        pool.notifyResourceLoaded(LOOP, true);
        player.playEffectLoop(LOOP);
        assertEquals(1, pool.getResourcePlaybacks(LOOP).size());
        assertEquals(-1, pool.getResourcePlaybacks(LOOP).get(0).loop);

        player.stopEffectSound(SHOT);
        assertTrue(player.isMusicPlaying());
        player.stopEffectSound(LOOP);
        assertFalse(player.isMusicPlaying());
        player.playEffectLoop(LOOP);
        assertEquals(2, pool.getResourcePlaybacks(LOOP).size());
    }

    @Test
    public void loopStoppedWhileLoadingNeverStarts() {
        player.playEffectLoop(LOOP);
        player.stopEffectSound(LOOP);
        pool.notifyResourceLoaded(LOOP, true);
        assertFalse(pool.wasResourcePlayed(LOOP));
        assertFalse(player.isMusicPlaying());
    }
}
