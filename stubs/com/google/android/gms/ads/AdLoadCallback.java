// Stand-in for the Google Mobile Ads SDK (the ad service is not here): a full-screen ad's load callback.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

	public void onAdLoaded(AdT ad) {
	}

	public void onAdFailedToLoad(LoadAdError loadAdError) {
	}
}
