/*
 * Handles the record button in LiveActivity. A click builds a name dialog, makes sure a fixed
 * folder exists under external storage, and shows the dialog through the shared dialogBuilder.
 * Pressing start sets the "recording" pref, blinks the stop icon, and runs two timer tasks that
 * drive the minutes and seconds display. It then launches a DownloadTask on recordUrl and appends
 * an entry to the "records" JSON list. The stop icon cancels that same task and resets the
 * display, and the tick tasks end themselves once the stop icon is disabled.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.LiveActivity;
import com.s9h.stariptv9.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.TimerTask;

public class RecordClickListener implements View.OnClickListener {

    public final LiveActivity activity;

    public RecordClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // One DownloadTask is created per click and captured by both the start button and the stop
        // listener, so stop cancels the download that this click's dialog started.
        final LiveActivity.DownloadTask downloadTask = activity.new DownloadTask();

        TextView nameLabel = new TextView(activity);
        final LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameLabel.setPadding(20, 10, 60, 20);
        nameLabel.setText("record name :");
        nameLabel.setLayoutParams(lparams);
        final EditText nameInput = new EditText(activity);
        final LinearLayout.LayoutParams eparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameInput.setPadding(20, 10, 60, 20);
        // nextInt(9001) yields 0 to 9000 inclusive and is joined to the URL's last path segment
        // with no separator. For example, 42 and a URL ending "/123.ts" give "42123.ts".
        nameInput.setText(String.valueOf(new Random().nextInt(9001)).concat(Uri.parse(activity.recordUrl).getLastPathSegment()));
        nameInput.setLayoutParams(eparams);
        LinearLayout dialogLayout = new LinearLayout(activity);

        dialogLayout.setPadding(60, 10, 60, 20);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.addView(nameLabel);
        dialogLayout.addView(nameInput);

        // dialogBuilder is shared across clicks, so the view, title and buttons set here replace
        // whatever the previous click set.
        activity.dialogBuilder.setView(dialogLayout);


        // The folder is created before the dialog is shown, so it exists even if the user cancels.
        if (!app.util.AppUtils.isExistFile(app.util.AppUtils.getExternalStorageDir().concat("/FemtoPlayer-IPTV"))) {
            app.util.AppUtils.makeDir(app.util.AppUtils.getExternalStorageDir().concat("/FemtoPlayer-IPTV"));
        }
        activity.dialogBuilder.setTitle(activity.getString(R.string.recording).concat(activity.playingNameText.getText().toString()));
        // The cancel button adds no action of its own; the dialog just closes.
        activity.dialogBuilder.setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        activity.dialogBuilder.setPositiveButton(activity.getString(R.string.start_recording), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // commit() writes synchronously, so the "recording" flag is stored before the
                // timers and the download begin.
                activity.recordingPrefs.edit().putString("recording", "true").commit();
                // Alpha runs from 0 to 1 and back at 500 ms per pass, repeating 500 times, which
                // is about 250 seconds of blinking in total.
                activity.fadeAnimator.setTarget(activity.recordStopIcon);
                activity.fadeAnimator.setPropertyName("alpha");
                activity.fadeAnimator.setFloatValues(0f, 1f);
                activity.fadeAnimator.setDuration(500);
                activity.fadeAnimator.setRepeatMode(ValueAnimator.REVERSE);
                activity.fadeAnimator.setRepeatCount(500);
                activity.fadeAnimator.start();
                // Both counters are kept as strings and parsed as numbers on every tick.
                activity.recordSeconds = "00";
                activity.recordMinutes = "00";
                activity.recordSecondsText.setText("00");
                activity.recordMinutesText.setText(activity.recordMinutes);
                activity.recordSecondsText.setVisibility(View.VISIBLE);
                activity.statusText.setVisibility(View.VISIBLE);
                activity.recordMinutesText.setVisibility(View.VISIBLE);
                // Ticks the seconds display once per second, wrapping at 60
                activity.recordSecondsTask = new TimerTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread. Once the stop listener disables the icon,
                                // each task cancels itself on its next tick.
                                if (!activity.recordStopIcon.isEnabled()) {
                                    activity.recordSecondsTask.cancel();
                                } else {
                                    // For example, "08" parses to 8, which is below 9, so it
                                    // becomes "09"; "09" is not below 9, so it becomes "10"; "59"
                                    // becomes "60" and is reset to "00" just below. The seconds
                                    // wrap never touches minutes, which have their own task.
                                    activity.recordSeconds = (Double.parseDouble(activity.recordSeconds) < 9 ? "0".concat(String.valueOf((long) (Double.parseDouble(activity.recordSeconds) + 1))) : String.valueOf((long) (Double.parseDouble(activity.recordSeconds) + 1)));
                                    if (activity.recordSeconds.equals("60")) {
                                        activity.recordSeconds = "00";
                                    }
                                    activity.recordSecondsText.setText(activity.recordSeconds);
                                }
                            }
                        });
                    }
                };
                // First tick after 1 s, then every 1 s at a fixed rate. The minute task uses 60 s,
                // so the two displays stay roughly in step.
                activity.timer.scheduleAtFixedRate(activity.recordSecondsTask, 1000, 1000);

                // Ticks the minutes display once per minute
                activity.recordMinutesTask = new TimerTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!activity.recordStopIcon.isEnabled()) {
                                    activity.recordMinutesTask.cancel();
                                } else {
                                    // Minutes get no leading zero: "00" becomes "1", then "2", and
                                    // so on.
                                    activity.recordMinutes = String.valueOf((long) (Double.parseDouble(activity.recordMinutes) + 1));
                                    activity.recordMinutesText.setText(activity.recordMinutes);
                                }
                            }
                        });
                    }
                };
                activity.timer.scheduleAtFixedRate(activity.recordMinutesTask, 60000, 60000);


                activity.recordStartIcon.setVisibility(View.GONE);
                activity.recordStopIcon.setVisibility(View.VISIBLE);
                // The stop icon being enabled is what keeps both tick tasks running.
                activity.recordStopIcon.setEnabled(true);
                // The name is taken from the input when start is pressed, before the download is
                // launched.
                activity.fileName = nameInput.getText().toString();
                downloadTask.execute(activity.recordUrl);

                try {
                    // The stored list is parsed only when it contains "[". Otherwise, or if
                    // parsing fails, the in-memory activity.recordings is kept and the new entry
                    // is appended to it.
                    if (activity.recordingPrefs.getString("records", "").contains("[")) {
                        activity.recordings = (new Gson()).fromJson(activity.recordingPrefs.getString("records", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                }
                activity.recordingEntry = new HashMap<>();
                activity.recordingEntry.put("name", activity.fileName);
                // The pattern gives 12-hour time with AM/PM, the short weekday, then
                // day-month-year. Three y letters still print the full year in SimpleDateFormat.
                // The duration is left empty.
                activity.recordingEntry.put("date", new SimpleDateFormat("hh:mm a E dd-MM-yyy").format(activity.clock.getTime()));
                activity.recordingEntry.put("duration", "");
                activity.recordings.add(activity.recordingEntry);
                SharedPreferences.Editor recordsEditor = activity.recordingPrefs.edit();
                // The whole list is re-serialized and committed, replacing the previous "records"
                // value.
                recordsEditor.putString("records", new Gson().toJson(activity.recordings));
                recordsEditor.commit();
            }
        });
        activity.dialogBuilder.create().show();


        // Installed on every click, even when the dialog is cancelled, so the stop icon always
        // refers to this click's DownloadTask.
        activity.recordStopIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel(true) allows the running download thread to be interrupted.
                downloadTask.cancel(true);
                activity.recordStartIcon.setVisibility(View.VISIBLE);
                activity.recordStopIcon.setVisibility(View.GONE);
                activity.statusText.setVisibility(View.GONE);
                activity.recordSecondsText.setText("");
                activity.recordMinutesText.setText("");
                activity.recordMinutesText.setVisibility(View.GONE);
                activity.recordSecondsText.setVisibility(View.GONE);
                activity.recordSeconds = "00";
                activity.recordMinutes = "00";
                activity.recordingPrefs.edit().putString("recording", "false").commit();
                // Disabling the icon is the signal both timer tasks check before cancelling
                // themselves.
                activity.recordStopIcon.setEnabled(false);
            }
        });

    }
}
