package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.s9h.stariptv9.VodActivity;

public class VodIconFocusListener implements View.OnFocusChangeListener {

    public final VodActivity activity;

    public VodIconFocusListener(VodActivity a) {
        activity = a;
    }

    /**
     * Called when the focus state of a view has changed.
     *
     * @param v        The view whose state has changed.
     * @param hasFocus The new focus state of v.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ImageView imageView = activity.settingsIcon;
        int i = hasFocus?3:0;

        app.util.AppUtils.applyShapeBackground(imageView,
                0,0,0,0,0,i,-1,-1);
    }
}
