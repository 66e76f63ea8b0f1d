/*
 * A long press on a favourites row vibrates, removes that entry from the activity's favorites list
 * and binds a new FavouritesAdapter so the row disappears. It returns true, so no item click
 * follows.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.VodActivity;

public class VodItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final VodActivity activity;

    public VodItemLongClickListener(VodActivity vodActivity) {
        this.activity = vodActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.vibrator.vibrate(100L);
        // position indexes favorites directly, so the list must be in the same order as the rows
        // the adapter shows.
        this.activity.favorites.remove(position);
        this.activity.favoritesList.setAdapter(this.activity.new FavouritesAdapter(this.activity.favorites));
        return true;
    }
}
