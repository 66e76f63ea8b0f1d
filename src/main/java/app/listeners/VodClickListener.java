/*
 * Holds a VodActivity reference for a click listener whose onClick does nothing, so clicks have no
 * effect.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.VodActivity;

public class VodClickListener implements View.OnClickListener {
    public final VodActivity activity;

    public VodClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
