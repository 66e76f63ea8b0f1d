package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.s9h.stariptv9.VodInfoActivity;

/**
 * Restyles the start-download button when focus changes, keeping the same fill colour in both
 * states.
 */
public class VodInfoButtonFocusListener3 implements View.OnFocusChangeListener {

    public final VodInfoActivity activity;

    public VodInfoButtonFocusListener3(VodInfoActivity ref) {
        activity = ref;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        if (hasFocus) {
            // Only the sixth argument differs between the branches: 3 when focused, 0 otherwise.
            app.util.AppUtils.applyShapeBackground(activity.startDownloadButton, 0, 0, 0, 0, Color.parseColor("#673AB7"), 3, -1, -1);
        } else {
            app.util.AppUtils.applyShapeBackground(activity.startDownloadButton, 0, 0, 0, 0, Color.parseColor("#673AB7"), 0, -1, -1);
        }
    }
}
