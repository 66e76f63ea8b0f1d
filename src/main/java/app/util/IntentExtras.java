/*
 * String helpers for moving values between maps, intents and preferences. The ones that read a map
 * value call toString() on it, so a missing key throws NullPointerException.
 */
package app.util;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class IntentExtras {

	public static void copyValue(HashMap<String, Object> src, String key, Intent dst, String extra) {
		dst.putExtra(extra, src.get(key).toString());
	}

	public static void copyEntry(HashMap src, String key, HashMap<String, Object> dst, String dstKey) {
		dst.put(dstKey, src.get(key).toString());
	}

	public static void putJsonList(Gson gson, ArrayList<HashMap<String, Object>> list, SharedPreferences.Editor editor, String key) {
		editor.putString(key, gson.toJson(list)).commit();
	}

	public static String getPrefForKey(HashMap map, String key, String suffix, SharedPreferences sp, String def) {
		// The preference key is the map value plus the suffix; for example, category_id "12" with
		// "_l" reads the key "12_l".
		return sp.getString(map.get(key).toString().concat(suffix), def);
	}

	public static String prefTail(SharedPreferences sp, String key, String def, String mid, String head) {
		return head.concat(mid.concat(sp.getString(key, def)));
	}
}
