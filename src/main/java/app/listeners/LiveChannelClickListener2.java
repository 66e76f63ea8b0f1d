/*
 * Plays a tapped live channel. It builds the channel's stream URL from the stored server_url,
 * username, password and stream_id, then updates the name, icon, logo and number views. One of
 * three paths follows. If the channel matches the stream_id saved by the previous tap, the player
 * panels are hidden and the player widened to the display width. Otherwise the URL goes to an
 * external player package chosen in "player_l", or is played in activity.player through an HLS or
 * .ts media source. Last, it requests the channel's EPG data, resets the EPG texts and saves this
 * channel's stream_id for the next comparison.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import app.util.IntentExtras;
import com.bumptech.glide.DrawableTypeRequest;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.s9h.stariptv9.LiveActivity;
import com.s9h.stariptv9.R;

import java.text.DecimalFormat;
import java.util.HashMap;

public class LiveChannelClickListener2 implements AdapterView.OnItemClickListener {
    /**
     * Used only in the built-in player path, to build the HLS and .ts media sources.
     */
    public final com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;
    public final com.google.android.exoplayer2.extractor.ExtractorsFactory extractorsFactory;
    public final LiveActivity activity;

    public LiveChannelClickListener2(LiveActivity activity, com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory, com.google.android.exoplayer2.extractor.ExtractorsFactory extractorsFactory) {
        this.activity = activity;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String liveUrl = activity.infoPrefs.getString("server_url", "").concat("/live/");
        String username = activity.infoPrefs.getString("username", "");
        String password = activity.infoPrefs.getString("password", "");
        // Ids are stored in the form "1234.0"; removing ".0" gives "1234" for the URL.
        String stream_id = ((HashMap) activity.channels.get(position)).get("stream_id").toString().replace(".0", "");
        // This first URL has an IntentExtras.prefTail-built tail from the stream_format setting; the built-in
        // player path later replaces it with an explicit .m3u8 or .ts URL.
        activity.streamUrl = liveUrl.concat(username.concat("/".concat(password.concat(IntentExtras.prefTail(activity.settingsPrefs, "stream_format", "", stream_id, "/")))));
        activity.playingNameText.setText(((HashMap) activity.channels.get(position)).get("name").toString());
        DrawableTypeRequest<Uri> iconRequest = com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(Uri.parse(((HashMap) activity.channels.get(position)).get("stream_icon").toString()));
        iconRequest.placeholder(R.drawable.logo_1);
        iconRequest.into(activity.channelIcon);
        // DecimalFormat("000") pads the 1-based position to three digits: position 4 gives "005 -
        // " plus the name, while 1000 and above print unpadded.
        activity.titleText.setText((new DecimalFormat("000")).format((long) (position + 1)) + " - " + ((HashMap) activity.channels.get(position)).get("name").toString());
        DrawableTypeRequest<Uri> logoRequest = com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(Uri.parse(((HashMap) activity.channels.get(position)).get("stream_icon").toString()));
        logoRequest.placeholder(R.drawable.logo_1);
        logoRequest.into(activity.logoImage);
        // Converting the long to a String and back to int yields the same number, so this shows
        // the same padded value as the title.
        activity.channelNumberText.setText((new DecimalFormat("000")).format(Integer.parseInt(String.valueOf((long) (position + 1)))));
        // recordUrl always takes the .ts form of the URL, whatever the stream_format setting.
        activity.recordUrl = activity.infoPrefs.getString("server_url", "").concat("/live/").concat(activity.infoPrefs.getString("username", "").concat("/").concat(activity.infoPrefs.getString("password", "").concat("/").concat(((HashMap) activity.channels.get(position)).get("stream_id").toString().replace(".0", "").concat(".ts"))));
        // Any exception from the three playback paths is swallowed, so the EPG request and the
        // stream_id save below still run.
        try {
            if (activity.settingsPrefs.getString("stream_id", "").equals(String.valueOf(Double.parseDouble(((HashMap) activity.channels.get(position)).get("stream_id").toString())))) {
                activity.categoryPanel.setVisibility(View.GONE);
                activity.channelPanel.setVisibility(View.GONE);
                activity.playerPanel.setVisibility(View.GONE);
                activity.controlsLayout.setVisibility(View.GONE);
                activity.playerPanel.setTranslationY(5);
                Display display = activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                // getRealSize includes system decoration areas; where the method is missing the
                // NoSuchMethodError falls back to getSize, which the outer catch of Exception
                // would not catch.
                try {
                    display.getRealSize(size);
                } catch (NoSuchMethodError error) {
                    display.getSize(size);
                }
                int width = size.x;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                activity.playerContainer.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams2.weight = 10.0f;
                activity.epgPanel.setLayoutParams(layoutParams2);
                activity.playerContainer.setFocusable(true);
                activity.epgPanel.setPadding(0, 0, 0, 0);
            } else if (!activity.playerTypePrefs.getString("player_l", "").equals("") && !activity.playerTypePrefs.getString("player_l", "").equals("nativeplayer")) {
                try {
                    activity.player.setPlayWhenReady(false);
                    activity.playIntent.setAction(Intent.ACTION_VIEW);
                    activity.playIntent.setData(Uri.parse(activity.streamUrl));
                    activity.playIntent.setPackage(activity.playerTypePrefs.getString("player_l", ""));
                    activity.startActivity(activity.playIntent);
                } catch (Exception e) {
                    // startActivity throws when no activity in that package handles the view
                    // intent, for example when the package is not installed.
                    app.util.AppUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.invalid_player));
                }
            } else {
                com.google.android.exoplayer2.source.MediaSource mediaSource;
                // Any stream_format value lacking ".ts", such as "m3u8", selects the HLS URL and
                // source; a value containing ".ts" selects the .ts URL and extractor-based source.
                if (!activity.settingsPrefs.getString("stream_format", "").contains(".ts")) {
                    activity.streamUrl = activity.infoPrefs.getString("server_url", "").concat("/live/").concat(activity.infoPrefs.getString("username", "").concat("/").concat(activity.infoPrefs.getString("password", "").concat("/").concat(((HashMap) activity.channels.get(position)).get("stream_id").toString().replace(".0", "").concat(".m3u8"))));
                    HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                    factory.setAllowChunklessPreparation(true);
                    mediaSource = factory.createMediaSource(Uri.parse(activity.streamUrl));
                } else {
                    activity.streamUrl = activity.infoPrefs.getString("server_url", "").concat("/live/").concat(activity.infoPrefs.getString("username", "").concat("/").concat(activity.infoPrefs.getString("password", "").concat("/").concat(((HashMap) activity.channels.get(position)).get("stream_id").toString().replace(".0", "").concat(".ts"))));
                    mediaSource = new com.google.android.exoplayer2.source.ExtractorMediaSource(Uri.parse(activity.streamUrl), dataSourceFactory, extractorsFactory, null, null);
                }
                activity.player.prepare(mediaSource);
                activity.player.setPlayWhenReady(true);
            }
        } catch (Exception e) {}
        // request the EPG data of the selected channel
        activity.epgTableLoader.startRequest("GET", activity.infoPrefs.getString("server_url", "").concat("/player_api.php?action=get_simple_data_table&username=").concat(activity.infoPrefs.getString("username", "").concat("&").concat("password=".concat(activity.infoPrefs.getString("password", "").concat("&stream_id=".concat(((HashMap) activity.channels.get(position)).get("stream_id").toString().replace(".0", "")))))), "g", activity.epgUploadCallback);
        // These texts are reset to the "not found" strings each tap, so the previous channel's
        // programme details never remain on screen.
        activity.infoLayout.setVisibility(View.GONE);
        activity.epgNameText.setText(activity.getString(R.string.program_1_not_found));
        activity.epgTimeText.setText(activity.getString(R.string.program_2_not_found));
        activity.epgThirdText.setText(activity.getString(R.string.program_3_not_found));
        activity.epgDescriptionText.setText(activity.getString(R.string.program_4_not_found));
        activity.settingsPrefs.edit().putString("stream_id", String.valueOf(Double.parseDouble(((HashMap) activity.channels.get(position)).get("stream_id").toString()))).commit();
    }
}
