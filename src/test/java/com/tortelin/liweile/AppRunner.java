/*
 * Walks the app from its launcher activity through up to six screens under Robolectric, asserting
 * nothing and printing each screen's class name and visible texts. If NetConfig.URL already gives
 * an HTTP reply, that server is used. Otherwise a Backend is started on the URL's port and stopped
 * at the end. Each step runs the main looper past timed posts, then follows the activity the
 * screen started. If the screen started none, pressOn pages through its pager and taps its button
 * first.
 */
package com.tortelin.liweile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tortelin.liweile.network.NetConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import backend.Backend;

/**
 * The start: launches the manifest's launcher activity with App under Robolectric, lets the splash
 * finish, follows each started activity and prints each screen's visible texts.
 * Run: mvn -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void start() throws Exception {
        // answers is true for any HTTP response, even an error status. Only a failed or timed-out
        // connection starts a local backend.
        Backend backend = answers(NetConfig.URL) ? null
                : Backend.start(new URL(NetConfig.URL).getPort());
        // getLaunchIntentForPackage resolves the launcher activity from the manifest. Its class is
        // then loaded by name so the runner does not hard-code the first screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // The walk ends after six screens, or as soon as a screen starts no further activity, so
        // screens that keep starting each other cannot run forever.
        for (int step = 0; screen != null && step < 6; step++) {
            // idleFor moves the main looper's clock ahead 3 seconds, so delayed posts such as a
            // splash timer run now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // An always-true condition makes waitFor idle the looper once. The sleep then gives io
            // threads time to post replies, and the final idle delivers them.
            TestSupport.waitFor(() -> true);
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + screen.getClass().getSimpleName());
            for (String text : TestSupport.texts(screen)) {
                System.out.println("   " + text);
            }
            Activity next = TestSupport.next(screen);
            if (next == null) {
                // pressOn returns the same screen, so next is asked again for whatever activity
                // the button click started.
                next = TestSupport.next(pressOn(screen));
            }
            screen = next;
        }
        if (backend != null) {
            backend.stop();
        }
    }

    /** Does what a first-time user does on a pager screen: pages to the end and taps its button. */
    private static Activity pressOn(Activity screen) {
        ViewPager pager = find(screen.getWindow().getDecorView(), ViewPager.class);
        if (pager != null && pager.getAdapter() != null) {
            // Jumps to the last page without animation. The idle lets page-change handlers run,
            // which may reveal the button.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            shadowOf(Looper.getMainLooper()).idle();
            // find returns only shown views, so a button that is still hidden is not clicked.
            Button button = find(screen.getWindow().getDecorView(), Button.class);
            if (button != null) {
                button.performClick();
            }
        }
        return screen;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, parent before children, and the first match wins. A view under a hidden
        // parent is not shown, so it never matches.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean answers(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The connection attempt is limited to 500 ms, so a missing server is detected
            // quickly.
            connection.setConnectTimeout(500);
            connection.getResponseCode();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
