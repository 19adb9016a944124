/*
 * Plays touch and game-controller input through GamePlayer to check how the president moves and
 * how controller buttons map onto the on-screen ones. The joypad's centre and outer radius are
 * read from the JoypadController, so presses land at fixed fractions of its travel. Movement is
 * judged by loopTask's direction and speed, by the president's animation, and by the walkway's x,
 * which falls as the president goes right.
 */
package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribera.android.games.lib.inputs.JoypadController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerMovesTest {

	@Test
	public void joypadWalksRunsAndStopsThenTheStickSteers() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		JoypadController pad = game.joypadMove;
		// x is the knob's centre, y the middle of the outer ring and r half its width; a move of
		// r/5 is a fifth of the way to the edge.
		int x = (int) pad.getJoyCenterX(), y = (int) (pad.getOutterYpos() + pad.getOutterHeight() / 2), r = pad.getOutterWidth() / 2;

		// A fifth of the knob's travel walks, half of it runs; up moves the president up.
		player.play("press 0 " + x + " " + y);
		player.play("move 0 " + (x + r / 5) + " " + y);
		assertEquals(1, game.loopTask.getCurrentDirection());
		assertEquals(game.WALK_SPEED_PRES, game.loopTask.getCurrentSpeed(), 0);
		assertEquals(AliensPresident.HASH_ANIM_WALK, game.objPresident.getCurrentAnimation(0));
		// Half the radius right and half up is past the run threshold, and it also moves the
		// president up the screen.
		player.play("move 0 " + (x + r / 2) + " " + (y - r / 2));
		assertEquals(game.WALK_SPEED_PRES + game.WALK_SPEED_PRES_ADJ, game.loopTask.getCurrentSpeed(), 0);
		assertEquals(AliensPresident.HASH_ANIM_RUN, game.objPresident.getCurrentAnimation(0));
		float street = game.objWalkway.getXpos(0);
		int presY = game.intPresYpos;
		player.waitMs(200);
		assertTrue(game.objWalkway.getXpos(0) < street);
		assertTrue(game.intPresYpos < presY);

		player.play("release 0 " + x + " " + y);
		assertEquals(0, game.loopTask.getCurrentSpeed(), 0);
		assertEquals(AliensPresident.HASH_ANIM_IDLE, game.objPresident.getCurrentAnimation(0));
		street = game.objWalkway.getXpos(0);
		player.waitMs(100);
		// Delta 0: with speed 0 the walkway must not move at all during the wait.
		assertEquals(street, game.objWalkway.getXpos(0), 0);

		// The joypad let go, a controller's stick steers at walking speed until it is centred.
		player.play("stick 0.8 0");
		player.waitMs(200);
		assertEquals(1, game.loopTask.getCurrentDirection());
		assertEquals(game.WALK_SPEED_PRES, game.loopTask.getCurrentSpeed(), 0);
		assertTrue(game.objWalkway.getXpos(0) < street);
		player.play("stick 0 0");
		assertEquals(0, game.loopTask.getCurrentDirection());
		assertEquals(0, game.intPresFacing);
	}

	@Test
	public void controllerFaceButtonsPressTheOnScreenButtons() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		// A point value of 1 on the shotgun's buy item makes it owned, so X can switch to weapon
		// 1.
		game.objBuyShotGun.setPointValue(0, 1);

		player.play("button BUTTON_A");
		assertEquals(AliensPresident.AMMUNITION_HANDGUN - 1, game.intAmmunitionRemainingByWeapon[0]);
		player.play("button BUTTON_X");
		assertEquals(1, game.intCurrentWeapon);
		player.play("button BUTTON_B");
		// B selects weapon 5 and Y jumps, which switches back to weapon 1.
		assertEquals(5, game.intCurrentWeapon);
		assertFalse(game.bPresJumping);
		player.play("button BUTTON_Y");
		assertTrue(game.bPresJumping);
		assertEquals(1, game.intCurrentWeapon);
	}
}
