/*
 * Loads a remote JSON config into SettingsActivity.map and wires two settings rows from it.
 * linear41 opens the "rate_url" link. linear40 shows updateDialog: when "latest_version" is the
 * text "false" it offers a download button that opens "update_url", and otherwise it shows a
 * cancel button. Both links go through activity.intent with ACTION_VIEW, restricted to one fixed
 * package. Until a response parses, neither row gets these listeners.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.SettingsActivity;

import java.util.HashMap;

public class SettingsConfigCallback implements HttpLoader.LoadCallback {

  public final SettingsActivity activity;

  public SettingsConfigCallback(SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(String tag, String response) {
    try {
      activity.map = (new Gson()).fromJson(response, new TypeToken<HashMap<String, Object>>() {
      }.getType());
    } catch (Exception e) {
      return; // no config in the answer: the rows stay as they are
    }
    // A null parse result returns before any listener is attached.
    if (activity.map == null) return;
    activity.linear41.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The URL is read at click time, so a later response that replaces map also changes where
        // the row leads.
        activity.intent.setAction(Intent.ACTION_VIEW);
        activity.intent.setData(Uri.parse(activity.map.get("rate_url").toString()));
        // setPackage limits resolution to that one app; if no matching activity exists there,
        // startActivity throws ActivityNotFoundException.
        activity.intent.setPackage("com.android.vending");
        activity.startActivity(activity.intent);
      }
    });
    activity.linear40.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Only the exact text "false" counts as outdated, and any other value takes the up-to-date
        // branch.
        if (activity.map.get("latest_version").toString().equals("false")) {
          activity.updateDialog.setTitle("There is a new version of Nova Stream Plus.");
          activity.updateDialog.setPositiveButton("Download now", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              activity.intent.setAction(Intent.ACTION_VIEW);
              activity.intent.setData(Uri.parse(activity.map.get("update_url").toString()));
              activity.intent.setPackage("com.android.vending");
              activity.startActivity(activity.intent);
            }
          });
          activity.updateDialog.setNegativeButton("cancel", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              
            }
          });
        } else {
          activity.updateDialog.setTitle("You have the latest version of Nova Stream Plus.");
          activity.updateDialog.setNegativeButton("Cancel", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              
            }
          });
        }
        // A new dialog is created from the builder on every click.
        activity.updateDialog.create().show();
      }
    });
  }

  /**
   * A failed load leaves both rows without these listeners.
   */
  @Override
  public void onErrorResponse(String tag, String message) {
  }
}
