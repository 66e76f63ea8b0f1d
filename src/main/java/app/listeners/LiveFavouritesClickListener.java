/*
 * Switches the live screen to its favourites view by pruning activity.favourites in place, then
 * showing it in favouriteList instead of channelList with a count in the title. The first pass
 * drops entries whose category is locked in the parental preferences. The second drops entries
 * saved under another user or server. Both passes start walkIndex at the last element and call
 * LiveActivity.takeAndDecrement after each check, and each fixes its iteration count from the size
 * before it starts.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LiveActivity;
import com.s9h.stariptv9.R;

public class LiveFavouritesClickListener implements View.OnClickListener {
   public final LiveActivity activity;
   public LiveFavouritesClickListener(LiveActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onClick(View view) {
         // Drop favourites whose category is locked
         activity.walkIndex = activity.favourites.size() - 1;
         activity.channelCount = activity.favourites.size();
         for (int i = 0; i < (int)(activity.channelCount); i++) {
            // The parental key is the entry's category_id plus "_l"; for example, category "5" is
            // looked up as "5_l", and only the value "locked" removes the entry.
            if (activity.parentalPrefs.getString(activity.favourites.get((int)activity.walkIndex).get("category_id").toString().concat("_l"), "").equals("locked")) {
               activity.favourites.remove((int)(activity.walkIndex));
            }
            LiveActivity.takeAndDecrement(activity);
            // The category list's adapter is rebuilt on every iteration of this loop.
            activity.categoryList.setAdapter(activity.new CategoryAdapter(activity.categories));
         }
         // Keep only favourites saved for the current user and server
         activity.walkIndex = activity.favourites.size() - 1;
         activity.channelCount = activity.favourites.size();
         for (int i = 0; i < (int)(activity.channelCount); i++) {
            // The owner key joins the username passed to the activity with the saved server_url;
            // for example, user "u1" on server "s" gives "u1s", and any favourite whose "unique"
            // field differs is removed.
            final String currentHost = activity.getIntent().getStringExtra("username").concat(activity.infoPrefs.getString("server_url", ""));
            if (!currentHost.equals(activity.favourites.get((int)activity.walkIndex).get("unique").toString())) {
               activity.favourites.remove((int)(activity.walkIndex));
            }
            LiveActivity.takeAndDecrement(activity);
         }
         activity.favouriteList.setAdapter(activity.new FavouritesAdapter(activity.favourites));
         activity.favouriteList.setVisibility(View.VISIBLE);
         activity.channelList.setVisibility(View.GONE);
         // The title shows the surviving count, e.g. three favourites give "Favourite Channels
         // (3)".
         activity.channelsTitleText.setText("Favourite Channels".concat(" (".concat(String.valueOf((long)(activity.favourites.size())).concat(")"))));
         // Focus navigation is rewired so moving right from the categories and up from the
         // favourites reach the views now on screen.
         activity.categoryList.setNextFocusRightId(R.id.listview5);
         activity.favouriteList.setNextFocusUpId(R.id.imageview2);
   }

}
