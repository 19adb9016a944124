/*
 * Runs the SavedGame activity on a database seeded with two players and checks listing, adding,
 * deleting and picking a player. New names come from a dialog fragment tagged fragment_edit_name,
 * and deletion goes through a confirmation AlertDialog. Picking a row finishes the activity with
 * result code 1 and a playgame intent carrying the player's name, difficulty and level. The main
 * looper is idled after each click, so that posted work such as showing the fragment or refreshing
 * the list has run before the checks.
 */
package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedGameTest {

	@Test
	public void playersListedAddedDeletedAndPlayed() {
		DatabaseMgr db = new DatabaseMgr(RuntimeEnvironment.getApplication()).open();
		db.newSavedGame("ann", 0);
		db.newSavedGame("bob", 1);
		// Sets bob's saved level to 5, which the result intent later carries as the string "5".
		db.updateSavedGame("bob", -1, -1, 5, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, "");

		Intent intent = new Intent().putExtra("ads", 0).putExtra("amz_gc", 1);
		// An amz_gc extra of 1 is enough for the activity to report itself signed in.
		SavedGame activity = Robolectric.buildActivity(SavedGame.class, intent).setup().get();
		assertTrue(activity.isSignedInToLeaderNetwork());
		ListView list = activity.findViewById(R.id.listPlayers);
		assertEquals(2, list.getCount());

		// The dialog hands the typed name to its host, which adds it with the Easy box's difficulty.
		activity.findViewById(R.id.checkEasy).performClick();
		newPlayer(activity, "cy");
		// A name of spaces only is not added, so the count rises by one over the two attempts.
		newPlayer(activity, "  ");
		assertEquals(3, list.getCount());
		// The Easy box stores difficulty 1, the same value bob was created with and which comes
		// back as "easy".
		assertEquals("1", db.fetchSavedGameArray("cy").get(DatabaseMgr.SAVEDGAME_DIFFICULTY));

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getCount());
		assertTrue(db.fetchSavedGameArray("ann").isEmpty());

		// With ann deleted, row 0 is now bob.
		list.performItemClick(null, 0, 0);
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(1, shadowOf(activity).getResultCode());
		assertEquals("playgame", result.getAction());
		assertEquals("bob", result.getStringExtra(".player"));
		assertEquals("easy", result.getStringExtra(".diff"));
		assertEquals("5", result.getStringExtra(".level"));
		assertTrue(activity.isFinishing());
		db.close();
	}

	private static void newPlayer(SavedGame activity, String name) {
		activity.findViewById(R.id.btnNewPlayer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// requireView throws if the fragment has no view yet, which is why the looper is idled
		// after the button click.
		View dialog = activity.getSupportFragmentManager().findFragmentByTag("fragment_edit_name").requireView();
		((EditText) dialog.findViewById(R.id.editDialog)).setText(name);
		dialog.findViewById(R.id.btnDialogSave).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
