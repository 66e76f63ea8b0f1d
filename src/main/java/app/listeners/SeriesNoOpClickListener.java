/*
 * Click listener for the series screen whose handler is empty, so clicks on the view it is
 * attached to have no effect.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SeriesActivity;

public class SeriesNoOpClickListener implements View.OnClickListener {
   public final SeriesActivity activity;
   public SeriesNoOpClickListener(SeriesActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onClick(View view) {
      
   }

}
