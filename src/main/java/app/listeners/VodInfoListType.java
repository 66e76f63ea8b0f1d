/*
 * Gson type token for a list of string-keyed maps; the constructor ignores its argument.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.VodInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class VodInfoListType extends TypeToken<ArrayList<HashMap<String, Object>>> {

    public VodInfoListType(VodInfoActivity.DownloadTask d) {
    }
}
