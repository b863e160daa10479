package com.tortelin.liweile.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast shortcuts. A null text is shown as "null" rather than failing.
 */
public class Ts {
    public static void showShort(Context context, CharSequence text) {
        Toast.makeText(context, String.valueOf(text), Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String text) {
        Toast.makeText(context, String.valueOf(text), Toast.LENGTH_LONG).show();
    }
}
