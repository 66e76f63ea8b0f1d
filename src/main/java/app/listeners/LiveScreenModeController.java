/*
 * Switches the live screen between a split layout and a player-only layout, changes the player's
 * resize mode, and steps through the channel list, reporting each change in one reused toast.
 * setFullScreen keeps its state in the player panel's vertical translation: 5 means the panels are
 * hidden and 0 means the split layout, so each call toggles between them. Channel stepping reads
 * the number shown in channelNumberText and clicks the list row derived from it.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.s9h.stariptv9.LiveActivity;

public class LiveScreenModeController extends LiveResizeBase {

    public final LiveActivity activity;

    public LiveScreenModeController(LiveActivity a , Context c) {
        super(c);
        activity = a;
        // The toast is built once and only its text is changed before each show, so every message
        // here goes through this same object.
        toast = Toast.makeText(activity,"hh",Toast.LENGTH_SHORT);
    }

    public Toast toast;

    @Override
    public void setFullScreen() {
        // The cast to long truncates, so any translation from 5 up to just under 6 counts as the
        // collapsed state; any other value collapses the layout.
        if (String.valueOf((long) activity.playerPanel.getTranslationY()).equals(String.valueOf((long) 5))) {
            activity.categoryPanel.setVisibility(View.VISIBLE);
            activity.channelPanel.setVisibility(View.VISIBLE);
            activity.playerPanel.setVisibility(View.VISIBLE);
            activity.controlsLayout.setVisibility(View.VISIBLE);
            activity.playerPanel.setTranslationY((float) 0);
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            // Where getRealSize is not available, the catch falls back to getSize.
            try {
                display.getRealSize(size);
            } catch (NoSuchMethodError e) {
                display.getSize(size);
            }
            int width = size.x;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 1, ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.playerContainer.setLayoutParams(params);
            activity.epgPanel.setPadding((int) 0, (int) 0, (int) 10, (int) 0);
            LinearLayout.LayoutParams epgParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            epgParams.weight = (float) 5;
            activity.epgPanel.setLayoutParams(epgParams);
            // The final player size comes from the saved width, rounded up, with the height at
            // 9/16 of it: width "1280" gives 1280 by 720. An empty or missing setting makes
            // parseDouble throw NumberFormatException.
            activity.playerContainer.setLayoutParams(new LinearLayout.LayoutParams((int) Math.ceil(Double.parseDouble(activity.settingsPrefs.getString("width", ""))), (int) Math.ceil(Double.parseDouble(activity.settingsPrefs.getString("width", "")) * 0.5625)));
        } else {
            activity.categoryPanel.setVisibility(View.GONE);
            activity.channelPanel.setVisibility(View.GONE);
            activity.playerPanel.setVisibility(View.GONE);
            activity.controlsLayout.setVisibility(View.GONE);
            // Storing 5 here is what the next call checks to restore the split layout.
            activity.playerPanel.setTranslationY((float) 5);
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            try {
                display.getRealSize(size);
            } catch (NoSuchMethodError e) {
                display.getSize(size);
            }
            int width = size.x;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 1, ViewGroup.LayoutParams.MATCH_PARENT);
            activity.playerContainer.setLayoutParams(params);
            LinearLayout.LayoutParams epgParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            epgParams.weight = 10;
            activity.epgPanel.setLayoutParams(epgParams);
            activity.epgPanel.setPadding((int) 0, (int) 0, (int) 0, (int) 0);
            toast.setText("Press again to undo full screen");
            toast.show();
        }
    }

    @Override
    public void setFitMode() {
        activity.playerView.setResizeMode(0);
        toast.setText("Fit Resize Mode");
        toast.show();
    }

    @Override
    public void selectPreviousChannel() {
        // The previous row is two below the shown number: a label of "5" gives index 3, while
        // selectNextChannel picks index 5 for the same label.
        int index = ((int)(Double.parseDouble((String) activity.channelNumberText.getText()) - 1)) - 1;
        activity.channelList.setItemChecked(index, true);
        activity.channelList.performItemClick(activity.channelList.getSelectedView(), index, 0);
        activity.channelList.setSelection(index);
        // The name is read after performItemClick, so it shows whatever that click left in
        // playingNameText.
        toast.setText((String) activity.playingNameText.getText());
        toast.show();
    }

    @Override
    public void selectNextChannel() {
        int index = (int) Double.parseDouble((String) activity.channelNumberText.getText());
        activity.channelList.setItemChecked(index, true);
        activity.channelList.performItemClick(activity.channelList.getSelectedView(), index, 0);
        activity.channelList.setSelection(index);
        toast.setText((String) activity.playingNameText.getText());
        toast.show();
    }

    @Override
    public void setFillMode() {
        toast.setText("Fill Resize Mode");
        toast.show();
        activity.playerView.setResizeMode(3);
    }
}
