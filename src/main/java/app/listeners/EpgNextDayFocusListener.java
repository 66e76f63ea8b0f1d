/*
 * Restyles the next-day label when focus changes. Both branches pass the same view, the "#42A5F5"
 * fill and Color.WHITE for the last two arguments; only the elevation value differs, 3 with focus
 * and 0 without.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.s9h.stariptv9.EpgActivity;

import app.util.AppUtils;

public class EpgNextDayFocusListener implements View.OnFocusChangeListener
{
    public final EpgActivity activity;

    public EpgNextDayFocusListener(EpgActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        TextView img;
        int elevation;
        int bgColor;
        int fgColor = Color.WHITE;


        if (hasFocus)
        {
            img =  activity.nextDayText;
            elevation = 3;
            bgColor = Color.parseColor("#42A5F5");
        }
        else {
            img = activity.nextDayText;
            elevation = 0;
            bgColor = Color.parseColor("#42A5F5");
        }
        AppUtils.applyShapeBackground(img, 0, 0, 0, 0, bgColor, elevation, fgColor, fgColor);
    }

}
