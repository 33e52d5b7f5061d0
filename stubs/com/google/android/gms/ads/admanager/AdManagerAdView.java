// Stand-in for the Google Mobile Ads SDK (the ad service is not here): a banner view of its ad size; a load
// is logged and answered on the main thread as loaded.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

public class AdManagerAdView extends View {

	private AdListener adListener = null;
	private AdSize adSize = null;
	private String adUnitId = null;

	public AdManagerAdView(Context context) {
		super(context);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Always answers loaded, never failed, unlike the SDK.
	 */
	public void loadAd(AdManagerAdRequest request) {
		Log.d(MobileAds.TAG, "load " + adUnitId + " " + request);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (adListener != null) {
				adListener.onAdLoaded();
			}
		});
	}

	public void destroy() {
		adListener = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density));
	}
}
