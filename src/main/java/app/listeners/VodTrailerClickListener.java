/*
 * Click handler that opens the VOD's trailerUrl as a VIEW intent limited to the YouTube app
 * package, reusing vodInfoActivity.pendingIntent. If building or starting the intent throws, for
 * example when no activity in that package handles it, a "there is no trailer" message is shown
 * instead.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import com.s9h.stariptv9.VodInfoActivity;

public class VodTrailerClickListener implements View.OnClickListener {
    public final VodInfoActivity vodInfoActivity;

    public VodTrailerClickListener(VodInfoActivity vodInfoActivity) {
        this.vodInfoActivity = vodInfoActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            vodInfoActivity.pendingIntent.setAction("android.intent.action.VIEW");
            vodInfoActivity.pendingIntent.setData(Uri.parse(vodInfoActivity.trailerUrl));
            vodInfoActivity.pendingIntent.setPackage("com.google.android.youtube");
            vodInfoActivity.startActivity(vodInfoActivity.pendingIntent);
        } catch (Exception e) {
            app.util.AppUtils.showMessage(vodInfoActivity.getApplicationContext(), "there is no trailer for this vod.");
        }
    }
}
