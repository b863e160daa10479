/*
 * Opens a URL passed in the intent in a WebView, titled from the intent or a default detail
 * string. onCreate binds the views, hides the right toolbar icon and sets the long-click listener,
 * then calls initWebview. initWebview registers this activity as a JavaScript object named "app"
 * on API 17 and up, keeps link navigation inside the view and loads the page.
 */
package com.tortelin.liweile.features.activities.home;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.util.WebViewWithProgress;
import com.tortelin.liweile.utils.WebViewUtils;

public class HomeVpWv extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.webView)
    WebViewWithProgress webView;
    WebView innerWebView;
    /**
     * Intent extra key under which callers pass the page URL.
     */
    public static String URLS="urls";
    private String pageUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_latest_news_detail);
        ButterKnife.bind(this);
        pageUrl = getIntent().getStringExtra(URLS);
        String titles = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to R.string.detail.
        title.setText(TextUtils.isEmpty(titles)?getString(R.string.detail):titles);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleRightToolbar.setVisibility(View.GONE);
        innerWebView = webView.getWebView();
        WebViewUtils.setWebViewLongClickListener(innerWebView);
        initWebview(pageUrl);

    }

        @SuppressLint("JavascriptInterface")
    private void initWebview(String url) {
            // Below API 17 the bridge is not added, so the page gets no "app" object there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                innerWebView.addJavascriptInterface(this, "app");
            }
        innerWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every followed link loads in this same view; returning true tells WebView the
                // app has handled the navigation.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

        });
        // JavaScript must be on for page scripts to reach the "app" object; both settings are set
        // before loadUrl.
        innerWebView.getSettings().setJavaScriptEnabled(true);
        innerWebView.getSettings().setDomStorageEnabled(true);
        innerWebView.loadUrl(url);
    }
    @JavascriptInterface
    public void gohome(){

    }
    @Override
    protected void initEvent() {

    }
}
