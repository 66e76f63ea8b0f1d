/*
 * Redraws the settings activity's imageview8 when the watched view's focus changes, calling
 * AppUtils.applyShapeBackground with 3 rather than 0 as the sixth argument and a different last
 * colour while focused.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;

import com.s9h.stariptv9.SettingsActivity;

public class SettingsFocusListener3 implements View.OnFocusChangeListener {
   public final SettingsActivity activity;
   public SettingsFocusListener3(SettingsActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onFocusChange(View view, boolean isFocused) {
      if (isFocused) {
         AppUtils.applyShapeBackground(activity.imageview8, 0, 0, 0, 0, 0, 3, 0xFFFFFFFF, 0xFFFFFFFF);
      }
      else {
         AppUtils.applyShapeBackground(activity.imageview8, 0, 0, 0, 0, 0, 0, 0xFFFFFFFF, 0xFFFFEB3B);
      }
   }

}
