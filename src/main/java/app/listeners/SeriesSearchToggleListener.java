/*
 * Each click toggles the series search field between visible-and-enabled and hidden-and-disabled,
 * using its enabled flag to tell which state it is currently in.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SeriesActivity;

public class SeriesSearchToggleListener implements View.OnClickListener {
   public final SeriesActivity activity;
   public SeriesSearchToggleListener(SeriesActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onClick(View view) {
      if (activity.searchField.isEnabled()) {
         activity.searchField.setVisibility(View.GONE);
         activity.searchField.setEnabled(false);
      }
      else {
         activity.searchField.setVisibility(View.VISIBLE);
         activity.searchField.setEnabled(true);
      }
   }

}
