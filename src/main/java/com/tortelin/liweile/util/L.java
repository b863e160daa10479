package com.tortelin.liweile.util;

import android.util.Log;

/**
 * Log wrapper; a null message is logged as "null" (Log throws on null).
 */
public class L {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
