/*
 * Checks that the game activity starts up fully. Also holds the helpers other tests use to read,
 * in order, what the native side was told, as logged under ShadowUtilActivity.TAG.
 */
package com.ralledor.s1945ii_gg;

import static org.junit.Assert.assertTrue;

import com.ralledor.utils.ShadowUtilActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class Strikers1945iiTest {

	// What the game's native side was told, in order
	static List<String> nativeCalls() {
		// The log grows during a test, so a size taken earlier serves as a position into this
		// list.
		return ShadowLog.getLogsForTag(ShadowUtilActivity.TAG).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	// What the native side was told since it had been told `start` things
	static List<String> callsAfter(int start) {
		List<String> calls = nativeCalls();
		// If five calls had been made before and eight exist now, this returns the last three.
		return calls.subList(start, calls.size());
	}

	@Test
	public void startsAsTheLauncherActivity() {
		ActivityController<Strikers1945ii> controller = Robolectric.buildActivity(Strikers1945ii.class).setup();

		// After setup, both kinds of ad report flag 2, and the signed-out start reports an empty
		// id and -1.
		assertTrue(controller.get().IsAdInitialized());
		List<String> calls = nativeCalls();
		assertTrue(calls.toString(), calls.contains("nativeInterstitialAdFlag(2)"));
		assertTrue(calls.toString(), calls.contains("nativeVideoAdFlag(2)"));
		assertTrue(calls.toString(), calls.contains("nativeLeaveSignIn(\"\", -1)"));

		// The full teardown runs so that pause, stop and destroy are exercised too.
		controller.pause().stop().destroy();
	}
}
