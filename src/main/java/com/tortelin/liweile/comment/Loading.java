package com.tortelin.liweile.comment;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared "please wait" dialog. A new show replaces the one showing; dismiss may be called
 * with nothing showing.
 */
public class Loading {
    private static ProgressDialog dialog;

    public static void show(Context context, int msgResId) {
        show(context, context.getString(msgResId));
    }

    public static void show(Context context, CharSequence msg) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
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
