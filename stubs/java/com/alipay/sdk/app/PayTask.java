// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask. There is no billing service here, so
// every payment ends unpaid: the answer is Alipay's raw "user cancelled" result (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the real call (run it off the main thread) and returns the raw result string. */
    public String pay(String orderInfo, boolean showLoading) {
        Log.i("PayTask", activity.getClass().getSimpleName() + " pay: " + orderInfo);
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
