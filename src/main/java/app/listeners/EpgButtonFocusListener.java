/*
 * Redraws the activity's favourite-channels button whenever the view this listener watches gains
 * or loses focus. Both states call AppUtils.applyShapeBackground with the same arguments except
 * the sixth (3 when focused, 0 otherwise) and the last colour.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.AppUtils;

import com.s9h.stariptv9.EpgActivity;

public class EpgButtonFocusListener implements View.OnFocusChangeListener {
   public final EpgActivity activity;
   public EpgButtonFocusListener(EpgActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onFocusChange(View view, boolean isFocused) {
      // The view passed in is ignored, so favouriteChannelsButton is restyled whichever view the
      // listener is attached to.
      if (isFocused) {
         AppUtils.applyShapeBackground(activity.favouriteChannelsButton, 0, 0, 0, 0, Color.parseColor("#FF5722"), 3, Color.parseColor("#FFFFFF"), 0xFFFFFFFF);
      }
      else {
         AppUtils.applyShapeBackground(activity.favouriteChannelsButton, 0, 0, 0, 0, Color.parseColor("#FF5722"), 0, Color.parseColor("#FFFFFF"), 0xFFFFEB3B);
      }
   }

}
