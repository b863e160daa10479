/*
 * Shows a product page in an embedded WebView, with a quantity picker and buttons to order or
 * share. initViewsAndEvents reads the intent extras and records the static instance. When isshow
 * is "no" it hides the bottom bar. It then loads url into the inner WebView and routes the
 * quantity, order and share buttons to onClick. checkScan may then open a dialog whose action
 * leads to the same order step. onClick keeps the quantity in tvCount's text. It sends logged-in
 * users to ConfirmOrderAct with the quantity and the pass-through extras, and sends others to
 * login.
 */
package com.tortelin.liweile.features.activities.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tortelin.liweile.App;
import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivitys;
import com.tortelin.liweile.share.onekey.ShareSDKUtils;
import com.tortelin.liweile.util.Ts;
import com.tortelin.liweile.util.WebViewWithProgress;
import com.tortelin.liweile.utils.LangUtils;
import com.tortelin.liweile.utils.ShareUtils;
import com.tortelin.liweile.utils.WebViewUtils;

public class ProductAct extends BaseActivitys implements View.OnClickListener {
    @Bind(R.id.lin_back)
    LinearLayout linBack;
    @Bind(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @Bind(R.id.webView)
    WebViewWithProgress webView;
    String url;
    @Bind(R.id.rel_top)
    RelativeLayout relTop;
    @Bind(R.id.ll_jia)
    LinearLayout llJia;
    @Bind(R.id.ll_jian)
    LinearLayout llJian;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.lin_go)
    LinearLayout linGo;
    @Bind(R.id.lin_bottom)
    LinearLayout linBottom;
    @Bind(R.id.share)
    View shareBtn;

    WebView innerWebView;
    String isshow = "";
    String qrcode = "";
    String pid = "";
    String dis = "";
    /**
     * Holds the latest instance, set in initViewsAndEvents. getInstance returns null until one has
     * been created, and again once it is destroyed.
     */
    private static ProductAct instance;

    public static ProductAct getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced this one.
        if (instance == this) instance = null;
    }

    /**
     * Read from the intent with a default of 0 and forwarded unchanged to ConfirmOrderAct.
     */
    private int discountType = 0;
    /**
     * False unless the launching intent sets "isFromScan"; checkScan uses it to decide on the
     * dialog.
     */
    private boolean isFromScan = false;

    /**
     * Links open inside this WebView, and JavaScript and DOM storage are enabled before the page
     * loads.
     */
    private void initWebview(String url) {
        innerWebView.setWebViewClient(new WebViewClient() {
            //重写此方法让点击链接跳转在当前页面内执行，而不是打开系统浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                view.loadUrl(link);                //载入网页
                return true;
            }

            // Load errors are left to the WebView's default display; nothing is shown to the user
            // here.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });

        innerWebView.getSettings().setJavaScriptEnabled(true); //设置WebView属性 运行执行js脚本
        innerWebView.getSettings().setDomStorageEnabled(true);
        innerWebView.loadUrl(url);          //调用loadUrl
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.product_webview;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initViewsAndEvents() {
        // "dis", "pid" and "qrcode" are passed on unchanged to ConfirmOrderAct.
        isshow = getIntent().getStringExtra("isshow");
        qrcode = getIntent().getStringExtra("qrcode");
        dis = getIntent().getStringExtra("dis");
        pid = getIntent().getStringExtra("pid");
        url = getIntent().getStringExtra("url");
        discountType = getIntent().getIntExtra("discountType",0);
        isFromScan = getIntent().getBooleanExtra("isFromScan",false);
        instance = this;
        if ("no".equals(isshow)) {
            linBottom.setVisibility(View.GONE);
        }
        // innerWebView must be assigned before initWebview, which calls methods on it.
        innerWebView = webView.getWebView();
        WebViewUtils.setWebViewLongClickListener(innerWebView);
        // Raises the top bar above the web content so it stays visible and clickable.
        relTop.bringToFront();
        initWebview(url);
        llJia.setOnClickListener(this);
        llJian.setOnClickListener(this);
        linGo.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        linBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Runs last so that tvCount and the extras are ready when the dialog's button reads them.
        checkScan();
    }

    private void checkScan() {
        //还未扫码 提示用户
        if(!isFromScan&&!"no".equals(isshow)){
            LangUtils.showNotScanDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.getInstance().isLogin()) {
                        // The quantity is read from tvCount when the button is tapped, not when
                        // the dialog opens.
                        startActivity(new Intent(ProductAct.this, ConfirmOrderAct.class).putExtra("num", tvCount.getText().toString()).putExtra("pid", pid).putExtra("qrcode", qrcode).putExtra("dis", dis)
                        .putExtra("discountType",discountType));
                    } else {
                        App.getInstance().goLogin(ProductAct.this);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // The count is parsed on every click, share buttons included, so tvCount must always hold
        // a whole number.
        long count = Long.parseLong(tvCount.getText().toString());
        switch (view.getId()) {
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
            case R.id.share:
                // showShareWindow receives this activity twice, so the platform buttons in the
                // window can route clicks back to this method.
                ShareUtils.showShareWindow(this, this);
                break;
            case R.id.ll_jian:
                // The quantity never drops below 1: a count of 2 becomes 1, and at 1 a toast is
                // shown instead.
                if (count > 1) {
                    count -= 1;
                    tvCount.setText(count + "");
                } else {
                    Ts.showShort(this, getString(R.string.buy_than_1));
                }

                break;
            case R.id.ll_jia:
                // No upper limit applies; each tap adds one.
                count += 1;
                tvCount.setText(count + "");
                break;
            case R.id.lin_go:
                if (App.getInstance().isLogin()) {
                    startActivity(new Intent(this, ConfirmOrderAct.class).putExtra("num", tvCount.getText().toString()).putExtra("pid", pid).putExtra("qrcode", qrcode).putExtra("dis", dis)
                    .putExtra("discountType",discountType));
                } else {
                    App.getInstance().goLogin(this);
                }
                break;
        }
    }

    private void onShare(String platform) {
        // Every platform shares the same title and description strings, and the link is the page
        // url from the intent.
        ShareSDKUtils.showShare(this, platform, getString(R.string.zhile_pills_desc), url, getString(R.string.zhile_pills));
    }
}
