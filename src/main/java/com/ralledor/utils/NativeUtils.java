/*
 * Each public method asks signedInOrQueue first, then uses the leaderboards or achievements client
 * built from the configured activity and its signed-in account, either to send the call at once or
 * to open the client's screen through showScreen. configure must run before any of them, since
 * every path reads sActivity.
 */
package com.ralledor.utils;

import android.content.Intent;

import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.Task;

// Play Games calls of the game's native side. Signed out, the action is queued in the activity and the
// sign-in starts; UtilActivity's AfterSignin runs it once the sign-in succeeds.
public class NativeUtils {

	/**
	 * The request code given to startActivityForResult for every Play Games screen that showScreen
	 * opens.
	 */
	static final int RC_UNUSED = 5001;
	/**
	 * Passed to the activity's startQuickGame as its player count.
	 */
	static final int QUICK_GAME_PLAYERS = 2;

	/**
	 * Shared by every static call here; each configure call replaces it.
	 */
	static UtilActivity sActivity = null;

	public static void configure(UtilActivity activity) {
		sActivity = activity;
	}

	// True when signed in; else queues the action and starts the sign-in.
	private static boolean signedInOrQueue(int key, String id, int no) {
		if (sActivity.getSignedIn()) {
			return true;
		}
		// Only one action is held. A second signed-out call overwrites all three values, so
		// submitScore followed by unlockAchievement before the sign-in ends leaves only the unlock
		// queued.
		sActivity.valueKey = key;
		sActivity.valueId = id;
		sActivity.valueNo = no;
		// A new sign-in is started on each signed-out call, even when one is already under way.
		sActivity.signInGooglePlay();
		return false;
	}

	private static void showScreen(Task<Intent> screen) {
		// The screen opens only once the intent task succeeds.
		screen.addOnSuccessListener(intent -> sActivity.startActivityForResult(intent, RC_UNUSED));
	}

	public static void submitScore(String leaderboardId, int score) {
		// The score rides in the queue's number slot, so a queued submit keeps its value.
		if (signedInOrQueue(UtilActivity.SUBMIT_SCORE, leaderboardId, score)) {
			Games.getLeaderboardsClient(sActivity, sActivity.mSignedInAccount).submitScore(leaderboardId, score);
		}
	}

	public static void showLeaderboard(String leaderboardId) {
		if (signedInOrQueue(UtilActivity.SHOW_LEADERBOARD, leaderboardId, 0)) {
			showScreen(Games.getLeaderboardsClient(sActivity, sActivity.mSignedInAccount).getLeaderboardIntent(leaderboardId));
		}
	}

	public static void showLeaderboards() {
		// Actions with no argument queue a null id and a zero number.
		if (signedInOrQueue(UtilActivity.SHOW_LEADERBOARDS, null, 0)) {
			showScreen(Games.getLeaderboardsClient(sActivity, sActivity.mSignedInAccount).getAllLeaderboardsIntent());
		}
	}

	public static void unlockAchievement(String achievementId) {
		if (signedInOrQueue(UtilActivity.UNLOCK_ACHIEVEMENT, achievementId, 0)) {
			Games.getAchievementsClient(sActivity, sActivity.mSignedInAccount).unlock(achievementId);
		}
	}

	public static void incrementAchievement(String achievementId, int steps) {
		// The step count rides in the number slot, just as the score does.
		if (signedInOrQueue(UtilActivity.INCREMENT_ACHIEVEMENT, achievementId, steps)) {
			Games.getAchievementsClient(sActivity, sActivity.mSignedInAccount).increment(achievementId, steps);
		}
	}

	public static void showAchievements() {
		if (signedInOrQueue(UtilActivity.SHOW_ACHIEVEMENTS, null, 0)) {
			showScreen(Games.getAchievementsClient(sActivity, sActivity.mSignedInAccount).getAchievementsIntent());
		}
	}

	public static void startQuickGame() {
		if (signedInOrQueue(UtilActivity.STARTMULTIGAME, null, 0)) {
			sActivity.startQuickGame(QUICK_GAME_PLAYERS, null, null);
		}
	}
}
