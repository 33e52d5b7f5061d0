// Stand-in for the Google Mobile Ads SDK (the ad service is not here): an ad request with its network
// extras; it prints as the "npa" extra that the loads log.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.Map;

public class AdRequest {

	private final Map<Class<?>, Bundle> networkExtras;

	protected AdRequest(Map<Class<?>, Bundle> networkExtras) {
		this.networkExtras = networkExtras;
	}

	/**
	 * Unlike the SDK, prints just npa.
	 */
	@Override
	public String toString() {
		Bundle admob = networkExtras.get(AdMobAdapter.class);
		return "npa=" + (admob == null ? null : admob.getString("npa"));
	}
}
