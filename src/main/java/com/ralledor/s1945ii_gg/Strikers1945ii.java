package com.ralledor.s1945ii_gg;

import android.os.Bundle;

import com.ralledor.utils.JSaveManager;
import com.ralledor.utils.UtilActivity;

public class Strikers1945ii extends UtilActivity {

	// Player-data tag the native side writes "1" under once the player agrees to personalised ads.
	public static final String TAG_AGREE_GDPR = "AgreeGDPR";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, on the same activity, before the first frame is drawn.
		initializeMobileAdsSDK();
	}

	public static boolean getAgreeGDPR() {
		// A tag never saved reads as "", so anything but an explicit "1" counts as not agreed.
		return "1".equals(JSaveManager.getInstance().getSavedPlayerData(TAG_AGREE_GDPR));
	}
}
