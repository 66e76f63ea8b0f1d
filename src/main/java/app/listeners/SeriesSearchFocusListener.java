/*
 * Redraws the series screen's search image when the view it listens to gains or loses focus: a
 * 3-pixel border while focused and none otherwise, with the ripple colour switching between -1 and
 * -5317.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SeriesActivity;

public class SeriesSearchFocusListener implements View.OnFocusChangeListener {
    public final SeriesActivity seriesActivity;

    public SeriesSearchFocusListener(SeriesActivity activity) {
        this.seriesActivity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            app.util.AppUtils.applyShapeBackground(this.seriesActivity.searchImage, 0, 0, 0, 0, 0, 3, 0xffffffff, -1);
        } else {
            app.util.AppUtils.applyShapeBackground(this.seriesActivity.searchImage, 0, 0, 0, 0, 0, 0, 0xffffffff, -5317);
        }
    }
}
