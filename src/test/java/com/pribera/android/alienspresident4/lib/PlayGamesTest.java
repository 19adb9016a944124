/*
 * Checks the Play Games menus: the amGplayControl item toggles sign-in, the leaderboards and
 * achievements items start their intents while signed in, and signing out both hides them and
 * clears the stored gplay_auto_signin setting. While signed in, a finished level with its counters
 * set by hand must unlock an achievement and post two scores. A fresh GamePlayer, built after the
 * controller is destroyed, starts signed in again.
 */
package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.GamesClient;
import com.pribera.android.alienspresident3.ad.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

	@Test
	public void signInOutScreensAndTheLevelsAchievementsAndScores() {
		GamePlayer player = new GamePlayer();
		AliensPresident game = player.game;
		MainActivity activity = player.activity;
		player.waitMs(500);
		assertFalse(game.amGplayLeaders.getVisible());

		player.tapCentre(game.amGplayControl, 0);
		assertTrue(activity.isSignedInToLeaderNetwork());
		player.tapCentre(game.amGplayLeaders, 0);
		// getNextStartedActivity takes the oldest started intent off Robolectric's queue, so each
		// check sees the intent that its own tap launched.
		assertEquals(GamesClient.ACTION_SHOW_LEADERBOARDS, shadowOf(activity).getNextStartedActivity().getAction());
		player.tapCentre(game.amGplayAchieve, 0);
		assertEquals(GamesClient.ACTION_SHOW_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivity().getAction());

		player.tapCentre(game.amGplayControl, 0);
		assertFalse(activity.isSignedInToLeaderNetwork());
		assertFalse(game.amGplayLeaders.getVisible());
		assertFalse(game.dbSystem.settingFindBoolean("gplay_auto_signin"));

		// Signed in again, a level ends with 3 hits in 4 shots and 4 kills.
		player.tapCentre(game.amGplayControl, 0);
		player.quickGame();
		// 3 hits in 4 shots earns the marksman badge; from these counters the normal-difficulty
		// leaderboard gets 7 and the kills leaderboard gets the 4 kills.
		game.intShotsFiredInRnd = 4;
		game.intAliensHitsInRnd = 3;
		game.intAliensKilledInRnd = 4;
		game.intScoreKills = 4;
		player.finishLevel();
		assertTrue(activity._games.isUnlocked(activity.getString(R.string.achievement_marksman_badge)));
		assertEquals(7, activity._games.getScore(activity.getString(R.string.leaderboard_high_scores__normal_difficulty)));
		assertEquals(4, activity._games.getScore(activity.getString(R.string.leaderboard_most_kills)));

		// The choice to sign in holds at the next start.
		player.controller.pause().stop().destroy();
		player = new GamePlayer();
		assertTrue(player.activity.isSignedInToLeaderNetwork());
		assertTrue(player.game.amGplayLeaders.getVisible());
	}
}
