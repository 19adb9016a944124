/*
 * Checks the weapons in a running game: the jump on the action button and firing while airborne,
 * each gun's shot and sound, cycling, running out of rounds, and the golf club on the melee
 * button. Shoot-button presses use pointer 1 at the button's centre. With the upow cheat every gun
 * starts at 10000 rounds, as the 9999 left after one shot shows.
 */
package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribera.android.games.lib.elements.Elements;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeaponsTest {

	@Test
	public void jumpFiresWhileAirborneAndLandsButNotWithTheMinigun() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		player.tapCentre(game.objButtonAction);
		assertTrue(game.bPresJumping);
		assertEquals(AliensPresident.HASH_ANIM_JUMPOVER, game.objPresident.getCurrentAnimation(0));
		assertTrue(player.played(R.raw.sound_pres_jump));

		// Holding the shoot button in the air fires on and keeps the jump up.
		int x = (int) (game.objButtonShoot.getXpos(0) + game.objButtonShoot.getWidth() / 2);
		int y = (int) (game.objButtonShoot.getYpos(0) + game.objButtonShoot.getHeight() / 2);
		// Holding the shoot button in the air sets bJumpFiring, and after 300 ms more than two
		// handgun rounds are gone.
		player.play("press 1 " + x + " " + y);
		assertTrue(game.bJumpFiring);
		player.waitMs(300);
		assertTrue(game.intAmmunitionRemainingByWeapon[0] < AliensPresident.AMMUNITION_HANDGUN - 2);
		player.play("release 1 " + x + " " + y);
		assertFalse(game.bJumpFiring);
		// Releasing clears the flag, and 900 ms later the president has landed and idles.
		player.waitMs(900);
		assertFalse(game.bPresJumping);
		assertEquals(AliensPresident.HASH_ANIM_IDLE, game.objPresident.getCurrentAnimation(0));

		// Point value 3 marks the minigun owned; one cycle selects weapon 3, and with it the
		// action button does not jump.
		game.objBuyMiniGun.setPointValue(0, 3);
		player.tapCentre(game.objButtonCycle);
		assertEquals(3, game.intCurrentWeapon);
		player.tapCentre(game.objButtonAction);
		assertFalse(game.bPresJumping);
	}

	@Test
	public void eachGunSpendsItsRoundsUntilNoneAreLeftAndCyclingWraps() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		game.CheckForCheatCode("upow");
		int[] sounds = {R.raw.sound_handgun2, R.raw.sound_shotgun2, R.raw.sound_m16, R.raw.sound_minigun, R.raw.sound_rpg};
		int x = (int) (game.objButtonShoot.getXpos(0) + game.objButtonShoot.getWidth() / 2);
		int y = (int) (game.objButtonShoot.getYpos(0) + game.objButtonShoot.getHeight() / 2);
		for (int w = 0; w < 5; w++) {
			assertEquals(w, game.intCurrentWeapon);
			player.play("press 1 " + x + " " + y);
			// The minigun fires a round each step while held, the others one a press.
			player.waitMs(w == 3 ? 165 : 0);
			assertTrue(game.bMinigunFiring == (w == 3));
			player.play("release 1 " + x + " " + y);
			assertFalse(game.bMinigunFiring);
			assertEquals(w == 3 ? 9993 : 9999, game.intAmmunitionRemainingByWeapon[w]);
			assertTrue(player.played(sounds[w]));
			// Cycling from weapon 4 wraps to 0, so weapon 5, the club, is never reached by
			// cycling.
			player.tapCentre(game.objButtonCycle);
		}
		assertEquals(0, game.intCurrentWeapon);
		assertEquals(11, game.intShotsFiredInRnd);

		game.intAmmunitionRemainingByWeapon[0] = 0;
		// With no rounds left the shot plays the empty sound and is not counted.
		player.tapCentre(game.objButtonShoot);
		assertTrue(player.played(R.raw.sound_noammo));
		assertEquals(0, game.intAmmunitionRemainingByWeapon[0]);
		assertEquals(11, game.intShotsFiredInRnd);
	}

	@Test
	public void golfClubBreaksThePropItStrikesAndTheGunComesBack() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		// A barrel stands where the club swings.
		Elements.Collider club = game.objPresident.getColliderBB(0, AliensPresident.HASH_BB_CLUB, 0, true);
		Elements.Collider barrel = game.objMiscBarrels.getColliderBB(0, AliensPresident.HASH_BB_POSE, 0, false);
		game.objMiscBarrels.setXpos(0, game.objMiscBarrels.getXpos(0) + club.x - barrel.x);
		game.objMiscBarrels.setYpos(0, game.objMiscBarrels.getYpos(0) + club.y - barrel.y);
		int awards = game.objMiscAwards.getLiveItemsCount();

		player.tapCentre(game.objButtonMelee);
		assertEquals(5, game.intCurrentWeapon);
		assertTrue(player.played(R.raw.sound_golfstrike));
		assertTrue(player.played(R.raw.sound_barrel_hit));
		// The first strike only hits the barrel; the second destroys it and drops one award, and
		// neither spends handgun rounds.
		assertFalse(game.objMiscBarrels.getIsDead(0));
		player.tapCentre(game.objButtonMelee);
		assertTrue(game.objMiscBarrels.getIsDead(0));
		assertTrue(player.played(R.raw.sound_barrel_explode));
		assertEquals(awards + 1, game.objMiscAwards.getLiveItemsCount());
		assertEquals(AliensPresident.AMMUNITION_HANDGUN, game.intAmmunitionRemainingByWeapon[0]);

		// Tapping shoot while the club is out switches back to the handgun with the switch sound.
		player.tapCentre(game.objButtonShoot);
		assertEquals(0, game.intCurrentWeapon);
		assertTrue(player.played(R.raw.sound_switch));
		// In the air the club swings once a jump.
		player.tapCentre(game.objButtonAction);
		player.tapCentre(game.objButtonMelee);
		assertTrue(player.played(R.raw.sound_pres_jump_club));
	}
}
