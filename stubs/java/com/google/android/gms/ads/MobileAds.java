// Stand-in for the Google Mobile Ads SDK 19 (com.google.android.gms.ads), which is not served here: it never has an ad and never grants a reward.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
	private MobileAds() {
	}

	public static void initialize(Context context, String applicationCode) {
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return new RewardedVideoAd();
	}
}
