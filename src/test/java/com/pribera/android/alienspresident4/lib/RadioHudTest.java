/*
 * Checks the radio tutorial boards and the in-game HUD text. The tutorial run is started from the
 * first start-menu item rather than quickGame. It shows that walking leaves the walkway at 0 while
 * a board is up, that each tap moves to the next board number and puts arrows on the controls, and
 * that the game moves only once no board is left. The HUD test sets the counters by hand and
 * matches each drawn text with its position.
 */
package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadioHudTest {

	@Test
	public void tutorialBoardsHoldTheGameAndPointAtTheControlsUntilRead() {
		GamePlayer player = new GamePlayer();
		AliensPresident game = player.game;
		player.waitMs(500);
		player.tapCentre(game.amStart, 0);
		player.waitMs(1000);
		assertEquals(1, game.tbRadioComm.getTextMessage(0));
		// Walking during board 1 leaves the street unmoved and the board unchanged.
		player.walk(1, 500);
		assertEquals(0, game.objWalkway.getXpos(0), 0);
		assertEquals(1, game.tbRadioComm.getTextMessage(0));

		player.tapBoard();
		assertEquals(2, game.tbRadioComm.getTextMessage(0));
		assertEquals(game.joypadMove.getInnerXpos() + game.joypadMove.getInnerWidth() / 2, game.objArrows.getXpos(0), 1);
		// The shoot button reads a board as well.
		player.tapCentre(game.objButtonShoot);
		assertEquals(3, game.tbRadioComm.getTextMessage(0));
		assertEquals(AliensPresident.AMMUNITION_HANDGUN, game.intAmmunitionRemainingByWeapon[0]);
		// Board 5 is not part of this sequence.
		for (int board : new int[] {4, 6, 7}) {
			player.tapBoard();
			assertEquals(board, game.tbRadioComm.getTextMessage(0));
		}
		// Arrows to the health and ammo, and to the kills and money.
		assertEquals(2, game.objArrows.getCurrentItemsCount());
		player.tapBoard();
		assertEquals(34, game.tbRadioComm.getTextMessage(0));
		player.tapBoard();
		assertEquals(0, game.tbRadioComm.getCurrentItemsCount());
		// Last, arrows to the gate's keypad and the first two shelters.
		assertEquals(3, game.objArrows.getCurrentItemsCount());
		player.walk(1, 500);
		assertTrue(game.objWalkway.getXpos(0) < 0);
	}

	@Test
	public void hudShowsHealthAmmoKillsMoneyAndInTheStoreLevelAndScore() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		game.intPresHealth = 80;
		game.intAmmunitionRemainingByWeapon[0] = 33;
		game.intScoreKills = 12;
		game.intScoreMoney = 1500;
		player.frame();
		List<String> texts = player.texts();
		assertTrue(texts.contains("80 @88,14"));
		assertTrue(texts.contains("33 @88,78"));
		assertTrue(texts.contains("12 @1192,14"));
		assertTrue(texts.contains("$1,500 @1192,78"));

		// In the store the HUD shows the level as L2 and the game score, each at a fixed spot.
		player.endLevelByCode("skipl");
		game.intScoreGame = 345;
		player.frame();
		assertTrue(player.texts().contains("L2 @525,22"));
		assertTrue(player.texts().contains("345 @684,22"));
	}
}
