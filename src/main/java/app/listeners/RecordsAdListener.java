/*
 * Ad callbacks for RecordsActivity's interstitial. Only onAdLoaded acts, showing
 * activity.interstitialAd as soon as it loads. Failures, clicks, opens and closes are ignored, so
 * a failed load simply shows nothing.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.s9h.stariptv9.RecordsActivity;

public class RecordsAdListener extends AdListener {

    public final RecordsActivity activity;

    public RecordsAdListener(RecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        activity.interstitialAd.show();
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }

}
