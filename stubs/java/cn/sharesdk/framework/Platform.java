// Stand-in for ShareSDK's cn.sharesdk.framework.Platform. No share service is reached: share()
// records the share (SHARES keeps the last ones, newest last) and reports onComplete on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;
    /**
     * Not part of ShareSDK's Platform: holds at most the 10 newest shares, dropping the oldest
     * when an 11th is added.
     */
    public static final List<ShareParams> SHARES = new ArrayList<ShareParams>();

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        params.set("platform", name);
        synchronized (SHARES) {
            SHARES.add(params);
            if (SHARES.size() > 10) SHARES.remove(0);
        }
        // Always reports success and never calls onError or onCancel, unlike ShareSDK.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<String, Object>();

        public void set(String key, Object value) {
            values.put(key, value);
        }

        public Object get(String key) {
            return values.get(key);
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public void setText(String text) {
            set("text", text);
        }

        public void setUrl(String url) {
            set("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            set("titleUrl", titleUrl);
        }

        public void setShareType(int shareType) {
            set("shareType", shareType);
        }
    }
}
