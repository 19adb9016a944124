/*
 * Wraps the Play Games account for an activity and keeps achievement ids waiting to be unlocked.
 * queueAchievement only records an id, and pushAccomplishments sends the whole queue when signed
 * in. signInToLeaderNetwork calls it right after signing in, so unlocks earned while signed out
 * are delivered in the order first queued.
 */
package com.pribera.android.games.lib.abstracts;

import android.os.Message;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.games.GamesClient;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Activity base with the player's Play Games account: sign-in, achievements and leaderboards.
 * Achievement and leaderboard ids are string resources. Calls run on the caller's thread, and so
 * does onUpdateLeaderNetworkStatus, which a sign-in or sign-out that changes the status calls.
 */
public abstract class GplayAbstract extends FragmentActivity {

    /** The Play Games account; it records the unlocks and scores that reached it. */
    public final GamesClient _games = new GamesClient();
    /**
     * A LinkedHashSet keeps queue order and holds each id once, so queuing an achievement twice
     * unlocks it once.
     */
    private final Set<String> queuedAchievements = new LinkedHashSet<>();
    private boolean gplay = true;

    /** Whether this activity uses Play Games; true unless a subclass turns it off. */
    public void setGplay(boolean gplay) {
        this.gplay = gplay;
    }

    public boolean isGplay() {
        return gplay;
    }

    public boolean isSignedInToLeaderNetwork() {
        return _games.isSignedIn();
    }

    /** Signs in, then sends the achievements queued while signed out. */
    public void signInToLeaderNetwork() {
        if (_games.isSignedIn()) {
            return;
        }
        _games.signIn();
        // The status is read back after signIn, so a sign-in that failed reports false and
        // pushAccomplishments leaves the queue as it is.
        onUpdateLeaderNetworkStatus(_games.isSignedIn());
        pushAccomplishments();
    }

    public void signOutLeaderNetwork() {
        if (!_games.isSignedIn()) {
            return;
        }
        _games.signOut();
        onUpdateLeaderNetworkStatus(false);
    }

    /** Opens the leaderboards screen; signed out, nothing happens. */
    public void showLeaderboards() {
        if (_games.isSignedIn()) {
            startActivity(_games.getLeaderboardsIntent());
        }
    }

    /** Opens the achievements screen; signed out, nothing happens. */
    public void showAchievements() {
        if (_games.isSignedIn()) {
            startActivity(_games.getAchievementsIntent());
        }
    }

    /** Queues the achievement whose id is the string stringResId until pushAccomplishments; name is for the log. */
    public synchronized void queueAchievement(int stringResId, String name) {
        // The resource is resolved to its id string now; only the string is queued.
        queuedAchievements.add(getString(stringResId));
        Log.d("GplayAbstract", "Achievement queued: " + name);
    }

    /** Unlocks the queued achievements if signed in; otherwise they stay queued for the sign-in. */
    public synchronized void pushAccomplishments() {
        if (!_games.isSignedIn()) {
            return;
        }
        for (String id : queuedAchievements) {
            _games.unlock(id);
        }
        // Both methods are synchronized, so no id can be queued between the loop and the clear and
        // be lost.
        queuedAchievements.clear();
    }

    /** Submits a score to the leaderboard whose id is the string stringResId; signed out, it is dropped. */
    public void submitLeaderboardScore(int stringResId, int score) {
        // Unlike the show methods, no sign-in check is made here before calling submitScore.
        _games.submitScore(getString(stringResId), score);
    }

    /** A message of the activity's handler that nothing else took. */
    public abstract void onMessageHandler(Message msg);

    public abstract void onUpdateLeaderNetworkStatus(boolean signedIn);
}
