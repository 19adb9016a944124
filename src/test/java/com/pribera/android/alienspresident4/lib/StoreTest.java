/*
 * Runs level 1 to its end with the skipl cheat, steps frames until the store opens, and checks the
 * radio tour of the store and the purchases made there. The money shows the prices: with 1000 the
 * shotgun costs 350, leaving 650. Shotgun ammo and first aid together cost 125, leaving 525, and
 * add 50 rounds and 25 health.
 */
package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	@Test
	public void levelStatsThenTheGunShowSellsForMoneyThenTheNextLevel() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		player.cheat("skipl");
		while (!game.bInStore) {
			player.frame();
		}
		assertEquals(25, game.tbRadioComm.getTextMessage(0));
		assertTrue(player.texts().toString().contains("Level Completed: 1"));
		// After level 1 the radio shows the buyer round the store.
		for (int board : new int[] {8, 31, 32}) {
			player.tapBoard();
			assertEquals(board, game.tbRadioComm.getTextMessage(0));
		}
		player.readBoards();

		// Neither purchase goes through here: health stays 100, the shotgun stays unowned, and the
		// refusal sound is heard on the next frame.
		player.tapCentre(game.objBuyFirstAid);
		player.tapCentre(game.objBuyShotGun);
		assertEquals(100, game.intPresHealth);
		assertEquals(0, game.objBuyShotGun.getPointValue(0));
		player.frame();
		assertTrue(player.played(R.raw.sound_no_good));
		assertFalse(player.played(R.raw.sound_sale));

		game.intScoreMoney = 1000;
		player.tapCentre(game.objBuyShotGun);
		assertEquals(650, game.intScoreMoney);
		assertEquals(1, game.intCurrentWeapon);
		assertEquals(75, game.intAmmunitionRemainingByWeapon[1]);
		// Buying the shotgun again and buying M16 ammo leave the money at 650.
		player.tapCentre(game.objBuyShotGun);
		player.tapCentre(game.objBuyAmmoM16);
		assertEquals(650, game.intScoreMoney);
		player.tapCentre(game.objBuyAmmoShotGun);
		player.tapCentre(game.objBuyFirstAid);
		assertEquals(125, game.intAmmunitionRemainingByWeapon[1]);
		assertEquals(125, game.intPresHealth);
		assertEquals(525, game.intScoreMoney);
		player.frame();
		assertTrue(player.played(R.raw.sound_sale));

		// The next level stays in world 0 and keeps the bought rounds.
		player.nextLevel();
		assertEquals(2, game.intStartLevel);
		assertEquals(0, game.intCurrentWorld);
		assertEquals(125, game.intAmmunitionRemainingByWeapon[1]);
	}
}
