// Stand-in for the Google Mobile Ads SDK (the ad service is not here): the state of each adapter.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public class InitializationStatus {

	private final Map<String, AdapterStatus> adapterStatusMap;

	public InitializationStatus(Map<String, AdapterStatus> adapterStatusMap) {
		this.adapterStatusMap = adapterStatusMap;
	}

	public Map<String, AdapterStatus> getAdapterStatusMap() {
		return adapterStatusMap;
	}
}
