package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LiveActivity;

public class LiveNoopClickListener implements View.OnClickListener {

    public final LiveActivity activity;

    public LiveNoopClickListener(LiveActivity a) {
        activity = a;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        //NOOP
    }
}
