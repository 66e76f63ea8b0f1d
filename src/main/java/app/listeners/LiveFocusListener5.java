/*
 * Calls AppUtils.applyShapeBackground on the start-recording icon, passing 3 in one argument while the icon has
 * focus and 0 once it loses focus.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;

import com.s9h.stariptv9.LiveActivity;

public class LiveFocusListener5 implements View.OnFocusChangeListener {

    public final LiveActivity activity;

    public LiveFocusListener5(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        AppUtils.applyShapeBackground(hasFocus ? activity.recordStartIcon : activity.recordStartIcon, 0, 0, 0, 0, 0, hasFocus ? 3 : 0, -1, -1);
    }
}
