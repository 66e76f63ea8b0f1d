package app.listeners;

import android.view.View;

import com.s9h.stariptv9.EpgActivity;

public class EpgCloseClickListener implements View.OnClickListener {

    public final EpgActivity activity;

    public EpgCloseClickListener(EpgActivity a) {
        activity = a;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
