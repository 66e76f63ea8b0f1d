/*
 * Runs a download speed test. onCreate binds the views, attaches the start and cancel listeners
 * and requests external storage permissions under code 1000, hiding the cancel button and progress
 * bar once permission is held or answered. DownloadTask fetches a URL into the external storage
 * directory, counting bytes and publishing a percentage on the UI thread. When the task ends it
 * deletes the file, shows any error and resets the timing fields and sample list; it also cancels
 * progressTask and sampleTask, so both must be assigned before a download finishes.
 */
package com.s9h.stariptv9;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.AppUtils;

import app.listeners.SpeedTestClickListener;
import app.listeners.SpeedTestClickListener2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SpeedTestActivity extends AppCompatActivity {
	public LinearLayout layoutOne;
	public LinearLayout layoutTwo;
	public LinearLayout layoutThree;
	public LinearLayout layoutFour;
	public LinearLayout layoutFive;
	public LinearLayout layoutSix;
	public LinearLayout progressLayout;
	public TextView speedView;
	public TextView downloadSpeedView;
	public TextView pingView;
	public Button startButton;
	public Button cancelButton;
	public LinearLayout resultsLayout;
	public ProgressBar progressBar;

	public Timer speedTimer = new Timer();
	/**
	 * Byte counters are doubles, so the percentage division in doInBackground is done in floating
	 * point.
	 */
	public double totalBytes = 0;
	public double downloadedBytes = 0;
	/**
	 * Set by doInBackground and reused by onCancelled and onPostExecute to rebuild the path they
	 * delete.
	 */
	public String fileName = "";
	public String filePath = "";

	public String testFileUrl = "";
	public HashMap<String, Object> resultMap = new HashMap<>();
	public double lastSampleIndex = 0;
	public double pingMillis = 0;
	public double elapsedMillis = 0;
	public double currentSpeed = 0;
	public double elapsedSeconds = 0;
	public String statusMessage = "";
	public ArrayList<HashMap<String, Object>> speedSamples = new ArrayList<>();
	public TimerTask progressTask;
	public TimerTask sampleTask;
	public String cacheFolder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speed_test);

		layoutOne = (LinearLayout) findViewById(R.id.linear15);
		layoutTwo = (LinearLayout) findViewById(R.id.linear16);
		layoutThree = (LinearLayout) findViewById(R.id.linear2);
		layoutFour = (LinearLayout) findViewById(R.id.linear5);
		layoutFive = (LinearLayout) findViewById(R.id.linear17);
		layoutSix = (LinearLayout) findViewById(R.id.linear18);
		progressLayout = (LinearLayout) findViewById(R.id.progresslinear);
		speedView = (TextView) findViewById(R.id.textview3);
		downloadSpeedView = (TextView) findViewById(R.id.textview5);
		pingView = (TextView) findViewById(R.id.textview4);
		startButton = (Button) findViewById(R.id.button1);
		cancelButton = (Button) findViewById(R.id.button2);
		resultsLayout = (LinearLayout) findViewById(R.id.linear4);
		progressBar = (ProgressBar) findViewById(R.id.progressbar2);

		startButton.setOnClickListener(new SpeedTestClickListener(this));
		cancelButton.setOnClickListener(new SpeedTestClickListener2(this));

		// Check if permissions are granted to save file
		if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED ||
				ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
			// Request permissions to use external storage
			ActivityCompat.requestPermissions(this,
					new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
					1000);
		} else {
			// Reached only when both storage permissions are already held; otherwise the same
			// hiding happens in onRequestPermissionsResult after the user answers.
			cancelButton.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The views are hidden for code 1000 whatever the grant results are, so the screen looks
		// the same after a denial.
		if (requestCode == 1000) {
			cancelButton.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Async task to download file
	public class DownloadTask extends AsyncTask<String, Integer, String> {
		/**
		 * The listener argument is not stored; the task reads and writes the outer activity's
		 * fields directly.
		 */
		public DownloadTask(SpeedTestClickListener listener) {
		}

		@Override
		public void onPreExecute() {
		}

		@Override
		public String doInBackground(String... params) {
			try {
				// guessFileName takes the name from the URL path, so a URL ending in "/test.bin"
				// saves as "test.bin".
				fileName = URLUtil.guessFileName(params[0], null, null);
				URL url = new URL(params[0]);
				URLConnection connection = url.openConnection();
				if (connection instanceof HttpURLConnection) {
					HttpURLConnection httpConnection = (HttpURLConnection) connection;
					httpConnection.setAllowUserInteraction(false);
					httpConnection.setInstanceFollowRedirects(true);
					httpConnection.setRequestMethod("GET");
					httpConnection.connect();
					InputStream inputStream = null;
					// Any status other than 200 returns early with "There was an error", before a
					// file is created.
					if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						inputStream = httpConnection.getInputStream();
						// getContentLength returns -1 when the server sends no length, which
						// leaves totalBytes non-positive and suppresses the progress updates
						// below.
						totalBytes = httpConnection.getContentLength();
					} else {
						statusMessage = "There was an error";
						return statusMessage;
					}
					filePath = AppUtils.getExternalStorageDir().concat("/".concat(fileName));
					AppUtils.writeFile(filePath, "");
					File outputFile = new File(filePath);
					FileOutputStream outputStream = new FileOutputStream(outputFile);
					try {
						downloadedBytes = 0;
						byte data[] = new byte[1024];
						int count;
						// Reads up to 1024 bytes per pass until read returns -1 at the end of the
						// stream.
						while ((count = inputStream.read(data)) != -1) {
							outputStream.write(data, 0, count);
							downloadedBytes = downloadedBytes + count;
							if (totalBytes > 0) {
								// Example: 512000 of 1024000 bytes gives 512000 * 100 / 1024000 =
								// 50, published as 50.
								publishProgress((int) Math.round(downloadedBytes * 100 / totalBytes));
							}
						}
					} finally {
						// The finally block closes the output stream even if a read or write
						// throws.
						outputStream.close();
					}
					// onPostExecute treats a result ending in " saved" as success.
					statusMessage = fileName + " saved";
					inputStream.close();
				} else {
					// Non-HTTP schemes such as file: reach this IOException, whose message becomes
					// the result through the catch below.
					throw new IOException("URL is not an Http URL");
				}
			} catch (MalformedURLException e) {
				statusMessage = e.getMessage();
			} catch (IOException e) {
				statusMessage = e.getMessage();
			} catch (Exception e) {
				// toString puts the exception class name in the result as well as its message.
				statusMessage = e.toString();
			}
			return statusMessage;
		}

		@Override
		public void onProgressUpdate(Integer... values) {
			// Only the last value of each batch is shown; the start button text serves as the
			// progress label, for example "50% downloaded".
			startButton.setText(values[values.length - 1] + "% downloaded");
			progressBar.setProgress(values[values.length - 1]);
			progressLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public void onCancelled() {
			// Deletes the partial file at the same path doInBackground wrote, rebuilt from
			// fileName.
			AppUtils.deleteFile(AppUtils.getExternalStorageDir().concat("/".concat(fileName)));
		}

		@Override
		public void onPostExecute(String result) {
			// The file is deleted on success as well, so a finished test leaves no file behind.
			AppUtils.deleteFile(AppUtils.getExternalStorageDir().concat("/".concat(fileName)));
			// String.valueOf turns a null result, such as one from an exception with no message,
			// into "null", so endsWith cannot throw.
			if (!String.valueOf(result).endsWith(" saved")) {
				AppUtils.showMessage(getApplicationContext(), result);
			}
			startButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
			// Both TimerTasks are dereferenced here, so a null in either throws
			// NullPointerException on the UI thread.
			progressTask.cancel();
			sampleTask.cancel();
			// These fields are zeroed and the samples cleared so the next run starts from a blank
			// state.
			currentSpeed = 0;
			elapsedMillis = 0;
			pingMillis = 0;
			elapsedSeconds = 0;
			speedSamples.clear();
			startButton.setText("Start Speed Test");
		}
	}
}
