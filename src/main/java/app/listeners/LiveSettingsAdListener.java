/*
 * Ad listener for LiveActivity that acts only when an ad is closed, opening SettingsActivity
 * through the activity's screenIntent. Every other ad event handler is empty.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.s9h.stariptv9.LiveActivity;
import com.s9h.stariptv9.SettingsActivity;

public class LiveSettingsAdListener extends AdListener {
    public final LiveActivity activity;

    public LiveSettingsAdListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {
        // Only the class of the reused screenIntent is changed, so any extras it already holds go
        // along.
        activity.screenIntent.setClass(activity.getApplicationContext(), SettingsActivity.class);
        activity.startActivity(activity.screenIntent);
    }
}
