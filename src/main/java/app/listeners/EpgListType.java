/*
 * Gson type token that parses a JSON array into a list of string-keyed maps. It keeps the EPG
 * activity it was built with.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;

import com.s9h.stariptv9.EpgActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class EpgListType extends TypeToken<ArrayList<HashMap<String, Object>>>
{
    public final EpgActivity activity;

    public EpgListType(EpgActivity activity)
    {
        this.activity = activity;
    }
}
