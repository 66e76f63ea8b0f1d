/*
 * Focus listener that scales the main menu's logout icon in when the watched view gains focus and
 * back out when it loses it, whichever view the listener is attached to.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.R;

public class MainMenuFocusAnimator implements View.OnFocusChangeListener {
    public final MainMenuActivity mainMenu;
    public MainMenuFocusAnimator(MainMenuActivity mainMenu) {
        this.mainMenu = mainMenu;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Animation iconAnim;
        if (hasFocus) {
            iconAnim = AnimationUtils.loadAnimation(
                    this.mainMenu.getApplicationContext(),
                    R.anim.scale_in_tv
            );
            this.mainMenu.logoutIcon.startAnimation(iconAnim);
        } else {
            iconAnim = AnimationUtils.loadAnimation(
                    this.mainMenu.getApplicationContext(),
                    R.anim.scale_out_tv
            );
            this.mainMenu.logoutIcon.startAnimation(iconAnim);
        }
        // setFillAfter keeps the icon at the animation's last frame instead of snapping back to
        // its original size once the animation ends.
        iconAnim.setFillAfter(true);
    }
}
