/*
 * Click handler that shows or hides the live screen's search box. It uses the box's enabled flag
 * as the toggle state: enabled goes with visible, so each click flips both together.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LiveActivity;

public class LiveSearchToggleListener implements View.OnClickListener {
    public final LiveActivity liveActivity;

    public LiveSearchToggleListener(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onClick(View v) {
        if (liveActivity.searchEdit.isEnabled()) {
            liveActivity.searchEdit.setVisibility(View.GONE);
            liveActivity.searchEdit.setEnabled(false);
        } else {
            liveActivity.searchEdit.setVisibility(View.VISIBLE);
            liveActivity.searchEdit.setEnabled(true);
        }
    }
}
