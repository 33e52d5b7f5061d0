// Stand-in for the Google Mobile Ads SDK (the ad service is not here): the AdMob adapter, the key of its
// network extras in an ad request.
package com.google.ads.mediation.admob;

/**
 * Unlike the SDK's adapter, this class is empty; only its Class is used, as a key.
 */
public class AdMobAdapter {
}
