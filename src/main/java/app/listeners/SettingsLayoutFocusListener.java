/*
 * Focus handler that redraws activity.linear21 through applyShapeBackground with the same fill
 * color in both states. Only two arguments change: 3 and -1 when focused, 0 and 0xFFFFEB3B when
 * not. The redrawn panel is always linear21, not the view passed in.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.s9h.stariptv9.SettingsActivity;

public class SettingsLayoutFocusListener implements View.OnFocusChangeListener {

  public final SettingsActivity activity;

  public SettingsLayoutFocusListener(SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      app.util.AppUtils.applyShapeBackground(activity.linear21, 0, 0, 0, 0, Color.parseColor("#75000000"), 3, -1, -1);
    } else {
      app.util.AppUtils.applyShapeBackground(activity.linear21, 0, 0, 0, 0, Color.parseColor("#75000000"), 0, -1, 0xFFFFEB3B);
    }
  }

}
