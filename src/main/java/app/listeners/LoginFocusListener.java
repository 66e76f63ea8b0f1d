/*
 * Applies the same focus-driven scale in and scale out to the activity's demoButton, loading the
 * animation resource that the focus flag selects on each change.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.s9h.stariptv9.LoginActivity;
import com.s9h.stariptv9.R;

public class LoginFocusListener implements View.OnFocusChangeListener {
    public final LoginActivity activity;
    public LoginFocusListener(LoginActivity paramLoginActivity) {
        this.activity = paramLoginActivity;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), focus ? R.anim.scale_in_tv : R.anim.scale_out_tv);
        activity.demoButton.startAnimation(animation);
        // Fill-after holds the button at its end size until the next focus change.
        animation.setFillAfter(true);
    }
}
