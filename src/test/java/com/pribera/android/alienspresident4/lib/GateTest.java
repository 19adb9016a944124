/*
 * Plays the gate and nuke rules of a level through GamePlayer: the code found in a shelter, typed
 * on the keypad, ending the level and saving it under the player's name. It also covers the
 * keypad's refusals, a nuke fired from a shelter and the nuclear football at level 21. Many steps
 * set game fields directly to reach a state, then run frames and read the radio board's message
 * number, sounds and flags. touchPillar and typeCode are the shared helpers.
 */
package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribera.android.games.lib.elements.DynamicValueStorage;
import com.pribera.android.games.lib.elements.Elements;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GateTest {

	@Test
	public void codeFoundInAShelterOpensTheGateAndEndsTheLevel() {
		GamePlayer player = new GamePlayer();
		AliensPresident game = player.game;
		// A named Easy player, so the finished level is saved under "ann".
		player.newPlayer("ann", true);
		player.cheat("noaliens");

		int shelter = 0;
		// Looks for the first shelter whose HASH_CODE_OTHER value is 5, which must exist.
		while (game.spriteShelters.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, shelter) != 5) {
			shelter++;
		}
		final int codeShelter = shelter;
		// Holds right until that shelter's x is at or behind the president's x.
		player.holdJoypad(1, 0, () -> game.spriteShelters.getXpos(codeShelter) <= game.intPresXpos);
		player.tapCentre(game.objButtonAction);
		String code = String.valueOf(game.intGateSecurityCode);
		// The code is two digits long, and the radio board shows it as ", NN @".
		assertEquals(2, code.length());
		assertEquals(1, game.objCodePaper.getCurrentItemsCount());
		assertTrue(player.texts().toString().contains(", " + code + " @"));
		player.readBoards();
		player.waitMs(1200);
		player.tapCentre(game.objButtonAction);
		player.waitMs(1200);

		// The keypad post stands at the front of the street: the president walks down to it.
		player.holdJoypad(1, 0.5f, () -> game.objGateKeypad.getVisible(0));
		assertFalse(game.bSecCodeEntered);
		typeCode(player, code);
		assertTrue(game.bSecCodeEntered);

		// The president walks out by himself; the level-complete sign then opens the store.
		for (int t = 0; t < 30000 && !game.bInStore; t += GamePlayer.FRAME_MS) {
			player.frame();
		}
		assertTrue(game.bInStore);
		assertEquals(25, game.tbRadioComm.getTextMessage(0));
		assertTrue(player.played(R.raw.sound_roll_gate));
		DatabaseMgr db = new DatabaseMgr(game._context).open();
		// Read back through a separately opened DatabaseMgr: the saved level for "ann" is "1".
		assertEquals("1", db.fetchSavedGameArray("ann").get(DatabaseMgr.SAVEDGAME_LEVEL));
		db.close();
	}

	@Test
	public void keypadWantsTheCodePaperTheNukePartAndTheRightCode() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		// The player name is set directly.
		game.strSavedPlayer = "bob";
		// Without the code paper, touching the pillar gives message 33 and the keypad stays
		// hidden.
		touchPillar(player);
		assertEquals(33, game.tbRadioComm.getTextMessage(0));
		assertFalse(game.objGateKeypad.getVisible(0));
		player.readBoards();

		// With the code paper present and level set to 5, the refusal is message 16.
		game.objCodePaper.spawnPlacement(0, 0, 0);
		game.intStartLevel = 5;
		touchPillar(player);
		assertEquals(16, game.tbRadioComm.getTextMessage(0));
		assertFalse(game.objGateKeypad.getVisible(0));
		player.readBoards();

		game.objButtonNuke.setDynamicValue(DynamicValueStorage.HASH_CODE_OTHER, 0, 1);
		// With the nuke part marked present and the code set to 1234, the keypad opens.
		game.intGateSecurityCode = 1234;
		player.waitMs(3000);
		touchPillar(player);
		assertTrue(game.objGateKeypad.getVisible(0));
		// After three digits the display shows "123"; the fourth digit makes 1235, which is wrong,
		// and resets the keypad's value to 0.
		typeCode(player, "123");
		assertTrue(player.texts().toString().contains("123 @"));
		typeCode(player, "5");
		assertEquals(0, game.objGateKeypad.getDynamicValueInt(DynamicValueStorage.HASH_CODE_OTHER, 0));
		player.waitMs(1000);
		assertTrue(player.played(R.raw.sound_no_good));
		assertFalse(game.objGateKeypad.getVisible(0));
		assertFalse(game.bSecCodeEntered);
	}

	@Test
	public void nukeFiredFromAShelterClearsTheStreet() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		// Sets the nuke button's HASH_CODE_MISC value to 4 and makes it visible, so it can be
		// tapped.
		game.objButtonNuke.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 4);
		game.objButtonNuke.setVisible(0, true);
		player.tapCentre(game.objButtonNuke);
		assertEquals(10, game.tbRadioComm.getTextMessage(0));
		player.readBoards();
		// The football on the antenna: now the president must be in a shelter.
		game.objMiscNukeFootball.spawnPlacement(-game.screenWidth, 0, 0.5f);
		game.objMiscNukeFootball.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 2);
		player.tapCentre(game.objButtonNuke);
		assertEquals(11, game.tbRadioComm.getTextMessage(0));
		player.readBoards();
		assertEquals(0, game.intScoreMoney);

		// Puts shelter 0 where the president stands with a point value of 0; Action then enters it
		// before the nuke is tapped.
		game.spriteShelters.setXpos(0, game.intPresXpos);
		game.spriteShelters.setPointValue(0, 0);
		player.tapCentre(game.objButtonAction);
		player.waitMs(1200);
		player.tapCentre(game.objButtonNuke);
		assertTrue(game.bFireNuke);
		// The blast gives 400 money and 50 kills and resets the button's value to 0.
		assertEquals(400, game.intScoreMoney);
		assertEquals(50, game.intScoreKills);
		assertEquals(0, game.objButtonNuke.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0));
		assertEquals(5, game.objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0));
		player.waitMs(4500);
		assertFalse(game.bFireNuke);
		// After 4500 ms the world is 8 with the nuked street texture loaded, and the aliens are
		// there at speed 0.
		assertEquals(8, game.intCurrentWorld);
		assertTrue(game.texturesWalkway.getTextureDetails("walkway_street_nuked_hd").width > 0);
		assertTrue(game.objAlien.getCurrentItemsCount() > 0);
		assertEquals(0, game.objAlien.getSpeed(0), 0);
		assertTrue(player.played(R.raw.sound_nuke));
	}

	@Test
	public void nuclearFootballIsCarriedAndAfterItsBlastTheLastGateOpens() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		// The code ends the level and the next one is 21.
		player.endLevelByCode("level21");
		player.nextLevel();
		assertEquals(21, game.intStartLevel);
		assertEquals(23, game.tbRadioComm.getTextMessage(0));
		player.readBoards();
		player.waitMs(1000);

		// The football is moved onto the president's pose box; one frame picks it up (value 1,
		// message 24).
		Elements.Collider pose = game.objPresident.getColliderBB(0, AliensPresident.HASH_BB_POSE, 0, false);
		game.objMiscNukeFootball.setXpos(0, pose.x);
		game.objMiscNukeFootball.setYpos(0, pose.y);
		player.frame();
		assertEquals(1, game.objMiscNukeFootball.getDynamicValueInt(DynamicValueStorage.HASH_CODE_MISC, 0));
		assertEquals(24, game.tbRadioComm.getTextMessage(0));
		player.readBoards();

		// With the football's value set to 5, touching the pillar gives message 26, enters the
		// code and sets the loop task's direction to 1.
		game.objMiscNukeFootball.setDynamicValue(DynamicValueStorage.HASH_CODE_MISC, 0, 5);
		touchPillar(player);
		assertEquals(26, game.tbRadioComm.getTextMessage(0));
		player.readBoards();
		assertTrue(game.bSecCodeEntered);
		assertEquals(1, game.loopTask.getCurrentDirection());
	}

	/** Walks off the keypad post, then puts it against the president's body. */
	private static void touchPillar(GamePlayer player) {
		AliensPresident game = player.game;
		// A frame with the pillar off screen comes first, so the next frame finds the body newly
		// against it.
		game.objGateKeypadPillar.setXpos(0, -game.screenWidth);
		player.frame();
		Elements.Collider torso = game.objPresident.getColliderBB(0, AliensPresident.HASH_BB_TORSO, 0, false);
		game.objGateKeypadPillar.setXpos(0, torso.x);
		game.objGateKeypadPillar.setYpos(0, torso.y);
		player.frame();
	}

	/** Keys 1 to 9 are placements 0 to 8 of the keypad, 0 is placement 10. */
	private static void typeCode(GamePlayer player, String code) {
		for (char digit : code.toCharArray()) {
			// '1' to '9' become placements 0 to 8 and '0' becomes 10, so "35" taps placements 2
			// and 4; placement 9 is never tapped.
			int key = digit == '0' ? 10 : digit - '1';
			player.play("tap " + (int) (player.game.objGateKeysCheck.getXpos(key) + player.game.objGateKeysCheck.getWidth() / 2)
					+ " " + (int) (player.game.objGateKeysCheck.getYpos(key) + player.game.objGateKeysCheck.getHeight() / 2));
		}
	}
}
