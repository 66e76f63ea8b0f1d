package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.s9h.stariptv9.SettingsActivity;

import app.util.AppUtils;

/**
 * Focus listener that restyles the settings layout linear41 through AppUtils.applyShapeBackground
 * when focus changes.
 */
public class SettingsLayoutFocusListener4 implements View.OnFocusChangeListener
{
    public final SettingsActivity activity;

    public SettingsLayoutFocusListener4(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        LinearLayout layout;
        int elevation;
        int bgColor;
        int fgColor;

        // The background colour is parsed the same way in both branches. Only the elevation (3
        // focused, 0 not) and the last argument (-1 or -5317) differ between states.
        if (hasFocus)
        {
            layout =  activity.linear41;
            elevation = 3;
            bgColor = Color.parseColor("#75000000");
            fgColor = -1;
        }
        else {
            layout = activity.linear41;
            elevation = 0;
            bgColor = Color.parseColor("#75000000");
            fgColor = -5317;
        }
        AppUtils.applyShapeBackground(layout, 0, 0, 0, 0, bgColor, elevation, -1, fgColor);
    }


}
