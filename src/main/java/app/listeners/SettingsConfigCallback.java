package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import c.e.c.Gson;
import c.e.c.d0.TypeToken;

import com.s9h.stariptv9.SettingsActivity;

import java.util.HashMap;

public class SettingsConfigCallback implements NetworkRequest.LoginResponseListener {

  public final SettingsActivity activity;

  public SettingsConfigCallback(SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(String p1, String p2) {
    activity.settingsCache = (new Gson()).fromJson(p2, new TypeToken<HashMap<String, Object>>() {
    }.type);
    activity.fourteenthRow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p1) {
        activity.shareIntent.setAction(Intent.ACTION_VIEW);
        activity.shareIntent.setData(Uri.parse(activity.settingsCache.get("rate_url").toString()));
        activity.shareIntent.setPackage("com.android.vending");
        activity.startActivity(activity.shareIntent);
      }
    });
    activity.thirteenthRow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p1) {
        if (activity.settingsCache.get("latest_version").toString().equals("false")) {
          activity.infoDialogBuilder.setTitle("There is a new version of Nova Stream Plus.");
          activity.infoDialogBuilder.setPositiveButton("Download now", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface p1, int p2) {
              activity.shareIntent.setAction(Intent.ACTION_VIEW);
              activity.shareIntent.setData(Uri.parse(activity.settingsCache.get("update_url").toString()));
              activity.shareIntent.setPackage("com.android.vending");
              activity.startActivity(activity.shareIntent);
            }
          });
          activity.infoDialogBuilder.setNegativeButton("cancel", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface p1, int p2) {
              
            }
          });
        } else {
          activity.infoDialogBuilder.setTitle("You have the latest version of Nova Stream Plus.");
          activity.infoDialogBuilder.setNegativeButton("Cancel", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface p1, int p2) {
              
            }
          });
        }
        activity.infoDialogBuilder.create().show();
      }
    });
  }

  @Override
  public void onErrorResponse(String p1, String p2) {
  }
}
