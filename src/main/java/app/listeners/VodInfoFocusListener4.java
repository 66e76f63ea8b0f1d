/*
 * Switches activity.loginIcon between two AppUtils.applyShapeBackground calls as focus changes; the calls differ only in
 * the sixth argument, 3 when focused and 0 otherwise.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.VodInfoActivity;

public class VodInfoFocusListener4 implements View.OnFocusChangeListener {
    public final VodInfoActivity activity;

    public VodInfoFocusListener4(VodInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // restyle the icon depending on whether it has focus
        if (hasFocus) {
            app.util.AppUtils.applyShapeBackground(activity.loginIcon, 0, 0, 0, 0, 0, 3, -1, -1);
        } else {
            app.util.AppUtils.applyShapeBackground(activity.loginIcon, 0, 0, 0, 0, 0, 0, -1, -1);
        }
    }

}
