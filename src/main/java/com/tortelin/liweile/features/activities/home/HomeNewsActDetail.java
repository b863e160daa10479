/*
 * Shows one news or activity item as a web page and lets the user share it. onCreate binds the
 * views and builds the page URL from the intent's id, a quality flag and a language suffix. It
 * loads that URL in the WebView held by WebViewWithProgress and keeps the intent's title and
 * content for sharing. The right toolbar icon opens a share window with this activity as its click
 * listener, so the window's buttons come back to onClick. onClick picks a platform name and hands
 * it, with content, url and title, to ShareSDKUtils.
 */
package com.tortelin.liweile.features.activities.home;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.network.NetConfig;
import com.tortelin.liweile.share.onekey.ShareSDKUtils;
import com.tortelin.liweile.util.WebViewWithProgress;
import com.tortelin.liweile.utils.LangUtils;
import com.tortelin.liweile.utils.ShareUtils;
import com.tortelin.liweile.utils.WebViewUtils;

public class HomeNewsActDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the item id; HomeNewsZxAct puts each list item's id under it.
     */
    public static String IDS = "ids";
    private String ids;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.webView)
    WebViewWithProgress webView;
    /**
     * The WebView inside webView, taken in onCreate; initWebview configures this one, so it must
     * be set first.
     */
    WebView innerWebView;
    /**
     * Both the page that is loaded and the link that is shared.
     */
    private String url;
    private String titleStr;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_latest_news_detail);
        ButterKnife.bind(this);
        ids = getIntent().getStringExtra(IDS);
        title.setText(getString(R.string.zx_detail));
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Must run before initWebview, which dereferences innerWebView.
        innerWebView = webView.getWebView();
        boolean isFromQuailty = getIntent().getBooleanExtra("isFromQuailty", false);
        String lang = LangUtils.getLangSuffix(this);
        // Example: with isFromQuailty false and ids "12", url is NetConfig.URL +
        // "h5/activity_info/12" followed by the suffix from LangUtils.
        url = isFromQuailty ? (NetConfig.URL + "h5/quality_info/" + ids + lang)
                : (NetConfig.URL + "h5/activity_info/" + ids + lang);
        initWebview(url);
        WebViewUtils.setWebViewLongClickListener(innerWebView);

        // Read only for sharing; either may be null if the caller did not pass it.
        titleStr = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        titleRightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passing this activity as the listener routes the share window's button clicks to
                // onClick below.
                ShareUtils.showShareWindow(HomeNewsActDetail.this, HomeNewsActDetail.this);
            }
        });
    }

    private void initWebview(String url) {
        innerWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every followed link in this WebView; returning true tells WebView the app
                // has handled the navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
        // Settings are applied before loadUrl so the page has JavaScript and DOM storage from its
        // first load.
        innerWebView.getSettings().setJavaScriptEnabled(true);
        innerWebView.getSettings().setDomStorageEnabled(true);
        innerWebView.loadUrl(url);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        // The share window's buttons.
        switch (v.getId()) {
            // Ids other than these four fall through the switch and do nothing.
            case R.id.qq_share:
                onShare(QQ.NAME);
                break;
            case R.id.qzone_share:
                onShare(QZone.NAME);
                break;
            case R.id.wechat_share:
                onShare(Wechat.NAME);
                break;
            case R.id.friend_circle_share:
                onShare(WechatMoments.NAME);
                break;
        }
    }


    /**
     * Uses the content, url and titleStr captured in onCreate, so the shared link is the same page
     * shown.
     */
    private void onShare(String platform) {

        ShareSDKUtils.showShare(HomeNewsActDetail.this, platform, content, url, titleStr);

    }
}
