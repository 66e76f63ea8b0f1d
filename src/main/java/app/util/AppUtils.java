package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AppUtils {

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	// corner radii (top-left, top-right, bottom-right, bottom-left), fill colour, border width, border colour, ripple colour
	public static void applyShapeBackground(View view, int topLeft, int topRight, int bottomRight, int bottomLeft, int fillColor, int strokeWidth, int strokeColor, int rippleColor) {
		GradientDrawable shape = new GradientDrawable();
		shape.setCornerRadii(new float[] {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
		shape.setColor(fillColor);
		shape.setStroke(strokeWidth, strokeColor);
		view.setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), shape, null));
	}

	public static String getExternalStorageDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static boolean isExistFile(String path) {
		return new File(path).exists();
	}

	public static void makeDir(String path) {
		if (!isExistFile(path)) {
			new File(path).mkdirs();
		}
	}

	public static void deleteFile(String path) {
		new File(path).delete();
	}

	public static void writeFile(String path, String content) {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try {
			FileWriter writer = new FileWriter(file, false);
			writer.write(content);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Drops the lists that the screens keep in "save", so that each loads them from the panel again; favourites stay. */
	public static void dropCachedLists(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("save", Context.MODE_PRIVATE).edit();
		for (String key : new String[] {"cat", "ch", "v_cat", "vod", "s_cat", "series", "cat_epg", "ch_epg"}) {
			editor.remove(key);
		}
		editor.commit();
	}

	/** Drops the entries whose category is locked in parental control under the given suffix (_l live, _v movies, _s series). */
	public static void dropLocked(ArrayList<HashMap<String, Object>> list, SharedPreferences parentalPrefs, String suffix) {
		for (int i = list.size() - 1; i >= 0; i--) {
			if (parentalPrefs.getString(String.valueOf(list.get(i).get("category_id")).concat(suffix), "").equals("locked")) {
				list.remove(i);
			}
		}
	}

	/** Whether the favourites saved as JSON hold an entry of exactly this name for this account ("unique"). */
	public static boolean isFavourite(String savedJson, String name, String unique) {
		for (HashMap<String, Object> item : readList(savedJson)) {
			if (String.valueOf(item.get("name")).equals(name) && String.valueOf(item.get("unique")).equals(unique)) {
				return true;
			}
		}
		return false;
	}

	/** Removes one entry from the favourites saved under key; the other accounts' and locked entries stay. */
	public static void removeFavourite(SharedPreferences prefs, String key, HashMap<String, Object> entry) {
		ArrayList<HashMap<String, Object>> saved = readList(prefs.getString(key, ""));
		saved.remove(entry);
		prefs.edit().putString(key, new Gson().toJson(saved)).commit();
	}

	/** The list saved as JSON, empty where nothing is saved yet. */
	public static ArrayList<HashMap<String, Object>> readList(String json) {
		ArrayList<HashMap<String, Object>> list = new Gson().fromJson(json, new TypeToken<ArrayList<HashMap<String, Object>>>() {
		}.getType());
		return list == null ? new ArrayList<>() : list;
	}

	public static void setLocale(Activity activity, String lang) {
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = activity.getResources().getConfiguration();
		config.setLocale(locale);
		activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
	}
}
