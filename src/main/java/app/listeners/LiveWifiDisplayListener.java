/*
 * On click, opens the system Wi-Fi display settings screen. If no activity handles that action, it
 * tries the cast settings screen instead, and if that also fails it shows a long "Device not
 * supported" toast.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.s9h.stariptv9.LiveActivity;

public class LiveWifiDisplayListener implements View.OnClickListener {
   public final LiveActivity activity;
   public LiveWifiDisplayListener(LiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {

      try {
         activity.startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));

      } catch (ActivityNotFoundException e) {
         e.printStackTrace();
         // This second attempt catches any Exception, so every failure to open cast settings ends
         // in the toast.
         try {
            activity.startActivity(new Intent("android.settings.CAST_SETTINGS"));

         } catch (Exception e1) {
            Toast.makeText(activity.getApplicationContext(), "Device not supported", Toast.LENGTH_LONG).show();

         }
      }

   }
}
