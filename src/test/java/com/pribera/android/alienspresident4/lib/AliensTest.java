/*
 * Plays AliensPresident through GamePlayer frame by frame and checks combat outcomes: an alien's
 * approach and attack, shots and knockback, a cloaked alien running instead of dying, rocket
 * kills, egg hatching and the ship's energy balls. Each test starts its own quick game and drives
 * it with frames, button taps and cheat codes. It sets game fields directly to reach a state
 * quickly, and asserts on the game's counters and animations and on the sounds the player
 * recorded. until bounds every wait at 15 s of simulated play.
 */
package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.Elements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AliensTest {

	/** Frames until the condition holds, for at most 15 s of play; whether it holds. */
	private static boolean until(GamePlayer player, BooleanSupplier condition) {
		// The condition is checked before each frame, so one that already holds costs no frame.
		// After 15000 ms the loop stops and returns false.
		for (int t = 0; t < 15000; t += GamePlayer.FRAME_MS) {
			if (condition.getAsBoolean()) {
				return true;
			}
			player.frame();
		}
		return false;
	}

	@Test
	public void anAlienSpawnsWalksUpAttacksAndKillsThePresident() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		assertTrue(until(player, () -> game.objAlien.getLiveItemsCount() > 0));
		// The first alien appears at a negative x.
		assertTrue(game.objAlien.getXpos(0) < 0);
		assertTrue(until(player, () -> game.intPresHealth < 100));
		List<Integer> animations = new ArrayList<Integer>();
		for (int i = 0; i < game.objAlien.getCurrentItemsCount(); i++) {
			animations.add(game.objAlien.getCurrentAnimation(i));
		}
		// retainAll leaves only the attack animations in use, so the list is empty when no alien
		// is attacking.
		animations.retainAll(Arrays.asList(AliensPresident.HASH_ANIM_ATTACK1, AliensPresident.HASH_ANIM_ATTACK2, AliensPresident.HASH_ANIM_ATTACK3));
		assertFalse(animations.isEmpty());
		// The president's slot 0 is in the first hit animation at the moment health first drops.
		assertEquals(AliensPresident.HASH_ANIM_HIT1, game.objPresident.getCurrentAnimation(0));
		// The attack sound is looked for only after one more frame.
		player.frame();
		assertTrue(player.played(R.raw.sound_alien_attack));

		// With health at 1 the next hit is fatal; the check that follows shows health stops at
		// exactly 0.
		game.intPresHealth = 1;
		assertTrue(until(player, () -> game.intPresHealth <= 0));
		assertEquals(0, game.intPresHealth);
		assertEquals(AliensPresident.HASH_ANIM_HITDOWN_DIE, game.objPresident.getCurrentAnimation(0));
		// Death ends the game: the loop task carries the game-over message and the started flag is
		// cleared.
		assertEquals(AliensPresident.MESSAGE_GAMEOVER, game.loopTask.getMessage());
		assertFalse(game.bGameSarted);
	}

	@Test
	public void shotsKnockAliensBackAndKillThemButNotACloakedOne() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		game.longPlaceAliensDelta = 4000;
		player.frame();
		game.objAlien.setXpos(0, game.screenCenterX / 2);
		player.walk(-1, 0);
		assertEquals(1, game.intPresFacing);

		// Alien 0's x before the shot, so the knockback can be shown to lower it.
		float x = game.objAlien.getXpos(0);
		player.tapCentre(game.objButtonShoot);
		assertEquals(1, game.intAliensHitsInRnd);
		assertTrue(game.objAlien.getHitCounter(0) > 0);
		assertTrue(game.objAlien.getXpos(0) < x);
		// The supplier fires once per frame before each check, so shots continue until alien 0
		// dies.
		assertTrue(until(player, () -> {
			player.tapCentre(game.objButtonShoot);
			return game.objAlien.getIsDead(0);
		}));
		assertEquals(1, game.intScoreKills);
		assertEquals(1, game.intAliensKilledInRnd);
		// Every shot fired in the round hit.
		assertEquals(game.intShotsFiredInRnd, game.intAliensHitsInRnd);
		assertTrue(player.played(R.raw.sound_alien_dead_4));

		// A cloaked alien takes no harm: it runs at twice its speed.
		int cloaked = game.objAlien.spawnPlacement(game.screenCenterX / 2, game.objAlien.getYpos(0), .6f);
		game.objAlien.setAnimationTo(cloaked, AliensPresident.HASH_ANIM_WALK_CLOAK, 0);
		game.objAlien.setHitCounter(cloaked, -3);
		// Speed before the shot; the assertion afterwards wants exactly double, within 1e-4.
		float speed = game.objAlien.getSpeed(cloaked);
		player.tapCentre(game.objButtonShoot);
		assertEquals(AliensPresident.HASH_ANIM_RUN, game.objAlien.getCurrentAnimation(cloaked));
		assertEquals(2 * speed, game.objAlien.getSpeed(cloaked), 1e-4);
		assertFalse(game.objAlien.getIsDead(cloaked));
		// The kill count stays at 1, from the first alien.
		assertEquals(1, game.intScoreKills);
	}

	@Test
	public void aRocketKillsUpToThreeAliensInItsWay() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		for (int i = 0; i < 4; i++) {
			// Four aliens in a row, 60 px apart, starting 100 px past the screen centre at the
			// president's height.
			game.objAlien.spawnPlacement(game.screenCenterX + 100 + 60 * i, game.intPresYpos, .6f);
		}
		game.CheckForCheatCode("upow");
		while (game.intCurrentWeapon != 4) {
			player.tapCentre(game.objButtonCycle);
		}
		player.tapCentre(game.objButtonShoot);
		assertEquals(3, game.intScoreKills);
		assertEquals(3, game.intAliensKilledInRnd);
		// Weapon 4 still shows 9999 rounds after firing.
		assertEquals(9999, game.intAmmunitionRemainingByWeapon[4]);
		// One of the four still lives; slot 0 is among the killed and is in the rocket death
		// animation.
		assertEquals(1, game.objAlien.getLiveItemsCount());
		assertEquals(AliensPresident.HASH_ANIM_HIT_RPG_DIE, game.objAlien.getCurrentAnimation(0));
	}

	@Test
	public void clubbedEggsHatchBitersAndTheShipFiresEnergyBalls() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		// Level 11 through the cheat code's level complete, the store and its Next level.
		player.endLevelByCode("jump11");
		assertTrue(game.bInStore);
		player.nextLevel();
		assertFalse(game.bInStore);
		player.frame();
		player.readBoards();
		assertEquals(11, game.intStartLevel);
		assertTrue(game.objAlienEggs.getLiveItemsCount() > 0);

		// An egg that hatches, at the club: a hatchling jumps out and bites.
		Elements.Collider club = game.objPresident.getColliderBB(0, AliensPresident.HASH_BB_CLUB, 0, true);
		// The egg is placed at the x of the club's collider box on the president's slot 0, with
		// its y at the box's bottom edge.
		game.objAlienEggs.setXpos(0, club.x);
		game.objAlienEggs.setYpos(0, club.y + club.height);
		game.objAlienEggs.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 2);
		player.tapCentre(game.objButtonMelee);
		assertTrue(game.objAlienEggs.getIsDead(0));
		assertEquals(1, game.intAlienEggsKilledInRnd);
		assertEquals(1, game.objAlienHatch.getLiveItemsCount());
		assertTrue(player.played(R.raw.sound_alien_hatch_jump));
		// The hatchling's bite shows as health below 100; the grunt is checked one frame later.
		assertTrue(until(player, () -> game.intPresHealth < 100));
		player.frame();
		assertTrue(player.played(R.raw.sound_pres_grunt_1));
		// A second club swing kills the hatchling.
		player.tapCentre(game.objButtonMelee);
		assertEquals(0, game.objAlienHatch.getLiveItemsCount());
		assertEquals(1, game.intAlienHatchlingsKilledInRnd);

		// The ship near the president fires a ball that bursts at his height.
		game.objAlienShip.setXpos(0, game.screenWidth);
		assertTrue(until(player, () -> player.played(R.raw.sound_energy_explode)));
		assertTrue(player.played(R.raw.sound_ship_fire));
		assertTrue(game.bPlayingShipSound);
		assertTrue(game.objAlienShip.getXpos(0) < game.screenWidth);
	}
}
