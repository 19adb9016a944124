/*
 * Drives the options menu through a GamePlayer and checks that music, effects, button style and a
 * hand-placed shoot button survive a full restart. Taps go by menu item index (amOptions 3 music,
 * 4 effects, 1 and 0 button styles, 2 custom controls; amCustomControls 0 Save, 1 Cancel, 2
 * Reset), so the test depends on that item order. After the first controller is destroyed, a
 * second GamePlayer reads back what the first run stored.
 */
package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	@Test
	public void soundsStylesAndCustomControlsKeptAcrossRestart() {
		GamePlayer player = new GamePlayer();
		AliensPresident game = player.game;
		player.waitMs(500);
		player.tapCentre(game.amStart, 1);
		player.tapCentre(game.amMain, 2);

		// Music off stops the theme; effects off silences the next menu tap, back on sounds again.
		player.tapCentre(game.amOptions, 3);
		assertFalse(game.soundPlayer.isMusicPlaying());
		player.tapCentre(game.amOptions, 4);
		// Effects are off at this point, so this count is the baseline; the two taps that turn
		// effects back on and pick style 0 must add exactly one menu sound.
		int taps = menuSounds(player);
		player.tapCentre(game.amOptions, 1);
		assertEquals(1, game.buttonStyle);
		// The shoot button's x while buttonStyle is 1, kept to compare against style 0 now and
		// against Reset later.
		float style2 = game.objButtonShoot.getXpos(0);
		player.tapCentre(game.amOptions, 4);
		player.tapCentre(game.amOptions, 0);
		assertEquals(taps + 1, menuSounds(player));
		assertEquals(0, game.buttonStyle);
		assertTrue(game.objButtonShoot.getXpos(0) != style2);

		// Custom: the ad makes way while the shoot button is dragged, then Save.
		player.tapCentre(game.amOptions, 2);
		assertTrue(game.buttonEditing);
		// A null parent shows the ad view is detached from the layout for as long as editing
		// lasts.
		assertNull(player.activity._adsGoogle.getAdView().getParent());
		float x = drag(player, -120);
		player.tapCentre(game.amCustomControls, 0);
		assertFalse(game.buttonEditing);
		assertTrue(game.amStart.getVisible());

		// Back at the main menu leaves the app; the next start keeps the options.
		player.play("key BACK");
		assertTrue(player.activity.isFinishing());
		player.controller.pause().stop().destroy();
		player = new GamePlayer();
		game = player.game;
		// A saved custom layout comes back as buttonStyle 2, and the dragged x is read back
		// exactly (delta 0).
		assertEquals(2, game.buttonStyle);
		assertEquals(x, game.objButtonShoot.getXpos(0), 0);
		assertFalse(game.bPlayMusic);
		assertTrue(game.bPlaySounds);

		// Cancel goes back to the saved layout, Reset to style 2's.
		player.tapCentre(game.amStart, 1);
		player.tapCentre(game.amMain, 2);
		player.tapCentre(game.amOptions, 2);
		// Dragging the other way and then pressing Cancel must leave the saved x, not the dragged
		// one.
		drag(player, 120);
		player.tapCentre(game.amCustomControls, 1);
		assertEquals(x, game.objButtonShoot.getXpos(0), 0);
		player.tapCentre(game.amStart, 1);
		player.tapCentre(game.amMain, 2);
		player.tapCentre(game.amOptions, 2);
		player.tapCentre(game.amCustomControls, 2);
		// Reset returns to style 1 and the x recorded under it earlier.
		assertEquals(1, game.buttonStyle);
		assertEquals(style2, game.objButtonShoot.getXpos(0), 0);

		// Back leaves the editing for the options.
		player.tapCentre(game.amStart, 1);
		player.tapCentre(game.amMain, 2);
		player.tapCentre(game.amOptions, 2);
		player.play("key BACK");
		assertFalse(game.amCustomControls.getVisible());
		assertFalse(game.buttonEditing);
		assertTrue(game.amOptions.getVisible());
	}

	private static int menuSounds(GamePlayer player) {
		// Counts playbacks of the menu-select sound in the first sound pool only.
		return player.soundPools().get(0).getResourcePlaybacks(R.raw.sound_menu_sel).size();
	}

	/** Drags the shoot button by dx in small steps, so the finger stays on it; returns its new x. */
	private static float drag(GamePlayer player, int dx) {
		AliensPresident game = player.game;
		int x = (int) (game.objButtonShoot.getXpos(0) + game.objButtonShoot.getWidth() / 2);
		int y = (int) (game.objButtonShoot.getYpos(0) + game.objButtonShoot.getHeight() / 2);
		player.play("press 0 " + x + " " + y);
		// For a dx of -120 the finger passes x-30, x-60, x-90 and x-120 while rising 40 pixels a
		// step, and is released 160 above the start; only the new left edge is checked, to within
		// 1 pixel of the release x less half the width.
		for (int i = 1; i <= 4; i++) {
			player.play("move 0 " + (x + dx * i / 4) + " " + (y - 40 * i));
		}
		player.play("release 0 " + (x + dx) + " " + (y - 160));
		assertEquals(x + dx - game.objButtonShoot.getWidth() / 2, game.objButtonShoot.getXpos(0), 1);
		return game.objButtonShoot.getXpos(0);
	}
}
