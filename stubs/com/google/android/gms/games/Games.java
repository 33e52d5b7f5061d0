// Stand-in for Google Play Games (not served here, and its service is not here): the clients of a signed-in
// account.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {

	static final String TAG = "PlayGames";

	/**
	 * The activity is ignored, unlike the SDK.
	 */
	public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
		return new LeaderboardsClient(account);
	}

	public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
		return new AchievementsClient(account);
	}
}
