/*
 * Focus handler that scales activity.settingsIcon up with scale_in_tv on gaining focus and down
 * with scale_out_tv on losing it. The animated view is always settingsIcon, regardless of which
 * view the listener is attached to.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.R;

public class MenuTileFocusListener implements View.OnFocusChangeListener {

  public final MainMenuActivity activity;

  public MenuTileFocusListener(MainMenuActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    Animation anim;
    if (hasFocus) {
      anim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_in_tv);

      activity.settingsIcon.startAnimation(anim);
    } else {
      anim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_out_tv);

      activity.settingsIcon.startAnimation(anim);
    }
    // Keeps the end scale in place after the animation finishes.
    anim.setFillAfter(true);
  }

}
