/*
 * Swaps the shape background of the EPG screen's search toggle icon on focus change, using the
 * same call pattern as the button listeners but with a zero fill colour.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.s9h.stariptv9.EpgActivity;

public class EpgImageFocusListener implements View.OnFocusChangeListener {

    public final EpgActivity activity;

    public EpgImageFocusListener(EpgActivity epgActivity) {
        this.activity = epgActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ImageView searchToggleIcon = this.activity.searchToggleIcon;
        // The icon restyled is the activity's, whatever view reports the change.
        if (hasFocus) {
            app.util.AppUtils.applyShapeBackground(searchToggleIcon, 0, 0, 0, 0, 0, 3, -1, -1);
        } else {
            app.util.AppUtils.applyShapeBackground(searchToggleIcon, 0, 0, 0, 0, 0, 0, -1, -5317);
        }
    }
}
