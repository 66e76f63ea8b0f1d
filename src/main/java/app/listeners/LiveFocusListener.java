package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LiveActivity;

public class LiveFocusListener implements View.OnFocusChangeListener {

    public final LiveActivity liveActivity;
    public final int[] focusCount;

    public LiveFocusListener(LiveActivity liveActivity, int[] focusCounts) {
        this.liveActivity = liveActivity;
        this.focusCount = focusCounts;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        if (z) {
            if (this.focusCount[0] != 0) {
                try {
                    int parseDouble = ((int) (Double.parseDouble((String) this.liveActivity.channelNumberText.getText()) - 1.0d)) - 1;
                    this.liveActivity.channelList.setItemChecked(parseDouble, true);
                    this.liveActivity.channelList.performItemClick(this.liveActivity.channelList.getSelectedView(), parseDouble, 0);
                    this.liveActivity.channelList.setSelection(parseDouble);
                    this.liveActivity.playerContainer.setFocusable(true);
                    this.liveActivity.previousChannelButton.clearFocus();
                    this.liveActivity.previousChannelButton.setEnabled(true);
                    this.liveActivity.playerView.hideController();
                } catch (Exception e) {
                }
            }
            this.liveActivity.previousChannelButton.clearFocus();
            int[] focusCounts = this.focusCount;
            focusCounts[0] = focusCounts[0] + 1;
        }
    }
}
