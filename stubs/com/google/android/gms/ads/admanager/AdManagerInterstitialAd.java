// Stand-in for the Google Mobile Ads SDK (the ad service is not here): a load is logged and answered on the
// main thread with a new ad; showing it tells its callback shown, impression, then dismissed.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public class AdManagerInterstitialAd {

	private FullScreenContentCallback callback = null;

	public static void load(Context context, String adUnitId, AdManagerAdRequest request,
			AdManagerInterstitialAdLoadCallback loadCallback) {
		Log.d(MobileAds.TAG, "load " + adUnitId + " " + request);
		new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new AdManagerInterstitialAd()));
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	/**
	 * Dismisses in the same task, not when the user closes it.
	 */
	public void show(Activity activity) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (callback != null) {
				callback.onAdShowedFullScreenContent();
				callback.onAdImpression();
				callback.onAdDismissedFullScreenContent();
			}
		});
	}
}
