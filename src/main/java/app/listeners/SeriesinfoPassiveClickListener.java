/*
 * A click listener bound to a SeriesinfoActivity that does nothing in onClick, so clicks leave the
 * screen unchanged.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SeriesinfoActivity;

public class SeriesinfoPassiveClickListener implements View.OnClickListener {
    public final SeriesinfoActivity activity;

    public SeriesinfoPassiveClickListener(SeriesinfoActivity seriesinfoActivity) {
        this.activity = seriesinfoActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
