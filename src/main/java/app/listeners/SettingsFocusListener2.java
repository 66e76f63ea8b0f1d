package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.s9h.stariptv9.SettingsActivity;

import app.util.AppUtils;

/**
 * Focus listener that restyles the settings screen's imageview9 through
 * AppUtils.applyShapeBackground.
 */
public class SettingsFocusListener2 implements View.OnFocusChangeListener
{
    public final SettingsActivity activity;

    public SettingsFocusListener2(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ImageView img;
        int elevation;
        int fgColor;


        // Both branches style imageview9. Focus gives elevation 3 and -1 as the last argument;
        // losing focus gives elevation 0 and -5317.
        if (hasFocus)
        {
            img =  activity.imageview9;
            elevation = 3;
            fgColor = -1;
        }
        else {
            img = activity.imageview9;
            elevation = 0;
            fgColor = -5317;
        }
        AppUtils.applyShapeBackground(img, 0, 0, 0, 0, 0, elevation, -1, fgColor);
    }


}
