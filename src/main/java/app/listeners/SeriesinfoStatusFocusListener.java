/*
 * Adds a 3-pixel border to the series-info screen's download-status view while the watched view
 * has focus and removes it otherwise.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SeriesinfoActivity;

public class SeriesinfoStatusFocusListener implements View.OnFocusChangeListener {

  public final SeriesinfoActivity activity;

  public SeriesinfoStatusFocusListener(SeriesinfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      // The two branches differ only in border width; the fill, radii and ripple colour stay the
      // same.
      app.util.AppUtils.applyShapeBackground(activity.downloadStatus, 0, 0, 0, 0, 0, 3, -1, -1);
    } else {
      app.util.AppUtils.applyShapeBackground(activity.downloadStatus, 0, 0, 0, 0, 0, 0, -1, -1);
    }
  }
}
