/*
 * Moves the programme guide forward one day per click. It raises the day offset lastIndex on the
 * activity, reloads every entry from the "epg" preference, and keeps only entries starting on the
 * shifted day. It then rebinds epgList and shows that day in dateText. Entries are walked from the
 * end with reverseIndex, which EpgActivity.decrementReverseIndex moves down, so removals never
 * shift positions not yet visited.
 */
package app.listeners;

import android.view.View;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.EpgActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class EpgNextDayClickListener implements View.OnClickListener {
    public final EpgActivity activity;


    public EpgNextDayClickListener(EpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.epgEntries = new Gson().fromJson(activity.epgPrefs.getString("epg", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // The offset rises before the loop, so every comparison and the final label use the new
        // day.
        activity.lastIndex++;
        activity.listSize = (activity.epgEntries).size();
        activity.reverseIndex = activity.listSize - 1;
        int i = 0;
        while (i < (int) (activity.listSize)) {
            // "start" is in seconds and the factor 1000 gives milliseconds; a start of 60 becomes
            // 60000.
            activity.startCalendar.setTimeInMillis(((long) ((Double.parseDouble((activity.epgEntries.get((int) (activity.reverseIndex))).get("start").toString())) * (1000))));
            activity.searchText = new SimpleDateFormat("yyy-MM-dd").format((activity.startCalendar.getTime()));
            activity.targetDay = activity.shiftedDay();
            // A length of 9 means the 8-character year-and-month prefix plus a one-digit day. The
            // day is rebuilt with a leading zero from the calendar's day plus the offset; a
            // calendar day of 04 with offset 1 gives "05".
            if ((activity.targetDay).length() == 9) {
                activity.targetDay = new SimpleDateFormat("yyy-MM-").format((activity.calendar.getTime())).concat("0".concat(String.valueOf((long) (Double.parseDouble(new SimpleDateFormat("dd").format((activity.calendar.getTime()))) + (activity.lastIndex)))));
            }
            // Matching uses contains, so an entry stays when its formatted start date includes the
            // target string.
            if (!((activity.searchText).contains(activity.targetDay))) {
                (activity.epgEntries).remove((int) (activity.reverseIndex));
            }
            EpgActivity.decrementReverseIndex(activity);
            i++;
        }
        activity.epgList.setAdapter(activity.new EpgListAdapter(activity.epgEntries));
        ((BaseAdapter) activity.epgList.getAdapter()).notifyDataSetChanged();
        activity.dateText.setText(activity.shiftedDay());
    }
}
