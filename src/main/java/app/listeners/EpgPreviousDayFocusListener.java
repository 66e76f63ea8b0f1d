/*
 * Restyles the previous-day label on focus changes. The "#42A5F5" fill and -1 for the last two
 * arguments are the same in both states; the sixth argument is 3 with focus and 0 without.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.s9h.stariptv9.EpgActivity;

public class EpgPreviousDayFocusListener implements View.OnFocusChangeListener {

    public final EpgActivity activity;

    public EpgPreviousDayFocusListener(EpgActivity activitycontext) {
        this.activity = activitycontext;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            app.util.AppUtils.applyShapeBackground(activity.prevDayText, 0, 0, 0, 0, Color.parseColor("#42A5F5"), 3, -1, -1);
            // The early return keeps the unfocused styling from running after the focused one.
            return;
        }
        app.util.AppUtils.applyShapeBackground(activity.prevDayText, 0, 0, 0, 0, Color.parseColor("#42A5F5"), 0, -1, -1);
    }
}
