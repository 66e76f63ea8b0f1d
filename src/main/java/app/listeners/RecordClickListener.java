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
        final LiveActivity.DownloadTask downloadTask = activity.new DownloadTask();

        TextView tv = new TextView(activity);
        final LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setPadding(20, 10, 60, 20);
        tv.setText("record name :");
        tv.setLayoutParams(lparams);
        final EditText et = new EditText(activity);
        final LinearLayout.LayoutParams eparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        et.setPadding(20, 10, 60, 20);
        et.setText(String.valueOf((long) (0 + new Random().nextInt(9001))).concat(Uri.parse(activity.errorText).getLastPathSegment()));
        et.setLayoutParams(eparams);
        LinearLayout ll = new LinearLayout(activity);

        ll.setPadding(60, 10, 60, 20);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.addView(tv);
        ll.addView(et);

        activity.dialogBuilder.setView(ll);


        if (!app.util.AppUtils.isExistFile(app.util.AppUtils.getExternalStorageDir().concat("/FemtoPlayer-IPTV"))) {
            app.util.AppUtils.makeDir(app.util.AppUtils.getExternalStorageDir().concat("/FemtoPlayer-IPTV"));
        }
        activity.dialogBuilder.setTitle(activity.getString(R.string.recording).concat(activity.programTitleText.getText().toString()));
        activity.dialogBuilder.setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        activity.dialogBuilder.setPositiveButton(activity.getString(R.string.start_recording), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.recordingPrefs.edit().putString("recording", "true").commit();
                activity.fadeAnimator.setTarget(activity.recordIcon);
                activity.fadeAnimator.setPropertyName("alpha");
                activity.fadeAnimator.setFloatValues(0f, 1f);
                activity.fadeAnimator.setDuration(500);
                activity.fadeAnimator.setRepeatMode(ValueAnimator.REVERSE);
                activity.fadeAnimator.setRepeatCount(500);
                activity.fadeAnimator.start();
                activity.lastChannel = "00";
                activity.lastUrl = "00";
                activity.nowPlayingText.setText("00");
                activity.epgTitleText.setText(activity.lastUrl);
                activity.nowPlayingText.setVisibility(View.VISIBLE);
                activity.statusText.setVisibility(View.VISIBLE);
                activity.epgTitleText.setVisibility(View.VISIBLE);
                // Ticks the seconds display once per second, wrapping at 60
                activity.pollTask = new TimerTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!activity.recordIcon.isEnabled()) {
                                    activity.pollTask.cancel();
                                } else {
                                    activity.lastChannel = (Double.parseDouble(activity.lastChannel) < 9 ? "0".concat(String.valueOf((long) (Double.parseDouble(activity.lastChannel) + 1))) : String.valueOf((long) (Double.parseDouble(activity.lastChannel) + 1)));
                                    if (activity.lastChannel.equals("60")) {
                                        activity.lastChannel = "00";
                                    }
                                    activity.nowPlayingText.setText(activity.lastChannel);
                                }
                            }
                        });
                    }
                };
                activity.timer.scheduleAtFixedRate(activity.pollTask, (long) 1000, (long) 1000);

                // Ticks the minutes display once per minute
                activity.refreshTask = new TimerTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!activity.recordIcon.isEnabled()) {
                                    activity.refreshTask.cancel();
                                } else {
                                    activity.lastUrl = String.valueOf((long) (Double.parseDouble(activity.lastUrl) + 1));
                                    activity.epgTitleText.setText(activity.lastUrl);
                                }
                            }
                        });
                    }
                };
                activity.timer.scheduleAtFixedRate(activity.refreshTask, (long) 60000, (long) 60000);


                activity.favouriteIcon.setVisibility(View.GONE);
                activity.recordIcon.setVisibility(View.VISIBLE);
                activity.recordIcon.setEnabled(true);
                activity.errorText = activity.errorText;
                activity.fileName = et.getText().toString();
                downloadTask.execute(activity.errorText);

                try {
                    if (activity.recordingPrefs.getString("records", "").contains("[")) {
                        activity.searchResults = (new Gson()).fromJson(activity.recordingPrefs.getString("records", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                }
                activity.settingsMap = new HashMap<>();
                activity.settingsMap.put("name", activity.fileName);
                activity.settingsMap.put("date", new SimpleDateFormat("hh:mm a E dd-MM-yyy").format(activity.clock.getTime()));
                activity.settingsMap.put("duration", "");
                activity.searchResults.add(activity.settingsMap);
                SharedPreferences.Editor successTimeEditor = activity.recordingPrefs.edit();
                successTimeEditor.putString("records", new Gson().toJson(activity.searchResults));
                successTimeEditor.commit();
            }
        });
        activity.dialogBuilder.create().show();


        activity.recordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadTask.cancel(true);
                activity.favouriteIcon.setVisibility(View.VISIBLE);
                activity.recordIcon.setVisibility(View.GONE);
                activity.statusText.setVisibility(View.GONE);
                activity.nowPlayingText.setText("");
                activity.epgTitleText.setText("");
                activity.epgTitleText.setVisibility(View.GONE);
                activity.nowPlayingText.setVisibility(View.GONE);
                activity.lastChannel = "00";
                activity.lastUrl = "00";
                activity.recordingPrefs.edit().putString("recording", "false").commit();
                activity.recordIcon.setEnabled(false);
            }
        });

    }
}
