/*
 * Plays a scripted session against the game and prints what is on screen after each step; it is a
 * runnable example, not a check. The play test reads the script, hands each line to
 * GamePlayer.play and calls describe afterwards. describe prints visible texts, menus, the radio
 * board, a game-state summary, any open dialog, new toasts and the sounds played since the last
 * step. soundsPlayed and toasts carry counts from one describe to the next, so only what is new is
 * printed.
 */
package com.pribera.android.alienspresident4.lib;

import android.app.Dialog;

import com.pribera.android.games.lib.elements.AnimatedMenuGL;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the game under Robolectric, which stands in for the device, and plays the input
 * file named by -Dinput (or a short built-in one) line by line, printing after each line what a
 * player would see.
 *
 * <p>Lines: {@code tap x y}; {@code press|move|release id x y}; {@code key BACK}; {@code button
 * BUTTON_A}; {@code stick x y}; {@code wait ms}; {@code leave}, {@code return} (the app to the
 * background and back), {@code restart} (closed and started again on its data); in a dialog or a
 * screen the game opened: {@code type idName text}, {@code click idName}, {@code item n} /
 * {@code hold n} (a list row), {@code choose n} (an item of a menu dialog), {@code confirm}. A #
 * starts a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	/**
	 * Coordinates are screen pixels: Quick Play on the start menu, taps on the radio board, the
	 * joypad pressed at 168,577, and a final tap at 852,595 to shoot.
	 */
	private static final String BUILT_IN = "wait 500\n# Quick Play\ntap 1154 145\nwait 1000\n"
			+ "# the radio's tutorial, a tap a board\ntap 640 60\ntap 640 60\ntap 640 60\ntap 640 60\ntap 640 60\ntap 640 200\ntap 640 60\n"
			+ "# walk right on the joypad, then shoot\npress 0 168 577\nmove 0 252 577\nwait 1000\nrelease 0 252 577\ntap 852 595\nwait 300";

	/**
	 * Playback count per sound resource name as of the last describe, so that each describe prints
	 * only sounds whose count grew.
	 */
	private final Map<String, Integer> soundsPlayed = new HashMap<String, Integer>();
	/**
	 * How many toasts had been shown at the last describe.
	 */
	private int toasts;

	@Test
	public void play() throws IOException {
		String input = System.getProperty("input");
		// Without -Dinput the built-in script runs; a script file is read whole before the game
		// starts.
		List<String> lines = input == null ? Arrays.asList(BUILT_IN.split("\n")) : Files.readAllLines(Paths.get(input));
		GamePlayer player = new GamePlayer();
		System.out.println("splash: " + player.splashImages + " draw calls (the fill and the logos), then loading");
		System.out.println("started");
		describe(player);
		for (String line : lines) {
			if (line.trim().isEmpty() || line.trim().startsWith("#")) {
				continue;
			}
			// play returns false for a line it cannot handle; the line is marked and skipped
			// rather than failing the run.
			System.out.println("> " + line.trim() + (player.play(line) ? "" : "   (not understood)"));
			if (line.trim().equals("restart")) {
				// The new start's sound pools count from nothing.
				soundsPlayed.clear();
			}
			describe(player);
		}
	}

	private void describe(GamePlayer player) {
		AliensPresident game = player.game;
		// child holds the screen the game opened, if any; its class name is printed.
		if (player.child != null) {
			System.out.println("  screen: " + player.child.get().getClass().getSimpleName());
		}
		System.out.println("  seen: " + String.join(" | ", player.texts()));
		System.out.println("  menus: " + menus(game));
		if (game.tbRadioComm.getCurrentItemsCount() > 0) {
			System.out.println("  board " + game.tbRadioComm.getTextMessage(0) + ": "
					+ BoardMessages.getMessage(game.tbRadioComm.getTextMessage(0)).replace("\n", " "));
		}
		// Ammo is read for intCurrentGunWeapon rather than intCurrentWeapon, and the street is the
		// walkway's x negated, so it grows as the president goes right.
		System.out.println("  game: " + (game.bGameSarted ? (game.bPaused ? "paused" : "running") : "none")
				+ (game.bInStore ? ", store" : "") + ", world " + game.intCurrentWorld + ", level " + game.intStartLevel
				+ ", score " + game.intScoreGame + ", money " + game.intScoreMoney + ", kills " + game.intScoreKills
				+ ", health " + game.intPresHealth + ", weapon " + game.intCurrentWeapon
				+ ", ammo " + game.intAmmunitionRemainingByWeapon[game.intCurrentGunWeapon]
				+ ", president (" + game.intPresXpos + "," + game.intPresYpos + "), street " + (int) -game.objWalkway.getXpos(0)
				+ ", aliens " + game.objAlien.getLiveItemsCount() + ", message " + game.loopTask.getMessage()
				+ ", music " + (game.bPlayMusic ? "on" : "off") + ", effects " + (game.bPlaySounds ? "on" : "off")
				+ ", button style " + game.buttonStyle);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  dialog: " + org.robolectric.Shadows.shadowOf(dialog).getTitle());
		}
		// ShadowToast's count is cumulative, so a toast is printed only when the count has grown
		// since the last step.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		StringBuilder sounds = new StringBuilder();
		// Sums each sound's playbacks over all pools; put returns the previous count, and the name
		// is printed when the new total is larger.
		for (int id : GamePlayer.sounds()) {
			int count = 0;
			for (ShadowSoundPool pool : player.soundPools()) {
				count += pool.getResourcePlaybacks(id).size();
			}
			String name = game._context.getResources().getResourceEntryName(id);
			Integer before = soundsPlayed.put(name, count);
			if (count > (before == null ? 0 : before)) {
				sounds.append(' ').append(name);
			}
		}
		if (sounds.length() > 0) {
			System.out.println("  sounds:" + sounds);
		}
	}

	private static String menus(AliensPresident game) {
		StringBuilder menus = new StringBuilder();
		// all and names are parallel arrays and must keep the same length and order; amNextLevel
		// is printed as store.
		AnimatedMenuGL[] all = {game.amStart, game.amMain, game.amOptions, game.amCustomControls, game.amPresidents, game.amPause,
				game.amNextLevel, game.amGplayControl, game.amGplayLeaders, game.amGplayAchieve};
		String[] names = {"start", "main", "options", "controls", "presidents", "pause", "store", "games", "leaderboards", "achievements"};
		for (int i = 0; i < all.length; i++) {
			if (all[i].getVisible()) {
				menus.append(names[i]).append(' ');
			}
		}
		return menus.toString().trim();
	}
}
