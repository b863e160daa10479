package com.tortelin.liweile.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences. User data lives in FILE and is wiped by clear() on logout; the hotline, the
 * first-run (logo) state and the evaluation URL live in KEEP_FILE and survive a logout.
 */
public class SP {
    private static final String FILE = "sp_data";
    private static final String KEEP_FILE = "sp_keep";
    private static final String TEL = "tel";
    private static final String LOGO_STATE = "logo_state";
    private static final String APPRAISAL_URL = "appraisal_url";

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * The type follows the default: an Integer default reads an int, anything else a String.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context, FILE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * An Integer is stored as an int, other values as text; null removes the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, FILE).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void clear(Context context) {
        prefs(context, FILE).edit().clear().apply();
    }

    public static String getTel(Context context) {
        return prefs(context, KEEP_FILE).getString(TEL, "");
    }

    public static void setTel(Context context, String tel) {
        prefs(context, KEEP_FILE).edit().putString(TEL, tel).apply();
    }

    /**
     * "" until the intro pager has been shown once.
     */
    public static String getLogoState(Context context) {
        return prefs(context, KEEP_FILE).getString(LOGO_STATE, "");
    }

    public static void setLogoState(Context context, String state) {
        prefs(context, KEEP_FILE).edit().putString(LOGO_STATE, state).apply();
    }

    public static String getAppraisalUrl(Context context) {
        return prefs(context, KEEP_FILE).getString(APPRAISAL_URL, "");
    }

    public static void setAppraisalUrl(Context context, String url) {
        prefs(context, KEEP_FILE).edit().putString(APPRAISAL_URL, url).apply();
    }
}
