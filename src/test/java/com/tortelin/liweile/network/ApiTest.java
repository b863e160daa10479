/*
 * Checks Api's login call end to end against the backend from TestSupport: a success is parsed
 * into UesrModel, a backend error reaches onError with the backend's own returnInfo text, and an
 * unreachable server gives the app's network_exception message. call subscribes as the screens do
 * and collects values, the "completed" marker and any error into one list. backendReturnInfo posts
 * the login form directly, bypassing Api, so the expected error text comes from the backend.
 */
package com.tortelin.liweile.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.tortelin.liweile.TestSupport;
import com.tortelin.liweile.model.UesrModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/** Api -> NetClient -> backend stand-in -> Api.commJsonToBase, as every screen uses it. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest extends TestSupport {

    /** Subscribes as the screens do and collects what arrives on the main thread. */
    private static <T> List<Object> call(Observable<T> observable) {
        final List<Object> events = new ArrayList<>();
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
            @Override
            public void onCompleted() {
                events.add("completed");
            }

            @Override
            public void onError(Throwable e) {
                events.add(e);
            }

            @Override
            public void onNext(T t) {
                events.add(t);
            }
        });
        // Rx delivers at most one terminal event, so the wait ends at completion or at an error,
        // which arrives first when no value came.
        waitFor(() -> events.contains("completed") || !events.isEmpty() && events.get(0) instanceof Throwable);
        return events;
    }

    @Test
    public void loginParsesTheBackendsUser() {
        List<Object> events = call(Api.get().login(RuntimeEnvironment.getApplication(),
                "13800138000", "123456", null, "2"));
        UesrModel.ContentBean.UserinfoBean user = ((UesrModel) events.get(0)).getContent().getUserinfo();
        assertEquals("13800138000", user.getPhone());
        assertEquals("LW1001", user.getRcode());
        assertFalse(user.getToken().isEmpty());
        // Exactly one value comes before completion.
        assertEquals("completed", events.get(1));
    }

    @Test
    public void backendErrorReachesOnErrorWithItsText() {
        List<Object> events = call(Api.get().login(RuntimeEnvironment.getApplication(),
                "13800138000", "wrong", null, "2"));
        // A single event means no value and no completion came before the error.
        assertEquals(1, events.size());
        assertEquals(backendReturnInfo("13800138000", "wrong"), ((Throwable) events.get(0)).getMessage());
    }

    @Test
    public void noBackendGivesNetworkException() {
        // Port 1 on the loopback address has no listener, so the connection is refused.
        NetConfig.URL = "http://127.0.0.1:1/";
        List<Object> events = call(Api.get().login(RuntimeEnvironment.getApplication(),
                "13800138000", "123456", null, "2"));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.tortelin.liweile.R.string.network_exception),
                ((Throwable) events.get(0)).getMessage());
    }

    /** The returnInfo the backend itself answers to a login, read over plain HTTP. */
    private String backendReturnInfo(String phone, String pwd) {
        try {
            okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(backend.url() + NetConfig.LOGIN)
                    .post(new okhttp3.FormBody.Builder().add("phone", phone).add("pwd", pwd).build())
                    .build()).execute();
            com.google.gson.JsonObject json = new com.google.gson.Gson()
                    .fromJson(response.body().string(), com.google.gson.JsonObject.class);
            // Error replies carry no content, which confirms the error branch was hit.
            assertNull(json.get("content"));
            return json.get("returnInfo").getAsString();
        } catch (java.io.IOException e) {
            // Wrapping the IOException lets callers use the helper without declaring throws.
            throw new RuntimeException(e);
        }
    }
}
