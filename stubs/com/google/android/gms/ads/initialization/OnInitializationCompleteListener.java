// Stand-in for the Google Mobile Ads SDK (the ad service is not here): told when initializing ends.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
	void onInitializationComplete(InitializationStatus initializationStatus);
}
