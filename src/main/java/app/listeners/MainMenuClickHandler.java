/*
 * Opens settings from the main menu, but shows the interstitial ad instead when one is loaded; in
 * that case this handler does not start settings itself.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.SettingsActivity;

public  class MainMenuClickHandler implements View.OnClickListener {
	public final MainMenuActivity activity;

	public MainMenuClickHandler(MainMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		} else {
			activity.loginIntent.setClass(activity.getApplicationContext(), SettingsActivity.class);
			activity.startActivity(activity.loginIntent);
		}
	}
}
