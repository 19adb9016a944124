/*
 * Opens a DatabaseMgr on the test application before each test and closes it afterwards. The tests
 * write settings, controls, saved games and high scores through its own methods and read them
 * back.
 */
package com.pribera.android.alienspresident4.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseMgrTest {

	private DatabaseMgr db;

	@Before
	public void open() {
		db = new DatabaseMgr(RuntimeEnvironment.getApplication()).open();
	}

	@After
	public void close() {
		db.close();
	}

	@Test
	public void settingsSavedAndReadBack() {
		db.saveSettings(1, 0, 2, 93732454, 0);
		// The second save replaces the first, leaving one row with the second call's values.
		db.saveSettings(0, 1, 1, 105135, 0);
		Cursor c = db.getSettings();
		assertEquals(1, c.getCount());
		// The cursor is read without moveToFirst, so getSettings must return it already on its
		// row.
		assertEquals(0, c.getInt(c.getColumnIndex(DatabaseMgr.KEY_MUSIC)));
		assertEquals(1, c.getInt(c.getColumnIndex(DatabaseMgr.KEY_FXSOUND)));
		assertEquals(1, c.getInt(c.getColumnIndex(DatabaseMgr.KEY_BUTTONS)));
		assertEquals(105135, c.getInt(c.getColumnIndex(DatabaseMgr.KEY_PRESIDENT)));
		c.close();
	}

	@Test
	public void controlsSavedAndReadBackOnAFreshInstall() {
		db.saveControls(10, 20, 30, 40, 50, 60, 70, 80, 90, 100);
		Cursor c = db.getControls();
		assertEquals(1, c.getCount());
		// 50 is the fifth argument; the delta of 0 asks for an exact float.
		assertEquals(50, c.getFloat(c.getColumnIndex(DatabaseMgr.KEY_SHOOT_X)), 0);
		c.close();
	}

	@Test
	public void savedGameCreatedUpdatedAndRead() {
		// An unknown player gives an empty map, not null.
		assertTrue(db.fetchSavedGameArray("ann").isEmpty());
		db.newSavedGame("ann", 1);
		db.updateSavedGame("ann", 12, 300, 4, 80, 25, -1, 5, 0, 2, 3, 4100, 6, 7, "1,2");
		HashMap<Integer, String> saved = db.fetchSavedGameArray("ann");
		assertEquals("12", saved.get(DatabaseMgr.SAVEDGAME_KILLS));
		assertEquals("300", saved.get(DatabaseMgr.SAVEDGAME_MONEY));
		assertEquals("4", saved.get(DatabaseMgr.SAVEDGAME_LEVEL));
		assertEquals("80", saved.get(DatabaseMgr.SAVEDGAME_HEALTH));
		assertEquals("25", saved.get(DatabaseMgr.SAVEDGAME_AMMO_HANDGUN));
		// The shotgun ammunition was saved as -1 and reads back as "0".
		assertEquals("0", saved.get(DatabaseMgr.SAVEDGAME_AMMO_SHOTGUN));
		// Difficulty "1" can only come from newSavedGame's second argument, since no update
		// argument is 1.
		assertEquals("1", saved.get(DatabaseMgr.SAVEDGAME_DIFFICULTY));
		assertEquals("4100", saved.get(DatabaseMgr.SAVEDGAME_SCORE));
		assertEquals("7", saved.get(DatabaseMgr.SAVEDGAME_HATCHLINGS_KILLS));
		assertEquals("1,2", saved.get(DatabaseMgr.SAVEDGAME_ACCOMPLISHED));
	}

	@Test
	public void highScoresListedHighestFirstPerTable() {
		db.createHighScoreEntry("low", 100, 2, DatabaseMgr.DATABASE_TABLE_SAVEDC);
		db.createHighScoreEntry("high", 900, 5, DatabaseMgr.DATABASE_TABLE_SAVEDC);
		db.createHighScoreEntry("self", 50, 1, DatabaseMgr.DATABASE_TABLE_SAVESELF);
		Cursor c = db.fetchAllHighScores(DatabaseMgr.DATABASE_TABLE_SAVEDC);
		// Only this table's two rows come back, highest score first; the SAVESELF row stays in its
		// own table.
		assertEquals(2, c.getCount());
		assertTrue(c.moveToFirst());
		assertEquals("high", c.getString(c.getColumnIndex(DatabaseMgr.KEY_NAME)));
		c.close();
		// fetchHighScore gives a single row, and no second row follows it.
		c = db.fetchHighScore(DatabaseMgr.DATABASE_TABLE_SAVESELF);
		assertTrue(c.moveToFirst());
		assertEquals(50, c.getInt(c.getColumnIndex(DatabaseMgr.KEY_SCORE)));
		assertFalse(c.moveToNext());
		c.close();
	}
}
