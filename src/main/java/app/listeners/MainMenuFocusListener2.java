/*
 * Focus listener that animates the main menu's account icon: scale_in_tv1 on gaining focus,
 * scale_out_tv2 on losing it. The icon is animated whichever view reports the change.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.R;

public class MainMenuFocusListener2 implements View.OnFocusChangeListener
{
    public final MainMenuActivity activity;

    public MainMenuFocusListener2(MainMenuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        Animation animation;
        if (hasFocus)
        {
            animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_in_tv1);
            activity.accountIcon.startAnimation(animation);
        }
        else
        {
            animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_out_tv2);
            activity.accountIcon.startAnimation(animation);
        }
        // With fill-after set, the icon keeps its final scale once the animation ends.
        animation.setFillAfter(true);
    }

}
