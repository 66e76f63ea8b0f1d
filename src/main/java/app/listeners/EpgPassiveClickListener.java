/*
 * A click listener bound to an EpgActivity whose onClick does nothing at all.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.EpgActivity;

public class EpgPassiveClickListener implements View.OnClickListener {
    public final EpgActivity activity;

    public EpgPassiveClickListener(EpgActivity epgActivity) {
        this.activity = epgActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
