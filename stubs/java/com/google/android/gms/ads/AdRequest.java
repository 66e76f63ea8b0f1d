// Stand-in for the Google Mobile Ads SDK 19 (com.google.android.gms.ads), which is not served here: it never has an ad and never grants a reward.
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
