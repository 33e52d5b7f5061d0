/*
 * Robolectric tests of the activity's ads. Each test starts Strikers1945ii, drives it with message
 * codes sent to UtilActivity.handlerUtil as the native side sends them, and then checks ad view
 * visibility, the load lines logged under MobileAds.TAG, and the native calls recorded through
 * Strikers1945iiTest's helpers. Loads and ad callbacks are posted to the main looper, so the
 * looper is idled before a check.
 */
package com.ralledor.s1945ii_gg;

import static android.os.Looper.getMainLooper;
import static com.ralledor.s1945ii_gg.Strikers1945iiTest.callsAfter;
import static com.ralledor.s1945ii_gg.Strikers1945iiTest.nativeCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.ralledor.utils.UtilActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * The box's load lines read "load <this unit> npa=…", so its loads are counted by matching
	 * this text.
	 */
	static final String BOX_UNIT = "/21775744923/example/fixed-size-banner";

	// Sends a message code to handlerUtil as the native side does, and lets the main thread run.
	private static void send(int what) {
		// The message is handled on the main looper, and the ad callbacks it sets off are posted
		// there too. Without the idle, the asserts would read the state from before the message
		// ran.
		UtilActivity.handlerUtil.sendEmptyMessage(what);
		shadowOf(getMainLooper()).idle();
	}

	private static Strikers1945ii start() {
		return Robolectric.buildActivity(Strikers1945ii.class).setup().get();
	}

	private static List<String> loads() {
		// Only lines that begin with "load " count. Each ad load logs one such line, naming its
		// unit and the request's npa value.
		return ShadowLog.getLogsForTag(MobileAds.TAG).stream().map(log -> log.msg)
				.filter(msg -> msg.startsWith("load ")).collect(Collectors.toList());
	}

	// The ad views in the order the activity added them: the banner, then the middle box
	private static List<AdManagerAdView> adViews(View view, List<AdManagerAdView> found) {
		// The walk is depth-first in child order, which is what makes index 0 and index 1 stable.
		if (view instanceof AdManagerAdView) {
			found.add((AdManagerAdView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				adViews(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}

	@Test
	public void bannerIsShownThenHidden() {
		Strikers1945ii activity = start();
		AdManagerAdView banner = adViews(activity.getWindow().getDecorView(), new ArrayList<>()).get(0);
		// Right after setup, the banner starts out GONE.
		assertEquals(View.GONE, banner.getVisibility());

		send(1310);
		assertEquals(View.VISIBLE, banner.getVisibility());
		send(1311);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void middleBoxIsShownHiddenAndReloaded() {
		Strikers1945ii activity = start();
		AdManagerAdView box = adViews(activity.getWindow().getDecorView(), new ArrayList<>()).get(1);

		send(1002);
		assertEquals(View.VISIBLE, box.getVisibility());
		send(1003);
		assertEquals(View.GONE, box.getVisibility());

		// The count is taken before and compared after, so loads of other units don't matter. If
		// the box had loaded once, 1201 must make that count 2.
		int boxLoads = Collections.frequency(loads(), "load " + BOX_UNIT + " npa=1");
		send(1201);
		assertEquals(boxLoads + 1, Collections.frequency(loads(), "load " + BOX_UNIT + " npa=1"));
	}

	@Test
	public void interstitialIsShownAndReportedToTheNativeSide() {
		start();
		int loads = loads().size();
		send(1004);
		// Code 1004 while an interstitial is already held must not start a second load.
		assertEquals("an interstitial held is kept", loads, loads().size());

		int start = nativeCalls().size();
		send(1005);
		// The whole list is compared in order, so an extra or reordered native call fails the
		// test. The reload after the dismissal adds exactly one load line.
		assertEquals(Arrays.asList("nativeInterstitialAdFlag(3)", "nativeInterstitialAdFlag(3)",
				"nativeLeaveInterstitial()", "nativeInterstitialAdFlag(4)", "nativeInterstitialAdFlag(4)"), callsAfter(start));
		assertEquals("the next interstitial is loaded", loads + 1, loads().size());
	}

	@Test
	public void rewardedAdIsShownAndItsRewardReported() {
		start();
		int start = nativeCalls().size();
		send(1301);
		assertEquals(Arrays.asList("nativeVideoAdFlag(3)", "nativeVideoAdFlag(3)", "nativeVideoAdFlag(0)",
				"nativeVideoAdReward()", "nativeVideoAdFlag(4)", "nativeVideoAdFlag(2)"), callsAfter(start));

		// The start index is reset so that only what 1300 reports is compared: a single flag 2,
		// the same flag the reload above ended with.
		start = nativeCalls().size();
		send(1300);
		assertEquals(Arrays.asList("nativeVideoAdFlag(2)"), callsAfter(start));
	}

	@Test
	public void adRequestsAreNonPersonalisedUntilConsentIsSaved() {
		start();
		List<String> loads = loads();
		// Without saved consent, every one of the four requests made at start carries npa=1.
		assertEquals(4, loads.size());
		assertTrue(loads.toString(), loads.stream().allMatch(msg -> msg.endsWith(" npa=1")));

		// The value "1" under this tag is what getAgreeGDPR checks for.
		UtilActivity.setSavePlayerData(Strikers1945ii.TAG_AGREE_GDPR, "1");
		// The log is cleared so that the second start's loads are counted alone. Its requests
		// print npa=null, meaning they carry no npa value.
		ShadowLog.clear();
		start();
		loads = loads();
		assertEquals(4, loads.size());
		assertTrue(loads.toString(), loads.stream().allMatch(msg -> msg.endsWith(" npa=null")));
	}

	@Test
	public void adsAskedForBeforeTheSdkIsInitializedReportNone() {
		// Only create runs here, and the assert shows the ads are not initialized yet.
		ActivityController<Strikers1945ii> controller = Robolectric.buildActivity(Strikers1945ii.class).create();
		assertFalse(controller.get().IsAdInitialized());

		int start = nativeCalls().size();
		// dispatchMessage runs the handler at once on this thread, and no idle follows, so nothing
		// posted can run in between. Each request then reports flag 0.
		UtilActivity.handlerUtil.dispatchMessage(Message.obtain(UtilActivity.handlerUtil, 1005));
		UtilActivity.handlerUtil.dispatchMessage(Message.obtain(UtilActivity.handlerUtil, 1300));
		assertEquals(Arrays.asList("nativeInterstitialAdFlag(0)", "nativeVideoAdFlag(0)"), callsAfter(start));
	}
}
