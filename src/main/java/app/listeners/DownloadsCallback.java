/*
 * Ad listener for the downloads screen that acts only when an ad finishes loading, by showing the
 * activity's adView. Every other ad event is received and ignored.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.s9h.stariptv9.DownloadsActivity;

public class DownloadsCallback extends AdListener {
    public final DownloadsActivity activity;

    public DownloadsCallback(DownloadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError errorCode) {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {
        // The ad is shown from this callback, so it appears only once it has loaded.
        activity.adView.show();
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClicked() {

    }
}
