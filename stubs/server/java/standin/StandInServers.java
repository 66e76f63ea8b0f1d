/*
 * STAND-IN for the outside servers the app talks to; NOT the real servers. It plays the IPTV panel
 * (http://panel.example), the guide service (https://epg-service.example), the app's config service
 * (https://settings-api.example) and the speed-test file host, answering from the made-up content in
 * stubs/server/data.json. The JVM reaches it by those names through -Djdk.net.hosts.file=target/standin-hosts
 * and trusts its self-signed certificate through -Djavax.net.ssl.trustStore=target/standin.jks (both made by the
 * build). It listens on ports 80 and 443 of -Dstandin.ip (default 127.0.0.1), a loopback address only.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServers {
	public static final String DATA_FILE = "stubs/server/data.json";
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static JsonObject data;

	/** Starts the stand-ins once per JVM (the flag is a system property, so it holds across class loaders). */
	public static void start() {
		synchronized (System.getProperties()) {
			if (System.getProperty("standin.started") != null) return;
			try (FileReader in = new FileReader(DATA_FILE, StandardCharsets.UTF_8)) {
				data = JsonParser.parseReader(in).getAsJsonObject();
				HttpServer http = HttpServer.create(new InetSocketAddress(System.getProperty("standin.ip", "127.0.0.1"), 80), 50);
				http.createContext("/", StandInServers::panel);
				http.setExecutor(Executors.newCachedThreadPool(StandInServers::daemon));
				HttpsServer https = HttpsServer.create(new InetSocketAddress(System.getProperty("standin.ip", "127.0.0.1"), 443), 50);
				https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
				https.createContext("/", StandInServers::services);
				https.setExecutor(Executors.newCachedThreadPool(StandInServers::daemon));
				http.start();
				https.start();
				System.setProperty("standin.started", "true");
			} catch (Exception e) {
				throw new IllegalStateException("stand-in servers did not start", e);
			}
		}
	}

	public static void main(String[] args) {
		start();
		System.out.println("stand-in servers on 127.0.0.1:80 (panel.example) and 127.0.0.1:443 (epg-service.example, settings-api.example, file-examples-com.github.io)");
	}

	static Thread daemon(Runnable r) {
		Thread t = new Thread(r, "stand-in server");
		t.setDaemon(true);
		return t;
	}

	static SSLContext sslContext() throws Exception {
		char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "standin").toCharArray();
		KeyStore ks = KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.trustStore", "target/standin.jks")), pass);
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	// ---- http://panel.example ----

	static void panel(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = form(ex.getRequestURI().getRawQuery());
		if (path.equals("/player_api.php")) {
			send(ex, 200, "application/json", GSON.toJson(playerApi(q)).getBytes(StandardCharsets.UTF_8));
		} else if (path.startsWith("/images/") && path.endsWith(".png") && data.toString().contains("http://panel.example" + path)) {
			send(ex, 200, "image/png", png(path));
		} else if (path.startsWith("/live/") || path.startsWith("/movie/") || path.startsWith("/series/")) {
			media(ex, path);
		} else {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	static JsonElement playerApi(Map<String, String> q) {
		JsonObject user = account(q.get("username"), q.get("password"));
		String action = q.get("action");
		if (user == null || (action != null && !user.get("status").getAsString().equals("Active"))) {
			return JsonParser.parseString("{\"user_info\":{\"auth\":0}}");
		}
		if (action == null) {
			JsonObject serverInfo = data.getAsJsonObject("server_info").deepCopy();
			serverInfo.addProperty("timezone", Calendar.getInstance().getTimeZone().getID());
			serverInfo.addProperty("timestamp_now", now());
			serverInfo.addProperty("time_now", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
			JsonObject answer = new JsonObject();
			answer.add("user_info", user);
			answer.add("server_info", serverInfo);
			return answer;
		}
		String category = q.get("category_id");
		switch (action) {
			case "get_live_categories":
				return data.get("live_categories");
			case "get_live_streams":
				return list("live_streams", category);
			case "get_vod_categories":
				return data.get("vod_categories");
			case "get_vod_streams":
				return list("movies", category);
			case "get_series_categories":
				return data.get("series_categories");
			case "get_series":
				return list("series", category);
			case "get_vod_info": {
				JsonObject movie = find("movies", "stream_id", q.get("vod_id"));
				if (movie == null) return new JsonArray();
				JsonObject movieData = new JsonObject();
				for (String key : new String[] {"stream_id", "name", "added", "category_id", "container_extension", "custom_sid", "direct_source"}) {
					movieData.add(key, movie.get(key));
				}
				JsonObject answer = new JsonObject();
				answer.add("info", movie.get("info"));
				answer.add("movie_data", movieData);
				return answer;
			}
			case "get_series_info": {
				JsonObject series = find("series", "series_id", q.get("series_id"));
				if (series == null) return new JsonArray();
				JsonObject info = series.deepCopy();
				for (String key : new String[] {"num", "series_id", "seasons", "episodes"}) info.remove(key);
				JsonObject answer = new JsonObject();
				answer.add("seasons", series.get("seasons"));
				answer.add("info", info);
				answer.add("episodes", series.get("episodes"));
				return answer;
			}
			case "get_simple_data_table":
				return dataTable(find("live_streams", "stream_id", q.get("stream_id")));
			default:
				return new JsonArray();
		}
	}

	/** The account's user_info, or null for a wrong pair; an Active account past its exp_date reads Expired. */
	static JsonObject account(String username, String password) {
		for (JsonElement e : data.getAsJsonArray("accounts")) {
			JsonObject a = e.getAsJsonObject();
			if (a.get("username").getAsString().equals(username) && a.get("password").getAsString().equals(password)) {
				a = a.deepCopy();
				if (a.get("status").getAsString().equals("Active") && !a.get("exp_date").isJsonNull()
						&& Long.parseLong(a.get("exp_date").getAsString()) < now()) {
					a.addProperty("status", "Expired");
				}
				return a;
			}
		}
		return null;
	}

	/** The entries of a list (without the detail keys kept for the info actions), filtered by category_id. */
	static JsonArray list(String name, String category) {
		JsonArray out = new JsonArray();
		for (JsonElement e : data.getAsJsonArray(name)) {
			JsonObject item = e.getAsJsonObject().deepCopy();
			if (category != null && !category.isEmpty() && !item.get("category_id").getAsString().equals(category)) continue;
			for (String key : new String[] {"info", "seasons", "episodes"}) item.remove(key);
			out.add(item);
		}
		return out;
	}

	/** Wall-clock seconds, read through Calendar so that a test host's stand-in clock for System calls does not apply. */
	static long now() {
		return Calendar.getInstance().getTimeInMillis() / 1000;
	}

	static JsonObject find(String name, String key, String value) {
		value = String.valueOf(value).replaceFirst("\\.0$", ""); // a panel reads ids as whole numbers, so the app's "501.0" is 501
		for (JsonElement e : data.getAsJsonArray(name)) {
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
		}
		return null;
	}

	/** The channel's programmes laid end to end from yesterday 00:00 for four days; titles and descriptions in base64. */
	static JsonObject dataTable(JsonObject channel) {
		JsonArray listings = new JsonArray();
		JsonArray programmes = channel == null ? null : data.getAsJsonObject("programmes").getAsJsonArray(channel.get("epg_channel_id").getAsString());
		if (programmes != null && programmes.size() > 0) {
			Calendar day = Calendar.getInstance();
			day.set(Calendar.HOUR_OF_DAY, 0);
			day.set(Calendar.MINUTE, 0);
			day.set(Calendar.SECOND, 0);
			day.add(Calendar.DATE, -1);
			long start = day.getTimeInMillis() / 1000, end = start + 4 * 86400, current = now();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Base64.Encoder b64 = Base64.getEncoder();
			for (int i = 0; start < end; i++) {
				JsonObject p = programmes.get(i % programmes.size()).getAsJsonObject();
				long stop = start + p.get("minutes").getAsLong() * 60;
				JsonObject entry = new JsonObject();
				entry.addProperty("id", String.valueOf(i + 1));
				entry.addProperty("epg_id", channel.get("stream_id").getAsString());
				entry.addProperty("title", b64.encodeToString(p.get("title").getAsString().getBytes(StandardCharsets.UTF_8)));
				entry.addProperty("lang", "en");
				entry.addProperty("start", format.format(start * 1000));
				entry.addProperty("end", format.format(stop * 1000));
				entry.addProperty("description", b64.encodeToString(p.get("description").getAsString().getBytes(StandardCharsets.UTF_8)));
				entry.addProperty("channel_id", channel.get("epg_channel_id").getAsString());
				entry.addProperty("start_timestamp", String.valueOf(start));
				entry.addProperty("stop_timestamp", String.valueOf(stop));
				entry.addProperty("now_playing", start <= current && current < stop ? 1 : 0);
				entry.addProperty("has_archive", 0);
				listings.add(entry);
				start = stop;
			}
		}
		JsonObject table = new JsonObject();
		table.add("epg_listings", listings);
		return table;
	}

	/** /live/U/P/ID.ts|.m3u8, /movie/U/P/ID.EXT, /series/U/P/ID.EXT for an Active account and a known item. */
	static void media(HttpExchange ex, String path) throws IOException {
		String[] parts = path.split("/");
		JsonObject user = parts.length == 5 ? account(parts[2], parts[3]) : null;
		if (user == null || !user.get("status").getAsString().equals("Active")) {
			send(ex, 403, "text/plain", "forbidden".getBytes(StandardCharsets.UTF_8));
			return;
		}
		int dot = parts[4].lastIndexOf('.');
		// a live address with no extension is answered as its .ts form
		String id = dot < 0 ? parts[4] : parts[4].substring(0, dot), ext = dot < 0 ? (parts[1].equals("live") ? "ts" : "") : parts[4].substring(dot + 1);
		boolean known = false;
		if (parts[1].equals("live")) {
			known = find("live_streams", "stream_id", id) != null && (ext.equals("ts") || ext.equals("m3u8"));
		} else if (parts[1].equals("movie")) {
			JsonObject movie = find("movies", "stream_id", id);
			known = movie != null && movie.get("container_extension").getAsString().equals(ext);
		} else {
			for (JsonElement s : data.getAsJsonArray("series")) {
				for (Map.Entry<String, JsonElement> season : s.getAsJsonObject().getAsJsonObject("episodes").entrySet()) {
					for (JsonElement ep : season.getValue().getAsJsonArray()) {
						JsonObject episode = ep.getAsJsonObject();
						known |= episode.get("id").getAsString().equals(id) && episode.get("container_extension").getAsString().equals(ext);
					}
				}
			}
		}
		if (!known) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		} else if (ext.equals("m3u8")) {
			String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:10.0,\n"
					+ "/live/" + parts[2] + "/" + parts[3] + "/" + id + ".ts\n";
			send(ex, 200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
		} else {
			byte[] bytes = new byte[data.get("media_bytes").getAsInt()];
			new Random(path.hashCode()).nextBytes(bytes);
			if (ext.equals("ts")) {
				for (int i = 0; i < bytes.length; i += 188) bytes[i] = 0x47; // transport stream packets start with the sync byte
			}
			send(ex, 200, ext.equals("ts") ? "video/mp2t" : "application/octet-stream", bytes);
		}
	}

	/** A plain 64x64 PNG in one colour picked from the file name. */
	static byte[] png(String path) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.6f);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	// ---- https: epg-service.example, settings-api.example, file-examples-com.github.io ----

	static void services(HttpExchange ex) throws IOException {
		String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
		String path = ex.getRequestURI().getPath();
		if (host.equals("epg-service.example") && path.equals("/api/epg.php") && ex.getRequestMethod().equals("POST")) {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			send(ex, 200, "application/json", GSON.toJson(guide(form(body).get("epg"))).getBytes(StandardCharsets.UTF_8));
		} else if (host.equals("settings-api.example") && path.equals("/api/settings.php")) {
			// an app on an Android release below the config's min_version must update first
			JsonObject config = data.getAsJsonObject("config").deepCopy();
			String version = form(ex.getRequestURI().getRawQuery()).getOrDefault("version", "");
			if (version.matches("\\d+.*") && Integer.parseInt(version.split("\\D")[0]) < config.get("min_version").getAsInt()) config.addProperty("force_update", "true");
			send(ex, 200, "application/json", GSON.toJson(config).getBytes(StandardCharsets.UTF_8));
		} else if (host.equals("settings-api.example") && path.equals("/api/notifications.php")) {
			send(ex, 200, "application/json", GSON.toJson(data.get("notifications")).getBytes(StandardCharsets.UTF_8));
		} else if (host.equals("file-examples-com.github.io") && path.startsWith("/uploads/")) {
			byte[] bytes = new byte[data.get("speed_test_bytes").getAsInt()];
			new Random(path.hashCode()).nextBytes(bytes);
			paced(ex, bytes);
		} else {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The guide list the app reads, converted from a posted simple data table; anything else gives an empty list. */
	static JsonArray guide(String table) {
		JsonArray out = new JsonArray();
		try {
			Base64.Decoder b64 = Base64.getDecoder();
			for (JsonElement e : JsonParser.parseString(table).getAsJsonObject().getAsJsonArray("epg_listings")) {
				JsonObject listing = e.getAsJsonObject();
				JsonObject entry = new JsonObject();
				entry.addProperty("title", new String(b64.decode(listing.get("title").getAsString()), StandardCharsets.UTF_8));
				entry.addProperty("description", new String(b64.decode(listing.get("description").getAsString()), StandardCharsets.UTF_8));
				entry.addProperty("start", listing.get("start_timestamp").getAsString());
				entry.addProperty("end", listing.get("stop_timestamp").getAsString());
				entry.addProperty("playing_now", listing.get("now_playing").getAsString());
				out.add(entry);
			}
		} catch (RuntimeException notATable) {
			return new JsonArray();
		}
		return out;
	}

	// ---- helpers ----

	static Map<String, String> form(String raw) {
		Map<String, String> out = new HashMap<>();
		if (raw == null || raw.isEmpty()) return out;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return out;
	}

	/** Sends the speed-test file in 160 KB pieces 40 ms apart (about 4 MB/s, 10 MB in under 3 s), as a remote host would, not at loopback speed. */
	static void paced(HttpExchange ex, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			for (int i = 0; i < body.length; i += 163840) {
				out.write(body, i, Math.min(163840, body.length - i));
				out.flush();
				try {
					Thread.sleep(40);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
