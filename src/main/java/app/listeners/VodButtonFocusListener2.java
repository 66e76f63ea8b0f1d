package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.s9h.stariptv9.VodActivity;

/**
 * Restyles the show-all button when focus changes, keeping the same fill colour in both states.
 */
public class VodButtonFocusListener2 implements View.OnFocusChangeListener {

    public final VodActivity activity;

    public VodButtonFocusListener2(VodActivity ref) {
        activity = ref;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        if (hasFocus) {
            // Focused: the sixth argument is 3 and the last is -1.
            app.util.AppUtils.applyShapeBackground(activity.showAllButton,
                    0, 0, 0, 0, Color.parseColor("#2196F3"), 3, -1, -1);
        } else {
            // Unfocused: the sixth argument drops to 0 and the last argument becomes 0xFFFFEB3B,
            // so two values change between the states.
            app.util.AppUtils.applyShapeBackground(activity.showAllButton,
                    0, 0, 0, 0, Color.parseColor("#2196F3"), 0, -1, 0xFFFFEB3B);
        }
    }
}
