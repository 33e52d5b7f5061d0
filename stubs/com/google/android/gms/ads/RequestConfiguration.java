// Stand-in for the Google Mobile Ads SDK (the ad service is not here): the settings of every ad request.
package com.google.android.gms.ads;

import java.util.List;

/**
 * Keeps only test device ids.
 */
public class RequestConfiguration {

	final List<String> testDeviceIds;

	RequestConfiguration(List<String> testDeviceIds) {
		this.testDeviceIds = testDeviceIds;
	}

	public static class Builder {

		private List<String> testDeviceIds = null;

		public Builder setTestDeviceIds(List<String> testDeviceIds) {
			this.testDeviceIds = testDeviceIds;
			return this;
		}

		public RequestConfiguration build() {
			return new RequestConfiguration(testDeviceIds);
		}
	}
}
