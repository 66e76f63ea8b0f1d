/*
 * Holds an EpgActivity reference for a click listener whose onClick does nothing, so clicks have
 * no effect.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.EpgActivity;

public class EpgClickListener implements View.OnClickListener {
    public final EpgActivity activity;

    public EpgClickListener(EpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
