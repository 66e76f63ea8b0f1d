/*
 * Click handler for LiveActivity whose onClick does nothing, so the view it is attached to reacts
 * to clicks without any action.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LiveActivity;

public class LiveNoOpClickListener implements View.OnClickListener {

  public final LiveActivity activity;

  public LiveNoOpClickListener(LiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // no-op
  }
}
