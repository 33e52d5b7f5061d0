// Stand-in for the Google Mobile Ads SDK (the ad service is not here): an ad load's error; no response
// came from an ad server.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

	public LoadAdError(int code, String message, String domain) {
		super(code, message, domain);
	}

	/**
	 * Always null here; the SDK returns a ResponseInfo.
	 */
	public Object getResponseInfo() {
		return null;
	}
}
