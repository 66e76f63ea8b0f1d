package app.listeners;

import android.view.View;

import com.s9h.stariptv9.EpgActivity;

/**
 * Redraws the reload icon's background when focus changes.
 */
public class EpgFocusListener2 implements View.OnFocusChangeListener {

    public final EpgActivity activity;

    public EpgFocusListener2(EpgActivity ref) {
        activity = ref;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        if (hasFocus) {
            // The two branches differ only in the sixth argument to applyShapeBackground: 3 while
            // focused, 0 otherwise.
            app.util.AppUtils.applyShapeBackground(activity.reloadIcon, 0, 0, 0, 0, 0, 3, -1, -1);
        } else {
            app.util.AppUtils.applyShapeBackground(activity.reloadIcon, 0, 0, 0, 0, 0, 0, -1, -1);
        }
    }
}
