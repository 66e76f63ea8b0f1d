/*
 * Runs one HTTP request per startRequest call on a new background thread. It hands the response
 * body, or the exception message, to a LoadCallback on the main thread, tagged with the caller's
 * tag. For POST with requestType 0, the params map is sent as a URL-encoded form body. Status
 * codes of 400 and above still go to onResponse with the error body.
 */
package app.listeners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpLoader {
	/**
	 * Read only for POST requests with requestType 0. Keys and values are URL-encoded as UTF-8,
	 * with values turned into text through String.valueOf.
	 */
	public HashMap<String, Object> params = new HashMap<>();
	public int requestType; // 0 = send params as form fields (POST body)
	public HttpLoader(Activity activity) {
	}

	public void startRequest(final String method, final String url, final String tag, final LoadCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A handler on the main looper lets the callbacks touch views, while the network
				// work itself stays on the background thread.
				final Handler main = new Handler(Looper.getMainLooper());
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod(method);
					if ("POST".equals(method) && requestType == 0 && params != null) {
						StringBuilder form = new StringBuilder();
						for (Map.Entry<String, Object> e : params.entrySet()) {
							if (form.length() > 0) form.append('&');
							form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
									.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
						}
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream out = conn.getOutputStream();
						out.write(form.toString().getBytes("UTF-8"));
						out.close();
					}
					// For 4xx and 5xx responses the error stream is read instead; if that stream
					// is null the body comes back empty.
					InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
					ByteArrayOutputStream buf = new ByteArrayOutputStream();
					byte[] chunk = new byte[8192];
					for (int n; in != null && (n = in.read(chunk)) != -1; ) buf.write(chunk, 0, n);
					if (in != null) in.close();
					conn.disconnect();
					final String body = buf.toString("UTF-8");
					main.post(new Runnable() {
						@Override
						public void run() {
							callback.onResponse(tag, body);
						}
					});
				} catch (final Exception e) {
					// Any failure, such as a malformed URL or a read error, goes to
					// onErrorResponse with the exception's message, which may be null.
					main.post(new Runnable() {
						@Override
						public void run() {
							callback.onErrorResponse(tag, e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	public interface LoadCallback {
		void onResponse(String tag, String response);
		void onErrorResponse(String tag, String message);
	}
}
