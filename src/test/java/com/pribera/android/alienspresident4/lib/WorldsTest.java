/*
 * Checks that entering each world swaps the background and walkway atlases, driving a GamePlayer
 * through a named game. toLevelThroughTheStore ends the current level by its code and expects
 * world 9, with the gun-show atlases loaded and the president at the screen centre. It then
 * advances, reads the boards and applies the noaliens cheat. holdJoypad then walks the president
 * up until the world index changes, and one more frame runs before the atlases and world objects
 * are read. Level 4 starts the street world and level 9 the skybeam world, each reached through
 * the store first.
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
public class WorldsTest {

	@Test
	public void gunShowStreetSubwayAndSkybeamEachLoadTheirAtlases() {
		GamePlayer player = new GamePlayer();
		// A named player: a quick game starts again from its saved row after the store's interstitial.
		player.newPlayer("cy", false);
		AliensPresident game = player.game;
		toLevelThroughTheStore(player, 4);
		// Back in world 0 after the store, the gun-show regions no longer report a width, so
		// leaving the store unloaded its atlases.
		assertEquals(0, game.intCurrentWorld);
		assertTrue(loaded(game, "bg_capitol_hd", "walkway_street_hd"));
		assertFalse(loaded(game, "bg_gunshow_hd", "walkway_gunshow_hd50"));

		// The subway entrance and the ladder stand at the back of the street: the president walks up.
		player.holdJoypad(0.2f, -0.2f, () -> game.intCurrentWorld == 1);
		player.frame();
		assertTrue(loaded(game, "bg_subway_hd", "walkway_subway_hd"));
		// Entering the subway leaves 1 in the MISC slot of entrance placement 0.
		assertEquals(1, game.objSubwayEntranceFront.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0));

		toLevelThroughTheStore(player, 9);
		player.holdJoypad(0.2f, -0.2f, () -> game.intCurrentWorld == 2);
		player.frame();
		assertEquals(15, game.tbRadioComm.getTextMessage(0));
		assertTrue(loaded(game, "bg_skybeam_hd", "walkway_skybeam_hd"));
		// The expected count ties the jump to the level: 9 / 3 is 3 in integer division, so 2 * 24
		// * 3 = 144 placements.
		assertEquals(2 * (21 + 9 / 3) * 3, game.objSkybeamJump.getCurrentItemsCount());
		assertFalse(game.spriteShelters.getVisible(0));
	}

	/** The level code ends the level before; the store then leads to the level. */
	private static void toLevelThroughTheStore(GamePlayer player, int level) {
		AliensPresident game = player.game;
		// For level 9 the code sent is "level9".
		player.endLevelByCode("level" + level);
		assertEquals(9, game.intCurrentWorld);
		assertTrue(loaded(game, "bg_gunshow_hd", "walkway_gunshow_hd50"));
		assertEquals(game.screenCenterX, game.intPresXpos);
		player.nextLevel();
		player.readBoards();
		player.cheat("noaliens");
	}

	/** Whether the world and walkway atlases now hold these regions. */
	private static boolean loaded(AliensPresident game, String background, String walkway) {
		// A region counts as loaded only when its width is above zero; SpriteTextureManagerTest
		// shows an unknown region reports width 0.
		return game.texturesWorld.getTextureDetails(background).width > 0 && game.texturesWalkway.getTextureDetails(walkway).width > 0;
	}
}
