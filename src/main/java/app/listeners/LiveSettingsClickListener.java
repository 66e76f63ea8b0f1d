/*
 * Settings button on the live screen. It pauses playback, then shows the interstitial ad if one is
 * loaded, and otherwise opens SettingsActivity directly through screenIntent.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LiveActivity;
import com.s9h.stariptv9.SettingsActivity;

public class LiveSettingsClickListener implements View.OnClickListener {
    public final LiveActivity activity;

    public LiveSettingsClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.player.setPlayWhenReady(false);
        if (activity.interstitialAd.isLoaded()) {
            // In this branch the handler does not open settings itself.
            activity.interstitialAd.show();
        } else {
            activity.screenIntent.setClass(activity.getApplicationContext(), SettingsActivity.class);
            activity.startActivity(activity.screenIntent);
        }
    }
}
