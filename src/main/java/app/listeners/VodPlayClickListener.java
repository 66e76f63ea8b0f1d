/*
 * Plays the current movie by building its stream address from the saved server_url, username and
 * password plus the vod_id and extension extras. The player_v preference then picks the route:
 * empty or "nativeplayer" opens the app's ExoPlayerActivity, and any other value is used as the
 * package of an app to receive an ACTION_VIEW intent.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.AppUtils;

import com.s9h.stariptv9.ExoPlayerActivity;
import com.s9h.stariptv9.VodInfoActivity;

public class VodPlayClickListener implements View.OnClickListener {
   public final VodInfoActivity activity;
   public VodPlayClickListener(VodInfoActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onClick(View view) {
         // The address is server_url + "/movie/" + username + "/" + password + "/" + vod_id with
         // ".0" turned into "." + extension. For example, vod_id "123.0" and extension "mp4" end
         // in "/123.mp4". movieUrl gets the same string, but only placeholder is used below.
         activity.placeholder = activity.infoPrefs.getString("server_url", "").concat("/movie/").concat(activity.infoPrefs.getString("username", "").concat("/".concat(activity.infoPrefs.getString("password", "").concat("/".concat(activity.getIntent().getStringExtra("vod_id").replace(".0", ".").concat(activity.getIntent().getStringExtra("extension")))))));
         activity.movieUrl = activity.infoPrefs.getString("server_url", "").concat("/movie/").concat(activity.infoPrefs.getString("username", "").concat("/".concat(activity.infoPrefs.getString("password", "").concat("/".concat(activity.getIntent().getStringExtra("vod_id").replace(".0", ".").concat(activity.getIntent().getStringExtra("extension")))))));
         // An unset preference reads as the empty string, so the built-in player is the default
         // route.
         if (activity.playerTypePrefs.getString("player_v", "").equals("") || activity.playerTypePrefs.getString("player_v", "").equals("nativeplayer")) {
            activity.playIntent.putExtra("video_url", activity.placeholder);
            activity.playIntent.putExtra("title", activity.titleText.getText());
            activity.playIntent.putExtra("offline", "false");
            activity.playIntent.setClass(activity.getApplicationContext(), ExoPlayerActivity.class);
            activity.startActivity(activity.playIntent);
         }
         else {
            try {
               // setPackage limits the intent to the chosen app; if that app cannot handle it,
               // startActivity throws, and the catch reports "invalid app".
               activity.pendingIntent.setAction(Intent.ACTION_VIEW);
               activity.pendingIntent.setData(Uri.parse(activity.placeholder));
               activity.pendingIntent.setPackage(activity.playerTypePrefs.getString("player_v", ""));
               activity.startActivity(activity.pendingIntent);
            } catch(Exception e) {
               AppUtils.showMessage(activity.getApplicationContext(), "invalid app");
            }
         }
   }

}
