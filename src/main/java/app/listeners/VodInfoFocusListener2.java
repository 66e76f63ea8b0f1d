/*
 * Styles downloadButton with a purple shape background through AppUtils.applyShapeBackground,
 * using 3 as the seventh argument on focus and 0 on blur, with every other argument unchanged.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.s9h.stariptv9.VodInfoActivity;

public class VodInfoFocusListener2 implements View.OnFocusChangeListener {
    public final VodInfoActivity activity;
    public VodInfoFocusListener2(VodInfoActivity activitycontext) {
        this.activity = activitycontext;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Returning right away stops the blur styling from running after the focus styling.
        if (hasFocus) {
            app.util.AppUtils.applyShapeBackground(activity.downloadButton, 0, 0, 0, 0, Color.parseColor("#673AB7"), 3, -1, -1);
            return;
        }
        app.util.AppUtils.applyShapeBackground(activity.downloadButton, 0, 0, 0, 0, Color.parseColor("#673AB7"), 0, -1, -1);
    }
}
