// Stand-in for the Google Mobile Ads SDK (the ad service is not here): the reward a rewarded ad earns.
package com.google.android.gms.ads.rewarded;

/**
 * Carries no amount or type, unlike the SDK's reward item.
 */
public class RewardItem {
}
