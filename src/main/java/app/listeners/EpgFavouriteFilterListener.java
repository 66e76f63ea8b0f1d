/*
 * Filters the EPG screen's favourites list in place and shows it in place of the channel list. It
 * removes entries whose category is locked, then entries saved for another user or server.
 */
package app.listeners;

import android.view.View;

import app.util.IntentExtras;

import com.s9h.stariptv9.EpgActivity;

public class EpgFavouriteFilterListener implements View.OnClickListener {

    public final EpgActivity activity;

    public EpgFavouriteFilterListener(EpgActivity ref) {
        activity = ref;
    }

    @Override
    public void onClick(View view) {

        // drop favourites whose category is locked
        activity.reverseIndex = activity.favourites.size() - 1;
        activity.listSize = activity.favourites.size();
        for(int i = 0; i < (int)activity.listSize; i++) {
            // An entry is dropped when IntentExtras.getPrefForKey returns "locked" for its
            // category_id with the "_l" suffix against the parental settings.
            if (IntentExtras.getPrefForKey(activity.favourites.get((int) activity.reverseIndex), "category_id", "_l", activity.parentalSettings, "").equals("locked")) {
                activity.favourites.remove((int) activity.reverseIndex);
            }
            activity.reverseIndex--;
        }
        // keep only favourites saved for the current user and server
        activity.reverseIndex = activity.favourites.size() - 1;
        activity.listSize = activity.favourites.size();
        for(int i = 0; i < (int)activity.listSize; i++) {
            // Keeps only entries whose "unique" value equals username plus server URL, the same
            // key written when a favourite is added.
            if (!activity.getIntent().getStringExtra("username").concat(activity.infoPrefs.getString("server_url", "")).equals(activity.favourites.get((int) activity.reverseIndex).get("unique").toString())) {
                activity.favourites.remove((int) activity.reverseIndex);
            }
            activity.reverseIndex--;
        }
        activity.favouriteList.setAdapter(activity.new FavouriteChannelAdapter(activity.favourites));
        activity.favouriteList.setVisibility(View.VISIBLE);
        activity.channelList.setVisibility(View.GONE);
        // The heading shows the count left after both filters, for example "Favourite Channels
        // (7)".
        activity.channelCountText.setText("Favourite Channels".concat(" (".concat(String.valueOf((long)(activity.favourites.size())).concat(")"))));
    }
}
