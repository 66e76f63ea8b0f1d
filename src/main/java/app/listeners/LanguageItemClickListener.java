/*
 * Handles a tap on a language row. It saves the row's "code" under "lang" in langPrefs and applies
 * that code as the locale through AppUtils.setLocale. It then starts MainMenuActivity through the
 * activity's shared resultIntent, carrying the server URL, username and password read from
 * infoPrefs.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.LanguagesActivity;
import com.s9h.stariptv9.MainMenuActivity;

public class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    public final LanguagesActivity activity;

    public LanguageItemClickListener(LanguagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // commit() writes synchronously, so the choice is stored before the locale switch and
        // before the new screen starts.
        activity.langPrefs.edit().putString("lang", activity.languages.get(position).get("code").toString()).commit();
        activity.titleText.performClick();
        app.util.AppUtils.setLocale(activity, activity.languages.get(position).get("code").toString());
        // A missing infoPrefs entry is passed on as an empty string, not null.
        activity.resultIntent.putExtra("server_url", activity.infoPrefs.getString("server_url", ""));
        activity.resultIntent.putExtra("username", activity.infoPrefs.getString("username", ""));
        activity.resultIntent.putExtra("password", activity.infoPrefs.getString("password", ""));
        // "back" is sent as the string "true", not as a boolean extra.
        activity.resultIntent.putExtra("back", "true");
        activity.resultIntent.setClass(activity.getApplicationContext(), MainMenuActivity.class);
        activity.startActivity(activity.resultIntent);
    }
}
