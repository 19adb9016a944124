package com.pribera.android.games.lib.abstracts;

import android.app.Activity;

/**
 * The activity base of the game. It holds only what the view needs so far, the banner height;
 * the activity issue (7) completes it.
 */
public abstract class ActivityAbstract extends Activity {

    /** Height in px of the ad banner shown over the game, 0 when there is none. */
    public int getAdHeight() {
        return 0;
    }
}
