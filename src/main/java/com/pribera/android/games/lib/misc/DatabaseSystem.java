/*
 * Keeps the engine's settings as name and value rows in a one-table SQLite database, opened for
 * writing in the constructor. settingNew inserts or replaces a row, and settingFind reads one row
 * by name. The boolean and float readers are built on settingFind.
 */
package com.pribera.android.games.lib.misc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The engine's settings: a key -> value store in its own SQLite file, open from construction until
 * close(). A boolean is kept as 1 or 0, so every value reads back as a float.
 */
public class DatabaseSystem {

    private static final String DATABASE_NAME = "system_settings.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "settings";

    /** The result of settingFind: whether the key is stored, and its value (0 when it is not). */
    public static class Setting {
        public boolean found;
        public float value;
    }

    private final SQLiteOpenHelper helper;
    private final SQLiteDatabase db;

    public DatabaseSystem(Context context) {
        helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Because name is the primary key, each key has one row, and that is what lets
                // CONFLICT_REPLACE overwrite it.
                db.execSQL("CREATE TABLE " + TABLE + " (name TEXT PRIMARY KEY, value REAL NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Opening here creates the file and the table before the first call, so every method can
        // use db directly.
        db = helper.getWritableDatabase();
    }

    /** Stores the value under key, replacing any value it had. */
    public void settingNew(String key, boolean value) {
        // True is stored as 1 and false as 0.
        settingNew(key, value ? 1f : 0f);
    }

    /** Stores the value under key, replacing any value it had. */
    public void settingNew(String key, float value) {
        ContentValues values = new ContentValues();
        values.put("name", key);
        values.put("value", value);
        // Under the primary key on name, a stored key has its old row replaced by the new one.
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Setting settingFind(String key) {
        Setting setting = new Setting();
        // The key is bound as an argument, not pasted into the SQL; try-with-resources closes the
        // cursor.
        try (Cursor cursor = db.query(TABLE, new String[] {"value"}, "name = ?", new String[] {key}, null, null, null)) {
            if (cursor.moveToFirst()) {
                setting.found = true;
                setting.value = cursor.getFloat(0);
            }
        }
        return setting;
    }

    /** False for a missing key. */
    public boolean settingFindBoolean(String key) {
        // Any stored value other than 0 reads as true, e.g. 0.5.
        return settingFind(key).value != 0f;
    }

    /** 0 for a missing key. */
    public float settingFindFloat(String key) {
        return settingFind(key).value;
    }

    public void close() {
        // This closes the database the constructor opened; the class has no way to open it again.
        helper.close();
    }
}
