/*
 * On each focus gain after the first, reselects and clicks the channel-list entry derived from the
 * displayed channel number, then restores the player's focus state; a shared one-element counter
 * records how many focus gains have occurred.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LiveActivity;

public class LiveFocusListener implements View.OnFocusChangeListener {

    public final LiveActivity liveActivity;
    /**
     * A one-element array lets the count change behind a final reference and be shared with
     * whoever created it.
     */
    public final int[] focusCount;

    public LiveFocusListener(LiveActivity liveActivity, int[] focusCounts) {
        this.liveActivity = liveActivity;
        this.focusCount = focusCounts;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The first focus gain only bumps the counter.
            if (this.focusCount[0] != 0) {
                // Any failure inside, such as text that is not a number, is swallowed, and the
                // counter below still advances.
                try {
                    // Example: text "5" gives 5.0 - 1.0 = 4, then minus 1 gives position 3, the
                    // fourth list entry.
                    int previousIndex = ((int) (Double.parseDouble((String) this.liveActivity.channelNumberText.getText()) - 1.0d)) - 1;
                    this.liveActivity.channelList.setItemChecked(previousIndex, true);
                    this.liveActivity.channelList.performItemClick(this.liveActivity.channelList.getSelectedView(), previousIndex, 0);
                    this.liveActivity.channelList.setSelection(previousIndex);
                    this.liveActivity.playerContainer.setFocusable(true);
                    this.liveActivity.previousChannelButton.clearFocus();
                    this.liveActivity.previousChannelButton.setEnabled(true);
                    this.liveActivity.playerView.hideController();
                } catch (Exception e) {
                }
            }
            this.liveActivity.previousChannelButton.clearFocus();
            this.focusCount[0]++;
        }
    }
}
