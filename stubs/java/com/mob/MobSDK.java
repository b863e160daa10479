// Stand-in for the MobTech SDK entry point com.mob.MobSDK (initialises ShareSDK): records the init.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The application context given to init, or null before init. */
    public static Context getContext() {
        return context;
    }
}
