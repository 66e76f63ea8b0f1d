package app.listeners;

import android.util.Log;

import c.b.a.a.a.c_2;

import com.s9h.stariptv9.MainMenuActivity;

import java.util.ArrayList;

public class BillingEventListener implements c_2.c_3 {

    public final MainMenuActivity activity;

    public BillingEventListener(MainMenuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(int errorcode, Throwable p2) {
        Log.d("TAG", "onBillingError: " + Integer.toString(errorcode));
        activity.connectionChecker.setPurchased(false);
    }

    @Override
    public void b() {
        activity.active = true;
        activity.updateAdVisibility();
    }

    @Override
    public void a(String productId, c.b.a.a.a.g details) {
        activity.connectionChecker.setPurchased(true);
        activity.updateAdVisibility();
    }

    @Override
    public void a() {
        Log.d("TAG", "onPurchaseHistoryRestored: ");
        for (String sku : new ArrayList<>(activity.billingHelper.e.b.keySet())) {
            activity.connectionChecker.setPurchased(true);
            Log.d("TAG", "Owned Managed Product: " + sku);
        }
    }
}
