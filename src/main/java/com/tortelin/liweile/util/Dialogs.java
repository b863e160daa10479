package com.tortelin.liweile.util;

import android.content.Context;

import com.tortelin.liweile.comment.Loading;

/**
 * The waiting dialog with a given text (the one Loading shows).
 */
public class Dialogs {

    public static void show(Context context, String msg) {
        Loading.show(context, msg);
    }

    public static void dismiss() {
        Loading.dismiss();
    }
}
