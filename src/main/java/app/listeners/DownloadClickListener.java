/*
 * Handles the download button on the VOD details screen. It shows a toast and then waits two
 * seconds. After that it shows the rewarded video ad if one is loaded; otherwise it builds the
 * movie URL, runs the activity's DownloadTask and turns the download button into a cancel control.
 * All state it reads and writes lives on the VodInfoActivity it holds.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import com.s9h.stariptv9.VodInfoActivity;

import app.util.AppUtils;

public class DownloadClickListener implements View.OnClickListener
{
    public final VodInfoActivity activity;

    public DownloadClickListener(VodInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        AppUtils.showMessage(activity.getApplicationContext(), "Your Download will start After A few seconds");
        // The Runnable runs on the main looper, so the ad and view changes happen on the UI
        // thread; 2000 is the delay in milliseconds.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // A loaded ad is shown first; otherwise the download starts
                if (((RewardedVideoAd) activity.adManager).isLoaded())
                    ((RewardedVideoAd) activity.adManager).show();
                else
                {
                    if (!AppUtils.isExistFile(AppUtils.getExternalStorageDir().concat("/FemtoPlayer-IPTV")))
                        AppUtils.makeDir(AppUtils.getExternalStorageDir().concat("/FemtoPlayer-IPTV"));
                    activity.pendingTitle = "xxx";
                    // The vod_id and extension extras must be set, or the concat chain throws.
                    // Example: vod_id "123.0" with extension "mp4" becomes "123." and then
                    // "123.mp4", so the URL ends in /movie/<username>/<password>/123.mp4.
                    activity.movieUrl = activity.infoPrefs.getString("server_url", "").concat("/movie/").concat(activity.infoPrefs.getString("username", "").concat("/").concat(activity.infoPrefs.getString("password", "").concat("/").concat(activity.getIntent().getStringExtra("vod_id").replace(".0", ".").concat(activity.getIntent().getStringExtra("extension")))));
                    VodInfoActivity.DownloadTask task = activity.new DownloadTask(null);
                    activity.fileName = activity.infoPrefs.getString("server_url", "").concat("/movie/").concat(activity.infoPrefs.getString("username", "").concat("/").concat(activity.infoPrefs.getString("password", "").concat("/").concat(activity.getIntent().getStringExtra("vod_id").replace(".0", ".").concat(activity.getIntent().getStringExtra("extension")))));
                    task.execute(activity.movieUrl);
                    activity.downloadButton.setVisibility(View.VISIBLE);
                    activity.playButton.setVisibility(View.GONE);
                    activity.playButton.setEnabled(false);
                    activity.startDownloadButton.setEnabled(false);
                    activity.downloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // cancel(true) lets the running task's thread be interrupted. The
                                // buttons then go back to their pre-download state, so a new
                                // download can start.
                                task.cancel(true);
                                activity.playButton.setVisibility(View.VISIBLE);
                                activity.downloadButton.setVisibility(View.GONE);
                                activity.playButton.setEnabled(true);
                                activity.startDownloadButton.setEnabled(true);
                            }
                    });
                }
            }
        }, 2000);
    }
}
