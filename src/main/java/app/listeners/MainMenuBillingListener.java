package app.listeners;

import android.util.Log;

import c.b.a.a.a.b_2;
import c.b.a.a.a.c_2;

import com.s9h.stariptv9.MainMenuActivity;

import java.util.ArrayList;

public class MainMenuBillingListener implements c_2.c_3 {
    public final MainMenuActivity mainMenu;

    public MainMenuBillingListener(MainMenuActivity mainMenu) {
        this.mainMenu = mainMenu;
    }

    @Override
    public void a(int errorCode, Throwable error) {
        Log.d("TAG", "onBillingError: " + Integer.toString(errorCode));
        this.mainMenu.connectionChecker.setPurchased(false);
    }

    @Override
    public void b() {
        MainMenuActivity menu = this.mainMenu;
        menu.active = true;
        menu.updateAdVisibility();
    }

    @Override
    public void a(String productId, c.b.a.a.a.g details) {
        this.mainMenu.connectionChecker.setPurchased(true);
        b.s.u.c(this.mainMenu.getApplicationContext(), "Restart The App to fully Remove Ads");
        this.mainMenu.updateAdVisibility();
    }

    @Override
    public void a() {
        Log.d("TAG", "onPurchaseHistoryRestored: ");
        b_2 cache = this.mainMenu.billingHelper.e;
        for (String product : new ArrayList<>(cache.b.keySet())) {
            this.mainMenu.connectionChecker.setPurchased(true);
            Log.d("TAG", "Owned Managed Product: " + product);
        }
    }
}
