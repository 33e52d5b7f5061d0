// Stand-in for Google Play Games (not served here, and its service is not here): unlocks and increments are logged;
// the achievements screen's intent names it.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AchievementsClient {

	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

	private final GoogleSignInAccount account;

	AchievementsClient(GoogleSignInAccount account) {
		this.account = account;
	}

	/**
	 * Only logs, unlike the SDK, which records the unlock.
	 */
	public void unlock(String achievementId) {
		Log.d(Games.TAG, "unlock " + achievementId + " by " + account.getId());
	}

	public void increment(String achievementId, int steps) {
		Log.d(Games.TAG, "increment " + achievementId + " " + steps + " by " + account.getId());
	}

	public Task<Intent> getAchievementsIntent() {
		return Tasks.forResult(new Intent(ACTION_SHOW_ACHIEVEMENTS));
	}
}
