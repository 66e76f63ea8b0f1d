/*
 * On every focus change it animates activity.statusText, not the view whose focus changed, with
 * scale_in_tv when focus arrives and scale_out_tv when it leaves.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.R;

public class LoginFocusListener3 implements View.OnFocusChangeListener {
    public final LoginActivity activity;

    public LoginFocusListener3(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // scale the view up on focus and back down when focus leaves
        if (hasFocus) {
            Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_in_tv);
            activity.statusText.startAnimation(animation);
            // Fill-after keeps the animation's end transform, so the text stays scaled until the
            // opposite animation replaces it.
            animation.setFillAfter(true);
        } else {
            Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_out_tv);
            activity.statusText.startAnimation(animation);
            animation.setFillAfter(true);
        }
    }

}
