// Stand-in for the Google Mobile Ads SDK (the ad service is not here): initializing answers on the main
// thread that the SDK's own adapter is ready. Every ad load logs under TAG.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {

	public static final String TAG = "MobileAds";

	static RequestConfiguration requestConfiguration = null;

	/**
	 * Always answers with one ready adapter and ignores the context, unlike the SDK's real status.
	 */
	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		AdapterStatus ready = new AdapterStatus(AdapterStatus.State.READY, "Ready");
		new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus(
				Collections.singletonMap(MobileAds.class.getName(), ready))));
	}

	public static void setRequestConfiguration(RequestConfiguration configuration) {
		requestConfiguration = configuration;
	}
}
