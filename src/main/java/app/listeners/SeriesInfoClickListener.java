/*
 * Click listener holding a SeriesinfoActivity reference; its onClick body is empty, so attaching
 * it makes a view clickable without any action.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SeriesinfoActivity;

public class SeriesInfoClickListener implements View.OnClickListener {
    public final SeriesinfoActivity seriesInfoActivity;
    public SeriesInfoClickListener(SeriesinfoActivity seriesInfoActivity) {
        this.seriesInfoActivity = seriesInfoActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
