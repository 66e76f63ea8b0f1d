/*
 * Billing callbacks for the main menu that keep connectionChecker's purchased flag and the ad
 * display in step with the billing library. Initialisation marks the menu active and refreshes ad
 * visibility. A purchase sets the flag, shows a restart hint and refreshes. An error clears the
 * flag, and restoring history sets it when any product is owned.
 */
package app.listeners;

import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.s9h.stariptv9.MainMenuActivity;

import java.util.ArrayList;

public class MainMenuBillingListener implements BillingProcessor.IBillingHandler {
    public final MainMenuActivity mainMenu;

    public MainMenuBillingListener(MainMenuActivity mainMenu) {
        this.mainMenu = mainMenu;
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        Log.d("TAG", "onBillingError: " + Integer.toString(errorCode));
        this.mainMenu.connectionChecker.setPurchased(false);
    }

    @Override
    public void onBillingInitialized() {
        MainMenuActivity menu = this.mainMenu;
        menu.active = true;
        menu.updateAdVisibility();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        this.mainMenu.connectionChecker.setPurchased(true);
        app.util.AppUtils.showMessage(this.mainMenu.getApplicationContext(), "Restart The App to fully Remove Ads");
        this.mainMenu.updateAdVisibility();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.d("TAG", "onPurchaseHistoryRestored: ");
        BillingProcessor cache = this.mainMenu.billingHelper;
        // The owned products are copied into a new list before iterating; with none owned the flag
        // is left as it was.
        for (String product : new ArrayList<>(cache.listOwnedProducts())) {
            this.mainMenu.connectionChecker.setPurchased(true);
            Log.d("TAG", "Owned Managed Product: " + product);
        }
    }
}
