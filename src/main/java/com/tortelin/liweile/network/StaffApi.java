/*
 * Builds the two staff requests, login and orderList, each as an Observable from
 * Api.get().observable. The OnSubscribe of each posts a form through NetClient.CommHttp and lets
 * Api.commJsonToBase emit the parsed model to the subscriber. Any exception thrown while posting
 * ends as one onError carrying the network_exception text.
 */
package com.tortelin.liweile.network;

import android.content.Context;

import com.tortelin.liweile.R;
import com.tortelin.liweile.model.EmpOrderlListModel;
import com.tortelin.liweile.model.EmpUserModel;

import rx.Observable;
import rx.Subscriber;

/**
 * Staff requests, built the same way as Api's.
 */
public class StaffApi {
    private static StaffApi instance;

    private StaffApi() {
    }

    public static StaffApi get() {
        if (null == instance) {
            instance = new StaffApi();
        }
        return instance;
    }

    /**
     * 员工登录
     */
    public Observable<EmpUserModel> login(final Context context, final String sn, final String pwd, final String terminalNo) {
        return Api.get().observable(new Observable.OnSubscribe<EmpUserModel>() {
            @Override
            public void call(Subscriber<? super EmpUserModel> subscriber) {
                try {
                    // The checks run before any request. An empty sn is reported before an empty
                    // pwd, and neither case posts anything. A null sn or pwd throws inside the try
                    // and comes out as network_exception instead.
                    if (sn.equals("")) {
                        subscriber.onError(Api.get().getErrorMsg(context.getString(R.string.staff_no_must_not_be_empty)));
                    } else if (pwd.equals("")) {
                        subscriber.onError(Api.get().getErrorMsg(context.getString(R.string.password_must_not_be_empty)));
                    } else {
                        // Each key pairs with the value at the same index; login sends no secure
                        // field, unlike orderList.
                        String[] key = new String[]{"sn", "pwd", "terminalNo"};
                        String[] value = new String[]{sn, pwd, terminalNo};
                        // The fresh EmpUserModel only supplies the class that commJsonToBase
                        // builds the result from.
                        NetClient.get().CommHttp(context, subscriber, new EmpUserModel(), key,
                                value, NetConfig.STAFF_LOGIN);
                    }
                } catch (Exception e) {
                    subscriber.onError(Api.get().getErrorMsg(context.getString(R.string.network_exception)));
                }
            }
        });
    }

    /**
     * 员工销售订单列表
     */
    public Observable<EmpOrderlListModel> orderList(final Context context, final String token, final String type,
                                                   final String page, final String limit, final String secure, final String terminalNo) {
        return Api.get().observable(new Observable.OnSubscribe<EmpOrderlListModel>() {
            @Override
            public void call(Subscriber<? super EmpOrderlListModel> subscriber) {
                try {
                    // No field is checked here; a null token, page or other value goes out as an
                    // empty string because CommHttp replaces null with empty.
                    String[] key = new String[]{"token", "type", "page", "limit", "secure", "terminalNo"};
                    String[] value = new String[]{token, type, page, limit, secure, terminalNo};
                    NetClient.get().CommHttp(context, subscriber, new EmpOrderlListModel(), key,
                            value, NetConfig.STAFF_ORDER_LIST);
                } catch (Exception e) {
                    subscriber.onError(Api.get().getErrorMsg(context.getString(R.string.network_exception)));
                }
            }
        });
    }
}
