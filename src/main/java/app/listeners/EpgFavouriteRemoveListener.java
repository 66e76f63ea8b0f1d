/*
 * Deletes the long-pressed entry from activity.favourites, rebuilds the list's adapter over that
 * same list, writes the shortened list back under the "fc" key of favouritePrefs and reports the
 * R.string.fav_del message. Removal must come before the save, so the stored list no longer holds
 * the entry.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.util.IntentExtras;
import com.google.gson.Gson;

import com.s9h.stariptv9.EpgActivity;
import com.s9h.stariptv9.R;

public class EpgFavouriteRemoveListener implements AdapterView.OnItemLongClickListener {
    public final EpgActivity activity;

    public EpgFavouriteRemoveListener(EpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        // remove the long-pressed favourite and save the updated list
        activity.favourites.remove(i);
        activity.favouriteList.setAdapter(activity.new FavouriteChannelAdapter(activity.favourites));
        SharedPreferences.Editor edit = activity.favouritePrefs.edit();
        IntentExtras.putJsonList(new Gson(), activity.favourites, edit, "fc");
        app.util.AppUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.fav_del));
        return true;
    }
}
