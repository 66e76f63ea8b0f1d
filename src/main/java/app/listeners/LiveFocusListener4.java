/*
 * Shows focus on the record-stop icon by redrawing its shape background: the two calls are
 * identical except for one argument, which is 3 while focused and 0 otherwise.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;

import com.s9h.stariptv9.LiveActivity;

public class LiveFocusListener4 implements View.OnFocusChangeListener {
    public final LiveActivity activity;

    public LiveFocusListener4(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            AppUtils.applyShapeBackground(activity.recordStopIcon, 0, 0, 0, 0, 0, 3, -1, -1);
        } else {
            AppUtils.applyShapeBackground(activity.recordStopIcon, 0, 0, 0, 0, 0, 0, -1, -1);
        }
    }
}
