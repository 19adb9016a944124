/*
 * Launches the game through GamePlayer and checks the splash, the main menu with its music, a
 * quick game's first level with walking and shooting, and what a single renderer frame does. The
 * last test calls onDrawFrame directly, outside GamePlayer.frame, to see how elapsed time turns
 * into logic steps.
 */
package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	@Test
	public void launchShowsSplashThenMainMenuWithMusic() {
		GamePlayer player = new GamePlayer();
		// The first frame drew three images.
		assertEquals(3, player.splashImages);
		player.waitMs(500);
		assertTrue(player.game.bInitialized);
		assertTrue(player.game.amStart.getVisible());
		assertTrue(player.texts().toString().contains("Quick Play"));
		assertTrue(player.played(R.raw.sound_theme_mono));
	}

	@Test
	public void quickGameBuildsTheLevelWalksAndShoots() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		assertTrue(game.bGameSarted);
		assertEquals(1, game.intStartLevel);
		assertTrue(game.spriteShelters.getCurrentItemsCount() > 0);
		// A level-1 walkway is 19 screen widths long.
		assertEquals(game.screenWidth * 19, game.intWalkwayEnds);

		float walkway = game.objWalkway.getXpos(0);
		player.walk(1, 1000);
		// Walking right scrolls the walkway left.
		assertTrue(game.objWalkway.getXpos(0) < walkway);

		player.tapCentre(game.objButtonShoot);
		player.waitMs(300);
		// One shot uses one round of the handgun.
		assertEquals(AliensPresident.AMMUNITION_HANDGUN - 1, game.intAmmunitionRemainingByWeapon[0]);
		assertFalse(game.bPaused);
	}

	@Test
	public void aFrameRunsItsDueLogicStepsThenDrawsTheGamesCallsAndClearsThem() {
		GamePlayer player = new GamePlayer();
		AliensPresident game = player.game;
		game.longNukeFbAnimationDelta = 0;
		game._fWorldFade = 250;
		// 3 × 33 + 10 = 109 ms pass. The animation delta grows by 99, three whole steps; the
		// remaining 10 ms add nothing.
		ShadowSystemClock.advanceBy(Duration.ofMillis(3 * GamePlayer.FRAME_MS + 10));
		player.view._renderer.onDrawFrame(null);
		assertEquals(3 * 33, game.longNukeFbAnimationDelta);
		assertTrue(player.drawn().contains(game._drawCallFade));
		// The renderer keeps the game's calls for the frame and the game's own list is left empty.
		assertTrue(game.drawCalls.isEmpty());
	}
}
