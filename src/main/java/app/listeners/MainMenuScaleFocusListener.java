/*
 * Focus listener that animates the main menu's buy button: scale_in_tv1 when focus arrives,
 * scale_out_tv2 when it leaves. The target is always buyButton, not the view passed in.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.R;

public class MainMenuScaleFocusListener implements View.OnFocusChangeListener
{

    public final MainMenuActivity activity;

    public MainMenuScaleFocusListener(MainMenuActivity activity)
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
            activity.buyButton.startAnimation(animation);
        }
        else
        {
            animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_out_tv2);
            activity.buyButton.startAnimation(animation);
        }
        // Fill-after keeps the buy button at the animation's end scale rather than resetting it.
        animation.setFillAfter(true);
    }


}
