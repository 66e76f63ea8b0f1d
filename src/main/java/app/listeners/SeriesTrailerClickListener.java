/*
 * Opens the series trailer in the YouTube app, using the shared pendingIntent and the
 * "youtube_trailer" extra as the video id.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.s9h.stariptv9.R;
import com.s9h.stariptv9.SeriesinfoActivity;

public class SeriesTrailerClickListener implements View.OnClickListener {

    public final SeriesinfoActivity activity;

    public SeriesTrailerClickListener(SeriesinfoActivity a) {
        activity = a;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {

        try {

            activity.pendingIntent.setAction(Intent.ACTION_VIEW);
            // If the extra is absent, concat throws NullPointerException.
            activity.pendingIntent.setData(Uri.parse("http://youtube.com/watch?v=".concat(activity.getIntent().getStringExtra("youtube_trailer"))));
            activity.pendingIntent.setPackage("com.google.android.youtube");
            activity.startActivity(activity.pendingIntent);
        } catch (Exception unused) {
            // Any exception, such as a missing trailer id or no app to handle the intent, shows
            // the no_trailer message instead.
            app.util.AppUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.no_trailer));
        }
    }
}
