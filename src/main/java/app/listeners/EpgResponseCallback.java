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
        this.activity.channels = new Gson().fromJson(result.replace("\"category_id\":null", "\"category_id\":\"0\"").replace("\":null,", "\":\"null\",").replace("\"name\":\"\"", "\"name\":\"0\""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        this.activity.dropLocked(this.activity.channels);

        this.activity.saveSettings.edit().putString("ch_epg", result.replace("\"category_id\":null", "\"category_id\":\"0\"").replace("\":null,", "\":\"null\",").replace("\"name\":\"\"", "\"name\":\"0\"")).commit();

        this.activity.channelList.setAdapter(this.activity.new ChannelAdapter(this.activity.channels));

        this.activity.searchMenuPrefs.edit().putString("ch", result.replace("\"category_id\":null", "\"category_id\":\"0\"").replace("\":null,", "\":\"null\",").replace("\"name\":\"\"", "\"name\":\"0\"")).commit();

        if (this.activity.channels.size() != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.activity.infoPrefs.getString("server_url", ""));
            sb.append("/live/");
            sb.append(this.activity.infoPrefs.getString("username", ""));
            sb.append("/");
            sb.append(this.activity.infoPrefs.getString("password", ""));
            sb.append("/");
            sb.append(this.activity.channels.get(0).get("stream_id").toString().replace(".0", ""));
            sb.append("");
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.activity.infoPrefs.getString("server_url", ""));
            sb2.append("/live/");
            sb2.append(this.activity.infoPrefs.getString("username", ""));
            sb2.append("/");
            sb2.append(this.activity.infoPrefs.getString("password", ""));
            sb2.append("/");
            sb2.append(this.activity.channels.get(0).get("stream_id").toString().replace(".0", ""));
            sb2.append(".ts");
            this.activity.guideTitleText.setText(this.activity.channels.get(0).get("name").toString());
            EpgActivity epgActivity = this.activity;
            StringBuilder sb3 = new StringBuilder();
            sb3.append(epgActivity.getString(R.string.all_channels));
            sb3.append(" (");
            sb3.append(String.valueOf((long) epgActivity.channels.size()));
            sb3.append(")");
            epgActivity.channelCountText.setText(sb3.toString());
            StringBuilder sb4 = new StringBuilder();
            sb4.append(this.activity.infoPrefs.getString("server_url", ""));
            sb4.append("/player_api.php?action=get_simple_data_table&username=");
            sb4.append(this.activity.infoPrefs.getString("username", ""));
            sb4.append("&");
            sb4.append("password=");
            sb4.append(this.activity.infoPrefs.getString("password", ""));
            sb4.append("&stream_id=");
            sb4.append(this.activity.channels.get(0).get("stream_id").toString().replace(".0", ""));
            this.activity.simpleDataRequest.startRequest("GET", sb4.toString(), "g", this.activity.simpleDataCallback);
        }
        this.activity.channelLoadingLayout.setVisibility(View.GONE);
    }
}
