package com.tortelin.liweile.features.activities.my;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.network.NetConfig;
import com.tortelin.liweile.util.WebViewWithProgress;
import com.tortelin.liweile.utils.LangUtils;
import com.tortelin.liweile.utils.WebViewUtils;

/**
 * Common body of the plain H5 screens (about, coupon help, staff password, FAQ answer, user
 * agreement): a toolbar with back and a web view on NetConfig.URL + "h5/" + pagePath() + the
 * language suffix, set up as HomeVpWv does.
 */
public abstract class MyWvAct extends BaseActivity {

    protected abstract int titleRes();

    /**
     * The page path below "h5/", e.g. "about" or "faq_info/12".
     */
    protected abstract String pagePath();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_wv);
        initBackToolbar(titleRes());
        WebView webView = ((WebViewWithProgress) findViewById(R.id.webView)).getWebView();
        WebViewUtils.setWebViewLongClickListener(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(NetConfig.URL + "h5/" + pagePath() + LangUtils.getLangSuffix(this));
    }

    @Override
    protected void initEvent() {

    }
}
