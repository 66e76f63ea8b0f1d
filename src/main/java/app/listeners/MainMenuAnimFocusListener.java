/*
 * Focus listener that plays a scale-in animation on the main menu's series button when the watched
 * view gains focus and a scale-out when it loses focus. The animated view is always seriesButton,
 * whichever view reports the change.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.R;

public class MainMenuAnimFocusListener implements View.OnFocusChangeListener
{

    public final MainMenuActivity activity;

    public MainMenuAnimFocusListener(MainMenuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        Animation animation;
        if (hasFocus)
        {
            animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_in_tv);
            activity.seriesButton.startAnimation(animation);
        }
        else
        {
            animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_out_tv);
            activity.seriesButton.startAnimation(animation);
        }
        // Fill-after keeps the button at the animation's end scale instead of snapping back.
        animation.setFillAfter(true);
    }


}
