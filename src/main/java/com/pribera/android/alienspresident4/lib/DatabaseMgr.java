/*
 * Keeps game settings, on-screen control positions, named saved games and two score tables in one
 * SQLite database, with insert, update, query and delete methods over them. open must run before
 * any other call: it builds the helper, which creates the five tables on first use or adds missing
 * savedgame columns when the stored version is older, and it stores the writable handle in db.
 * Most methods return 0, false, null or an empty map while db is null. The settings and controls
 * tables are kept to one row by save methods that delete all rows and then insert. close releases
 * the helper.
 */
package com.pribera.android.alienspresident4.lib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashMap;

public class DatabaseMgr {
	/**
	 * Autoincrement primary key column in every table; fetchEntry and the row-id deleteEntry
	 * overloads match rows on it.
	 */
	public static final String KEYWORD_ROWID = "_id";
	public static final String KEYWORD_VAL = "value";
	
	public static final String KEY_MUSIC = "music";
	public static final String KEY_FXSOUND = "fxsound";
	/**
	 * The stored column is named accel; saveSettings fills it from its accel argument.
	 */
	public static final String KEY_BUTTONS = "accel";
	public static final String KEY_PRESIDENT = "president";
	public static final String KEY_VOLUME = "volume";
	/**
	 * Same column text as KEY_LEVEL, so both name one column wherever a table has it.
	 */
	public static final String KEY_STARTLEVEL = "level";
	
	public static final String KEY_MOVE_X = "movex";
	public static final String KEY_MOVE_Y = "movey";
	public static final String KEY_JUMP_X = "jumpx";
	public static final String KEY_JUMP_Y = "jumpy";
	public static final String KEY_SHOOT_X = "shootx";
	public static final String KEY_SHOOT_Y = "shooty";
	public static final String KEY_CLUB_X = "clubx";
	public static final String KEY_CLUB_Y = "cluby";
	public static final String KEY_CYCLE_X = "cyclex";
	public static final String KEY_CYCLE_Y = "cycley";
	
	public static final String KEY_NAME = "name";
	public static final String KEY_SCORE = "score";
	public static final String KEY_LEVEL = "level";
	public static final String KEY_KILLS = "kills";
	public static final String KEY_MONEY = "money";
	public static final String KEY_HEALTH = "health";
	public static final String KEY_AMMO_HANDGUN = "ammohandgun";
	public static final String KEY_AMMO_SHOTGUN = "ammoshotgun";
	public static final String KEY_AMMO_M16 = "ammom16";
	public static final String KEY_AMMO_MINI = "ammomini";
	public static final String KEY_AMMO_RPG = "ammorpg";
	public static final String KEY_NUKE_SLICE = "nukeslice";
	public static final String KEY_DIFFICULTY = "difficulty";
	public static final String KEY_EGGS_KILLS = "eggs_kills";
	public static final String KEY_HATCHLINGS_KILLS = "hatch_kills";
	
	public static final String KEY_ACCOMPLISHED = "accomplished";
	
	/**
	 * Keys of the map built by fetchSavedGameArray; each of the 15 savedgame columns other than
	 * name has one key, which maps to that column's value as a string.
	 */
	public static final int SAVEDGAME_KILLS = 1;
	public static final int SAVEDGAME_MONEY = 2;
	public static final int SAVEDGAME_LEVEL = 3;
	public static final int SAVEDGAME_HEALTH = 4;
	public static final int SAVEDGAME_AMMO_HANDGUN = 5;
	public static final int SAVEDGAME_AMMO_SHOTGUN = 6;
	public static final int SAVEDGAME_AMMO_M16 = 7;
	public static final int SAVEDGAME_AMMO_MINI = 8;
	public static final int SAVEDGAME_AMMO_RPG = 9;
	public static final int SAVEDGAME_NUKE_SLICE = 10;
	public static final int SAVEDGAME_DIFFICULTY = 11;
	public static final int SAVEDGAME_SCORE = 12;
	public static final int SAVEDGAME_EGGS_KILLS = 13;
	public static final int SAVEDGAME_ACCOMPLISHED = 14;
	public static final int SAVEDGAME_HATCHLINGS_KILLS = 15;
	
	/**
	 * The highest key is 15, so an array indexed directly by these keys needs 16 slots, with slot
	 * 0 left free.
	 */
	public static final int SAVEDGAME_ARRAY_SIZE = 16;
	
    public static final String DATABASE_TABLE_SETTINGS = "settings";
    public static final String DATABASE_TABLE_CONTROLS = "controls";
    public static final String DATABASE_TABLE_SAVEDGAME = "savedgame";
    
    /**
     * savedc and saveself have identical columns (name, score, level), so every method that takes
     * a table name works with either one.
     */
    public static final String DATABASE_TABLE_SAVEDC = "savedc";
    public static final String DATABASE_TABLE_SAVESELF = "saveself";	
    
    /**
     * Writable handle set by open; it stays null before open, and that null is what the guards in
     * most methods test.
     */
    private SQLiteDatabase db;
    
    private DatabaseHelper dbHelper;		

    /**
     * Stored by the constructor and used only by open to build the helper.
     */
    private Context mCtx = null;	
    
    public static final String DATABASE_NAME = "ct_avp.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database at the
     * next open, which is how added savedgame columns reach older installs.
     */
    private static final int DATABASE_VERSION = 7;
	
    /**
     * Kept to one row in practice, because saveSettings empties the table before it inserts and
     * updateSetting writes every row.
     */
    private static final String DATABASE_CREATE_SETTINGS =
            "create table "+DATABASE_TABLE_SETTINGS+" ( "+
            		KEYWORD_ROWID +" integer primary key autoincrement, "+
            		KEY_MUSIC + " int,"+
            		KEY_FXSOUND + " int,"+
            		KEY_BUTTONS + " int,"+
            		KEY_PRESIDENT + " int,"+
            		KEY_VOLUME + " int"+
            		");";
    
    private static final String DATABASE_CREATE_CONTROLS =
            "create table "+DATABASE_TABLE_CONTROLS+" ( "+
            		KEYWORD_ROWID +" integer primary key autoincrement, "+
            		KEY_MOVE_X + " float,"+
            		KEY_MOVE_Y + " float,"+
            		KEY_JUMP_X + " float,"+
            		KEY_JUMP_Y + " float,"+
            		KEY_CLUB_X + " float,"+
            		KEY_CLUB_Y + " float,"+
            		KEY_SHOOT_X + " float,"+
            		KEY_SHOOT_Y + " float,"+
            		KEY_CYCLE_X + " float,"+
            		KEY_CYCLE_Y + " float"+
            		");";    

    /**
     * A fresh database gets every savedgame column from this statement; the alter statements below
     * matter only for files made with an older layout.
     */
    private static final String DATABASE_CREATE_SAVEDGAME =
            "create table "+DATABASE_TABLE_SAVEDGAME+" ( "+
            		KEYWORD_ROWID +" integer primary key autoincrement, "+
            		KEY_NAME + " text not null,"+
            		KEY_KILLS + " int,"+
            		KEY_MONEY + " int,"+
            		KEY_LEVEL + " int,"+
            		KEY_HEALTH + " int,"+
            		KEY_AMMO_HANDGUN + " int,"+
            		KEY_AMMO_SHOTGUN + " int,"+
            		KEY_AMMO_M16 + " int,"+
            		KEY_AMMO_MINI + " int,"+
            		KEY_AMMO_RPG + " int,"+
            		KEY_NUKE_SLICE + " int,"+
            		KEY_DIFFICULTY + " int,"+
            		KEY_SCORE + " int,"+
            		KEY_EGGS_KILLS + " int,"+
            		KEY_HATCHLINGS_KILLS + " int,"+
            		KEY_ACCOMPLISHED + " text"+
            		" );";
    
    /**
     * Each alter statement adds one savedgame column; onUpgrade runs one only after it finds that
     * column missing, because adding a column that already exists fails.
     */
    private static final String FIELD_CREATE_SAVED_SCORE =
            "alter table "+DATABASE_TABLE_SAVEDGAME+" add column "+
            		KEY_SCORE + " int";
    
    private static final String FIELD_CREATE_SAVED_DIFFICULTY =
            "alter table "+DATABASE_TABLE_SAVEDGAME+" add column "+
            		KEY_DIFFICULTY + " int";
    
    private static final String FIELD_CREATE_SAVED_NUKE_SLICE =
            "alter table "+DATABASE_TABLE_SAVEDGAME+" add column "+
            		KEY_NUKE_SLICE + " int";
    
    private static final String FIELD_CREATE_SAVED_AMMO_RPG =
            "alter table "+DATABASE_TABLE_SAVEDGAME+" add column "+
            		KEY_AMMO_RPG + " int";
    
    private static final String FIELD_CREATE_SAVED_ACCOMPLISHED =
            "alter table "+DATABASE_TABLE_SAVEDGAME+" add column "+
            		KEY_ACCOMPLISHED + " text";
    
    private static final String FIELD_CREATE_SAVED_HATCHLINGS_KILLS =
            "alter table "+DATABASE_TABLE_SAVEDGAME+" add column "+
            		KEY_HATCHLINGS_KILLS + " int";
    
    private static final String FIELD_CREATE_SAVED_EGGS_KILLS =
            "alter table "+DATABASE_TABLE_SAVEDGAME+" add column "+
            		KEY_EGGS_KILLS + " int";
    
    private static final String DATABASE_CREATE_SAVEDC =
            "create table "+DATABASE_TABLE_SAVEDC+" ( "+
            		KEYWORD_ROWID +" integer primary key autoincrement, "+
            		KEY_NAME + " text not null,"+
            		KEY_SCORE + " int,"+
            		KEY_LEVEL + " int"+
            		");";
            
    private static final String DATABASE_CREATE_SAVESELF =
            "create table "+DATABASE_TABLE_SAVESELF+" ( "+
            		KEYWORD_ROWID +" integer primary key autoincrement, "+
            		KEY_NAME + " text not null,"+
            		KEY_SCORE + " int,"+
            		KEY_LEVEL + " int"+
            		");";
	
    /**
     * Only keeps the context; no database work happens until open.
     */
    public DatabaseMgr(Context context) {
        this.mCtx = context;
       
    }
    
	/**
	 * Clamps negatives to zero: -5 gives 0, and 7 stays 7.
	 */
	private static int getSavedIntValue(int intValue)
	{
		if(intValue < 0)
			intValue = 0;
		
		return intValue;
	}
    
    /**
     * Creates the schema on first open and migrates the savedgame columns when DATABASE_VERSION is
     * higher than the stored version.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // Passes a null cursor factory, so queries return the default cursor type.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        
        @Override
        public void onCreate(SQLiteDatabase db) {
        	// Each create runs in its own try, so if one statement fails the remaining tables are
        	// still attempted.
        	try{
        		db.execSQL(DATABASE_CREATE_SETTINGS);
        	}catch(SQLException se){ }
        	
        	try{
        		db.execSQL(DATABASE_CREATE_CONTROLS);
        	}catch(SQLException se){ }
        	
        	try{
        		db.execSQL(DATABASE_CREATE_SAVEDGAME);
        	}catch(SQLException se){ }
        	
        	try{
        		db.execSQL(DATABASE_CREATE_SAVEDC);
        	}catch(SQLException se) { }
        	
        	try{
        		db.execSQL(DATABASE_CREATE_SAVESELF);
        	}catch(SQLException se) { }
        	
        }         

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Queries savedgame only to read its column list: getColumnIndex returns -1 for a name
			// the table lacks. oldVersion and newVersion are not read, so the same checks run for
			// every older version and leave tables that already have all columns untouched.
			Cursor c = db.query(DATABASE_TABLE_SAVEDGAME, null, null, null, null, null, null);
			
			// add any savedgame columns missing from older schema versions
			if(c != null)
			{
				// Example: a file made before the rpg ammo column was added reports -1 here, so
				// the alter adds the column to the existing rows.
				if(c.getColumnIndex(KEY_AMMO_RPG) == -1)
				{
					try
					{
						Log.i("DatabaseMgr - Trying", FIELD_CREATE_SAVED_AMMO_RPG);
						db.execSQL(FIELD_CREATE_SAVED_AMMO_RPG);
						Log.i("DatabaseMgr - Success", FIELD_CREATE_SAVED_AMMO_RPG);
					}catch(SQLException exception){ }
				}
				
				if(c.getColumnIndex(KEY_NUKE_SLICE) == -1)
				{
					try
					{
						Log.i("DatabaseMgr - Trying", FIELD_CREATE_SAVED_NUKE_SLICE);
						db.execSQL(FIELD_CREATE_SAVED_NUKE_SLICE);
						Log.i("DatabaseMgr - Success", FIELD_CREATE_SAVED_NUKE_SLICE);
					}catch(SQLException exception){ }
				}
				if(c.getColumnIndex(KEY_DIFFICULTY) == -1)
				{
					try
					{
						db.execSQL(FIELD_CREATE_SAVED_DIFFICULTY);
					}catch(SQLException exception){ }
				}
				
				if(c.getColumnIndex(KEY_SCORE) == -1)
				{
					try
					{
						db.execSQL(FIELD_CREATE_SAVED_SCORE);
					}catch(SQLException exception){ }
				}
				
				if(c.getColumnIndex(KEY_EGGS_KILLS) == -1)
				{
					try
					{
						Log.i("DatabaseMgr - Trying", FIELD_CREATE_SAVED_EGGS_KILLS);
						db.execSQL(FIELD_CREATE_SAVED_EGGS_KILLS);
						Log.i("DatabaseMgr - Success", FIELD_CREATE_SAVED_EGGS_KILLS);
					}catch(SQLException exception){ }
				}
				
				if(c.getColumnIndex(KEY_HATCHLINGS_KILLS) == -1)
				{
					try
					{
						Log.i("DatabaseMgr - Trying", FIELD_CREATE_SAVED_HATCHLINGS_KILLS);
						db.execSQL(FIELD_CREATE_SAVED_HATCHLINGS_KILLS);
						Log.i("DatabaseMgr - Success", FIELD_CREATE_SAVED_HATCHLINGS_KILLS);
					}catch(SQLException exception){ }
				}
				
				if(c.getColumnIndex(KEY_ACCOMPLISHED) == -1)
				{
					try
					{
						Log.i("DatabaseMgr - Trying", FIELD_CREATE_SAVED_ACCOMPLISHED);
						db.execSQL(FIELD_CREATE_SAVED_ACCOMPLISHED);
						Log.i("DatabaseMgr - Success", FIELD_CREATE_SAVED_ACCOMPLISHED);
					}catch(SQLException exception){ }
				}
				
				// Closed only after the last check, because every check reads this cursor's column
				// list.
				c.close();
			}
			
		}             
    }  
    
	/**
	 * Repeats onUpgrade's difficulty-column check against the open db. getSavedGame returns null
	 * when savedgame has no rows, so nothing is checked then.
	 */
	private void UpgradeDB()
	{
		Cursor c = getSavedGame();
		try
		{
			if(c != null)
			{
				if(c.getColumnIndex(KEY_DIFFICULTY) == -1)
				{
					try
					{
						db.execSQL(FIELD_CREATE_SAVED_DIFFICULTY);
					}catch(SQLException exception){ }
				}				
				
			}
		}catch(SQLException exception){ }		
		
	}    
	
    /**
     * Building the helper does not touch the file; getWritableDatabase opens it, running onCreate
     * or onUpgrade first when needed, and may throw SQLException if it cannot be opened.
     */
    public DatabaseMgr open() throws SQLException {
        dbHelper = new DatabaseHelper(mCtx);
        db = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * dbHelper is set only in open, so open must come first; db keeps its reference after this
     * call.
     */
    public void close() {

    	
        dbHelper.close();
    }
    
	/**
	 * Reads the cursor's current row; a column absent from the cursor yields 0 instead of an
	 * error, which covers rows read from tables that lack later columns.
	 */
	private int getCursorIntValue(Cursor c, String key)
	{
		if(c.getColumnIndex(key) < 0)
			return 0;
		else
			return c.getInt(c.getColumnIndex(key));
		
	}
	
	/**
	 * String counterpart of getCursorIntValue; an absent column gives an empty string.
	 */
	private String getCursorStringValue(Cursor c, String key)
	{
		if(c.getColumnIndex(key) < 0)
			return "";
		else
			return c.getString(c.getColumnIndex(key));
		
	}	    

	
	// -1 means "leave this column unchanged"
	private void putNumberValues(ContentValues content, String field, int value)
	{
		// Only -1 is skipped; other negatives, such as -2, are written as given.
		if(value != -1)
		{
			content.put(field, value);
		}
	}
	/**
	 * True only when at least one row was removed, so an already empty table gives false.
	 */
	public boolean deleteSettings()
	{
		if(db == null)
			return false;
		
		return (db.delete(DATABASE_TABLE_SETTINGS, null, null) > 0);
	}
	
	/**
	 * Writes value into the column named column, in every settings row. Returns the number of rows
	 * changed.
	 */
	public long updateSetting(int value, String column)
	{
		long ret = 0;
		
		if(db == null)
			return 0;
		
	
		if(ret != -1)
		{
			 ContentValues args = new ContentValues();
		     args.put(column, value);
		     // A null where clause updates every row; on an empty table this returns 0 and creates
		     // no row, so the value is kept only after saveSettings has inserted one.
		     ret = db.update(DATABASE_TABLE_SETTINGS, args, null, null);						
		}		
		
		return ret;
	}	

	/**
	 * Replaces the whole table instead of updating it: it deletes every row and inserts one new
	 * row. It returns the new row id, -1 if the insert fails, or 0 when db is null.
	 */
	public long saveSettings(int music, int fxSound, int accel, int president, int volume)
	{
		if(db == null)
			return 0;
		
	    deleteSettings();
	    
	    ContentValues args = new ContentValues();
	    args.put(KEY_MUSIC, music);
	    args.put(KEY_FXSOUND, fxSound);
	    args.put(KEY_BUTTONS, accel);
	    args.put(KEY_PRESIDENT, president);
	    args.put(KEY_VOLUME, volume);
	    
	    return db.insert(DATABASE_TABLE_SETTINGS, null, args);
	}
	
    /**
     * The cursor comes back already on its first row, or null when db is null or the table is
     * empty; the caller closes it.
     */
    public Cursor getSettings() throws SQLException {
    	if(db == null)
    		return null;
    	
        Cursor mCursor =

                db.query(DATABASE_TABLE_SETTINGS, null, null, 
                		null, null, null, null);
        
        if (mCursor != null && mCursor.moveToFirst() == false) {
            mCursor.close();
            return null;
        }
        
        return mCursor;

    }	
    
	public boolean deleteControls()
	{
		if(db == null)
			return false;
		
		return (db.delete(DATABASE_TABLE_CONTROLS, null, null) > 0);
	}
	
	/**
	 * Same steps as updateSetting, on the controls table: the value goes into the named column of
	 * every row, and the changed-row count is returned, which is 0 on an empty table.
	 */
	public long updateControls(int value, String column)
	{
		long ret = 0;
		
		if(db == null)
			return 0;
		
	
		if(ret != -1)
		{
			 ContentValues args = new ContentValues();
		     args.put(column, value);
		     ret = db.update(DATABASE_TABLE_CONTROLS, args, null, null);						
		}		
		
		return ret;
	}		
	
	/**
	 * Values are put by column name, so the parameter order, with shoot before club, does not have
	 * to match the column order in the create statement.
	 */
	public long saveControls(float moveX, float moveY, float jumpX, float jumpY, float shootX, float shootY, float clubX, float clubY, float cycleX, float cycleY)
	{
		if(db == null)
			return 0;
		
	    deleteControls();
	    
	    ContentValues args = new ContentValues();
	    args.put(KEY_MOVE_X, moveX);
	    args.put(KEY_MOVE_Y, moveY);
	    args.put(KEY_JUMP_X, jumpX);
	    args.put(KEY_JUMP_Y, jumpY);
	    args.put(KEY_SHOOT_X, shootX);
	    args.put(KEY_SHOOT_Y, shootY);
	    args.put(KEY_CLUB_X, clubX);
	    args.put(KEY_CLUB_Y, clubY);
	    args.put(KEY_CYCLE_X, cycleX);
	    args.put(KEY_CYCLE_Y, cycleY);

	    
	    return db.insert(DATABASE_TABLE_CONTROLS, null, args);
	}
	
    /**
     * Returns a cursor on the first controls row, or null when db is null or the table is empty.
     */
    public Cursor getControls() throws SQLException {
    	if(db == null)
    		return null;
    	
        Cursor mCursor =

                db.query(DATABASE_TABLE_CONTROLS, null, null, 
                		null, null, null, null);
        
        if (mCursor != null && mCursor.moveToFirst() == false) {
            mCursor.close();
            return null;
        }
        
        return mCursor;

    }
	
	/**
	 * Starts every counter at 0 and accomplished at an empty string. The name column has no unique
	 * rule, so calling this twice with one name adds a second row.
	 */
	public long newSavedGame(String name, int difficulty)
	{
		if(db == null)
			return 0;
		
	    ContentValues args = new ContentValues();
	    args.put(KEY_NAME, name);
	    args.put(KEY_KILLS, 0);
	    args.put(KEY_MONEY, 0);
	    args.put(KEY_LEVEL, 0);
	    args.put(KEY_HEALTH, 0);
	    args.put(KEY_AMMO_HANDGUN, 0);
	    args.put(KEY_AMMO_SHOTGUN, 0);
	    args.put(KEY_AMMO_M16, 0);
	    args.put(KEY_AMMO_MINI, 0);
	    args.put(KEY_AMMO_RPG, 0);
	    args.put(KEY_NUKE_SLICE, 0);
	    args.put(KEY_DIFFICULTY, difficulty);
	    args.put(KEY_SCORE, 0);
	    args.put(KEY_EGGS_KILLS, 0);
	    args.put(KEY_HATCHLINGS_KILLS, 0);
	    args.put(KEY_ACCOMPLISHED, "");
	    
	    return db.insert(DATABASE_TABLE_SAVEDGAME, null, args);		
	}

	/**
	 * Updates every row whose name matches. A numeric argument of -1 leaves that column as stored,
	 * while accomplished is always written; difficulty cannot be changed here. Example: kills 5
	 * with money -1 sets kills to 5 and keeps money. Returns the number of rows changed.
	 */
	public long updateSavedGame(String name, int kills, int money,
			int level, int health, int ammoHandgun, int ammoShotgun, int ammoM16, int ammoMini, int ammoRPG, int nukeSlice, int score, int eggs_kills, int hatchlings_kills, String accomplished)
	{
		if(db == null)
			return 0;
		
	    ContentValues args = new ContentValues();
	    putNumberValues(args, KEY_KILLS, kills);
	    putNumberValues(args, KEY_MONEY, money);
	    putNumberValues(args, KEY_LEVEL, level);
	    putNumberValues(args, KEY_HEALTH, health);
	    putNumberValues(args, KEY_AMMO_HANDGUN, ammoHandgun);
	    putNumberValues(args, KEY_AMMO_SHOTGUN, ammoShotgun);
	    putNumberValues(args, KEY_AMMO_M16, ammoM16);
	    putNumberValues(args, KEY_AMMO_MINI, ammoMini);
	    putNumberValues(args, KEY_AMMO_RPG, ammoRPG);
	    putNumberValues(args, KEY_NUKE_SLICE, nukeSlice);
	    putNumberValues(args, KEY_SCORE, score);
	    putNumberValues(args, KEY_EGGS_KILLS, eggs_kills);
	    putNumberValues(args, KEY_HATCHLINGS_KILLS, hatchlings_kills);
	    args.put(KEY_ACCOMPLISHED, accomplished);
	    return db.update(DATABASE_TABLE_SAVEDGAME, args, 
                 KEY_NAME + "=?", new String[] {String.valueOf(name)});

	}	
	
    /**
     * Unlike the other getters this does not test db, so it needs open first; it returns every
     * savedgame row, positioned on the first, or null when the table is empty.
     */
    public Cursor getSavedGame() throws SQLException {

        Cursor mCursor =

                db.query(DATABASE_TABLE_SAVEDGAME, null, null, 
                		null, null, null, null);
        
        if (mCursor != null && mCursor.moveToFirst() == false) {
            mCursor.close();
            return null;
        }
        
        return mCursor;

    }

    
    /**
     * Returns an empty map when db is null, when the query throws or when no row has this name;
     * otherwise it fills all 15 SAVEDGAME_ keys.
     */
    public HashMap<Integer, String> fetchSavedGameArray(String player_name)
    {
    	HashMap<Integer, String> array = new HashMap<Integer, String>();
    	
    	if(db == null)
    		return array;    	
    	
    	Cursor c = null;
    	
    	try
    	{
    		c =	db.query(DATABASE_TABLE_SAVEDGAME, null, KEY_NAME+"=?", 
    				new String[] {String.valueOf(player_name)}, null, null, null);
    	}catch(Exception e){
    		Log.e("db error", e.getMessage());
    	}
    	
    	 if(c == null)
    		 return array;
    	 
    	 // If a name appears in more than one row, only the first row returned is read.
    	 if(c.moveToFirst())
    	 {
    		 array.put(SAVEDGAME_KILLS, String.valueOf(getCursorIntValue(c, KEY_KILLS)));
    		 array.put(SAVEDGAME_MONEY, String.valueOf(getCursorIntValue(c, KEY_MONEY)));
    		 array.put(SAVEDGAME_LEVEL, String.valueOf(getCursorIntValue(c, KEY_LEVEL)));
    		 array.put(SAVEDGAME_HEALTH, String.valueOf(getCursorIntValue(c, KEY_HEALTH)));
    		 array.put(SAVEDGAME_AMMO_HANDGUN, String.valueOf(getCursorIntValue(c, KEY_AMMO_HANDGUN)));
    		 array.put(SAVEDGAME_AMMO_SHOTGUN, String.valueOf(getCursorIntValue(c, KEY_AMMO_SHOTGUN)));
    		 array.put(SAVEDGAME_AMMO_M16, String.valueOf(getCursorIntValue(c, KEY_AMMO_M16)));
    		 array.put(SAVEDGAME_AMMO_MINI, String.valueOf(getCursorIntValue(c, KEY_AMMO_MINI)));
    		 array.put(SAVEDGAME_AMMO_RPG, String.valueOf(getCursorIntValue(c, KEY_AMMO_RPG)));
    		 array.put(SAVEDGAME_NUKE_SLICE, String.valueOf(getCursorIntValue(c, KEY_NUKE_SLICE)));
    		 array.put(SAVEDGAME_DIFFICULTY, String.valueOf(getCursorIntValue(c, KEY_DIFFICULTY)));
    		 array.put(SAVEDGAME_SCORE, String.valueOf(getCursorIntValue(c, KEY_SCORE)));
    		 array.put(SAVEDGAME_EGGS_KILLS, String.valueOf(getCursorIntValue(c, KEY_EGGS_KILLS)));
    		 array.put(SAVEDGAME_HATCHLINGS_KILLS, String.valueOf(getCursorIntValue(c, KEY_HATCHLINGS_KILLS)));
    		 array.put(SAVEDGAME_ACCOMPLISHED, getCursorStringValue(c, KEY_ACCOMPLISHED));
    		 
    	 }
    	 c.close();
    	 
    	 return array;
    }



	

	
	/**
	 * Works on any table with name, score and level columns, such as savedc or saveself. Returns
	 * the new row id, -1 if the insert fails, or 0 when db is null.
	 */
	public long createHighScoreEntry(String name, int score, int level, String table) {
	    ContentValues initialValues = new ContentValues();
	    initialValues.put(KEY_NAME, name);
	    initialValues.put(KEY_SCORE, score);
	    initialValues.put(KEY_LEVEL, level);

	    return (db == null) ? 0 : db.insert(table, null, initialValues);
	}	
	
	/**
	 * True when a row with that _id was removed; deleteEntry(String, long) below does the same
	 * with its arguments swapped.
	 */
	public boolean deleteEntry(long rowId, String table) {
		return (db == null) ? false : (db.delete(table, KEYWORD_ROWID + "=" + rowId, null) > 0);
	}
	/**
	 * The cursor is returned unpositioned, so the caller moves and closes it; null when db is null
	 * or the query throws.
	 */
	public Cursor fetchAllNames(String table) {
		if(db == null)
			return null;
		
		try
		{
			return db.query(table, new String[] {KEY_NAME, KEYWORD_ROWID}, null, null, null, null, null);
		}catch(Exception e){
			Log.e("db error", e.getMessage());
			return null;
		}
	
	}
	
	public Cursor fetchAllFields(String table) {
		if(db == null)
			return null;
		
		try
		{
			return db.query(table, null, null, null, null, null, null);
		}catch(Exception e){
			Log.e("db error", e.getMessage());
			return null;
		}
	
	}	
	
	/**
	 * All rows with the highest score first; the query is the same as fetchHighScore.
	 */
	public Cursor fetchAllHighScores(String table) {
		if(db == null)
			return null;
		
		try
		{
			return db.query(table, null, null, null, null, null, KEY_SCORE + " DESC");
		}catch(Exception e){
			Log.e("db error", e.getMessage());
			return null;
		}
	}	
	
	/**
	 * Returns the whole sorted table, not one row; the top score is the row reached by
	 * moveToFirst.
	 */
	public Cursor fetchHighScore(String table) {
		if(db == null)
			return null;
		
		try
		{
			return db.query(table, null, null, null, null, null, KEY_SCORE + " DESC");
		}catch(Exception e){
			Log.e("db error", e.getMessage());
			return null;
		}
	}	
	
	/**
	 * Positioned on the row with this _id, or null when no row matches.
	 */
	public Cursor fetchEntry(long rowId, String table) throws SQLException {
		if(db == null)
			return null;

	    Cursor mCursor =

	            db.query(table, null, KEYWORD_ROWID + "=" + rowId, 
	            		null, null, null, null);
	    
	    if (mCursor != null && mCursor.moveToFirst() == false) {
	        mCursor.close();
	        return null;
	    }
	    
	    return mCursor;

	}
	
	/**
	 * where is used as the whole SQL condition with no bound arguments, so the caller supplies any
	 * quoting; a null where matches every row.
	 */
	public Cursor fetchEntry(String table, String where) throws SQLException {
		if(db == null)
			return null;

	    Cursor mCursor =

	            db.query(table, null, where, 
	            		null, null, null, null);
	    
	    if (mCursor != null && mCursor.moveToFirst() == false) {
	        mCursor.close();
	        return null;
	    }
	    
	    return mCursor;

	}	
	
	public boolean deleteEntry(String table, long rowId) {
		return (db == null) ? false : (db.delete(table, KEYWORD_ROWID + "=" + rowId, null) > 0);
	}	
	
	/**
	 * Removes every row with this name and returns true if at least one was removed.
	 */
	public boolean deleteEntry(String table, String name) {
		return (db == null) ? false : (db.delete(table, KEY_NAME + " = ?", new String[] {String.valueOf(name)}) > 0);
	}			

	
}
