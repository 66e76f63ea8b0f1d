/*
 * Ad listener that opens SettingsActivity through the main menu's shared loginIntent once the ad
 * is closed. The other callbacks do nothing, so a failed load never opens settings from here.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.SettingsActivity;

public class MainMenuSettingsListener extends AdListener {

    public final MainMenuActivity activity;

    public MainMenuSettingsListener(MainMenuActivity a) {
        activity = a;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {

    }

    @Override
    public void onAdClosed() {
        activity.loginIntent.setClass(activity.getApplicationContext(), SettingsActivity.class);
        activity.startActivity(activity.loginIntent);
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
}
