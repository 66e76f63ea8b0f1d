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
         AppUtils.applyShapeBackground(activity.imageview8, (int)0, (int)0, (int)0, (int)0, (int)0, (int)3, (int)0xFFFFFFFF, (int)0xFFFFFFFF);
      }
      else {
         AppUtils.applyShapeBackground(activity.imageview8, (int)0, (int)0, (int)0, (int)0, (int)0, (int)0, (int)0xFFFFFFFF, (int)0xFFFFEB3B);
      }
   }

}
