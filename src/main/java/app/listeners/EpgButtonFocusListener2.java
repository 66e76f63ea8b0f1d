/*
 * Restyles the EPG screen's all-channels button whenever focus changes, drawing its shape
 * background with the same fill colour in both states.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.s9h.stariptv9.EpgActivity;

public class EpgButtonFocusListener2 implements View.OnFocusChangeListener {

    public final EpgActivity activity;

    public EpgButtonFocusListener2(EpgActivity epgActivity){
        this.activity = epgActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Button allChannelsButton = this.activity.allChannelsButton;
        // The two calls differ only in the sixth and last arguments; the button restyled is always
        // the activity's, not the view passed in.
        if (hasFocus) {
            app.util.AppUtils.applyShapeBackground(allChannelsButton, 0, 0, 0, 0, Color.parseColor("#2196F3"), 3, -1, -1);
        } else {
            app.util.AppUtils.applyShapeBackground(allChannelsButton, 0, 0, 0, 0, Color.parseColor("#2196F3"), 0, -1, -5317);
        }
    }
}
