/*
 * Scales the favourites icon in on focus gain and out on focus loss, choosing between scale_in_tv
 * and scale_out_tv with one conditional.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.R;

public class MainMenuFocusListener implements View.OnFocusChangeListener {
    public final MainMenuActivity activity;

    public MainMenuFocusListener(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Animation loadAnimation = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), hasFocus ? R.anim.scale_in_tv : R.anim.scale_out_tv);
        this.activity.favoritesIcon.startAnimation(loadAnimation);
        // Fill-after keeps the icon at its final scale once the animation has run.
        loadAnimation.setFillAfter(true);
    }
}
