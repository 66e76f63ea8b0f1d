/*
 * When the watched view gains focus, re-selects and simulates a click on the channel-list row
 * named by the number in channelNumberText, then makes the player container focusable, re-enables
 * the next-channel button and hides the player controls. Losing focus does nothing.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LiveActivity;

public class LiveChannelFocusListener implements View.OnFocusChangeListener {
   public final LiveActivity activity;
   public LiveChannelFocusListener(LiveActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onFocusChange(View view, boolean isFocused) {
      try {
         if (isFocused) {
            activity.channelList.setItemsCanFocus(true);
            // The label is parsed as a double and truncated, so "12" and "12.0" both give list
            // position 12. Text that is not numeric, or not a String, throws, and the empty catch
            // then skips the rest of the block.
            activity.channelList.setItemChecked((int)Double.parseDouble((String)activity.channelNumberText.getText()), true);
            activity.channelList.performItemClick(
            activity.channelList.getSelectedView(), (int)Double.parseDouble((String)activity.channelNumberText.getText()), 0);
            activity.channelList.setSelection((int)Double.parseDouble((String)activity.channelNumberText.getText()));
            activity.playerContainer.setFocusable(true);
            activity.nextChannelButton.clearFocus();
            activity.nextChannelButton.setEnabled(true);
            activity.playerView.hideController();
         }
      } catch (Exception e){}
   }

}
