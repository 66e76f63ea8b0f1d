/*
 * Receives in-app billing callbacks from BillingProcessor and copies them into MainMenuActivity. A
 * billing error clears the purchased flag on connectionChecker, while a purchase or a restored
 * owned product sets it. Initialization marks the activity active. After initialization and after
 * a purchase, updateAdVisibility is called so the ad state follows the flag.
 */
package app.listeners;

import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.s9h.stariptv9.MainMenuActivity;

import java.util.ArrayList;

public class BillingEventListener implements BillingProcessor.IBillingHandler {

    public final MainMenuActivity activity;

    public BillingEventListener(MainMenuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onBillingError(int errorcode, Throwable p2) {
        Log.d("TAG", "onBillingError: " + Integer.toString(errorcode));
        activity.connectionChecker.setPurchased(false);
    }

    @Override
    public void onBillingInitialized() {
        activity.active = true;
        activity.updateAdVisibility();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        activity.connectionChecker.setPurchased(true);
        activity.updateAdVisibility();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.d("TAG", "onPurchaseHistoryRestored: ");
        // Iterates over a copy of the owned-product list. Any single owned SKU sets the flag, and
        // an empty list leaves the flag unchanged.
        for (String sku : new ArrayList<>(activity.billingHelper.listOwnedProducts())) {
            activity.connectionChecker.setPurchased(true);
            Log.d("TAG", "Owned Managed Product: " + sku);
        }
    }
}
