/*
 * Checks shelters and pickups in a running game. A shelter's point value is its money, and its
 * HASH_CODE_MISC and HASH_CODE_OTHER dynamic values are its ammo and a second prize. The visit
 * helper sets these, then taps the action button once to go in and once to come out. Entering and
 * leaving take time, hence the 1200 ms waits. Awards spawned on the president are collected in the
 * next frame.
 */
package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribera.android.games.lib.elements.DynamicValueStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShelterTest {

	@Test
	public void presidentHidesInAShelterTakesItsMoneyAndComesOut() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		int money = game.spriteShelters.getPointValue(0);
		assertTrue(money > 0);
		assertEquals(2, game.tbPlayTipsYbtn.getCurrentItemsCount());

		// Holds the joypad right until shelter 0's x is at or behind the president, then uses the
		// action button there.
		player.holdJoypad(1, 0, () -> game.spriteShelters.getXpos(0) <= game.intPresXpos);
		player.tapCentre(game.objButtonAction);
		assertEquals(money, game.intScoreMoney);
		// The money moves to the score, the shelter is left empty, and the action-button hint, two
		// items before, is hidden.
		assertEquals(0, game.spriteShelters.getPointValue(0));
		assertFalse(game.tbPlayTipsYbtn.getVisible(0));
		player.waitMs(1200);
		assertTrue(game.bPresInShelter);
		assertFalse(game.objPresident.getVisible(0));
		// The money gained is drawn as x followed by the amount.
		assertTrue(player.texts().toString().contains("x" + money + " @"));
		assertTrue(player.played(R.raw.sound_money));

		player.tapCentre(game.objButtonAction);
		player.waitMs(1200);
		assertFalse(game.bPresInShelter);
		assertTrue(game.objPresident.getVisible(0));

		// A second visit finds the shelter empty.
		player.tapCentre(game.objButtonAction);
		player.waitMs(1200);
		assertEquals(money, game.intScoreMoney);
	}

	@Test
	public void sheltersHoldAmmoAndANukePartOrMoneyAndHealthOrTheCode() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		// Owning the minigun (point value 3) and making it the gun weapon lets the ammo shelter
		// fill it.
		game.objBuyMiniGun.setPointValue(0, 3);
		game.intCurrentGunWeapon = 3;
		int[] ammo = game.intAmmunitionRemainingByWeapon.clone();
		// An ammo shelter's other value is a nuke part; the minigun gets twice the ammo.
		visit(player, 1, 10, 30, 0);
		assertEquals(ammo[0] + 2, game.intAmmunitionRemainingByWeapon[0]);
		assertEquals(ammo[3] + 6 + 20, game.intAmmunitionRemainingByWeapon[3]);
		assertEquals(1, game.objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0));
		assertTrue(game.objButtonNuke.getVisible(0));
		assertEquals(0, game.spriteShelters.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 1));

		// A money shelter's other value is health, up to 150.
		game.intPresHealth = 140;
		// Health 140 plus the shelter's 30 is capped at 150, and the 40 money is taken.
		visit(player, 0, 0, 30, 40);
		assertEquals(40, game.intScoreMoney);
		assertEquals(150, game.intPresHealth);

		// Shelter 2 adds no money, which stays at 40; it shows the gate code on the code paper and
		// plays its sound.
		visit(player, 2, 0, 5, 40);
		assertEquals(40, game.intScoreMoney);
		assertEquals(2, game.textCodePaper.getCurrentItemsCount());
		assertTrue(player.texts().toString().contains(", " + game.intGateSecurityCode + " @"));
		assertTrue(player.played(R.raw.sound_board_seccode));
	}

	/** Puts shelter i at the president with the contents given, goes in and comes out. */
	private static void visit(GamePlayer player, int i, int ammo, int other, int money) {
		AliensPresident game = player.game;
		game.spriteShelters.setXpos(i, game.intPresXpos);
		game.spriteShelters.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, i, ammo);
		game.spriteShelters.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, i, other);
		game.spriteShelters.setPointValue(i, money);
		player.tapCentre(game.objButtonAction);
		player.readBoards();
		player.waitMs(1200);
		player.tapCentre(game.objButtonAction);
		player.waitMs(1200);
		// Moves the shelter a screen width to the left, so later visits only meet the shelter
		// placed at the president.
		game.spriteShelters.setXpos(i, -game.screenWidth);
	}

	@Test
	public void awardsWalkedIntoArePickedUp() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		game.intPresHealth = 140;
		int ammo = game.intAmmunitionRemainingByWeapon[0];
		// Four award kinds worth 25 each are dropped on the president one at a time, and each is
		// gone after a single frame.
		for (int kind = 1; kind <= 4; kind++) {
			int award = game.objMiscAwards.spawnPlacement(game.intPresXpos, game.intPresYpos, 0.5f);
			game.objMiscAwards.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, award, kind);
			game.objMiscAwards.setPointValue(award, 25);
			player.frame();
			assertEquals(0, game.objMiscAwards.getCurrentItemsCount());
		}
		// Together they add 25 handgun rounds and 25 money, counted both in the total and for the
		// round, cap health at 150, and set each of the nuke's two values to 1.
		assertEquals(ammo + 25, game.intAmmunitionRemainingByWeapon[0]);
		assertEquals(25, game.intScoreMoney);
		assertEquals(25, game.intMoneyInRnd);
		assertEquals(150, game.intPresHealth);
		assertEquals(1, game.objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0));
		assertEquals(1, game.objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0));
	}
}
