/*
 * Calls AppUtils.applyShapeBackground on the login icon of the series info screen, passing 3 in one argument
 * while focused and 0 after focus leaves.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;

import com.s9h.stariptv9.SeriesinfoActivity;

public class SeriesinfoFocusListener2 implements View.OnFocusChangeListener {

    public final SeriesinfoActivity activity;

    public SeriesinfoFocusListener2(SeriesinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        AppUtils.applyShapeBackground(activity.loginIcon, 0, 0, 0, 0, 0, hasFocus ? 3 : 0, -1, -1);
    }
}
