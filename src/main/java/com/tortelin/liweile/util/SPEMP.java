package com.tortelin.liweile.util;

import android.content.Context;

/**
 * The staff preferences file, wiped on logout together with SP.
 */
public class SPEMP {
    private static final String FILE = "sp_emp";

    public static void clear(Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
