/*
 * Redraws the background of allSeriesButton when focus changes. Both cases pass the fill colour
 * #2196F3 to applyShapeBackground, with 3 and -1 when focused and 0 and -5317 when not.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import app.util.AppUtils;

import com.s9h.stariptv9.SeriesActivity;

public class SeriesButtonFocusListener implements View.OnFocusChangeListener {
    public final SeriesActivity activity;

    public SeriesButtonFocusListener(SeriesActivity seriesActivity) {
        this.activity = seriesActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Button button;
        if (hasFocus) {
            button = this.activity.allSeriesButton;
            AppUtils.applyShapeBackground(button, 0, 0, 0, 0, Color.parseColor("#2196F3"), 3, -1, -1);
            // The return ends the method so the unfocused styling below is not applied straight
            // after the focused one.
            return;
        }
        button = this.activity.allSeriesButton;
        AppUtils.applyShapeBackground(button, 0, 0, 0, 0, Color.parseColor("#2196F3"), 0, -1, -5317);
    }
}
