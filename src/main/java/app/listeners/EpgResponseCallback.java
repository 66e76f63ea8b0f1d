/*
 * Handles the channel list for the guide screen. It patches nulls and empty names in the JSON
 * text, parses the result into the activity's channels, removes locked ones through dropLocked,
 * caches the patched text in two preference files and shows the list. When a channel remains, the
 * first one's name becomes the guide title and the channel count is shown. A guide request for
 * that channel's stream is then started through simpleDataRequest, and its reply goes to
 * simpleDataCallback. Errors are ignored.
 */
package app.listeners;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.s9h.stariptv9.EpgActivity;
import com.s9h.stariptv9.R;

import java.util.ArrayList;
import java.util.HashMap;

public class EpgResponseCallback implements HttpLoader.LoadCallback {
    public final EpgActivity activity;

    public EpgResponseCallback(EpgActivity epgActivity) {
        this.activity = epgActivity;
    }

    @Override
    public void onErrorResponse(String url, String errorMessage) {

    }

    @Override
    public void onResponse(String url, String result) {
        // The replacements run in this order: a null category_id becomes "0", any other null
        // followed by a comma becomes the string "null", and an empty name becomes "0". Later
        // toString calls on these fields then meet strings instead of null. A null that ends an
        // object, just before a closing brace, is not matched by the second replacement.
        this.activity.channels = new Gson().fromJson(result.replace("\"category_id\":null", "\"category_id\":\"0\"").replace("\":null,", "\":\"null\",").replace("\"name\":\"\"", "\"name\":\"0\""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // dropLocked runs before the adapter is built, so the list shows only the remaining
        // channels; the strings stored below still hold every channel.
        this.activity.dropLocked(this.activity.channels);

        this.activity.saveSettings.edit().putString("ch_epg", result.replace("\"category_id\":null", "\"category_id\":\"0\"").replace("\":null,", "\":\"null\",").replace("\"name\":\"\"", "\"name\":\"0\"")).commit();

        this.activity.channelList.setAdapter(this.activity.new ChannelAdapter(this.activity.channels));

        this.activity.searchMenuPrefs.edit().putString("ch", result.replace("\"category_id\":null", "\"category_id\":\"0\"").replace("\":null,", "\":\"null\",").replace("\"name\":\"\"", "\"name\":\"0\"")).commit();

        if (this.activity.channels.size() != 0) {
            StringBuilder channelUrl = new StringBuilder();
            channelUrl.append(this.activity.infoPrefs.getString("server_url", ""));
            channelUrl.append("/live/");
            channelUrl.append(this.activity.infoPrefs.getString("username", ""));
            channelUrl.append("/");
            channelUrl.append(this.activity.infoPrefs.getString("password", ""));
            channelUrl.append("/");
            // Gson decodes numbers as doubles, so a stream_id of 123 arrives as "123.0", and
            // removing ".0" gives "123" for the path.
            channelUrl.append(this.activity.channels.get(0).get("stream_id").toString().replace(".0", ""));
            channelUrl.append("");
            StringBuilder channelTsUrl = new StringBuilder();
            channelTsUrl.append(this.activity.infoPrefs.getString("server_url", ""));
            channelTsUrl.append("/live/");
            channelTsUrl.append(this.activity.infoPrefs.getString("username", ""));
            channelTsUrl.append("/");
            channelTsUrl.append(this.activity.infoPrefs.getString("password", ""));
            channelTsUrl.append("/");
            channelTsUrl.append(this.activity.channels.get(0).get("stream_id").toString().replace(".0", ""));
            channelTsUrl.append(".ts");
            // Uses index 0 after filtering, which the size check above guarantees exists.
            this.activity.guideTitleText.setText(this.activity.channels.get(0).get("name").toString());
            EpgActivity epgActivity = this.activity;
            StringBuilder channelCountTitle = new StringBuilder();
            channelCountTitle.append(epgActivity.getString(R.string.all_channels));
            channelCountTitle.append(" (");
            // The count is read after dropLocked, so locked channels are not included.
            channelCountTitle.append(String.valueOf((long) epgActivity.channels.size()));
            channelCountTitle.append(")");
            epgActivity.channelCountText.setText(channelCountTitle.toString());
            StringBuilder epgTableUrl = new StringBuilder();
            epgTableUrl.append(this.activity.infoPrefs.getString("server_url", ""));
            epgTableUrl.append("/player_api.php?action=get_simple_data_table&username=");
            epgTableUrl.append(this.activity.infoPrefs.getString("username", ""));
            epgTableUrl.append("&");
            epgTableUrl.append("password=");
            epgTableUrl.append(this.activity.infoPrefs.getString("password", ""));
            epgTableUrl.append("&stream_id=");
            epgTableUrl.append(this.activity.channels.get(0).get("stream_id").toString().replace(".0", ""));
            // Requests the guide for the same first channel whose name is shown as the title; the
            // response is delivered to simpleDataCallback.
            this.activity.simpleDataRequest.startRequest("GET", epgTableUrl.toString(), "g", this.activity.simpleDataCallback);
        }
        // Runs whether or not any channel was present, so an empty list still clears the overlay.
        this.activity.channelLoadingLayout.setVisibility(View.GONE);
    }
}
