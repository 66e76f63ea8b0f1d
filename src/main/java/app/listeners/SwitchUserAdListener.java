/*
 * Ad callbacks for the switch-user screen: the interstitial is shown as soon as it finishes
 * loading, and every other event, including a failed load, is ignored.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.s9h.stariptv9.SwitchUserActivity;

public class SwitchUserAdListener extends AdListener {
    public final SwitchUserActivity switchUserActivity;

    public SwitchUserAdListener(SwitchUserActivity switchUserActivity) {
        this.switchUserActivity = switchUserActivity;
    }


    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
    }


    @Override
    public void onAdLoaded() {
        // Showing from onAdLoaded makes the ad appear right away; if loading fails, nothing is
        // displayed.
        this.switchUserActivity.interstitialAd.show();
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }

}
