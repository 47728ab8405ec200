/*
 * Wraps one named private SharedPreferences file and writes booleans to it.
 */
package trip.record.ueight.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private final Context context;
    private final String prefsName;
    public SpUtils(Context context, String name) {
        this.context = context;
        prefsName = name;
    }
    private SharedPreferences.Editor edit() {
        return getPrefs().edit();
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void saveBoolean(String key, boolean value) {
        // apply commits to memory at once and writes to disk in the background, so no result or
        // error comes back.
        edit().putBoolean(key, value).apply();
    }
}
