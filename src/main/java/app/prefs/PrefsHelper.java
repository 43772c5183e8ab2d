/*
 * Wraps one private SharedPreferences file behind a single shared instance. getInstance opens the
 * file with the first context it is given and returns the same instance every time. put chooses
 * the typed setter from the value's runtime type. get chooses the typed getter from the default
 * value's type. put, get and remove all use the static prefs field, so getInstance must run before
 * any of them.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Brief Simple usage to Encapsulate SharedPreferences.
 */

public class PrefsHelper {

    private static SharedPreferences prefs;
    /**
     * Created eagerly. Only prefs is opened lazily, in getInstance.
     */
    private static PrefsHelper instance = new PrefsHelper();

    /**
     * Empty Constructor.
     */
    private PrefsHelper() {

    }

    /**
     * Single Mode.
     */
    public static PrefsHelper getInstance(Context context) {
        // Only the first call's context is used. Later contexts are ignored once prefs is set.
        if (prefs == null)
            prefs = context.getSharedPreferences("mivevia_sp", Context.MODE_PRIVATE);
        return instance;
    }

    /**
     * Object likely String,int,float,boolean,long,
     */
    public void put(String key, Object object) {
        // Types outside these five, such as Double or null, are skipped without storing anything.
        // Each branch opens its own editor and applies it asynchronously.
        if (object instanceof Integer) {
            prefs.edit().putInt(key, (Integer) object).apply();
        } else if (object instanceof String) {
            prefs.edit().putString(key, (String) object).apply();
        } else if (object instanceof Boolean) {
            prefs.edit().putBoolean(key, (Boolean) object).apply();
        } else if (object instanceof Float) {
            prefs.edit().putFloat(key, (Float) object).apply();
        } else if (object instanceof Long) {
            prefs.edit().putLong(key, (Long) object).apply();
        }
    }

    /**
     * Get the value of String,int,float,boolean,long,
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T object) {
        // A null default or a String default goes to getString, so get(key, null) returns the
        // stored string or null. For example, get("count", 5) returns 5 when the key is absent.
        if (!(object instanceof String) && object != null) {
            if (object instanceof Integer) {
                return (T) Integer.valueOf(prefs.getInt(key, (Integer) object));
            } else if (object instanceof Boolean) {
                return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) object));
            } else if (object instanceof Float) {
                return (T) Float.valueOf(prefs.getFloat(key, (Float) object));
            } else if (object instanceof Long) {
                return (T) Long.valueOf(prefs.getLong(key, (Long) object));
            }
        } else {
            return (T) prefs.getString(key, (String) object);
        }
        // Reached only for a non-null, non-String default of an unhandled type, such as Double.
        return null;
    }


    /**
     * Remove param.
     */
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
