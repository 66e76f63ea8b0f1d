/*
 * Filters the saved VOD streams by the search text on every keystroke, using the same
 * backward-walk removal as the category filter. It then rebuilds the list adapter and a
 * five-column grid; a click on the grid opens the info screen and a long-press adds a favourite.
 * Each change starts again from the full "vod" preference, so deleting characters widens the
 * results instead of filtering a list that was already narrowed. Every step sits in its own try
 * block, so when one step fails the later steps still run on whatever state is left.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.util.AppUtils;
import app.util.IntentExtras;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.R;
import com.s9h.stariptv9.VodActivity;
import com.s9h.stariptv9.VodInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class VodSearchTextWatcher implements TextWatcher {

    public final VodActivity activity;

    public VodSearchTextWatcher(VodActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is needed before the change, because all filtering happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the full current text is used; the start, before and count arguments are ignored.
        final String typedText = s.toString();
        try {
            // Nulls are not rewritten here, so a null name stays null and falls through to the
            // fallback inside the loop.
            activity.vodStreams = new Gson().fromJson(activity.savePrefs.getString("vod", "[]"), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            AppUtils.dropLocked(activity.vodStreams, activity.parentalPrefs, "_v");
        } catch (Exception ignored) {
        }
        try {
            // If parsing left vodStreams null, this throws, the exception is ignored, and
            // scrollPosition keeps its previous value.
            activity.scrollPosition = activity.vodStreams.size();
        } catch (Exception ignored) {
        }
        try {
            // Starting at the last index means a removal only shifts entries already checked.
            activity.currentIndex = activity.scrollPosition - 1;
        } catch (Exception ignored) {
        }
        // Walks the list from the end and drops streams whose name doesn't contain the typed text
        for (int _repeatIndex = 0; _repeatIndex < (int) (activity.scrollPosition); _repeatIndex++) {
            try {
                // selectedCategory holds a stream name here, not a category.
                activity.selectedCategory = activity.vodStreams.get((int) activity.currentIndex).get("name").toString();
            } catch (Exception ignored) {
                try {
                    // Placeholder name for entries without a readable name
                    activity.selectedCategory = "cccjjju";
                } catch (Exception ignored1) {
                    break;
                }
            }
            try {
                // The match is case-insensitive containment: the query "bat" keeps "The Batman",
                // because "the batman" contains "bat". The length check rejects names shorter than
                // the query, which could not contain it anyway. Empty text matches every name, so
                // clearing the box restores the full list.
                if (typedText.length() <= activity.selectedCategory.length() && activity.selectedCategory.toLowerCase().contains(typedText.toLowerCase())) {
                } else {
                    try {
                        activity.vodStreams.remove((int) activity.currentIndex);
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception e) {
                // continue skips the index decrement below for this pass.
                continue;
            }
            try {
                // Runs once per pass, whether the entry was kept or removed, so currentIndex moves
                // to the next element to the left.
                VodActivity.getAndDecrementIndex(activity);
            } catch (Exception ignored) {
            }
        }
        try {
            // The list view and the grid each get their own adapter over the same filtered list
            // object.
            activity.vodList.setAdapter(activity.new VodItemAdapter(activity.vodStreams));
            ((BaseAdapter) activity.vodList.getAdapter()).notifyDataSetChanged();
        } catch (Exception ignored) {
        }
        try {
            LinearLayout layout = activity.findViewById(R.id.linear10);
            // Clearing first means each keystroke replaces the grid instead of adding another one.
            layout.removeAllViews();
            GridView gridView = new GridView(activity);
            // Four times the default scroll friction makes flings stop sooner.
            gridView.setFriction(ViewConfiguration.getScrollFriction() * 4);
            gridView.setFastScrollEnabled(false);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            gridView.setLayoutParams(params);
            // Five fixed columns, stretched to fill the row's width.
            gridView.setNumColumns(5);
            gridView.setColumnWidth(GridView.AUTO_FIT);
            gridView.setVerticalSpacing(5);
            gridView.setHorizontalSpacing(5);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setAdapter(activity.new VodItemAdapter(activity.vodStreams));
            layout.addView(gridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    activity.playIntent.putExtra("username", activity.getIntent().getStringExtra("username"));
                    activity.playIntent.putExtra("password", activity.getIntent().getStringExtra("password"));
                    // The grid position indexes vodStreams, the list its adapter was built on.
                    // Keys are renamed for the info screen: stream_id becomes vod_id, stream_icon
                    // becomes vod_cover, and container_extension becomes extension.
                    IntentExtras.copyValue(activity.vodStreams.get(position), "stream_id", activity.playIntent, "vod_id");
                    IntentExtras.copyValue(activity.vodStreams.get(position), "stream_icon", activity.playIntent, "vod_cover");
                    IntentExtras.copyValue(activity.vodStreams.get(position), "name", activity.playIntent, "name");
                    IntentExtras.copyValue(activity.vodStreams.get(position), "container_extension", activity.playIntent, "extension");
                    activity.playIntent.setClass(activity.getApplicationContext(), VodInfoActivity.class);
                    // The shared playIntent keeps extras from earlier launches unless a later
                    // click overwrites them.
                    activity.startActivity(activity.playIntent);
                }
            });
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // A new map per long-press keeps earlier favourites from sharing one object.
                    activity.extras = new HashMap<>();
                    IntentExtras.copyEntry(activity.vodStreams.get(position), "name", activity.extras, "name");
                    IntentExtras.copyEntry(activity.vodStreams.get(position), "stream_icon", activity.extras, "stream_icon");
                    IntentExtras.copyEntry(activity.vodStreams.get(position), "stream_id", activity.extras, "stream_id");
                    IntentExtras.copyEntry(activity.vodStreams.get(position), "container_extension", activity.extras, "container_extension");
                    // "unique" joins the launch username with the saved server URL, which ties the
                    // favourite to that account and server.
                    activity.extras.put("unique", activity.getIntent().getStringExtra("username").concat(activity.infoPrefs.getString("server_url", "")));
                    // A stream is already present when this account's stored favourites hold
                    // an entry of exactly its name.
                    if (AppUtils.isFavourite(activity.savePrefs.getString("fv", ""), activity.vodStreams.get(position).get("name").toString(), activity.extras.get("unique").toString())) {
                        AppUtils.showMessage(activity.getApplicationContext(), activity.getString(R.string.dup_fav));
                    } else {
                        // the saved list: the details screen or the favourites view may have changed it since
                        activity.favorites = app.util.AppUtils.readList(activity.savePrefs.getString("fv", ""));
                        activity.favorites.add(activity.extras);
                        SharedPreferences.Editor editor = activity.savePrefs.edit();
                        // Serialises the whole favourites list with Gson under "fv" through the
                        // editor.
                        IntentExtras.putJsonList(new Gson(), activity.favorites, editor, "fv");
                        AppUtils.showMessage(activity.getApplicationContext(), activity.vodStreams.get(position).get("name").toString().concat(" added successfully to favourite menu"));
                        activity.vibrator.vibrate(100);
                    }
                    activity.vibrator.vibrate(100);

                    // Returning true consumes the long-press, so no ordinary click follows it.
                    return true;
                }
            });

        } catch (Exception ignored) {
        }
    }

    /**
     * No work is needed after the edit, because filtering happens in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }
}
