/*
 * A click listener tied to a LiveActivity; its onClick body is empty, so a click has no effect.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LiveActivity;

public class LivePassiveClickListener implements View.OnClickListener {
    public final LiveActivity activity;

    public LivePassiveClickListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
