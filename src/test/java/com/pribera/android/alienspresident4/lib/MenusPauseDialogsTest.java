/*
 * Plays the activity's lifecycle and the game's menus through GamePlayer. Covered are music on
 * pause and resume, saving settings and closing the databases on destroy, Back stepping out one
 * menu at a time, a child activity opened and closed, pausing by button, Back or the app leaving,
 * the tutorial boards, the game-over high-score dialog, and the cheat and level dialogs. Dialog
 * titles are read through Robolectric's dialog shadow by title(). readBoards plays a fixed span of
 * time, tapping boards as they appear.
 */
package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The activity's lifecycle, the menus and Back, pause, the instructions, game over and the cheat and level dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MenusPauseDialogsTest {

	@Test
	public void leavingTheMenuStopsTheMusicAndClosingSavesSettingsAndClosesDatabases() {
		GamePlayer player = new GamePlayer();
		player.waitMs(500);
		AliensPresident game = player.game;
		// Pausing the activity stops the menu music and resuming starts it again.
		player.controller.pause();
		assertFalse(game.soundPlayer.isMusicPlaying());
		player.controller.resume();
		assertTrue(game.soundPlayer.isMusicPlaying());

		// Destroying it clears both database managers and saves the current president in the
		// settings.
		player.controller.pause().stop().destroy();
		assertNull(game.dbMgr);
		assertNull(game.dbSystem);
		Cursor settings = new DatabaseMgr(player.activity).open().getSettings();
		assertEquals(game.intCurrentPresident, settings.getInt(settings.getColumnIndex(DatabaseMgr.KEY_PRESIDENT)));
		settings.close();
	}

	@Test
	public void startOpensTheSubMenusAndBackClosesOneAtATime() {
		GamePlayer player = new GamePlayer();
		player.waitMs(500);
		AliensPresident game = player.game;
		player.tapCentre(game.amStart, 1);
		assertTrue(game.amMain.getVisible());
		assertFalse(game.amStart.getVisible());
		// Main menu item 2 opens the options menu, and Back closes only that one.
		player.tapCentre(game.amMain, 2);
		assertTrue(game.amOptions.getVisible());
		player.play("key BACK");
		assertFalse(game.amOptions.getVisible());
		assertTrue(game.amMain.getVisible());
		// Main item 3 goes back to the start menu, which shows after one more frame.
		player.tapCentre(game.amMain, 3);
		player.frame();
		assertTrue(game.amStart.getVisible());

		player.tapCentre(game.amStart, 1);
		player.tapCentre(game.amMain, 0);
		// Main item 0 starts SavedGame for a result. Back finishes it, settle clears child and the
		// start menu is visible again.
		assertTrue(player.child.get() instanceof SavedGame);
		player.play("key BACK");
		assertNull(player.child);
		assertTrue(game.amStart.getVisible());
		// Back on the start menu finishes the game's activity.
		player.play("key BACK");
		assertTrue(player.activity.isFinishing());
	}

	@Test
	public void pauseByTheButtonBackOrLeavingTheAppThenResumeOrFinish() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		// The banner view is held before pausing: the pause takes it out of its parent.
		View banner = player.activity._adsGoogle.getAdView();
		player.tapCentre(game.amPause, 0);
		assertTrue(game.bPaused);
		assertNull(banner.getParent());
		assertTrue(player.texts().toString().contains("Resume"));
		// During a pause, start menu item 3 resumes the game.
		player.tapCentre(game.amStart, 3);
		assertFalse(game.bPaused);
		player.play("key BACK");
		assertTrue(game.bPaused);
		player.tapCentre(game.amStart, 3);

		// Pausing the activity pauses the game, and resuming the activity keeps it paused with the
		// music off.
		player.controller.pause();
		assertTrue(game.bPaused);
		player.controller.resume();
		assertTrue(game.bPaused);
		assertFalse(game.soundPlayer.isMusicPlaying());
		// Item 4 ends the game: the loop gets MESSAGE_GAMEOVER, the music plays and the banner is
		// put back.
		player.tapCentre(game.amStart, 4);
		assertFalse(game.bGameSarted);
		assertEquals(AliensPresident.MESSAGE_GAMEOVER, game.loopTask.getMessage());
		assertTrue(game.soundPlayer.isMusicPlaying());
		// The main menu that End Game leaves is a fresh one, with its banner.
		assertNotNull(banner.getParent());
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void instructionsShowTheTutorialBoardsThenTheMenu() {
		GamePlayer player = new GamePlayer();
		player.waitMs(500);
		AliensPresident game = player.game;
		player.tapCentre(game.amStart, 1);
		player.tapCentre(game.amMain, 1);
		// The instructions open with board message 1 and its sound.
		assertEquals(1, game.tbRadioComm.getTextMessage(0));
		assertTrue(player.played(R.raw.sound_board_instructions));
		// Back moves the board on, as a tap does.
		player.play("key BACK");
		assertEquals(2, game.tbRadioComm.getTextMessage(0));
		player.readBoards();
		assertTrue(game.amStart.getVisible());
		assertFalse(game.bGameSarted);
	}

	@Test
	public void gameOverSavesTheNameTypedNotABlankOneAndReturnsToTheMenu() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		// The cheat is applied directly, with no dialog; one frame shows the high-score dialog.
		game.CheckForCheatCode("falldrop");
		player.frame();
		assertEquals("Score in Top 10", title());
		player.play("type editDialog Ann");
		player.play("click btnDialogSave");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Cursor scores = game.dbMgr.fetchAllHighScores(DatabaseMgr.DATABASE_TABLE_SAVEDC);
		assertTrue(scores.moveToFirst());
		assertEquals("Ann", scores.getString(scores.getColumnIndex(DatabaseMgr.KEY_NAME)));
		assertEquals(1, scores.getInt(scores.getColumnIndex(DatabaseMgr.KEY_LEVEL)));

		game.handler.sendEmptyMessage(AliensPresident.HANDLER_SHOW_SAVE_DIAGLOG);
		player.frame();
		// The typed text trims to empty; saving closes the dialog and adds no second score.
		player.play("type editDialog  ");
		player.play("click btnDialogSave");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, game.dbMgr.fetchAllHighScores(DatabaseMgr.DATABASE_TABLE_SAVEDC).getCount());
		scores.close();

		// After 6000 ms the main menu is back with its banner and "Quick Play".
		player.waitMs(6000);
		assertTrue(game.amStart.getVisible());
		assertNotNull(player.activity._adsGoogle.getAdView().getParent());
		assertTrue(player.texts().toString().contains("Quick Play"));
	}

	@Test
	public void cheatCodesAndTheLevelDialogPastLevel20() {
		GamePlayer player = new GamePlayer();
		player.quickGame();
		AliensPresident game = player.game;
		// "umoney" gives 10000 money and marks a code as used; "Umoney" differs in case and clears
		// that mark.
		player.cheat("umoney");
		assertEquals("Cheat Code", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
		assertEquals(10000, game.intScoreMoney);
		assertTrue(game.bCodeUsed);
		player.cheat("Umoney");
		assertFalse(game.bCodeUsed);

		// After the jump the game stands in the store at level 21, and tapping the level opens the
		// level dialog.
		player.cheat("jump22");
		readBoards(player, 1000);
		assertTrue(game.bInStore);
		assertEquals(21, game.intStartLevel);
		player.tapCentre(game.objScoreLevel);
		assertEquals("Play Level Entered", title());
		// A non-number leaves the level at 21; "7" goes to the store before level 7 (world 9,
		// level 6), where the level tap opens no dialog.
		player.play("type editDialog seven");
		player.play("click btnDialogSave");
		assertEquals(21, game.intStartLevel);
		player.tapCentre(game.objScoreLevel);
		player.play("type editDialog 7");
		player.play("click btnDialogSave");
		readBoards(player, 1000);
		assertTrue(game.bInStore);
		assertEquals(9, game.intCurrentWorld);
		assertEquals(6, game.intStartLevel);
		player.tapCentre(game.objScoreLevel);
		assertNull(title());

		// Next Level leaves the store within 2500 ms at level 7.
		player.tapCentre(game.amNextLevel, 2);
		player.waitMs(2500);
		assertFalse(game.bInStore);
		assertEquals(7, game.intStartLevel);
	}

	private static String title() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// null while the latest dialog is not showing; at least one dialog must have been created.
		return dialog.isShowing() ? shadowOf(dialog).getTitle().toString() : null;
	}

	/** Plays ms, tapping each radio board away as it shows. */
	private static void readBoards(GamePlayer player, int ms) {
		// Each pass counts 33 ms, whether it was one frame or a tap that ran several frames, so
		// more clock time than ms can pass.
		for (int t = 0; t < ms; t += GamePlayer.FRAME_MS) {
			if (player.game.tbRadioComm.getCurrentItemsCount() > 0) {
				player.tapBoard();
			} else {
				player.frame();
			}
		}
	}
}
