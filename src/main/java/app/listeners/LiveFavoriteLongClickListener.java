/*
 * Deletes a favourite on long press. The entry at the pressed index is removed from the in-memory
 * favourites list and passed to AppUtils.removeFavourite under the "fc" key. The list then gets a
 * fresh FavouriteAdapter and a toast confirms the removal.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.LiveActivity;
import com.s9h.stariptv9.R;

public class LiveFavoriteLongClickListener implements AdapterView.OnItemLongClickListener {

    public final LiveActivity activity;

    public LiveFavoriteLongClickListener(LiveActivity activitycontext) {
        this.activity = activitycontext;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int index, long j) {
        app.util.AppUtils.removeFavourite(activity.favouritePrefs, "fc", activity.favourites.remove(index));
        activity.favouriteList.setAdapter(activity.new FavouriteAdapter(activity.favourites));
        app.util.AppUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.fav_del));
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
