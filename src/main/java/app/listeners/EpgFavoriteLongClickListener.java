package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.util.IntentExtras;
import com.google.gson.Gson;

import com.s9h.stariptv9.EpgActivity;
import com.s9h.stariptv9.R;

import java.util.HashMap;

public class EpgFavoriteLongClickListener implements AdapterView.OnItemLongClickListener {

    public final EpgActivity activity;

    public EpgFavoriteLongClickListener(EpgActivity a) {
        activity = a;
    }

    /**
     * Callback method to be invoked when an item in this view has been
     * clicked and held.
     * <p>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent   The AbsListView where the click happened
     * @param view     The view within the AbsListView that was clicked
     * @param position The position of the view in the list
     * @param id       The row id of the item that was clicked
     * @return true if the callback consumed the long click, false otherwise
     */
    // AdapterView.OnItemLongClickListener
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {


        int n= position;

        app.util.AppUtils.showMessage(activity.getApplicationContext(), activity.channels.get((int) n).get("name").toString().concat(activity.getString(R.string.added_fav)));
        activity.selectedItem = new HashMap<>();
        IntentExtras.copyEntry(activity.channels.get((int) n), "name", activity.selectedItem, "name");
        IntentExtras.copyEntry(activity.channels.get((int) n), "stream_icon", activity.selectedItem, "stream_icon");
        IntentExtras.copyEntry(activity.channels.get((int) n), "num", activity.selectedItem, "num");
        IntentExtras.copyEntry(activity.channels.get((int) n), "category_id", activity.selectedItem, "category_id");
        IntentExtras.copyEntry(activity.channels.get((int) n), "stream_id", activity.selectedItem, "stream_id");
        activity.selectedItem.put("unique", activity.getIntent().getStringExtra("username").concat(activity.infoPrefs.getString("server_url", "")));
        // the favourites view may have filtered activity.favourites: add to all the saved ones
        activity.favourites = app.util.AppUtils.readList(activity.favouritePrefs.getString("fc", ""));
        activity.favourites.add(activity.selectedItem);
        SharedPreferences.Editor favouritesEditor = activity.favouritePrefs.edit();
        IntentExtras.putJsonList(new Gson(), activity.favourites, favouritesEditor, "fc");
        activity.vibrator.vibrate(100);
        return true;
    }
}
