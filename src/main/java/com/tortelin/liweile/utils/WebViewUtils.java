/*
 * Attaches a long-press handler to a WebView; a null WebView is left untouched.
 */
package com.tortelin.liweile.utils;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;

public class WebViewUtils {

    public static void setWebViewLongClickListener(WebView webView) {
        if (webView != null) {
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // On API 24 and above the press is consumed; below that, the WebView's default
                    // long-press handling still runs.
                    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
                }
            });
        }
    }
}
