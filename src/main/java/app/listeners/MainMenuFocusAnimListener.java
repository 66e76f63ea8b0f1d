/*
 * Focus listener that scales the main menu's switchUserIcon, up with scale_in_tv1 when the watched
 * view gains focus and back down with scale_out_tv2 when it loses focus.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.R;

public class MainMenuFocusAnimListener implements View.OnFocusChangeListener {

    public final MainMenuActivity activity;

    public MainMenuFocusAnimListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), hasFocus ? R.anim.scale_in_tv1 : R.anim.scale_out_tv2);
        // The animated view is always switchUserIcon, whichever view reports the change.
        activity.switchUserIcon.startAnimation(animation);
        // Fill-after keeps the final scaled size once the animation ends, instead of snapping
        // back.
        animation.setFillAfter(true);
    }
}
