/*
 * Each click on the date control moves the programme guide back one day and keeps only the EPG
 * entries for that day, then refreshes the list and the date label. The day offset lastIndex lives
 * on the activity and drops by one per click, measured from the activity's calendar. Entries are
 * reloaded from the "epg" preference every time and walked from the end with reverseIndex, which
 * EpgActivity.decrementReverseIndex moves down.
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

public class EpgPreviousDayClickListener implements View.OnClickListener {

    public final EpgActivity activity;

    public EpgPreviousDayClickListener(EpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.epgEntries = new Gson().fromJson(activity.epgPrefs.getString("epg", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // The offset changes once per click, before the target day is built.
        activity.lastIndex = activity.lastIndex - 1;
        activity.entryCount = activity.epgEntries.size();
        activity.reverseIndex = activity.entryCount - 1;
        // Keeps only the entries whose start date matches the selected day
        for (int i = 0; i < (int) (activity.entryCount); i++) {
            // "start" holds seconds as a number and is multiplied by 1000 for milliseconds; 1500
            // becomes 1500000.
            activity.startCalendar.setTimeInMillis((long) (Double.parseDouble(activity.epgEntries.get((int) activity.reverseIndex).get("start").toString()) * 1000));

            activity.searchText = new SimpleDateFormat("yyy-MM-dd").format(activity.startCalendar.getTime());
            // The target day is the calendar's date moved by the offset, across month ends; the 15th
            // with an offset of -1 gives the 14th, the 1st gives the last day of the month before.
            activity.targetDay = activity.shiftedDay();
            // The year-and-month prefix is 8 characters, so a total of 9 means a one-digit day.
            // That day is zero-padded to line up with the two-digit "dd" in the entry dates.
            if (activity.targetDay.length() == 9) {
                activity.targetDay = (new SimpleDateFormat("yyy-MM-")).format(activity.calendar.getTime()).concat("0".concat(String.valueOf((long) (Double.parseDouble(new SimpleDateFormat("dd").format(activity.calendar.getTime())) + activity.lastIndex))));
            }
            // The entry is kept only if its formatted start date contains the target string.
            if (!activity.searchText.contains(activity.targetDay)) {
                activity.epgEntries.remove((int) activity.reverseIndex);
            }

            EpgActivity.decrementReverseIndex(activity);
        }
        activity.epgList.setAdapter(activity.new EpgListAdapter(activity.epgEntries));
        ((BaseAdapter) activity.epgList.getAdapter()).notifyDataSetChanged();
        // The label shows the same target day that the filter used.
        activity.dateText.setText(activity.shiftedDay());
    }
}
