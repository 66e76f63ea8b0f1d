/*
 * Deletes the long-pressed entry from activity.favourites and from the list saved under the "fc"
 * key of favouritePrefs, rebuilds the list's adapter over activity.favourites and reports the
 * R.string.fav_del message. activity.favourites holds only the shown favourites, so the saved list
 * keeps those of other accounts and locked categories.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.EpgActivity;
import com.s9h.stariptv9.R;

public class EpgFavouriteRemoveListener implements AdapterView.OnItemLongClickListener {
    public final EpgActivity activity;

    public EpgFavouriteRemoveListener(EpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // remove the long-pressed favourite from the shown and the saved list
        app.util.AppUtils.removeFavourite(activity.favouritePrefs, "fc", activity.favourites.remove(position));
        activity.favouriteList.setAdapter(activity.new FavouriteChannelAdapter(activity.favourites));
        app.util.AppUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.fav_del));
        return true;
    }
}
