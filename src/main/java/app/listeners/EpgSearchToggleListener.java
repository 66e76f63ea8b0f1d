/*
 * Each click toggles the EPG search input between shown-and-enabled and hidden-and-disabled.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.EpgActivity;

public class EpgSearchToggleListener implements View.OnClickListener {
   public final EpgActivity activity;
   public EpgSearchToggleListener(EpgActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onClick(View view) {
         // The enabled flag, not visibility, tells which state the input is in, so both properties
         // are changed together to keep the toggle in step.
         if (activity.searchInput.isEnabled()) {
            activity.searchInput.setVisibility(View.GONE);
            activity.searchInput.setEnabled(false);   
         }
         else {
            activity.searchInput.setVisibility(View.VISIBLE);
            activity.searchInput.setEnabled(true);
         }
   }

}
