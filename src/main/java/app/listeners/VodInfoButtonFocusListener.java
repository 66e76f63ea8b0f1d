/*
 * Restyles the movie-info play button on focus change, keeping the same fill colour in both
 * states.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.s9h.stariptv9.VodInfoActivity;

public class VodInfoButtonFocusListener implements View.OnFocusChangeListener {
    public final VodInfoActivity activity;

    public VodInfoButtonFocusListener(VodInfoActivity vodInfoActivity) {
        this.activity = vodInfoActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Button playButton = this.activity.playButton;
        // Only the sixth argument differs between focused and unfocused, 3 against 0; the button
        // changed is the activity's, not the reporting view.
        if (hasFocus) {
            app.util.AppUtils.applyShapeBackground(playButton, 0, 0, 0, 0, Color.parseColor("#673AB7"), 3, -1, -1);
        } else {
            app.util.AppUtils.applyShapeBackground(playButton, 0, 0, 0, 0, Color.parseColor("#673AB7"), 0, -1, -1);
        }
    }
}
