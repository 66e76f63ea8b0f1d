/*
 * Receives the programme-guide response for the live screen and fills four info labels from it.
 * The raw text is kept on LiveActivity. When it is longer than 60 characters it is saved under
 * "epg" in epgPrefs, read back and parsed into epgEntries as a list of maps. The entries are
 * walked from walkIndex, which starts at the last slot. The entry whose playing_now value contains
 * "1" fills the current programme plus up to three following ones. Request errors are ignored, and
 * infoLayout is made visible after every successful response.
 */
package app.listeners;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.LiveActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class EpgLoadCallback implements HttpLoader.LoadCallback {

    public final LiveActivity liveActivity;

    public EpgLoadCallback(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onResponse(String result, String text) {
        liveActivity.epgResponse = text;
        if (text.length() > 60) {
            // commit() finishes the write before returning, and the parse below reads the guide
            // back from these prefs rather than from text.
            liveActivity.epgPrefs.edit().putString("epg", text).commit();

            liveActivity.epgEntries = new Gson().fromJson(
                    liveActivity.epgPrefs.getString("epg", ""),
                    new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType()
            );

            // walkCount fixes the number of passes before the loop starts; the body never changes
            // walkIndex directly, only through LiveActivity.takeAndDecrement once per pass.
            liveActivity.walkCount = (double)liveActivity.epgEntries.size();
            liveActivity.walkIndex = (double)liveActivity.walkCount - 1.0;
            for(int i = 0; i < (int)liveActivity.walkCount; i++) {

                // start and end hold second counts, parsed as double and multiplied by 1000 into
                // milliseconds, so "1700000000" becomes 1700000000000.
                liveActivity.programStart.setTimeInMillis((long)(Double.parseDouble(liveActivity.epgEntries.get((int)liveActivity.walkIndex).get("start").toString()) * (double)1000.0f));
                liveActivity.programEnd.setTimeInMillis((long)(Double.parseDouble(liveActivity.epgEntries.get((int)liveActivity.walkIndex).get("end").toString()) * (double)1000.0f));

                // Show the running programme and the three that follow it
                if (liveActivity.epgEntries.get((int)liveActivity.walkIndex).get("playing_now").toString().contains("1")) {
                    try {
                        // Each label gets the title, six spaces, then start and end in 12-hour
                        // "hh:mm a" form, such as "News      08:00 PM - 09:00 PM".
                        liveActivity.epgNameText.setText(liveActivity.epgEntries.get((int)liveActivity.walkIndex).get("title").toString().concat("      " + (new SimpleDateFormat("hh:mm a")).format(liveActivity.programStart.getTime()).concat(" - ".concat((new SimpleDateFormat("hh:mm a")).format(liveActivity.programEnd.getTime())))));

                        // Entries at walkIndex+1, +2 and +3 go to epgTimeText, channelCountText
                        // and epgDescriptionText. If the running entry is within three of the
                        // list's end, get throws and the empty catch swallows it, so labels not
                        // yet reached keep their earlier text.
                        liveActivity.programStart.setTimeInMillis((long)(Double.parseDouble(liveActivity.epgEntries.get((int)liveActivity.walkIndex + 1).get("start").toString()) * (double)1000.0f));
                        liveActivity.programEnd.setTimeInMillis((long)(Double.parseDouble(liveActivity.epgEntries.get((int)liveActivity.walkIndex + 1).get("end").toString()) * (double)1000.0f));
                        liveActivity.epgTimeText.setText(liveActivity.epgEntries.get((int)liveActivity.walkIndex + 1).get("title").toString().concat("      " + (new SimpleDateFormat("hh:mm a")).format(liveActivity.programStart.getTime()).concat(" - ".concat((new SimpleDateFormat("hh:mm a")).format(liveActivity.programEnd.getTime())))));

                        liveActivity.programStart.setTimeInMillis((long)(Double.parseDouble(liveActivity.epgEntries.get((int)liveActivity.walkIndex + 2).get("start").toString()) * (double)1000.0f));
                        liveActivity.programEnd.setTimeInMillis((long)(Double.parseDouble(liveActivity.epgEntries.get((int)liveActivity.walkIndex + 2).get("end").toString()) * (double)1000.0f));
                        liveActivity.channelCountText.setText(liveActivity.epgEntries.get((int)liveActivity.walkIndex + 2).get("title").toString().concat("      " + (new SimpleDateFormat("hh:mm a")).format(liveActivity.programStart.getTime()).concat(" - ".concat((new SimpleDateFormat("hh:mm a")).format(liveActivity.programEnd.getTime())))));

                        liveActivity.programStart.setTimeInMillis((long)(Double.parseDouble(liveActivity.epgEntries.get((int)liveActivity.walkIndex + 3).get("start").toString()) * (double)1000.0f));
                        liveActivity.programEnd.setTimeInMillis((long)(Double.parseDouble(liveActivity.epgEntries.get((int)liveActivity.walkIndex + 3).get("end").toString()) * (double)1000.0f));
                        liveActivity.epgDescriptionText.setText(liveActivity.epgEntries.get((int)liveActivity.walkIndex + 3).get("title").toString().concat("      " + (new SimpleDateFormat("hh:mm a")).format(liveActivity.programStart.getTime()).concat(" - ".concat((new SimpleDateFormat("hh:mm a")).format(liveActivity.programEnd.getTime())))));
                    }
                    catch(Exception e){}
                }
                LiveActivity.takeAndDecrement(liveActivity);
            }
        } else {
            // A short response still leaves epgEntries as an empty list rather than the previously
            // parsed guide.
            liveActivity.epgEntries = new Gson().fromJson("[]",new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType());
        }

        liveActivity.infoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onErrorResponse(String result, String text) {}
}
