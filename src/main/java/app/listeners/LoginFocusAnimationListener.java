/*
 * Focus listener that scales the activity's loginButton with scale_in_tv when the watched view
 * gains focus and with scale_out_tv when it loses focus, whichever view it is attached to.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.R;

public class LoginFocusAnimationListener implements View.OnFocusChangeListener {

    public final LoginActivity activity;
    public LoginFocusAnimationListener(LoginActivity activitycontext) {
        activity = activitycontext;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Animation animation = hasFocus ?
                AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_in_tv) :
                AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_out_tv);
        activity.loginButton.startAnimation(animation);
        // setFillAfter keeps the button at the animation's final scale instead of snapping back
        // when the animation ends.
        animation.setFillAfter(true);
    }
}
