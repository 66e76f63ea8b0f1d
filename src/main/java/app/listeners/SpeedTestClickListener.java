/*
 * Runs a download speed test. A click swaps the start and cancel buttons, starts the activity's
 * DownloadTask on a fixed test file and schedules two timer tasks on speedTimer, which share state
 * through activity fields. sampleTask raises pingMillis on each 1 ms tick until the start button's
 * text contains "downloaded". progressTask runs every 250 ms, and once that text appears it sets
 * the ping label and samples speed from the progress bar until progress reaches 100. The cancel
 * button stops the download and both tasks and resets the shared fields.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.SpeedTestActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.TimerTask;

public class SpeedTestClickListener implements View.OnClickListener {
   public final SpeedTestActivity activity;
   public SpeedTestClickListener(SpeedTestActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onClick(View view) {
      activity.cancelButton.setVisibility(View.VISIBLE);
      activity.startButton.setVisibility(View.GONE);
      activity.cacheFolder = "xxx";
      activity.testFileUrl = "https://file-examples-com.github.io/uploads/2017/04/file_example_MP4_1280_10MG.mp4";
      // The task is handed this listener, and fileName is set before execute starts the download
      // of testFileUrl.
      final SpeedTestActivity.DownloadTask task = activity.new DownloadTask(this);
      activity.fileName = "speed_test.mp4";
      task.execute(activity.testFileUrl);
      activity.elapsedMillis = 0;
      activity.sampleTask = new TimerTask() {
         @Override
         public void run() {
            activity.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     // pingMillis counts ticks of this task that reached the UI thread, not
                     // measured milliseconds.
                     activity.pingMillis++;
                     if (activity.startButton.getText().toString().contains("downloaded")) {
                        activity.sampleTask.cancel();
                     }
                  }
            });
         }
      };
      activity.speedTimer.scheduleAtFixedRate(activity.sampleTask, 0, 1);
      activity.progressTask = new TimerTask() {
         @Override
         public void run() {
            activity.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     if (activity.startButton.getText().toString().contains("downloaded")) {
                        activity.sampleTask.cancel();
                        // The ping shown is the tick count minus 300 when that leaves more than 1,
                        // otherwise minus 100. For example, 450 ticks and 250 ticks both show 150.
                        if (activity.pingMillis - 300 > 1) {
                           activity.pingView.setText("Ping : ".concat(new DecimalFormat("0.01").format(activity.pingMillis - 300).concat(" ms")));
                        }
                        else {
                           activity.pingView.setText("Ping : ".concat(new DecimalFormat("0.01").format(activity.pingMillis - 100).concat(" ms")));
                        }
                        // elapsedMillis grows by 250 only on ticks after the marker text appears,
                        // so timing starts from then rather than from the click.
                        activity.elapsedMillis += 250;
                        activity.elapsedSeconds = activity.elapsedMillis * 0.001;
                        // Speed is progress × 0.1 divided by elapsed seconds, and the display
                        // multiplies it by 8. For example, progress 50 after 1 s gives 5, shown as
                        // 40 Mbps.
                        activity.currentSpeed = activity.progressBar.getProgress() * 0.01 * 10 / activity.elapsedSeconds;
                        activity.speedView.setText(new DecimalFormat("0.01").format(activity.currentSpeed * 8).concat(" Mbps"));
                        activity.resultMap = new HashMap<>();
                        activity.resultMap.put("speed", String.valueOf(activity.currentSpeed * 8));
                        // Each tick stores one sample already multiplied by 8, as a string, for
                        // the final average.
                        activity.speedSamples.add(activity.resultMap);
                        // The product equals 10 only when progress reaches 100, which ends
                        // sampling and cancels this task.
                        if (activity.progressBar.getProgress() * 0.01 * 10 == 10) {
                           activity.progressTask.cancel();
                           // Average the last five samples, or as many as there are
                           activity.lastSampleIndex = activity.speedSamples.size() - 1;
                           activity.currentSpeed = 0;
                           // At least one sample was added on this tick, so the divisor below is
                           // never zero. Three samples of 40, 50 and 60 average to 50, printed
                           // without another ×8 because samples already include it.
                           for (int i = 0; i < Math.min(5, activity.speedSamples.size()); i++) {
                              activity.currentSpeed += Double.parseDouble(activity.speedSamples.get((int)(activity.lastSampleIndex - i)).get("speed").toString());
                           }
                           activity.currentSpeed /= Math.min(5, activity.speedSamples.size());
                           activity.speedView.setText(new DecimalFormat("0.01").format(activity.currentSpeed).concat(" Mbps"));
                           activity.cancelButton.setVisibility(View.GONE);
                           activity.startButton.setVisibility(View.VISIBLE);
                           // Shared counters and the sample list are cleared so the next run
                           // starts from zero.
                           activity.currentSpeed = 0;
                           activity.elapsedMillis = 0;
                           activity.pingMillis = 0;
                           activity.elapsedSeconds = 0;
                           activity.speedSamples.clear();
                        }
                     }
                  }
            });
         }
      };
      // Both tasks run on speedTimer's thread but post their work to the UI thread, so the shared
      // fields are only changed there.
      activity.speedTimer.scheduleAtFixedRate(activity.progressTask, 0, 250);
      // The timer tasks watch this button's text for "downloaded" as their signal that the
      // download has finished.
      activity.startButton.setText("Cancel Test");
      // A new cancel handler is set on each start, bound to this run's task. It cancels the
      // download and both timer tasks, restores the buttons and clears every shared field.
      activity.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View cancelView) {
               task.cancel(true);
               activity.startButton.setVisibility(View.VISIBLE);
               activity.cancelButton.setVisibility(View.GONE);
               activity.progressTask.cancel();
               activity.sampleTask.cancel();
               activity.currentSpeed = 0;
               activity.elapsedMillis = 0;
               activity.pingMillis = 0;
               activity.elapsedSeconds = 0;
               activity.speedSamples.clear();
               activity.startButton.setText("Start Speed Test");
            }
      });
   }

}
