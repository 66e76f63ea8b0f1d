/*
 * Handles the programme-guide response for one channel. It caches the text in the activity's
 * preferences and keeps only the entries that start on the day held in the activity's calendar,
 * then shows them in the guide list. A response of 60 characters or fewer counts as no guide: an
 * empty list is stored and shown under the no-guide title. In both cases the date label, the
 * loading overlay and the list visibility are updated, and lastIndex is reset to zero. Errors are
 * ignored.
 */
package app.listeners;

import android.view.View;
import android.widget.BaseAdapter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import com.s9h.stariptv9.EpgActivity;
import com.s9h.stariptv9.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class EpgDataCallback implements HttpLoader.LoadCallback {
    public final EpgActivity activity;

    public EpgDataCallback(EpgActivity epgActivity) {
        this.activity = epgActivity;
    }

    @Override
    public void onErrorResponse(String url, String errorMessage) {

    }

    @Override
    public void onResponse(String url, String result) {
        // The raw text is kept on the activity before the length check, so even a response too
        // short to use is stored here.
        this.activity.epgResponse = result;
        if (result.length() > 60) {
            this.activity.epgPrefs.edit().putString("epg", result).commit();
            this.activity.guideTitleText.setText("EPG");
            // The list is parsed back from the preference just committed, not from result, and
            // each entry becomes a map of string keys to Gson-decoded values.
            this.activity.epgEntries = new Gson().fromJson(this.activity.epgPrefs.getString("epg", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            this.activity.entryCount = this.activity.epgEntries.size();
            // The walk starts at the last position and decrementReverseIndex lowers it after every
            // pass, so a removal never shifts an entry still to be visited; with 5 entries the
            // indexes visited are 4, 3, 2, 1, 0.
            this.activity.reverseIndex = this.activity.entryCount - 1.0d;
            // walk backwards and keep only entries starting on the selected day
            for (int i = 0; i < (int) this.activity.entryCount; i++) {
                // start holds seconds, which Gson may decode as a double such as 1.7E9; it is
                // multiplied by 1000 to get the milliseconds Calendar expects.
                this.activity.nowCalendar.setTimeInMillis((long) (Double.parseDouble(this.activity.epgEntries.get((int) this.activity.reverseIndex).get("start").toString()) * 1000.0d));
                this.activity.searchText = new SimpleDateFormat("yyy-MM-dd").format(this.activity.nowCalendar.getTime());
                // An entry is kept only when its formatted start day contains the formatted
                // selected day; every other entry is removed.
                if (!this.activity.searchText.contains(new SimpleDateFormat("yyy-MM-dd").format(this.activity.calendar.getTime()))) {
                    this.activity.epgEntries.remove((int) this.activity.reverseIndex);
                }

                EpgActivity.decrementReverseIndex(this.activity);
            }
            this.activity.epgList.setAdapter(this.activity.new EpgListAdapter(this.activity.epgEntries));
            ((BaseAdapter) this.activity.epgList.getAdapter()).notifyDataSetChanged();
        } else {
            this.activity.guideTitleText.setText(this.activity.getString(R.string.no_epg));
            this.activity.epgPrefs.edit().putString("epg", "[]").commit();
            this.activity.epgEntries = new Gson().fromJson("[]", new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            this.activity.epgList.setAdapter(this.activity.new EpgListAdapter(this.activity.epgEntries));
        }
        this.activity.dateText.setText(new SimpleDateFormat("yyy-MM-dd").format(this.activity.calendar.getTime()));
        this.activity.epgLoadingLayout.setVisibility(View.GONE);
        this.activity.epgList.setVisibility(View.VISIBLE);
        this.activity.lastIndex = 0.0d;
    }
}
