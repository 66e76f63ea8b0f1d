/*
 * Focus listener that raises the VOD details screen's settings button to elevation 3 while focused
 * and drops it to 0 otherwise. The other styling arguments stay the same.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.s9h.stariptv9.VodInfoActivity;

import app.util.AppUtils;

public class VodInfoFocusListener implements View.OnFocusChangeListener
{
    public final VodInfoActivity activity;

    public VodInfoFocusListener(VodInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ImageView settingsView = activity.settingsButton;
        int elevation;


        if (hasFocus)
        {
            elevation = 3;
        }
        else
        {
            elevation = 0;
        }
        AppUtils.applyShapeBackground(settingsView, 0, 0, 0, 0, 0,
                elevation, -1, -1);
    }

}
