// Stand-in for the Google Mobile Ads SDK (the ad service is not here): a load is logged and answered on the
// main thread with a new ad; showing it tells its callback shown and impression, earns the reward,
// then tells dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

	private FullScreenContentCallback callback = null;

	public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
		Log.d(MobileAds.TAG, "load " + adUnitId + " " + request);
		new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (callback != null) {
				callback.onAdShowedFullScreenContent();
				callback.onAdImpression();
			}
			// Always earns, unlike the SDK, which rewards only a watched ad.
			rewardListener.onUserEarnedReward(new RewardItem());
			if (callback != null) {
				callback.onAdDismissedFullScreenContent();
			}
		});
	}
}
