/*
 * Builds a title-less confirm dialog on a layout the caller inflates. The Builder collects a
 * message and up to two button texts with listeners, and create binds them to the views of that
 * layout.
 */
package com.tortelin.liweile.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tortelin.liweile.R;

/**
 * A confirm dialog on a caller-inflated layout (R.layout.dialog_custom_layout) holding the views
 * message, positiveButton and negativeButton.
 */
public class CustomDialog {

    /**
     * The setters only store values and return the Builder for chaining; nothing touches views
     * until create.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each button hands the dialog itself to its listener, which decides whether to dismiss.
         */
        public Dialog create(View layout) {
            final Dialog dialog = new Dialog(context);
            // The title feature has to be requested before setContentView, because Android rejects
            // the request afterwards.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            bindButton(dialog, (Button) layout.findViewById(R.id.positiveButton), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) layout.findViewById(R.id.negativeButton), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bindButton(final Dialog dialog, Button button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // A button with no listener is hidden even when text was set, so a one-button dialog
            // comes from leaving out one setter.
            if (listener == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can serve both
                    // buttons.
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
