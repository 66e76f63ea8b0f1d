/*
 * Scales the records icon up when the watched view gains focus and back down when it loses focus,
 * using the scale_in_tv and scale_out_tv animations. The animation always targets recordsIcon,
 * whichever view reported the change.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.R;

public class MainMenuFocusAnimationListener implements View.OnFocusChangeListener {
    public final MainMenuActivity activity;

    public MainMenuFocusAnimationListener(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Animation loadAnimation;
        if (!hasFocus) {
            loadAnimation = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.scale_out_tv);
            this.activity.recordsIcon.startAnimation(loadAnimation);
        } else {
            loadAnimation = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.scale_in_tv);
            this.activity.recordsIcon.startAnimation(loadAnimation);
        }
        // Fill-after is set on the same Animation object, so the icon holds its end scale after
        // the animation finishes instead of snapping back.
        loadAnimation.setFillAfter(true);
    }
}
