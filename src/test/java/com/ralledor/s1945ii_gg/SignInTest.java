/*
 * Robolectric tests of Play Games sign-in, driven through the activity and NativeUtils. A sign-in
 * is completed by handing the opened sign-in screen a result intent. Play Games calls are checked
 * through the "PlayGames" log lines, and native reports through Strikers1945iiTest's helpers. A
 * sign-in lasts across activities, since the account is kept in SharedPreferences until sign-out.
 */
package com.ralledor.s1945ii_gg;

import static android.os.Looper.getMainLooper;
import static com.ralledor.s1945ii_gg.Strikers1945iiTest.callsAfter;
import static com.ralledor.s1945ii_gg.Strikers1945iiTest.nativeCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.ralledor.utils.NativeUtils;
import com.ralledor.utils.UtilActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	private ActivityController<Strikers1945ii> controller;
	private Strikers1945ii activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(Strikers1945ii.class).setup();
		activity = controller.get();
	}

	private static List<String> playGames() {
		return ShadowLog.getLogsForTag("PlayGames").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	// The screen that the activity opened last
	private Intent openedScreen() {
		shadowOf(getMainLooper()).idle();
		// Idling first lets posted work such as showScreen's success listener run. Robolectric's
		// queue hands out each started screen once, so every call sees the next screen opened.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	// The sign-in screen that the activity opened answers with its result.
	private void signInScreenAnswers(int resultCode, Intent result) {
		Intent signIn = openedScreen();
		// This guards against answering some other screen by mistake.
		assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.getAction());
		shadowOf(activity).receiveResult(signIn, resultCode, result);
		shadowOf(getMainLooper()).idle();
	}

	private static Intent account(String id) {
		return new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, id).putExtra(GoogleSignIn.EXTRA_ACCOUNT_EMAIL, id + "@example.com");
	}

	@Test
	public void scoreSubmittedSignedOutWaitsForTheSignIn() {
		NativeUtils.submitScore("leaderboard-1", 500);
		// While signed out, the action is only queued: nothing reaches Play Games yet.
		assertEquals(UtilActivity.SUBMIT_SCORE, activity.valueKey);
		assertTrue(playGames().isEmpty());

		signInScreenAnswers(Activity.RESULT_OK, account("player-1"));
		assertTrue(activity.getSignedIn());
		// After the sign-in, the queued submit runs under the new player's id and the leaderboard
		// screen opens as well. The native side is told the id together with the queued key, and
		// valueKey returns to 0 so the action can't run twice.
		assertEquals(List.of("submitScore leaderboard-1 500 by player-1"), playGames());
		Intent leaderboard = openedScreen();
		assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, leaderboard.getAction());
		assertEquals("leaderboard-1", leaderboard.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
		assertTrue(nativeCalls().contains("nativeLeaveSignIn(\"player-1\", " + UtilActivity.SUBMIT_SCORE + ")"));
		assertEquals(0, activity.valueKey);
	}

	@Test
	public void cancelledSignInDropsTheQueuedAction() {
		NativeUtils.unlockAchievement("achievement-1");
		// A cancelled sign-in empties the queue, and the native side is told an empty id and -1.
		signInScreenAnswers(Activity.RESULT_CANCELED, new Intent());
		assertFalse(activity.getSignedIn());
		assertEquals(0, activity.valueKey);
		List<String> calls = nativeCalls();
		assertEquals("nativeLeaveSignIn(\"\", -1)", calls.get(calls.size() - 1));

		activity.interactiveSignIn();
		signInScreenAnswers(Activity.RESULT_OK, account("player-1"));
		// The later sign-in reports key 0 and sends nothing to Play Games, so the dropped unlock
		// does not come back.
		assertTrue(nativeCalls().contains("nativeLeaveSignIn(\"player-1\", 0)"));
		assertTrue(playGames().isEmpty());
	}

	@Test
	public void signedInActionsReachPlayGames() {
		activity.signInGooglePlay();
		signInScreenAnswers(Activity.RESULT_OK, account("player-1"));

		NativeUtils.unlockAchievement("achievement-1");
		NativeUtils.incrementAchievement("achievement-2", 3);
		assertEquals(List.of("unlock achievement-1 by player-1", "increment achievement-2 3 by player-1"), playGames());

		NativeUtils.showAchievements();
		assertEquals(AchievementsClient.ACTION_SHOW_ACHIEVEMENTS, openedScreen().getAction());
		NativeUtils.showLeaderboards();
		assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARDS, openedScreen().getAction());
		NativeUtils.showLeaderboard("leaderboard-2");
		Intent leaderboard = openedScreen();
		assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, leaderboard.getAction());
		assertEquals("leaderboard-2", leaderboard.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
	}

	@Test
	public void silentSignInOnResumeLastsUntilSignOut() {
		activity.signInGooglePlay();
		signInScreenAnswers(Activity.RESULT_OK, account("player-1"));

		int before = nativeCalls().size();
		// A fresh activity signs in silently from the kept account and reports key 0, because
		// nothing was queued.
		ActivityController<Strikers1945ii> restart = Robolectric.buildActivity(Strikers1945ii.class).setup();
		Strikers1945ii restarted = restart.get();
		assertTrue(restarted.getSignedIn());
		assertTrue(callsAfter(before).contains("nativeLeaveSignIn(\"player-1\", 0)"));

		restarted.signOutGooglePlay();
		assertFalse(restarted.getSignedIn());
		int start = nativeCalls().size();
		// After sign-out, resuming must not sign in again; the only report is an empty id and -1.
		restart.pause().resume();
		shadowOf(getMainLooper()).idle();
		assertFalse(restarted.getSignedIn());
		assertEquals(List.of("nativeLeaveSignIn(\"\", -1)"), callsAfter(start));
	}
}
