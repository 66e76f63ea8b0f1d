/*
 * An ad listener for the main menu that shows the activity's fallbackAd as soon as an ad finishes
 * loading. Every other ad event is left empty.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.s9h.stariptv9.MainMenuActivity;

public class MainMenuAdCallback extends AdListener {
    public final MainMenuActivity activity;

    public MainMenuAdCallback(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        // Called only after loading completes, so show is never reached on an ad that has not
        // loaded.
        this.activity.fallbackAd.show();
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }
}
