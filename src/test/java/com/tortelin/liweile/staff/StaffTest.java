/*
 * Runs the staff side of the app under Robolectric against the inherited backend: tab switching
 * and restore on the staff home, the unread marker on the promo tab, the sales list with its
 * filters and totals, the profile entries and the message centre. Staff sessions are created
 * through StaffApi and Info.saveUserInfo, as the app stores them. Customer-side state such as
 * orders, payments, cancels and receipts is made with raw form posts through post, so the sales
 * list has rows to show. Many steps idle the main looper or poll with waitFor, because fragment
 * transactions and network replies arrive asynchronously.
 */
package com.tortelin.liweile.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortelin.liweile.EmpMainActivity;
import com.tortelin.liweile.R;
import com.tortelin.liweile.TestSupport;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.features.activities.order.POrderDetailAct;
import com.tortelin.liweile.features.fragment.FragmentForum;
import com.tortelin.liweile.features.fragment_emp.FragmentMyEmp;
import com.tortelin.liweile.features.fragment_emp.FragmentPromos;
import com.tortelin.liweile.features.fragment_emp.FragmentSale;
import com.tortelin.liweile.network.NetConfig;
import com.tortelin.liweile.network.StaffApi;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Staff side: home tabs, promo tab, sales, profile and messages (jobs A3, H1-H4). */
@RunWith(RobolectricTestRunner.class)
public class StaffTest extends TestSupport {
    /**
     * Application context used for the stored staff session, token lookups and string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs S1001 in as EmpLoginAct does: StaffApi.login, then Info.saveUserInfo. */
    private void staffLogin() {
        // toBlocking().first() waits for the login reply before the session is saved, so the next
        // screen finds the token.
        Info.saveUserInfo(app, StaffApi.get().login(app, "S1001", "staff123", "2").toBlocking().first());
    }

    /**
     * The form is sent exactly as given, so callers must encode it themselves and add the token
     * where a call needs one.
     */
    private JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setDoOutput(true);
        // try-with-resources closes the body stream before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes Scanner read the whole body as one token; an empty body makes
        // next() throw.
        return JsonParser.parseString(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
    }

    /** Customer 13800138000's token from api/login. */
    private String customerToken() throws Exception {
        // The token sits in content.userinfo.token of the login reply.
        return post("api/login", "phone=13800138000&pwd=123456").getAsJsonObject("content")
                .getAsJsonObject("userinfo").get("token").getAsString();
    }

    /** Customer 13800138000 orders one product with the staff code ST1001; returns the order id. */
    private String customerOrder() throws Exception {
        String token = customerToken();
        // Each call creates a new order carrying the staff code, so the staff's sales list sees
        // it. The reply's content is an array, and the id is taken from its first element.
        return post("api/porder_order_gen", "token=" + token + "&pid=1&num=1&addr_id=21&rcode=ST1001")
                .getAsJsonArray("content").get(0).getAsJsonObject().get("orderid").getAsString();
    }

    private static <T extends Fragment> T shown(AppCompatActivity a, Class<T> type) {
        // Hidden tabs stay in the fragment manager, so the visibility check picks the tab on
        // screen; null is returned when none of that type is visible.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int background(View v) {
        // Returns the resource id the background drawable was made from, so a test can tell which
        // marker image is set.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** A3: the staff home opens on the promo tab, the radios switch tabs, status "3" opens my. */
    @Test
    public void staffHomeTabs() {
        staffLogin();
        EmpMainActivity home = Robolectric.buildActivity(EmpMainActivity.class).setup().get();
        // Idling runs pending fragment transactions so the promo tab is attached before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FragmentPromos promos = shown(home, FragmentPromos.class);
        assertTrue(text(promos.getView(), R.id.tv_code).contains("ST1001"));
        home.findViewById(R.id.lt).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Switching tabs hides the promo fragment instead of removing it.
        assertTrue(shown(home, FragmentForum.class) != null && !promos.isVisible());
        home.findViewById(R.id.order).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(home, FragmentSale.class) != null);

        // The status extra "3" opens the staff home on the profile tab.
        EmpMainActivity mine = Robolectric.buildActivity(EmpMainActivity.class,
                new Intent(app, EmpMainActivity.class).putExtra("status", "3")).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) mine.findViewById(R.id.my)).isChecked());
        // The name shown comes from the staff account on the backend.
        assertEquals("王店员", text(shown(mine, FragmentMyEmp.class).getView(), R.id.txt_name));
    }

    /** A3: a recreated staff home reuses the restored tabs; a destroyed one leaves the event bus. */
    @Test
    public void staffHomeRecreatedThenDestroyed() {
        staffLogin();
        ActivityController<EmpMainActivity> c = Robolectric.buildActivity(EmpMainActivity.class).setup();
        c.get().findViewById(R.id.order).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // recreate() restarts the activity with its saved state, and the sales tab is still
        // selected.
        EmpMainActivity home = c.recreate().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Exactly one visible fragment shows the restored tabs were reused and no second set was
        // added on top.
        assertEquals(1, visibleTabs(home));
        assertTrue(shown(home, FragmentSale.class) != null);
        home.findViewById(R.id.sy).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, visibleTabs(home));
        assertTrue(shown(home, FragmentPromos.class) != null);
        c.destroy();
        // Destroying the activity must remove it from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(home));
    }

    private static int visibleTabs(AppCompatActivity a) {
        // Counts every visible fragment in the manager; the tests expect exactly one visible tab.
        int n = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.isVisible()) n++;
        return n;
    }

    /** H1: message entry (status "1"), marker refreshed through the handler. */
    @Test
    public void promoTabMessagesAndMarker() {
        staffLogin();
        EmpMainActivity home = Robolectric.buildActivity(EmpMainActivity.class).setup().get();
        View tab = shown(home, FragmentPromos.class).getView();
        final ImageView msg = (ImageView) tab.findViewById(R.id.iv_msg);
        // Waits for the backend's unread count to switch the marker to the unread image.
        waitFor(() -> background(msg) == R.drawable.home_right_click);

        msg.performClick();
        Intent started = shadowOf(home).peekNextStartedActivity();
        // The message centre is opened with status "1".
        assertEquals("1", started.getStringExtra("status"));
        Activity centre = next(home);
        waitFor(() -> centre.findViewById(R.id.lin_all).getVisibility() == View.VISIBLE);
        centre.findViewById(R.id.lv_notice).performClick();
        next(centre);
        // Opening the notices marks them read, so the backend's unread count drops to zero.
        waitFor(() -> unread() == 0);
        // Going back from the centre makes the promo tab check the count again.
        centre.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The marker switches back to the read image.
        waitFor(() -> background(msg) == R.drawable.home_right);
    }

    private int unread() throws Exception {
        // The count arrives as a string in content.res and is parsed here; a non-numeric value
        // throws.
        return Integer.parseInt(post("api/account_msg_unread", "token=" + Info.getTOKEN(app))
                .getAsJsonObject("content").get("res").getAsString());
    }

    /** H2: a customer's order with the staff code shows in "all" and "unfinished" with totals, and opens the staff detail. */
    @Test
    public void salesListTotalsAndDetail() throws Exception {
        // The order is made before the staff session exists, so the first load of the sales tab
        // already sees it.
        String orderid = customerOrder();
        // Marking the order paid makes it count in the today and month totals.
        post("admin/pay", "orderid=" + orderid);
        staffLogin();
        EmpMainActivity home = Robolectric.buildActivity(EmpMainActivity.class).setup().get();
        home.findViewById(R.id.order).performClick();
        waitFor(() -> shown(home, FragmentSale.class) != null);
        final View tab = shown(home, FragmentSale.class).getView();
        final RecyclerView rv = (RecyclerView) tab.findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals(orderid, text(rv.getChildAt(0), R.id.tv_orderid));
        assertEquals("169.00", text(tab, R.id.tv_today));
        assertEquals("169.00", text(tab, R.id.tv_month));
        // Tapping the count toggle switches the same fields from money to number of orders, here
        // "1".
        tab.findViewById(R.id.sale_count).performClick();
        assertEquals("1", text(tab, R.id.tv_today));

        // Entry 1 of the filter list is "unfinished", as the label check below confirms.
        filter(tab, 1);
        waitFor(() -> rv.getChildCount() == 1 && text(tab, R.id.tv_type).equals(app.getString(R.string.unfinished)));
        assertEquals(orderid, text(rv.getChildAt(0), R.id.tv_orderid));

        rv.getChildAt(0).performClick();
        Intent started = shadowOf(home).peekNextStartedActivity();
        // The detail screen is told it was opened from the staff side.
        assertTrue(started.getBooleanExtra(POrderDetailAct.FROM_EMP, false));
        Activity detail = next(home);
        waitFor(() -> detail.findViewById(R.id.lin_all).getVisibility() == View.VISIBLE);
        assertTrue(texts(detail).contains(app.getString(R.string.order_number) + orderid));
        // The order is paid, so the unpaid block is hidden and the status reads to-be-shipped.
        assertEquals(View.GONE, detail.findViewById(R.id.lin_wfk_status).getVisibility());
        assertEquals(app.getString(R.string.to_send_the_goods), text(detail.getWindow().getDecorView(), R.id.tv_status));

        // A second order is paid, shipped and received so that it becomes completed.
        String done = customerOrder();
        String token = customerToken();
        post("admin/pay", "orderid=" + done);
        post("admin/ship", "orderid=" + done);
        post("api/porder_receipt", "token=" + token + "&orderid=" + done);
        // Entry 2 of the filter shows closed orders, and the completed one is the only row.
        filter(tab, 2);
        waitFor(() -> rv.getChildCount() == 1 && text(rv.getChildAt(0), R.id.tv_orderid).equals(done));
        rv.getChildAt(0).performClick();
        Activity completed = next(home);
        waitFor(() -> completed.findViewById(R.id.lin_all).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.completed), text(completed.getWindow().getDecorView(), R.id.tv_status));
    }

    /** Taps the filter and the given entry of its drop-down list. */
    private static void filter(View tab, int pos) {
        tab.findViewById(R.id.lin_ttt).performClick();
        // The latest popup must be the filter's drop-down; its child at pos is the entry that is
        // tapped.
        ViewGroup list = (ViewGroup) shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.getChildAt(pos).performClick();
    }

    /** H2 rules: filters split open and closed orders, row status texts, totals skip unpaid and cancelled ones, errors toast. */
    @Test
    public void salesFiltersStatusesAndErrors() throws Exception {
        // Six orders are made: the first is cancelled below, and all the others stay unpaid.
        String cancelled = customerOrder();
        for (int i = 0; i < 4; i++) customerOrder();
        String unpaid = customerOrder();
        String token = customerToken();
        post("api/porder_cancel", "token=" + token + "&orderid=" + cancelled);
        staffLogin();
        EmpMainActivity home = Robolectric.buildActivity(EmpMainActivity.class,
                new Intent(app, EmpMainActivity.class)).setup().get();
        home.findViewById(R.id.order).performClick();
        waitFor(() -> shown(home, FragmentSale.class) != null);
        final View tab = shown(home, FragmentSale.class).getView();
        final RecyclerView rv = (RecyclerView) tab.findViewById(R.id.rv);
        // The first page holds five rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        // The running total is 0.00 because no order is paid.
        assertEquals("0.00", text(tab, R.id.tv_leiji));
        rv.smoothScrollToPosition(4);
        // Scrolling to the last row loads the next page; looper time is advanced 500 ms on each
        // poll so the scroll and the load can run, until six rows are shown.
        waitFor(() -> { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); return rv.getAdapter().getItemCount() == 6; });

        filter(tab, 1);
        // "Unfinished" holds the five orders left once the cancelled one is taken out.
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        rv.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The most recent order, the unpaid one made last, comes first.
        assertEquals(unpaid, text(rv.getChildAt(0), R.id.tv_orderid));
        assertEquals(app.getString(R.string.wait_to_pay), text(rv.getChildAt(0), R.id.tv_status));
        filter(tab, 2);
        // "Closed" holds only the cancelled order.
        waitFor(() -> rv.getChildCount() == 1 && text(rv.getChildAt(0), R.id.tv_orderid).equals(cancelled));
        assertEquals(app.getString(R.string.is_cancel), text(rv.getChildAt(0), R.id.tv_status));

        // Changing the password on the backend makes the current staff token stop working.
        post("api/update_password", "token=" + Info.getTOKEN(app) + "&oldpassword=staff123&password=x1&password_re=x1");
        filter(tab, 0);
        // The next load fails with the backend's log-in message as a toast.
        waitFor(() -> "Please log in first".equals(ShadowToast.getTextOfLatestToast()));
        // The failed load leaves the single row from the previous filter on screen.
        assertEquals(1, rv.getChildCount());
    }

    /** H2: a failed pull ends its spinner; a row rebound to a status no rule names shows no stale status. */
    @Test
    public void salesFailedRefreshAndUnknownStatus() throws Exception {
        String orderid = customerOrder();
        staffLogin();
        EmpMainActivity home = Robolectric.buildActivity(EmpMainActivity.class).setup().get();
        home.findViewById(R.id.order).performClick();
        waitFor(() -> shown(home, FragmentSale.class) != null);
        FragmentSale sale = shown(home, FragmentSale.class);
        final RecyclerView rv = (RecyclerView) sale.getView().findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals(app.getString(R.string.wait_to_pay), text(rv.getChildAt(0), R.id.tv_status));
        SwipeRefreshLayout sr = (SwipeRefreshLayout) sale.getView().findViewById(R.id.faqi_swipe_refresh);
        // Port 1 on localhost refuses connections, so the refresh request fails.
        NetConfig.URL = "http://127.0.0.1:1/";
        ShadowToast.reset();
        // The pull gesture shows the spinner before it calls onRefresh, so this sets it by hand to
        // check that the failure clears it.
        sr.setRefreshing(true); // as the pull does before it calls onRefresh
        sale.onRefresh();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The real backend address is put back before the assertion, so later calls in the test
        // reach it.
        NetConfig.URL = backend.url();
        assertFalse(sr.isRefreshing());

        // Gives the stored order status "5", which none of the row rules name.
        backend.order(orderid).addProperty("status", "5");
        sale.onRefresh();
        // The row's status text ends up empty instead of keeping the earlier wait-to-pay text.
        waitFor(() -> "".equals(text(rv.getChildAt(0), R.id.tv_status)));
    }

    /** H3: the profile tab's entries open their screens. */
    @Test
    public void profileEntries() {
        staffLogin();
        EmpMainActivity home = Robolectric.buildActivity(EmpMainActivity.class,
                new Intent(app, EmpMainActivity.class).putExtra("status", "3")).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View tab = shown(home, FragmentMyEmp.class).getView();
        int[] ids = {R.id.lin_my_promo, R.id.lv_post, R.id.ll_question};
        // Screen names run parallel to ids: each entry is clicked and the next started screen must
        // have that simple class name.
        String[] screens = {"MyPromoAct", "MyPostAct", "CommonQuestionAct"};
        for (int i = 0; i < ids.length; i++) {
            tab.findViewById(ids[i]).performClick();
            Activity screen = next(home);
            assertEquals(screens[i], screen.getClass().getSimpleName());
            // The promo screen shows the staff code.
            if (i == 0) assertTrue(texts(screen).toString().contains("ST1001"));
        }
        ViewGroup toolbar = (ViewGroup) tab.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        Activity setup = next(home);
        assertEquals("MySetUpAct", setup.getClass().getSimpleName());
        // Back from setup starts the staff home again with status "3", so the user returns to the
        // profile tab.
        setup.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent back = shadowOf(setup).getNextStartedActivity();
        assertEquals(EmpMainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("3", back.getStringExtra("status"));
    }

    /** H4: the staff message centre lists the staff types and hides logistics. */
    @Test
    public void staffMessageCentre() throws Exception {
        String orderid = customerOrder();
        staffLogin();
        EmpMainActivity home = Robolectric.buildActivity(EmpMainActivity.class).setup().get();
        shown(home, FragmentPromos.class).getView().findViewById(R.id.iv_msg).performClick();
        Activity centre = next(home);
        waitFor(() -> centre.findViewById(R.id.lin_all).getVisibility() == View.VISIBLE);
        // The order summary in the centre names the customer's new order.
        assertTrue(text(centre, R.id.tv_order_content).contains(orderid));
        // The order dot is shown and the logistics entry is hidden on the staff side.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.order_dian).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.lv_log).getVisibility());
        centre.findViewById(R.id.lv_order).performClick();
        Activity orders = next(centre);
        waitFor(() -> texts(orders).toString().contains(orderid));
    }

    private static String text(Activity a, int id) {
        // Same as the View overload but looks the id up in the whole activity.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
