package app.listeners;

import android.view.View;

import com.s9h.stariptv9.R;
import com.s9h.stariptv9.VodActivity;

// "All movies" (showAllButton): shows every movie again, without locked categories, as SeriesLoadClickListener does for series.
public class VodShowAllClickListener implements View.OnClickListener {
    public final VodActivity activity;

    public VodShowAllClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.categoryList.setAdapter(activity.new CategoryAdapter(activity.categories));
        // an empty search keeps every name, so the watcher rebuilds the full list and grid
        new VodSearchTextWatcher(activity).onTextChanged("", 0, 0, 0);
        activity.countText.setText(activity.getString(R.string.all_vods).concat(" (".concat(String.valueOf((long) activity.vodStreams.size()).concat(")"))));
    }
}
