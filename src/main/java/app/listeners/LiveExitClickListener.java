/*
 * When clicked, clears play-when-ready on the activity's player, which stops playback, and then
 * finishes the live screen.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LiveActivity;

public class LiveExitClickListener implements View.OnClickListener {
    public final LiveActivity activity;

    public LiveExitClickListener(LiveActivity liveActivity) {
        this.activity = liveActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.player.setPlayWhenReady(false);
        this.activity.finish();
    }
}
