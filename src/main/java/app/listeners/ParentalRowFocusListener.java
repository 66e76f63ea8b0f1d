/*
 * Passes activity.linear20 to AppUtils.applyShapeBackground with the semi-transparent black "#75000000" either way;
 * with focus the sixth argument is 3 and the last -1, without it they are 0 and -5317.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.s9h.stariptv9.SettingsActivity;

public class ParentalRowFocusListener implements View.OnFocusChangeListener {
    public final SettingsActivity activity;

    public ParentalRowFocusListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // restyle the row depending on whether it has focus
        if (hasFocus) {
            app.util.AppUtils.applyShapeBackground(activity.linear20, 0, 0, 0, 0, Color.parseColor("#75000000"), 3, -1, -1);
        } else {
            app.util.AppUtils.applyShapeBackground(activity.linear20, 0, 0, 0, 0, Color.parseColor("#75000000"), 0, -1, -5317);
        }
    }

}
