/*
 * Redraws showFavouritesButton's background on focus change, passing fill #FF5722 to
 * applyShapeBackground with 3 and -1 when focused or 0 and 0xFFFFEB3B when not.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.AppUtils;

import com.s9h.stariptv9.VodActivity;

public class VodButtonFocusListener implements View.OnFocusChangeListener {
    public final VodActivity activity;

    public VodButtonFocusListener(VodActivity vodActivity) {
        this.activity = vodActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        AppUtils.applyShapeBackground(this.activity.showFavouritesButton, 0, 0, 0, 0, Color.parseColor("#FF5722"), hasFocus ? 3 : 0, -1, hasFocus ? -1 : 0xFFFFEB3B);
    }
}
