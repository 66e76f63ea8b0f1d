/*
 * Scales the main menu's notification icon in on focus (scale_in_tv1) and out on focus loss
 * (scale_out_tv2). The icon is a static field of MainMenuActivity rather than one read through
 * mainMenu.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.R;

public class MainMenuNotificationFocusListener implements View.OnFocusChangeListener {
    public final MainMenuActivity mainMenu;

    public MainMenuNotificationFocusListener(MainMenuActivity mainMenu) {
        this.mainMenu = mainMenu;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Animation iconAnim = hasFocus
                ? AnimationUtils.loadAnimation(this.mainMenu.getApplicationContext(), R.anim.scale_in_tv1)
                : AnimationUtils.loadAnimation(this.mainMenu.getApplicationContext(), R.anim.scale_out_tv2);
        MainMenuActivity.notificationIcon.startAnimation(iconAnim);
        // Fill-after holds the scaled size once the animation ends.
        iconAnim.setFillAfter(true);
    }
}
