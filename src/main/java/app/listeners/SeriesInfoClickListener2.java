package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SeriesinfoActivity;

public class SeriesInfoClickListener2 implements View.OnClickListener {

    public final SeriesinfoActivity activity;

    public SeriesInfoClickListener2(SeriesinfoActivity a) {
        activity = a;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {

    }
}
