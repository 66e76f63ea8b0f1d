/*
 * Restyles the series screen's favourites button, not the view passed in, each time the watched
 * view gains or loses focus.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.AppUtils;

import com.s9h.stariptv9.SeriesActivity;

public class SeriesFocusListener3 implements View.OnFocusChangeListener {

    public final SeriesActivity activity;

    public SeriesFocusListener3(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The corners are square and the fill stays the same; focus adds a 3-pixel white (-1)
        // border and changes the ripple colour.
        AppUtils.applyShapeBackground(activity.favoritesButton, 0, 0, 0, 0, Color.parseColor("#FF5722"), hasFocus ? 3 : 0, -1, hasFocus ? -1 : -5317);
    }
}
