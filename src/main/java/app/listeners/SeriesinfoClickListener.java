package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SeriesinfoActivity;

/**
 * Handles clicks on its view by doing nothing, so they are consumed silently.
 */
public class SeriesinfoClickListener implements View.OnClickListener {

    public final SeriesinfoActivity activity;

    public SeriesinfoClickListener(SeriesinfoActivity ref) {
        activity = ref;
    }

    @Override
    public void onClick(View view) {

    }
}
