/*
 * Player state listener for the live screen. It shows the exo_buffering spinner while the player
 * buffers and hides it in every other state.
 */
package app.listeners;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.s9h.stariptv9.LiveActivity;
import com.s9h.stariptv9.R;

public class LivePlayerEventListener implements Player.EventListener {
    public final LiveActivity activity;

    public LivePlayerEventListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        DefaultTimeBar defaultTimeBar = activity.playerView.findViewById(R.id.exo_progress);
        // State 2 is buffering: show the spinner only then
        if (playbackState == Player.STATE_BUFFERING) {
            activity.playerView.findViewById(R.id.exo_buffering).setVisibility(View.VISIBLE);
        } else {
            // Ready, idle and ended all take this branch, so the spinner is hidden again as soon
            // as buffering stops.
            activity.playerView.findViewById(R.id.exo_buffering).setVisibility(View.GONE);
        }
    }
}
