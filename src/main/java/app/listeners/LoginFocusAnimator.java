package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.R;

public class LoginFocusAnimator implements View.OnFocusChangeListener {

    public final LoginActivity activity;

    public LoginFocusAnimator(LoginActivity a) {
        activity = a;
    }

    /**
     * Called when the focus state of a view has changed.
     *
     * @param v        The view whose state has changed.
     * @param hasFocus The new focus state of v.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Animation animation = hasFocus?AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_in_tv):AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_out_tv);
        activity.usernameField.startAnimation(animation);
        animation.setFillAfter(true);
    }
}
