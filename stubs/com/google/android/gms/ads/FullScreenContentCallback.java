// Stand-in for the Google Mobile Ads SDK (the ad service is not here): a full-screen ad's show callback.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

	public void onAdFailedToShowFullScreenContent(AdError adError) {
	}

	public void onAdShowedFullScreenContent() {
	}

	public void onAdDismissedFullScreenContent() {
	}

	public void onAdImpression() {
	}

	public void onAdClicked() {
	}
}
