/*
 * Ad listener for the live screen whose only action is opening the settings screen once an ad is
 * closed; every other ad event, including a failed load, is ignored.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.s9h.stariptv9.LiveActivity;
import com.s9h.stariptv9.SettingsActivity;

public  class LiveSettingsOpener extends AdListener {
	public final LiveActivity activity;

	public LiveSettingsOpener(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClicked() {
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdLeftApplication() {
	}

	@Override
	public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError k) {
	}

	@Override
	public void onAdClosed() {
		// Reuses the activity's shared screenIntent, so any extras already on it travel to the
		// settings screen.
		activity.screenIntent.setClass(activity.getApplicationContext(), SettingsActivity.class);
		activity.startActivity(activity.screenIntent);
	}
}
