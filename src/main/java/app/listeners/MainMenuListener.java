/*
 * Ad listener for the main menu that overrides only the load-failure callback, with an empty body,
 * so a failed ad load has no effect here.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import com.s9h.stariptv9.MainMenuActivity;

public class MainMenuListener extends AdListener {
   public final MainMenuActivity activity;
   public MainMenuListener(MainMenuActivity activity) {
      this.activity = activity;
   }
   @Override
   public void onAdFailedToLoad(int errorCode) {
   }
}
