// Stand-in for the Google Mobile Ads SDK 19 (com.google.android.gms.ads), which is not served here: it never has an ad and never grants a reward.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdFailedToLoad(LoadAdError error) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdOpened() {
	}

	public void onAdLoaded() {
	}

	public void onAdClicked() {
	}
}
