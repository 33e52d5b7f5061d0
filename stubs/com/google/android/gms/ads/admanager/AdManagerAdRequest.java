// Stand-in for the Google Mobile Ads SDK (the ad service is not here): an Ad Manager ad request.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

import java.util.HashMap;
import java.util.Map;

public class AdManagerAdRequest extends AdRequest {

	AdManagerAdRequest(Map<Class<?>, Bundle> networkExtras) {
		super(networkExtras);
	}

	public static class Builder {

		private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
			this.networkExtras.put(adapterClass, networkExtras);
			return this;
		}

		public AdManagerAdRequest build() {
			return new AdManagerAdRequest(networkExtras);
		}
	}
}
