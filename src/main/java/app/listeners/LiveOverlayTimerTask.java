/*
 * Timer task that records whether the live player's controller is on screen. It writes 1 or 0 into
 * slot 0 of an array it shares with its creator.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LiveActivity;

import java.util.TimerTask;

public class LiveOverlayTimerTask extends TimerTask
{
    public final LiveActivity activity;
    /**
     * A one-element array serves as a mutable cell that the creator can read; only index 0 is
     * written.
     */
    public final int[] visibilityFlags;

    public LiveOverlayTimerTask(LiveActivity activity, int[] visibilityFlags)
    {
        this.activity = activity;
        this.visibilityFlags = visibilityFlags;
    }


    @Override
    public void run()
    {
        // Timer tasks run on a background thread, so the view check is posted to the UI thread.
        // The flag therefore updates some time after run() returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                if (activity.controllerView.getVisibility() == View.VISIBLE)
                    visibilityFlags[0] = 1;
                else
                    visibilityFlags[0] = 0;
            }
        });
    }
}
