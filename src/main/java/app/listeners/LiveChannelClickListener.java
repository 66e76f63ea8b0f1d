package app.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import app.util.IntentExtras;
import com.bumptech.glide.DrawableTypeRequest;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.s9h.stariptv9.LiveActivity;
import com.s9h.stariptv9.R;

import java.text.DecimalFormat;

/**
 * Plays the tapped favourite channel. It builds the stream URL from the saved server, credentials
 * and stream id, updates the name, logo and number views, and sends the URL either to an external
 * player app or to the built-in ExoPlayer. It then starts an EPG request for the channel and
 * resets the programme texts.
 */
public class LiveChannelClickListener implements AdapterView.OnItemClickListener {

    /**
     * Source and extractor factories kept for building the built-in player's media source on each
     * click.
     */
    public final com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;
    public final com.google.android.exoplayer2.extractor.ExtractorsFactory extractorsFactory;
    public final LiveActivity activity;

	public LiveChannelClickListener (LiveActivity liveActivity, com.google.android.exoplayer2.upstream.DataSource.Factory factory, com.google.android.exoplayer2.extractor.ExtractorsFactory factory2) {
        activity = liveActivity;
        dataSourceFactory = factory;
        extractorsFactory = factory2;
    }

    @SuppressLint("SetTextI18n")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Stream URL shape: server_url/live/username/password, followed by what
		// IntentExtras.prefTail builds from the stream_format setting, the stream id and "/". Gson
		// reads numbers as doubles, so ".0" is stripped to turn an id like 42.0 into "42".
		activity.streamUrl = activity.infoPrefs.getString("server_url", "").concat("/live/").
				concat(activity.infoPrefs.getString("username", "").
						concat("/".concat(activity.infoPrefs.getString("password", "").
								concat(IntentExtras.prefTail(activity.settingsPrefs, "stream_format", "",
										activity.favourites.get((int) position).get("stream_id").toString().replace(".0", ""), "/")))));
		activity.playingNameText.setText(activity.favourites.get((int)position).get("name").toString());
		DrawableTypeRequest<Uri> load = com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(Uri.parse(activity.favourites.get((int)position).get("stream_icon").toString()));
		load.placeholder(R.drawable.logo_1);
		load.into(activity.channelIcon);
		// The title is the one-based position padded to three digits plus the name: position 4
		// gives "005 - name".
		activity.titleText.setText((new DecimalFormat("000").format((long)(position + 1))).concat(" - ".concat(activity.favourites.get((int)position).get("name").toString())));
		DrawableTypeRequest<Uri> load2 = com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(Uri.parse(activity.favourites.get((int)position).get("stream_icon").toString()));
		load2.placeholder(R.drawable.logo_1);
		load2.into(activity.logoImage);
		activity.channelNumberText.setText(new DecimalFormat("000").format(Integer.parseInt(String.valueOf((long)(position) + 1))));
		// The record URL always ends in ".ts", whatever stream_format is set to.
		activity.recordUrl = activity.infoPrefs.getString("server_url", "").concat("/live/").concat(activity.infoPrefs.getString("username", "").concat("/").concat(activity.infoPrefs.getString("password", "").concat("/").concat(activity.favourites.get((int)position).get("stream_id").toString().replace(".0", "").concat(".ts"))));
		// An empty or "nativeplayer" player_l setting selects the built-in player; any other value
		// is taken as the package of an external player app.
		if (!activity.playerTypePrefs.getString("player_l", "").equals("") && !activity.playerTypePrefs.getString("player_l", "").equals("nativeplayer")) {
			try {
				// The built-in player is paused before handing off, so it does not keep playing
				// behind the external app.
				activity.player.setPlayWhenReady(false);
				activity.playIntent.setAction(Intent.ACTION_VIEW);
				activity.playIntent.setData(Uri.parse(activity.streamUrl));
				activity.playIntent.setPackage(activity.playerTypePrefs.getString("player_l", ""));
				activity.startActivity(activity.playIntent);
			} catch (Exception e) {
				// Any failure to start the external app, such as the package not being installed,
				// only shows the invalid-player message.
				app.util.AppUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.invalid_player));
			}
		} else {
			activity.player.stop(false);
			com.google.android.exoplayer2.source.MediaSource m;
			// A stream_format containing ".ts" is played as a plain extractor stream; anything
			// else is treated as HLS.
			if (activity.settingsPrefs.getString("stream_format", "").contains(".ts")) {
				m = new com.google.android.exoplayer2.source.ExtractorMediaSource(Uri.parse(activity.streamUrl), dataSourceFactory, extractorsFactory, null, null);
			} else {
				HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
				factory.setAllowChunklessPreparation(true);
				m = factory.createMediaSource(Uri.parse(activity.streamUrl));
			}
			activity.player.prepare(m);
			activity.player.setPlayWhenReady(true);
		}
		// The tag "g" and epgUploadCallback receive the programme table for this stream id.
		activity.epgTableLoader.startRequest("GET", activity.infoPrefs.getString("server_url", "").concat("/player_api.php?action=get_simple_data_table&username=").concat(activity.infoPrefs.getString("username", "").concat("&").concat("password=".concat(activity.infoPrefs.getString("password", "").concat("&stream_id=".concat(activity.favourites.get((int)position).get("stream_id").toString().replace(".0", "")))))), "g", activity.epgUploadCallback);
		activity.overlayRightLayout.setVisibility(View.GONE);
		// Programme texts are reset so details of the previously played channel do not stay on
		// screen.
		activity.epgNameText.setText(activity.getString(R.string.program_1_not_found));
		activity.epgTimeText.setText(activity.getString(R.string.program_2_not_found));
		activity.channelCountText.setText(activity.getString(R.string.program_3_not_found));
		activity.epgDescriptionText.setText(activity.getString(R.string.program_4_not_found));
	}
}
