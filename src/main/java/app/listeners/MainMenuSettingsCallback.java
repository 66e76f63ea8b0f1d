/*
 * An ad listener that opens SettingsActivity when the ad is closed or when the user leaves the app
 * through it. The activity's shared loginIntent is used for this. All other ad events are left
 * empty.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.SettingsActivity;

public class MainMenuSettingsCallback extends AdListener {
    public final MainMenuActivity activity;

    public MainMenuSettingsCallback(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public void onAdClosed() {
        // The intent belongs to the activity and is reused, so only its target class changes here;
        // any extras already on it travel with it.
        this.activity.loginIntent.setClass(this.activity.getApplicationContext(), SettingsActivity.class);
        this.activity.startActivity(this.activity.loginIntent);
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
    }

    @Override
    public void onAdLeftApplication() {
        this.activity.loginIntent.setClass(this.activity.getApplicationContext(), SettingsActivity.class);
        this.activity.startActivity(this.activity.loginIntent);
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
