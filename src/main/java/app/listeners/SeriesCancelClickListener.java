/*
 * Cancels a running season download and puts the series-info screen back to normal. It hides and
 * clears the status text and enables the season list again.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SeriesinfoActivity;

public class SeriesCancelClickListener implements View.OnClickListener {
    public final SeriesinfoActivity activity;
    public final SeriesinfoActivity.DownloadTask task;

    public SeriesCancelClickListener(SeriesinfoActivity activity, final SeriesinfoActivity.DownloadTask task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        // The task is cancelled before the views are reset; the true argument also permits
        // interrupting work already in progress.
        task.cancel(true);
        activity.downloadStatus.setVisibility(View.GONE);
        activity.seasonsList.setEnabled(true);
        activity.downloadStatus.setText("");
    }
}
