/*
 * Turns a JSON list of notices into system notifications, skipping any notice already seen.
 * showNotifications parses the list and walks it from the last entry to the first. It posts each
 * unseen notice under its numeric id and records every entry, with read "1", in readNotifications.
 * At the end readNotifications is saved as JSON under "notes" in the "general_settings" prefs,
 * which the next call checks to decide what is seen. The fields keep their values between calls,
 * so readNotifications grows over the life of one instance.
 */
package app.listeners;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.NotificationsActivity;
import com.s9h.stariptv9.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationHelper extends androidx.appcompat.app.AppCompatActivity {
    public Context context;
    public NotificationManager notificationManager;
    public double notificationCount = 0.0;
    public double notificationIndex = 0.0;
    public HashMap<String, Object> currentNotification = new HashMap<>();
    public ArrayList<HashMap<String, Object>> notifications = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> readNotifications = new ArrayList<>();

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * An exception outside the per-notice try stops the walk, shows "error in start code" and
     * skips saving "notes". Examples are malformed JSON or an entry without "id" or
     * "notification".
     */
    public void showNotifications(String rawNotifications) {
        try {
            SharedPreferences prefs = this.context.getSharedPreferences(
                    "general_settings",
                    Context.MODE_PRIVATE
            );

            this.notifications = new Gson().fromJson(
                    rawNotifications,
                    new TypeToken<ArrayList<HashMap<String,Object>>>() {}.getType()
            );
            this.notificationCount = this.notifications.size();
            this.notificationIndex = this.notifications.size() - 1.0;
            // notificationCount is fixed before the loop and notificationIndex drops by one per
            // pass, so for three notices the passes read indexes 2, 1, 0.
            for (int i = 0; i < (int) this.notificationCount; i++) {
                this.currentNotification = new HashMap<>();
                this.currentNotification.put(
                        "id",
                        this.notifications.get((int) this.notificationIndex).get("id").toString()
                );
                this.currentNotification.put(
                        "notification",
                        this.notifications.get((int) this.notificationIndex).get("notification").toString()
                );
                this.currentNotification.put("read", "1");

                // Only notify about entries that were not stored as seen before
                if (!prefs.getString("notes", "")
                        .contains(this.notifications.get((int) this.notificationIndex)
                                .get("notification").toString())) {
                    try {
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "FemtoPlayer");
                        NotificationCompat.Style style = new NotificationCompat.BigTextStyle();
                        builder.setSmallIcon(R.drawable.app_icon);
                        builder.setContentTitle("Media Hub V2");
                        CharSequence txt = this.notifications
                                .get((int) this.notificationIndex)
                                .get("notification")
                                .toString();
                        if (txt != null && txt.length() > 5120) {
                            txt = txt.subSequence(0, 5120);
                        }

                        builder.setContentText(txt);
                        builder.setPriority(NotificationCompat.PRIORITY_MAX);
                        builder.setStyle(style);
                        long[] pattern = {1000L, 1000L};
                        builder.setVibrate(pattern);
                        Uri defaultSound = Settings.System.DEFAULT_NOTIFICATION_URI;
                        builder.setSound(defaultSound);
                        Intent notifIntent = new Intent(this.context, NotificationsActivity.class);
                        // Request code 0 with FLAG_UPDATE_CURRENT makes every notice share one
                        // PendingIntent that opens NotificationsActivity. FLAG_IMMUTABLE satisfies
                        // the mutability flag Android 12 and later demand.
                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                this.context,
                                0,
                                notifIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        );
                        builder.setContentIntent(pendingIntent);
                        this.notificationManager = (NotificationManager)
                                this.context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // The static main-menu notification icon is switched as soon as an unseen
                        // notice reaches this point, before that notice is actually posted.
                        MainMenuActivity.notificationIcon.setImageResource(R.drawable.live_notifications);
                        // Notification channels exist only from Android 8.0. There the channel,
                        // not the builder, governs sound and vibration, and creating a channel
                        // whose id already exists does not reset those settings.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            int importance = NotificationManager.IMPORTANCE_HIGH;
                            NotificationChannel channel = new NotificationChannel(
                                    "FemtoPlayer",
                                    "Media Hub V2",
                                    importance
                            );
                            long[] pattern2 = {0L};
                            channel.setVibrationPattern(pattern2);
                            channel.enableVibration(true);
                            channel.setSound(null, null);
                            this.notificationManager.createNotificationChannel(channel);
                            builder.setChannelId("FemtoPlayer");
                        }
                        // The notice's "id" must parse as an int; otherwise the exception is
                        // swallowed and the notice is not posted, though it is still recorded as
                        // read below. Posting with an id already on screen replaces that
                        // notification.
                        this.notificationManager.notify(
                                Integer.parseInt(this.notifications
                                        .get((int) this.notificationIndex)
                                        .get("id").toString()),
                                builder.build()
                        );
                    } catch (Exception ignored) {}
                }
                this.notificationIndex -= 1.0;
                this.readNotifications.add(this.currentNotification);
            }
            // disableHtmlEscaping writes characters such as <, > and & literally, so notice text
            // stored here can still match the raw text in the substring check above.
            prefs.edit().putString("notes", new com.google.gson.GsonBuilder().disableHtmlEscaping().create().toJson(this.readNotifications)).apply();
        } catch (Exception e) {
            app.util.AppUtils.showMessage(this.context, "error in start code");
        }
    }
}
