/*
 * Opens a dialog showing the text of the tapped notification, taken from the "notification" field
 * of the entry at the clicked position in the activity's notifications list.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.NotificationsActivity;

public class NotificationItemClickListener implements AdapterView.OnItemClickListener {
   public final NotificationsActivity activity;
   public NotificationItemClickListener(NotificationsActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The activity's shared dialogBuilder is reconfigured on every tap before create(), so each
      // dialog shows only the latest entry. Its OK button has an empty handler and just closes the
      // dialog.
      activity.dialogBuilder.setTitle("Notificatins details : ");
      activity.dialogBuilder.setMessage(activity.notifications.get(position).get("notification").toString());
      activity.dialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               
            }
      });
      activity.dialogBuilder.create().show();
   }

}
