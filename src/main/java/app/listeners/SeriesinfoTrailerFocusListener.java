/*
 * Borders the series-info screen's trailer text with 3 pixels while the watched view is focused
 * and removes the border on focus loss.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.s9h.stariptv9.SeriesinfoActivity;

public class SeriesinfoTrailerFocusListener implements View.OnFocusChangeListener {

  public final SeriesinfoActivity activity;

  public SeriesinfoTrailerFocusListener(SeriesinfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      // The parsed fill colour is passed in both branches, so only the border changes.
      app.util.AppUtils.applyShapeBackground(activity.trailerText, 0, 0, 0, 0, Color.parseColor("#F44336"), 3, -1, -1);
    } else {
      app.util.AppUtils.applyShapeBackground(activity.trailerText, 0, 0, 0, 0, Color.parseColor("#F44336"), 0, -1, -1);
    }
  }

}
