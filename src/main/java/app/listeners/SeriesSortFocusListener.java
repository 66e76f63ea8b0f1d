/*
 * Toggles a 3-pixel border on the series screen's sort image as the watched view gains or loses
 * focus.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.s9h.stariptv9.SeriesActivity;

public class SeriesSortFocusListener implements View.OnFocusChangeListener {

    public final SeriesActivity activity;

    public SeriesSortFocusListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The fill colour is the same in both branches, so only the border width changes with
            // focus.
            app.util.AppUtils.applyShapeBackground(activity.sortImage, 0, 0, 0, 0, Color.parseColor("#673AB7"), 3, -1, -1);
        } else {
            app.util.AppUtils.applyShapeBackground(activity.sortImage, 0, 0, 0, 0, Color.parseColor("#673AB7"), 0, -1, -1);

        }
    }
}
