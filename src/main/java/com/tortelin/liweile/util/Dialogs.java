package com.tortelin.liweile.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A waiting dialog with a given text; dismis may be called with nothing showing and from any
 * thread.
 */
public class Dialogs {
    private static ProgressDialog dialog;

    public static void shows(Context context, String msg) {
        dismis();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismis() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The owning activity's window is already gone.
            }
        }
        dialog = null;
    }
}
