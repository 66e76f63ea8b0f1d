/*
 * Handles the reply to a login request on the main menu. The response JSON is rewritten and parsed
 * into maps, and the user info is stored on the activity and in preferences. The account is then
 * added to the saved account list unless a matching username and server entry is found. The
 * account status decides whether the menu controls are enabled or the status line turns red with
 * an expired or disabled message. Each stage runs in its own try block, so a failure in one stage
 * does not stop the later stages, which use whatever the activity fields hold.
 */
package app.listeners;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.MainMenuActivity;
import com.s9h.stariptv9.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountLoginCallback implements HttpLoader.LoadCallback {
    /**
     * Owning activity; every field this callback reads or writes, such as history, pendingData and
     * the preferences, lives on it.
     */
    public final MainMenuActivity activity;

    public AccountLoginCallback(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResponse(String result, String text) {
        // Any parse failure is swallowed, and a field whose assignment did not complete keeps its
        // earlier value.
        try {
            // Normalize the response JSON with marker tokens before parsing it into maps
            activity.pendingParams = (new Gson()).fromJson(text.replace("backdrop_path\":[\"", "backdrop_path\":\"[").replace("\"],\"duration_secs", "]\",\"duration_secs").replace("\"],\"you", "]xghfzedquinlan\",\"you").replace("xghfzedquinlan\":[", "\":[").replace("\":\"", "xghfzedquinlan\":\"zedquinlanxghf").replace("\",\"", "xghfzedquinlan\",\"zedquinlanxghf").replace("{\"", "{\"zedquinlanxghf").replace("\"}", "xghfzedquinlan\"}").replace("info\":", "infoxghfzedquinlan\":").replace("\\\"", "").replace("-", "_").replace(",\"", ",\"zedquinlanxghf").replace("\":", "xghfzedquinlan\":").replace("zedquinlanxghfzedquinlanxghf", "zedquinlanxghf").replace("xghfzedquinlanxghfzedquinlan", "xghfzedquinlan").replace("xghfzedquinlanxghfzedquinlan", "xghfzedquinlan").replace("xghfzedquinlan\":[{\"zedquinlanxghfid", "zedquinlan\":[{\"zedquinlanxghfid").replace("episodesxghfzedquinlan\":{\"zedquinlanxghf", "episodesxghfzedquinlan\":{\"zedquinlan").replace("xghf", "").replace("ghfxghfzedquinlan\"}],\"zedquinlanxghf", "ghfxghfzedquinlan\"}],\"zedquinlan").concat(""), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The nested user info comes back as a Map, whose toString puts '=' between key and
            // value. These replaces turn that text back into JSON, quoting null values and list
            // elements, before a second parse.
            activity.pendingData = (new Gson()).fromJson((activity.pendingParams.get("zedquinlanuser_infozedquinlan")).toString().replace("null", "\"null\"").replace("=", ":").replace("zedquinlan", "\"").replace("[", "[\"").replace("]", "\"]").concat(""), new TypeToken<HashMap<String, Object>>() {
            }.getType());
        } catch (Exception ignored) {
        }

        // The server URL comes from the launching intent, not the response. Every value below is
        // read from the first history entry and copied into both loginIntent extras and infoPrefs.
        // A missing key makes toString throw, which skips the remaining copies in this block.
        try {

            (activity.pendingData).put("server_url", activity.getIntent().getStringExtra("server_url"));
            (activity.history).add((activity.pendingData));
            (activity.loginIntent).putExtra("username", ((activity.history.get((int) (0.0D))).get("username")).toString());
            (activity.loginIntent).putExtra("password", ((activity.history.get((int) (0.0D))).get("password")).toString());
            (activity.loginIntent).putExtra("max_connections", ((activity.history.get((int) (0.0D))).get("max_connections")).toString());
            (activity.loginIntent).putExtra("exp_date", ((activity.history.get((int) (0.0D))).get("exp_date")).toString());
            (activity.loginIntent).putExtra("status", ((activity.history.get((int) (0.0D))).get("status")).toString());
            (activity.loginIntent).putExtra("is_trial", ((activity.history.get((int) (0.0D))).get("is_trial")).toString());
            (activity.infoPrefs).edit().putString("max_connections", (activity.history.get((int) (0.0D))).get("max_connections").toString()).apply();
            (activity.infoPrefs).edit().putString("exp_date", (activity.history.get((int) (0.0D))).get("exp_date").toString()).apply();
            (activity.infoPrefs).edit().putString("status", (activity.history.get((int) (0.0D))).get("status").toString()).apply();
            (activity.infoPrefs).edit().putString("is_trial", (activity.history.get((int) (0.0D))).get("is_trial").toString()).apply();
        } catch (Exception ignored) {
        }

        try {
            // Any status other than Expired or Disabled counts as active. An empty history or a
            // missing status throws, which skips every step below, so the status line is not
            // updated.
            if (!((activity.history.get((int) (0.0D))).get("status")).toString().equals("Expired") && !((activity.history.get((int) (0.0D))).get("status")).toString().equals("Disabled")) {
                // An empty string and "[]" both mean no accounts are saved; in that case the else
                // branch appends without any duplicate check.
                if (!activity.accountsListPrefs.getString("account_list", "").equals("") && !activity.accountsListPrefs.getString("account_list", "").equals("[]")) {
                    try {
                        (activity.channelList) = (new Gson()).fromJson(activity.accountsListPrefs.getString("account_list", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                        (activity.remaining) = (((activity.channelList).size()) - 1);
                        (activity.elapsed) = (activity.channelList).size();
                        // Runs size times. Each pass compares the entry at index remaining (set to
                        // size - 1 above) with the current username and the intent's server URL.
                        // incrementTally is called on a match, and decrementCounter is called on
                        // every pass.
                        for (int i = 0; i < (int) (activity.elapsed); i++) {
                            if (((activity.channelList.get((int) (activity.remaining))).get("username")).toString().equals(((activity.history.get((int) (0.0D))).get("username")).toString()) && ((activity.channelList.get((int) (activity.remaining))).get("server_url")).toString().equals(activity.getIntent().getStringExtra("server_url"))) {
                                MainMenuActivity.incrementTally(activity);
                            }
                            MainMenuActivity.decrementCounter(activity);
                        }
                    } catch (Exception ignored) {
                    }


                    // Only a tally of zero appends the account and writes the whole list back to
                    // account_list as JSON.
                    if ((activity.tally) == 0.0D) {
                        try {
                            (activity.channelList).add((activity.pendingData));
                            (activity.accountsListPrefs).edit().putString("account_list", (new Gson()).toJson((activity.channelList))).apply();
                        } catch (Exception ignored) {
                        }

                    }
                } else {
                    try {
                        (activity.channelList).add((activity.pendingData));
                        (activity.accountsListPrefs).edit().putString("account_list", (new Gson()).toJson((activity.channelList))).apply();
                    } catch (Exception ignored) {
                    }

                }

                // The name in the status line comes from the intent's username extra, not from the
                // parsed response.
                activity.statusText.setText(activity.getString(R.string.logged_in) + " ".concat(activity.getIntent().getStringExtra("username")).concat(" ").concat(activity.getString(R.string.active)));
                activity.statusText.setTextColor(0xFF00E676);
                // All nine menu controls are enabled only for an active status; the other branch
                // leaves them as they are.
                activity.accountIcon.setEnabled(true);
                activity.liveButton.setEnabled(true);
                activity.vodButton.setEnabled(true);
                activity.seriesButton.setEnabled(true);
                activity.epgButton.setEnabled(true);
                activity.downloadsIcon.setEnabled(true);
                activity.settingsIcon.setEnabled(true);
                activity.favoritesIcon.setEnabled(true);
                activity.logoutIcon.setEnabled(true);
            } else {
                // The expired message is set first and is replaced when the status is Disabled, so
                // both non-active statuses end with red text.
                activity.statusText.setText(activity.getString(R.string.logged_in) + " ".concat(activity.getIntent().getStringExtra("username")).concat(" ").concat(activity.getString(R.string.exp_msg)));

                if (((activity.history.get((int) (0.0D))).get("status")).toString().equals("Disabled")) {
                    activity.statusText.setText(activity.getString(R.string.logged_in) + " ".concat(activity.getIntent().getStringExtra("username")).concat(" ").concat(activity.getString(R.string.disabled_msg)));
                }

                activity.statusText.setTextColor(0xFFD50000);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * A failed request leaves the activity untouched.
     */
    @Override
    public void onErrorResponse(String result, String text) {
    }
}
