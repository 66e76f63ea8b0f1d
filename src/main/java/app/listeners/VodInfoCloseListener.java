/*
 * Click handler that finishes VodInfoActivity, returning to whatever screen lies beneath it in the
 * task's back stack.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.VodInfoActivity;

public class VodInfoCloseListener implements View.OnClickListener {

    public final VodInfoActivity activity;

    public VodInfoCloseListener(VodInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
