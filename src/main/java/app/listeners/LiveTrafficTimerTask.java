/*
 * A periodic task that shows received-traffic throughput on the live screen. Each run samples
 * TrafficStats.getTotalRxBytes() into one of two activity fields, viewMode or scrollPosition, and
 * prints their difference in millions of bytes followed by " MB/s".
 */
package app.listeners;

import android.net.TrafficStats;
import android.view.View;

import com.s9h.stariptv9.LiveActivity;

import java.text.DecimalFormat;
import java.util.TimerTask;

public class LiveTrafficTimerTask extends TimerTask {
    public final LiveActivity activity;

    public LiveTrafficTimerTask(LiveActivity paramActivity) {
        this.activity = paramActivity;
    }

    public void run() {
        // A TimerTask runs on the Timer's background thread, so the sampling and the bandwidthText
        // updates are posted to the UI thread.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                // The older field is overwritten each run: after viewMode takes a higher sample,
                // the next run writes scrollPosition, so while the counter rises the two fields
                // leapfrog.
                if (activity.viewMode > activity.scrollPosition) {
                    try {
                        activity.scrollPosition = TrafficStats.getTotalRxBytes();
                        // A negative reading is replaced by a fresh read negated to a positive
                        // value.
                        if (activity.scrollPosition < 0)
                            activity.scrollPosition = TrafficStats.getTotalRxBytes() * -1;
                    } catch (Exception exception) {
                    }
                    // Skips the update when the difference is under 0.01 in either direction; for
                    // example, 8,000 bytes gives 0.008 and is skipped, while 1,500,000 bytes
                    // prints "1.50 MB/s".
                    if ((((activity.scrollPosition - activity.viewMode) * 0.000001D < 0.01D) && ((((activity.scrollPosition - activity.viewMode) * -1 * 0.000001D) < 0.01D)))) {
                        return;
                    }
                    activity.bandwidthText.setText((new DecimalFormat("0.00")).format(((activity.scrollPosition - activity.viewMode) * 0.000001D)).concat(" MB/s"));
                    return;
                }
                try {
                    activity.viewMode = TrafficStats.getTotalRxBytes();
                    if (activity.viewMode < 0)
                        activity.viewMode = TrafficStats.getTotalRxBytes() * -1;
                } catch (Exception exception) {
                }
                // This branch shows text only when viewMode exceeds scrollPosition by at least
                // 10,000 bytes, and unlike the other branch it also makes the label visible.
                if (!(((activity.viewMode - activity.scrollPosition) * 0.000001D < 0.01D) || (((activity.viewMode - activity.scrollPosition) * -1 * 0.000001D) >= 0.01D))) {
                    activity.bandwidthText.setText((new DecimalFormat("0.00")).format(((activity.viewMode - activity.scrollPosition) * 0.000001D)).concat(" MB/s"));
                    activity.bandwidthText.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }

        });
    }
}
