/*
 * Filters the EPG screen's channel list as the user types. Each change re-reads the full channel
 * list from the "ch" entry of searchMenuPrefs and passes it through EpgActivity.dropLocked. It
 * then removes every channel whose name does not contain the typed text, ignoring case, and
 * installs a new ChannelAdapter on channelList.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.EpgActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class EpgSearchWatcher implements TextWatcher {

    public final EpgActivity epgActivity;

    public EpgSearchWatcher(EpgActivity epgActivity) {
        this.epgActivity = epgActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s,int start,int count,int after){
    }

    @Override
    public void onTextChanged(CharSequence s,int start,int before,int count){
        String filterableString = s.toString();

        // Rebuilding from the stored list on every change means deleting characters widens the
        // result again instead of filtering an already narrowed list.
        epgActivity.channels = new Gson().fromJson(
                epgActivity.searchMenuPrefs.getString("ch", ""),
                new TypeToken<ArrayList<HashMap<String,Object>>>(){}.getType()
        );
        epgActivity.dropLocked(epgActivity.channels);

        epgActivity.entryCount = epgActivity.channels.size();
        epgActivity.reverseIndex = epgActivity.entryCount - 1.0;
        for(int i = 0; i < (int)epgActivity.entryCount; i++){
            epgActivity.selectedCategory = epgActivity.channels.get((int)epgActivity.reverseIndex).get("name").toString();
            // A channel is removed when the filter is longer than its name or its lower-cased name
            // lacks the lower-cased filter. An empty filter keeps every channel, and "bb" keeps
            // "BBC One" but drops "CNN".
            if (!(filterableString.length() <= epgActivity.selectedCategory.length()) || !epgActivity.selectedCategory.toLowerCase().contains(filterableString.toLowerCase())) {
                epgActivity.channels.remove((int)epgActivity.reverseIndex);
            }
            EpgActivity.decrementReverseIndex(epgActivity);
        }

        epgActivity.channelList.setAdapter(epgActivity.new ChannelAdapter(epgActivity.channels));
        ((BaseAdapter)epgActivity.channelList.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s){
    }
}
