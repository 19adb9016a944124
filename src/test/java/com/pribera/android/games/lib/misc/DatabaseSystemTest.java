/*
 * Checks under Robolectric that DatabaseSystem settings outlive the instance that wrote them. A
 * key that was never set reads as not found, 0 or false, and a second settingNew on the same key
 * replaces the first value. A new instance on the same context, opened after the writer is closed,
 * reads back 40.25 and true.
 */
package com.pribera.android.games.lib.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseSystemTest {

    @Test
    public void valuesOutliveTheInstanceAndMissingKeysAnswerZero() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseSystem db = new DatabaseSystem(context);
        assertFalse(db.settingFind("movey").found);
        assertEquals(0f, db.settingFindFloat("movey"), 0f);
        assertFalse(db.settingFindBoolean("gplay_auto_signin"));
        db.settingNew("movey", 12.5f);
        db.settingNew("movey", 40.25f);
        db.settingNew("gplay_auto_signin", true);
        db.close();

        DatabaseSystem reopened = new DatabaseSystem(context);
        assertTrue(reopened.settingFind("movey").found);
        assertEquals(40.25f, reopened.settingFindFloat("movey"), 0f);
        assertTrue(reopened.settingFindBoolean("gplay_auto_signin"));
        reopened.close();
    }
}
