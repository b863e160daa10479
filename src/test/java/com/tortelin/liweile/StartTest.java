/*
 * Tests start-up routing and the customer home. On first run LogoAct leads to the intro pager, and
 * its start button leads to MainActivity on the FragmentSy tab. After that, later starts go
 * straight home, and a stored staff login leads to EmpMainActivity. MainActivity opened with
 * status "2" shows FragmentOrderTab, each tab swaps the fragment, the first back press only warns,
 * and the push alias equals the user id. splash() runs LogoAct for 3 simulated seconds and starts
 * whatever it launched.
 */
package com.tortelin.liweile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.features.ViewPages.ViewPagerActivity;
import com.tortelin.liweile.features.activities.LogoAct;
import com.tortelin.liweile.features.fragment.FragmentForum;
import com.tortelin.liweile.features.fragment.FragmentMy;
import com.tortelin.liweile.features.fragment.FragmentOrderTab;
import com.tortelin.liweile.features.fragment.FragmentSy;
import com.tortelin.liweile.util.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

/** A1-A2: the splash, the first-run intro and the customer home tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    private static Activity splash() {
        Activity logo = Robolectric.buildActivity(LogoAct.class).setup().get();
        // Three seconds of looper time lets the splash's delayed post run. If it started nothing,
        // next returns null and the instanceof checks fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(logo);
    }

    @Test
    public void firstRunGoesThroughTheIntroToTheHomeTab() {
        // The push registration id must match what App keeps in regId.
        assertTrue(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()).equals(App.regId));
        Activity intro = splash();
        assertTrue(intro instanceof ViewPagerActivity);
        Button start = (Button) intro.findViewById(R.id.btn_start);
        // The start button stays hidden until the last intro page.
        assertEquals(View.GONE, start.getVisibility());
        ViewPager pager = (ViewPager) intro.findViewById(R.id.vp_intro);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // Visibility is checked right after setCurrentItem, with no looper idle in between.
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // Tapping start stores logo state "1". The second splash() below relies on it to skip the
        // intro.
        assertEquals("1", SP.getLogoState(intro));
        Activity home = next(intro);
        assertTrue(home instanceof MainActivity);
        // The home tab fills from a backend reply, so the test waits for its "Buy now" text.
        waitFor(() -> texts(home).contains("Buy now"));
        assertTrue(current(home) instanceof FragmentSy);
        // A later start skips the intro.
        assertTrue(splash() instanceof MainActivity);
    }

    @Test
    public void aStoredStaffNumberOpensTheStaffHome() {
        // Marks the intro as seen, so splash routes by the stored user instead.
        SP.setLogoState(RuntimeEnvironment.getApplication(), "1");
        final com.tortelin.liweile.model.EmpUserModel[] staff = new com.tortelin.liweile.model.EmpUserModel[1];
        com.tortelin.liweile.network.StaffApi.get().login(RuntimeEnvironment.getApplication(), "S1001", "staff123", "2")
                .subscribe(m -> staff[0] = m);
        waitFor(() -> staff[0] != null);
        // Once a staff model is saved, splash is expected to open EmpMainActivity rather than
        // MainActivity.
        Info.saveUserInfo(RuntimeEnvironment.getApplication(), staff[0]);
        assertTrue(splash() instanceof EmpMainActivity);
    }

    @Test
    public void statusTwoOpensOrdersAndEveryTabOpens() {
        Info.saveUserInfo(RuntimeEnvironment.getApplication(), login());
        // The status extra "2" selects the orders fragment at start-up.
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("status", "2"))
                .setup().get();
        assertTrue(current(home) instanceof FragmentOrderTab);
        RadioGroup tabs = (RadioGroup) home.findViewById(R.id.radio_group);
        int[] ids = {R.id.sy, R.id.lt, R.id.my};
        Class<?>[] fragments = {FragmentSy.class, FragmentForum.class, FragmentMy.class};
        // Checks each tab in turn. The always-true waitFor idles the looper once so the fragment
        // transaction commits, and current idles again before reading the container.
        for (int i = 0; i < ids.length; i++) {
            tabs.check(ids[i]);
            waitFor(() -> true);
            assertTrue(fragments[i].isInstance(current(home)));
        }
        // The first back press only warns.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press shows the app_finish toast and leaves the activity running.
        assertEquals(home.getString(R.string.app_finish), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // JPush alias = the user's id
        assertEquals(Info.getId(home), RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush_standin", 0).getString("alias", null));
    }

    /**
     * Idling first lets pending fragment transactions finish before the container is read.
     */
    private static Fragment current(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Logs in as the seeded customer. waitFor throws after 10 seconds without a reply, so a null
     * user is never returned.
     */
    private static com.tortelin.liweile.model.UesrModel login() {
        final com.tortelin.liweile.model.UesrModel[] user = new com.tortelin.liweile.model.UesrModel[1];
        com.tortelin.liweile.network.Api.get().login(RuntimeEnvironment.getApplication(), "13800138000", "123456", null, "2")
                .subscribe(m -> user[0] = m);
        waitFor(() -> user[0] != null);
        return user[0];
    }
}
