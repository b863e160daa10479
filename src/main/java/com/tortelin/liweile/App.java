/*
 * Sets up crash reporting, push in debug mode and the Mob SDK when the process starts, and stores
 * the push registration ID in the static regId. It also keeps a static reference for getInstance.
 * isLogin reports whether a token is stored, and goLogin opens the login screen from a given
 * context.
 */
package com.tortelin.liweile;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.features.activities.LoginAct;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;

public class App extends Application {
    private static App instance;
    public static String regId;
    public static String VERSION = "1.0";
    @Override
    public void onCreate() {
        super.onCreate();
        CrashReport.initCrashReport(this,"",false);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        regId = JPushInterface.getRegistrationID(this);
        MobSDK.init(this);
        // Assigned last, so getInstance returns null until onCreate has run.
        instance = this;
    }

    /**
     * 检查登录
     */
    public boolean isLogin() {
        // A null or empty token counts as logged out; any other value, even whitespace, counts as
        // logged in.
        return !(Info.getTOKEN(this) == null
                || "".equals(Info.getTOKEN(this)));
    }

    /**
     * 去登录
     */
    public void goLogin(Context context) {
        context.startActivity(new Intent(context, LoginAct.class));
    }

    public static App getInstance() {
        return instance;
    }
}
