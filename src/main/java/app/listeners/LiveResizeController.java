/*
 * Implements the live player's key actions: toggling full screen, switching between fit and fill
 * resize modes, and stepping to the previous or next channel. Full-screen state is kept on a view
 * property, so each setFullScreen call flips between the two layouts. The channel steps read the
 * displayed channel number, then select and click the matching list position. Messages go through
 * one shared Toast.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.s9h.stariptv9.LiveActivity;

public class LiveResizeController extends LiveResizeBase {


    public final LiveActivity activity;
    /**
     * One Toast is reused for every message, and its initial text is replaced by setText before
     * each show.
     */
    public Toast toast;

    public LiveResizeController(LiveActivity activity, Context context) {
        super(context);
        this.activity = activity;
        toast = Toast.makeText(activity, "hh",
                Toast.LENGTH_SHORT);
    }

    @Override
    public void setFullScreen() {
        // A translation of 5 on the player panel marks the full-screen state
        if (String.valueOf((long) (activity.playerPanel.getTranslationY())).equals(String.valueOf((long) (5)))) {
            // Restores the normal layout: all four panels come back, and the translation is reset
            // to 0, so the next call takes the other branch.
            activity.categoryPanel.setVisibility(View.VISIBLE);
            activity.channelPanel.setVisibility(View.VISIBLE);
            activity.playerPanel.setVisibility(View.VISIBLE);
            activity.controlsLayout.setVisibility(View.VISIBLE);
            activity.playerPanel.setTranslationY((float) (0));
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            // getRealSize includes system decorations. Older platforms lack it and throw
            // NoSuchMethodError, so getSize is used there instead.
            try {
                display.getRealSize(size);
            } catch (NoSuchMethodError e) {
                display.getSize(size);
            }
            int screenWidth;
            screenWidth = size.x;
            // These screen-width params are replaced a few steps later by the size computed from
            // the width setting.
            LinearLayout.LayoutParams playerParams = new LinearLayout.LayoutParams((int) (screenWidth / (1)), (int) LinearLayout.LayoutParams.WRAP_CONTENT);
            activity.playerContainer.setLayoutParams(playerParams);
            activity.epgPanel.setPadding(0, 0, 10, 0);
            // A zero width with weight 5 lets LinearLayout size the EPG panel from its share of
            // the leftover space.
            LinearLayout.LayoutParams epgParams = new LinearLayout.LayoutParams((int) 0, (int) LinearLayout.LayoutParams.WRAP_CONTENT);
            epgParams.weight = (float) (5);
            activity.epgPanel.setLayoutParams(epgParams);
            // The height is the width times 0.5625, which gives a 16:9 box; a width setting of
            // "1280" gives 1280 by 720. An empty or non-numeric setting makes parseDouble throw
            // NumberFormatException out of this method.
            android.widget.LinearLayout.LayoutParams playerSizeParams = new android.widget.LinearLayout.LayoutParams((int) Math.ceil((double) (Double.parseDouble(activity.settingsPrefs.getString("width", "")))), (int) Math.ceil(Double.parseDouble(activity.settingsPrefs.getString("width", "")) * 0.5625));
            activity.playerContainer.setLayoutParams(playerSizeParams);
        } else {
            // Entering full screen hides the four panels and sets the translation to 5, so the
            // next call restores the layout.
            activity.categoryPanel.setVisibility(View.GONE);
            activity.channelPanel.setVisibility(View.GONE);
            activity.playerPanel.setVisibility(View.GONE);
            activity.controlsLayout.setVisibility(View.GONE);
            activity.playerPanel.setTranslationY((float) (5));
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            try {
                display.getRealSize(size);
            } catch (NoSuchMethodError e) {
                display.getSize(size);
            }
            int screenWidth;
            screenWidth = size.x;
            LinearLayout.LayoutParams playerParams = new LinearLayout.LayoutParams((int) (screenWidth / (1)), (int) LinearLayout.LayoutParams.MATCH_PARENT);
            activity.playerContainer.setLayoutParams(playerParams);
            LinearLayout.LayoutParams epgParams = new LinearLayout.LayoutParams((int) (screenWidth / (1)), (int) LinearLayout.LayoutParams.MATCH_PARENT);
            epgParams.weight = (float) (10);
            activity.epgPanel.setLayoutParams(epgParams);
            activity.playerContainer.setFocusable(true);
            activity.epgPanel.setPadding(0, 0, 0, 0);
            toast.setText("Press again to undo full screen");
            toast.show();
        }
        // Runs in both branches, so the player controls are hidden after every toggle.
        activity.playerView.hideController();
    }

    @Override
    public void setFitMode() {
        activity.playerView.setResizeMode(0);
        toast.setText("Fit Resize Mode");
        toast.show();
    }

    @Override
    public void selectPreviousChannel() {
        // getText is cast to String and then parsed; text that is not a String or not a number
        // throws out of this method.
        double currChannel = Double.parseDouble((String) activity.channelNumberText.getText());
        // The target position is the displayed number minus 2: text "5" gives position 3, and text
        // "1" gives -1.
        int prevChannel = (int) (currChannel - 1) - 1;
        activity.channelList.setItemChecked(prevChannel, true);
        activity.channelList.performItemClick(activity.channelList.getSelectedView(), prevChannel, 0);
        activity.channelList.setSelection(prevChannel);
        // performItemClick runs the click handler synchronously, so the toast shows whatever
        // playingNameText holds after that handler returns.
        toast.setText(((String) activity.playingNameText.getText()));
        toast.show();
    }

    @Override
    public void selectNextChannel() {
        double currChannel = Double.parseDouble((String) activity.channelNumberText.getText());
        // The target position is the displayed number itself: text "5" gives position 5, two past
        // the position that selectPreviousChannel picks for the same text.
        int nextChannel = (int) (currChannel);
        activity.channelList.setItemChecked(nextChannel, true);
        activity.channelList.performItemClick(activity.channelList.getSelectedView(), nextChannel, 0);
        activity.channelList.setSelection(nextChannel);
        toast.setText(((String) activity.playingNameText.getText()));
        toast.show();
    }

    @Override
    public void setFillMode() {
        toast.setText("Fill Resize Mode");
        toast.show();
        activity.playerView.setResizeMode(3);
    }


}
