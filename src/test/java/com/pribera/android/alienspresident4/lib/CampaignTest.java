/*
 * Drives whole campaigns through GamePlayer and checks where ads appear. An interstitial follows a
 * new player's start and comes again every two levels. The banner is present in the store and gone
 * during play and in the cash window. Other tests resume a player saved directly into DatabaseMgr,
 * and buy cash packs that pay only once billing grants purchases. Interstitials are counted from
 * log lines, so each count covers everything logged so far in the test.
 */
package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

	@Test
	public void newPlayerStartsAfterAnAdAndAnotherShowsEveryTwoLevels() {
		GamePlayer player = new GamePlayer();
		AliensPresident game = player.game;
		View banner = player.activity._adsGoogle.getAdView();
		// Half a second of waiting lets the banner attach before its parent is checked.
		player.waitMs(500);
		assertNotNull(banner.getParent());

		player.newPlayer("ann", false);
		assertEquals(1, game.intStartLevel);
		assertEquals(100, game.intPresHealth);
		// A new player's first level follows one interstitial, and the banner is removed during
		// play.
		assertEquals(1, interstitials());
		assertNull(banner.getParent());

		// In the gun show the banner is back, with the buttons above it; the cash window hides it.
		player.finishLevel();
		assertNotNull(banner.getParent());
		// The banner's top edge in screen pixels; the store's buttons must end at or above it.
		float top = GamePlayer.HEIGHT - player.activity.getAdHeight();
		assertTrue(game.objButtonStop.getYpos(0) + game.objButtonStop.getHeight() <= top);
		assertTrue(game.amNextLevel.getYpos(0) + game.amNextLevel.getHeight() <= top);
		// Opening the cash window detaches the banner; the back key closes the window and the
		// banner returns.
		player.tapCentre(game.amNextLevel, 0);
		assertNull(banner.getParent());
		player.play("key BACK");
		assertFalse(game.spriteIabWindow.getVisible(0));
		assertNotNull(banner.getParent());

		player.nextLevel();
		assertEquals(2, game.intStartLevel);
		// Level 2 adds no interstitial and level 3 brings the second, so they come every two
		// levels.
		assertEquals(1, interstitials());
		assertNull(banner.getParent());
		player.finishLevel();
		player.nextLevel();
		assertEquals(3, game.intStartLevel);
		assertEquals(2, interstitials());
		assertTrue(game.bGameSarted);
		assertNull(banner.getParent());
	}

	@Test
	public void savedPlayerContinuesAtItsLevelAndDifficulty() {
		DatabaseMgr db = new DatabaseMgr(RuntimeEnvironment.getApplication()).open();
		db.newSavedGame("bob", 1);
		// Saves level 5 and money 900, and as the seventh number 150 rounds that land in weapon
		// 2's ammunition.
		db.updateSavedGame("bob", 120, 900, 5, 80, 100, 0, 150, 0, 0, 0, 300, 7, 3, "");
		db.close();
		GamePlayer player = new GamePlayer();
		AliensPresident game = player.game;
		player.openPlayers();
		player.play("item 0");
		player.waitMs(300);
		player.readBoards();
		assertTrue(game.bGameSarted);
		assertEquals(5, game.intStartLevel);
		assertEquals(1, game.intDifficulty);
		assertEquals(900, game.intScoreMoney);
		assertEquals(150, game.intAmmunitionRemainingByWeapon[2]);
		assertTrue(game.intGateSecurityCode < 100);
		// Resuming a saved player shows no interstitial.
		assertEquals(0, interstitials());
	}

	@Test
	public void cashPacksAreBoughtOnlyWhenPaidAndTheVideoPays() {
		GamePlayer player = new GamePlayer();
		AliensPresident game = player.game;
		player.quickGame();
		player.finishLevel();
		player.tapCentre(game.amNextLevel, 0);
		assertTrue(game.spriteIabWindow.getVisible(0));
		// Before billing grants purchases, the 6K and 12K packs add nothing. The 2K pack pays 1000
		// through the rewarded video and announces it in a toast.
		player.tapCentre(game.spriteIab6K);
		player.tapCentre(game.spriteIab12K);
		assertEquals(0, game.intScoreMoney);
		player.tapCentre(game.spriteIab2K);
		assertEquals(1000, game.intScoreMoney);
		assertEquals("Rewarded Ad ( $1000 in game cash Awarded! )", ShadowToast.getTextOfLatestToast());

		// With purchases granted, the 6K pack adds 6000 to make 7000, and the saved game already
		// holds that amount.
		player.activity._billing.setGrantPurchases(true);
		player.tapCentre(game.spriteIab6K);
		assertEquals(7000, game.intScoreMoney);
		assertEquals("7000", game.dbMgr.fetchSavedGameArray(game.strSavedPlayer).get(2));
		player.tapCentre(game.spriteIabClose);
		assertFalse(game.spriteIabWindow.getVisible(0));
	}

	private static long interstitials() {
		// Counts the log lines under the game's tag whose message contains "Show Inter Ad".
		return ShadowLog.getLogsForTag("AliensVsPresident3Free").stream().filter(log -> log.msg.contains("Show Inter Ad")).count();
	}
}
