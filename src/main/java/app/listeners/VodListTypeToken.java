/*
 * TypeToken subclass capturing ArrayList<HashMap<String, Object>> so Gson can read the generic
 * type; it also keeps a VodActivity reference.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.VodActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class VodListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    public final VodActivity activity;

    public VodListTypeToken(VodActivity vodActivity) {
        this.activity = vodActivity;
    }
}
