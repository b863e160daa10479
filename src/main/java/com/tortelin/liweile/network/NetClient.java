package com.tortelin.liweile.network;

import android.content.Context;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import rx.Subscriber;

/**
 * Sends the requests of Api and StaffApi. Every call is synchronous and runs on the caller's
 * thread (the io thread of Api.observable). IO failures are thrown; the callers' catch turns them
 * into the network_exception text.
 */
public class NetClient {
    private static NetClient instance;
    private final OkHttpClient client = new OkHttpClient();

    private NetClient() {
    }

    public static NetClient get() {
        if (null == instance) {
            instance = new NetClient();
        }
        return instance;
    }

    /**
     * Posts key[i]=value[i] as a form (a null value is sent as "") and hands the reply to
     * Api.commJsonToBase, which emits a new model of entity's class or an error.
     */
    public void CommHttp(Context context, Subscriber subscriber, Object entity, String[] key,
                         String[] value, String url) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < key.length; i++) {
            form.add(key[i], value[i] == null ? "" : value[i]);
        }
        Api.get().commJsonToBase(postByRequestBodys(url, form.build()), entity, subscriber);
    }

    /**
     * Posts the body and returns the reply text.
     */
    public String postByRequestBodys(String url, RequestBody body) throws IOException {
        return path(url, body);
    }

    public String path(String url, RequestBody body) throws IOException {
        // A relative endpoint is resolved against NetConfig.URL; an absolute URL is kept.
        Request request = new Request.Builder()
                .url(HttpUrl.get(NetConfig.URL).resolve(url))
                .post(body)
                .build();
        return client.newCall(request).execute().body().string();
    }
}
