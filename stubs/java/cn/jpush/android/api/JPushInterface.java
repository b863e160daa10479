// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface. There is no push service here:
// the registration id is made once on this device and kept, and alias/tags are stored locally.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_standin";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers this device: makes its registration id if it has none yet. */
    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (debugMode) Log.d("JPush", "init, registration id " + id);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences sp = prefs(context);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        prefs(context).edit().putString("alias", alias).putStringSet("tags", tags).apply();
        if (debugMode) Log.d("JPush", "alias " + alias + ", tags " + tags);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
