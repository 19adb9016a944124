/*
 * Lists the players stored in the savedgame table and hands the chosen one back to the caller.
 * setViewAdapter rebuilds listPlayers from the database and rebinds the list. It runs after every
 * insert and delete, so a row's position in the list is always its index in listPlayers. The
 * database connection opened in onCreate stays open until onDestroy.
 */
package com.pribera.android.alienspresident4.lib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.pribera.android.games.lib.abstracts.GplayAbstract;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The saved players of the savedgame table. A tap plays the player, a long press offers to delete
 * it, and New Player adds one with the difficulty of the Easy box. Playing returns RETURN_CODE_PLAY
 * with the action "playgame" and the String extras ".player", ".diff" ("easy" or "normal") and
 * ".level" (the saved level, "0" for a new player).
 */
public class SavedGame extends GplayAbstract implements CreateUserDialogFragment.CreateUserDialogFragmentListener {

	public static final int RETURN_CODE_PLAY = 1;

	DatabaseMgr dbMgr;
	ListView listViewPlayers;
	CheckBox checkEasy;
	/**
	 * One map per row: the dotted keys double as the extra names playGame copies, and "details"
	 * fills the row's second line.
	 */
	ArrayList<HashMap<String, String>> listPlayers = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_saved_games);

		// Opened before setViewAdapter, which reads the table through it.
		dbMgr = new DatabaseMgr(this).open();
		checkEasy = (CheckBox) findViewById(R.id.checkEasy);
		listViewPlayers = (ListView) findViewById(R.id.listPlayers);

		listViewPlayers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
				playGame(listPlayers.get(position));
			}
		});
		listViewPlayers.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> listView, View view, int position, long id) {
				confirmDelete(listPlayers.get(position).get(".player"));
				return true;
			}
		});
		findViewById(R.id.btnNewPlayer).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CreateUserDialogFragment.newInstance(getString(R.string.TEXT_NEW_PLAYER))
						.show(getSupportFragmentManager(), "fragment_edit_name");
			}
		});
		findViewById(R.id.btnReturn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		setViewAdapter();

		// A game that runs without Play Games sends "amz_gc": the player signs in to the leaderboards here.
		if (getIntent().getIntExtra("amz_gc", 0) == 1) {
			signInToLeaderNetwork();
		}
	}

	@Override
	protected void onDestroy() {
		dbMgr.close();
		super.onDestroy();
	}

	private void setViewAdapter() {
		// Cleared first so a refresh does not add each row twice.
		listPlayers.clear();
		Cursor c = dbMgr.fetchAllFields(DatabaseMgr.DATABASE_TABLE_SAVEDGAME);
		while (c.moveToNext()) {
			// Difficulty 1 is easy and any other value normal, matching the 1 or 0 that
			// onDialogAction stores.
			boolean bEasy = c.getInt(c.getColumnIndex(DatabaseMgr.KEY_DIFFICULTY)) == 1;
			String strLevel = String.valueOf(c.getInt(c.getColumnIndex(DatabaseMgr.KEY_LEVEL)));

			HashMap<String, String> hmPlayer = new HashMap<String, String>();
			hmPlayer.put(".player", c.getString(c.getColumnIndex(DatabaseMgr.KEY_NAME)));
			hmPlayer.put(".diff", bEasy ? "easy" : "normal");
			hmPlayer.put(".level", strLevel);
			// Example: an easy player at level 3 reads as the Easy text, a comma, the Level text
			// and 3.
			hmPlayer.put("details", getString(bEasy ? R.string.TEXT_EASY : R.string.TEXT_NORMAL)
					+ ", " + getString(R.string.TEXT_LEVEL) + " " + strLevel);
			listPlayers.add(hmPlayer);
		}
		c.close();

		listViewPlayers.setAdapter(new SimpleAdapter(this, listPlayers, android.R.layout.simple_list_item_2,
				new String[]{".player", "details"}, new int[]{android.R.id.text1, android.R.id.text2}));
	}

	private void playGame(HashMap<String, String> hmPlayer) {
		Intent returnIntent = new Intent("playgame");
		returnIntent.putExtra(".player", hmPlayer.get(".player"));
		returnIntent.putExtra(".diff", hmPlayer.get(".diff"));
		returnIntent.putExtra(".level", hmPlayer.get(".level"));
		// The caller tells a chosen game from a plain close by this code; Return only finishes,
		// leaving the default canceled result.
		setResult(RETURN_CODE_PLAY, returnIntent);
		finish();
	}

	private void confirmDelete(final String strPlayer) {
		new AlertDialog.Builder(this)
				.setTitle(R.string.SAVE_MENU_PLAYER_DEL_TITLE)
				.setMessage(getString(R.string.SAVE_MENU_PLAYER_DEL_MSG) + strPlayer + "?")
				.setPositiveButton(R.string.TEXT_YES, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dbMgr.deleteEntry(DatabaseMgr.DATABASE_TABLE_SAVEDGAME, strPlayer);
						// Rebuilt at once so later taps index the rows that remain.
						setViewAdapter();
					}
				})
				.setNegativeButton(R.string.TEXT_CANCEL, null)
				.show();
	}

	@Override
	public void onDialogAction(String playerName, int clickedButton) {
		// Cancel adds nothing, nor does Save with a name that trims to empty.
		if (clickedButton != DialogInterface.BUTTON_POSITIVE || playerName.isEmpty()) {
			return;
		}
		// The Easy box is read at Save time, not when the dialog opened.
		dbMgr.newSavedGame(playerName, checkEasy.isChecked() ? 1 : 0);
		setViewAdapter();
	}

	/**
	 * Handler messages and sign-in changes need no action in this screen.
	 */
	@Override
	public void onMessageHandler(Message msg) {

	}

	@Override
	public void onUpdateLeaderNetworkStatus(boolean bool) {

	}
}
