// Stand-in for the game's native (C++) library under Robolectric: UtilActivity's six native methods
// each log one line under TAG with their name and arguments, and do nothing else.
package com.ralledor.utils;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(UtilActivity.class)
public class ShadowUtilActivity extends ShadowActivity {

	public static final String TAG = "NativeSide";

	@Implementation
	protected static void nativeVideoAdFlag(int flag) {
		Log.d(TAG, "nativeVideoAdFlag(" + flag + ")");
	}

	@Implementation
	protected static void nativeVideoAdReward() {
		Log.d(TAG, "nativeVideoAdReward()");
	}

	@Implementation
	protected static void nativeLeaveSignIn(String playerid, int value) {
		Log.d(TAG, "nativeLeaveSignIn(\"" + playerid + "\", " + value + ")");
	}

	@Implementation
	protected static void nativeInterstitialAdFlag(int flag) {
		Log.d(TAG, "nativeInterstitialAdFlag(" + flag + ")");
	}

	@Implementation
	protected static void nativeLeaveAdMiddle() {
		Log.d(TAG, "nativeLeaveAdMiddle()");
	}

	@Implementation
	protected static void nativeLeaveInterstitial() {
		Log.d(TAG, "nativeLeaveInterstitial()");
	}
}
