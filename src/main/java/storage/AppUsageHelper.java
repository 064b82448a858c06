package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The app's one preferences-backed store. Lists are kept in order, duplicates included, as a JSON
 * array under their key; the intro's completed flag is kept here too.
 */
public class AppUsageHelper {
    public static final String INTRO_COMPLETED = "intro_completed";

    public final SharedPreferences prefs;

    public AppUsageHelper(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The list stored under key, or an empty list when nothing is stored.
     */
    public ArrayList<String> getList(String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void putList(String key, ArrayList<String> list) {
        prefs.edit().putString(key, new JSONArray(list).toString()).apply();
    }

    public boolean isCompleted() {
        return prefs.getBoolean(INTRO_COMPLETED, false);
    }

    public void markCompleted() {
        prefs.edit().putBoolean(INTRO_COMPLETED, true).apply();
    }
}
