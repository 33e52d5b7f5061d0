// Stand-in for the Google Mobile Ads SDK (the ad service is not here): told when a rewarded ad earns.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
	void onUserEarnedReward(RewardItem rewardItem);
}
