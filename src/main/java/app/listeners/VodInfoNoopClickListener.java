/*
 * A listener for a VodInfoActivity view with an empty onClick body; clicks have no effect.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.VodInfoActivity;

public class VodInfoNoopClickListener implements View.OnClickListener {
    public final VodInfoActivity activity;

    public VodInfoNoopClickListener(VodInfoActivity vodInfoActivity) {
        this.activity = vodInfoActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
