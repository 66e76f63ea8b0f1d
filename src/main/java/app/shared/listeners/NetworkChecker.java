package app.shared.listeners;

import android.content.Context;
import android.content.SharedPreferences;

// Holds the "ads removed" purchase state: MainMenuActivity's billing handlers set it, and
// SeriesinfoActivity reads it through isConnected() to skip its real ad unit.
public class NetworkChecker {

    public final SharedPreferences purchasePrefs;

    public NetworkChecker(Context context) {
        purchasePrefs = context.getSharedPreferences("purchase", Context.MODE_PRIVATE);
    }

    public boolean isConnected() {
        return purchasePrefs.getBoolean("purchased", false);
    }

    public void setPurchased(boolean purchased) {
        purchasePrefs.edit().putBoolean("purchased", purchased).apply();
    }
}
