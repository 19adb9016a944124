/*
 * Stand-in for the Google Play Games services client (sign-in, achievements, leaderboards), which
 * needs Google Play services on a device and a network. Only the members GplayAbstract calls, plus
 * two readers of what was recorded.
 */
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One player's account: sign-in succeeds at once with no network; while signed in, unlocks and
 * each leaderboard's best score are kept in memory, and while signed out nothing is recorded. The
 * show intents name no screen. Any thread may call it.
 */
public class GamesClient {

    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

    private boolean signedIn;
    private final Set<String> unlocked = new HashSet<>();
    private final Map<String, Long> bestScores = new HashMap<>();

    public synchronized void signIn() {
        // Signs in at once, with no network or account screen. Play Games sign-in is asynchronous
        // and can fail.
        signedIn = true;
    }

    public synchronized void signOut() {
        signedIn = false;
    }

    public synchronized boolean isSignedIn() {
        return signedIn;
    }

    public synchronized void unlock(String achievementId) {
        if (signedIn) {
            unlocked.add(achievementId);
        }
    }

    public synchronized boolean isUnlocked(String achievementId) {
        return unlocked.contains(achievementId);
    }

    /** A leaderboard keeps the player's best score. */
    public synchronized void submitScore(String leaderboardId, long score) {
        if (signedIn) {
            bestScores.merge(leaderboardId, score, Math::max);
        }
    }

    /** The best score submitted to the leaderboard, or -1 when none was. */
    public synchronized long getScore(String leaderboardId) {
        return bestScores.getOrDefault(leaderboardId, -1L);
    }

    public Intent getAchievementsIntent() {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }

    public Intent getLeaderboardsIntent() {
        return new Intent(ACTION_SHOW_LEADERBOARDS);
    }
}
