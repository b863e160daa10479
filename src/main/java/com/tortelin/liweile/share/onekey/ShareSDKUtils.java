/*
 * Builds web-page share parameters from the title, text and url, looks up the platform by name
 * through ShareSDK and shares to it directly. Completion, error or cancellation is reported as a
 * short toast.
 */
package com.tortelin.liweile.share.onekey;

import android.content.Context;

import com.tortelin.liweile.R;
import com.tortelin.liweile.util.Ts;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares a web page straight to one ShareSDK platform (QQ.NAME, QZone.NAME, Wechat.NAME,
 * WechatMoments.NAME) and toasts how it ended.
 */
public class ShareSDKUtils {

    public static void showShare(final Context context, String platformName, String text, String url, String title) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(text);
        sp.setTitleUrl(url); // QQ / QZone link
        sp.setUrl(url);      // WeChat link
        Platform platform = ShareSDK.getPlatform(platformName);
        // The listener is attached before share so that every outcome callback reaches it. Each
        // callback only shows a toast and ignores the action and result data.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Ts.showShort(context, R.string.share_completed);
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                Ts.showShort(context, R.string.share_failed);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Ts.showShort(context, R.string.share_cancelled);
            }
        });
        platform.share(sp);
    }
}
