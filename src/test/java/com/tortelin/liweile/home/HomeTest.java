/*
 * Robolectric tests drive the home tab against the backend inherited from TestSupport, clicking
 * real views and then waiting until the screen or the backend shows the result. Helpers log in
 * through Api and store the user in Info, call the backend over HTTP, build MainActivity and wait
 * for its content, read loaded WebView URLs and background resources, and simulate a finger drag.
 * Tests share state outside any one activity: the backend's data, SP preferences, the static
 * NetConfig.URL, and the static handlers on FragmentSy and InfoCenterAct. Because of that, a test
 * that changes NetConfig.URL puts it back before going on, and settle idles the main looper after
 * every test.
 */
package com.tortelin.liweile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.R;
import com.tortelin.liweile.TestSupport;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.features.activities.LoginAct;
import com.tortelin.liweile.features.activities.home.HomeVpWv;
import com.tortelin.liweile.features.activities.home.MsgDetailAct;
import com.tortelin.liweile.features.activities.home.QqAct;
import com.tortelin.liweile.features.activities.my.MyAboutAct;
import com.tortelin.liweile.features.activities.my.MySetUpAct;
import com.tortelin.liweile.features.activities.system.InfoCenterAct;
import com.tortelin.liweile.features.fragment.FragmentSy;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.network.NetConfig;
import com.tortelin.liweile.network.StaffApi;
import com.tortelin.liweile.util.SP;
import com.tortelin.liweile.util.WebViewWithProgress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;

/** Home tab (jobs C1-C9): home page, banners, unread marker, help, messages, news, about, QQ service. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestSupport {

    /** Lets ButterKnife's click debounce re-enable itself before the looper is reset. */
    @After
    public void settle() {
        // Idling runs every task now due on the main looper, so work posted by the test's last
        // clicks finishes inside this test rather than during the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Blocks on the first emission of the login observable, saves that response through
     * Info.saveUserInfo, and returns the token Info then holds, so later calls and activities act
     * as this user.
     */
    private String login(String phone, String pwd) {
        Info.saveUserInfo(app(), Api.get().login(app(), phone, pwd, "", "2").toBlocking().first());
        return Info.getTOKEN(app());
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Calls the backend as a back office would (admin/...) or reads it (api/...). */
    private String call(String path, String... kv) throws Exception {
        // kv holds alternating keys and values. Only the values are URL-encoded, and a trailing
        // '&' is left on the query. For example, call("api/x", "a", "1 2") requests base +
        // "api/x?a=1+2&". An odd-length kv throws ArrayIndexOutOfBoundsException.
        StringBuilder q = new StringBuilder(backend.url() + path + "?");
        for (int i = 0; i < kv.length; i += 2) q.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
        try (InputStream in = new URL(q.toString()).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // response body as one token. An empty body makes next() throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private MainActivity home() {
        // setup() takes the activity through create, start and resume, and the wait treats lin_all
        // becoming visible as the sign that the home data has arrived.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.lin_all).getVisibility() == View.VISIBLE);
        return main;
    }

    private static String loadedUrl(Activity a) {
        // Reads the last URL handed to the WebView inside WebViewWithProgress, so tests check
        // where a page navigated without rendering it.
        return shadowOf(((WebViewWithProgress) a.findViewById(R.id.webView)).getWebView()).getLastLoadedUrl();
    }

    private static int backgroundRes(View v) {
        // Returns the drawable resource id the view's background was created from, which is how
        // the tests tell one marker drawable from the other.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static View popup() {
        // Content view of the most recent PopupWindow the application showed, used for dialogs and
        // share sheets built as popups.
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    // C1
    @Test
    public void homeShowsBannersNoticesAndProductAndRefreshes() {
        MainActivity main = home();
        ViewPager pager = (ViewPager) main.findViewById(R.id.autoScroll);
        // The backend's home data yields three banner pages.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("掃描店員推廣碼下單，每件立減 30 元確認收貨即得積分，100 積分抵 1 元",
                ((TextView) main.findViewById(R.id.tv_notices)).getText().toString());
        // Loading the home page also stores the hotline and the appraisal URL in SP, where other
        // screens read them.
        assertEquals("400-820-1688", SP.getTel(main));
        assertEquals(backend.url() + "h5/appraisal", SP.getAppraisalUrl(main));
        // Advancing the clock two seconds lets the banner's auto-scroll move from page 0 to page
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.iv_product).performClick();
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals("1", product.getStringExtra("pid"));
        // pull to refresh loads the page again
        SP.setTel(main, "");
        // what the pull's spinner calls when it settles (its animation does not run here)
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
        // The hotline was cleared just above, so seeing it again proves the refresh fetched the
        // home data anew.
        waitFor(() -> "400-820-1688".equals(SP.getTel(main)));
    }

    // C1: with no product on offer the product card does nothing
    @Test
    public void homeWithoutProducts() throws Exception {
        // Reflection reaches the backend's private "data" JsonObject and replaces its products
        // with an empty array before the home page loads.
        java.lang.reflect.Field data = backend.getClass().getDeclaredField("data");
        data.setAccessible(true);
        ((com.google.gson.JsonObject) data.get(backend)).add("products", new com.google.gson.JsonArray());
        MainActivity main = home();
        main.findViewById(R.id.iv_product).performClick();
        main.findViewById(R.id.rel_qg).performClick();
        // Neither the product card nor rel_qg may start an activity when the product list is
        // empty.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // C2
    @Test
    public void bannerTapOpensItsLink() {
        MainActivity main = home();
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.autoScroll);
        // Child 0 is the first banner page, whose link the backend serves as activity_info/1.
        pager.getChildAt(0).performClick();
        Activity page = next(main);
        assertTrue(page instanceof HomeVpWv);
        assertEquals(backend.url() + "h5/activity_info/1", loadedUrl(page));
        assertEquals(page.getString(R.string.detail), ((TextView) page.findViewById(R.id.title)).getText().toString());
    }

    // C3
    @Test
    public void unreadMarkerFollowsTheBackend() throws Exception {
        // Logging in first gives this user unread messages, so the marker starts on
        // home_right_click.
        String token = login("13800138000", "123456");
        MainActivity main = home();
        final View marker = main.findViewById(R.id.title_right_toolbar);
        assertEquals(R.drawable.home_right_click, backgroundRes(marker));
        // Marking all type-2 messages read leaves nothing unread, and message 1 on FragmentSy's
        // static handler makes the home fragment check again, so the marker turns to home_right.
        call("api/account_msg", "token", token, "type", "2", "mark_read", "1");
        FragmentSy.handler.sendEmptyMessage(1);
        waitFor(() -> backgroundRes(marker) == R.drawable.home_right);
        // A new notice sent through the admin endpoint makes the unread check true again.
        call("admin/notice", "to", "13800138000", "content", "Store opens late today");
        FragmentSy.handler.sendEmptyMessage(1);
        waitFor(() -> backgroundRes(marker) == R.drawable.home_right_click);
    }

    // C4
    @Test
    public void helpPopupCallsTheHotline() {
        login("13800138000", "123456");
        MainActivity main = home();
        // CALL_PHONE is granted so that the dialog's positive button takes the path that starts
        // ACTION_CALL.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        navButton(main.findViewById(R.id.toolbar)).performClick();
        View dialog = popup();
        assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().contains("400-820-1688"));
        // The hotline shown in the message is the one stored from the home data, and the positive
        // button dials it as a tel: URI.
        dialog.findViewById(R.id.positiveButton).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-820-1688", call.getDataString());
    }

    /**
     * The toolbar's navigation icon is an ImageButton child, so the first ImageButton found is
     * returned. A toolbar with none fails the test with an AssertionError.
     */
    private static View navButton(View toolbar) {
        ViewGroup t = (ViewGroup) toolbar;
        for (int i = 0; i < t.getChildCount(); i++) if (t.getChildAt(i) instanceof ImageButton) return t.getChildAt(i);
        throw new AssertionError("no navigation button");
    }

    // C5
    @Test
    public void messageCentreListsTypesAndPagesMessagesThatBecomeRead() throws Exception {
        String token = login("13800138000", "123456");
        // Eleven new notices are added on top of the backend's existing data.
        for (int i = 1; i <= 11; i++) call("admin/notice", "to", "13800138000", "content", "Notice " + i);
        MainActivity main = home();
        main.findViewById(R.id.lin_msg).performClick();
        final Activity centre = next(main);
        waitFor(() -> centre.findViewById(R.id.lin_all).getVisibility() == View.VISIBLE);
        assertEquals("Notice 11", ((TextView) centre.findViewById(R.id.tv_tz_content)).getText().toString());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.tz_dian).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.order_dian).getVisibility());
        centre.findViewById(R.id.lv_notice).performClick();
        Activity list = next(centre);
        assertEquals(list.getString(R.string.tz_msg), ((TextView) list.findViewById(R.id.title)).getText().toString());
        final ListView lv = (ListView) list.findViewById(R.id.lv);
        // Opening the list loads a first page of 10. The backend then still reports 2 unread.
        // After load-more brings the count to 12, it reports 0, so loading a page is what marks
        // its messages read.
        waitFor(() -> lv.getAdapter().getCount() == 10);
        assertTrue(texts(list).contains("Notice 11"));
        assertTrue(call("api/account_msg_unread", "token", token).contains("\"res\":\"2\""));
        // Dragging 3000 px up pulls past the end of the list, which triggers load-more.
        drag(lv, -3000);
        waitFor(() -> lv.getAdapter().getCount() == 12);
        assertTrue(call("api/account_msg_unread", "token", token).contains("\"res\":\"0\""));
        // Going back through the toolbar lets the centre recheck, and its notice dot disappears.
        navButton(list.findViewById(R.id.toolbar)).performClick();
        waitFor(() -> centre.findViewById(R.id.tz_dian).getVisibility() == View.GONE);
    }

    // C5: a failed pull-to-refresh leaves the next load-more appending its page
    @Test
    public void messagesLoadMoreAppendsAfterAFailedRefresh() throws Exception {
        login("13800138000", "123456");
        // Twenty-five notices give at least three pages, so a second page exists after the first
        // 10.
        for (int i = 1; i <= 25; i++) call("admin/notice", "to", "13800138000", "content", "Notice " + i);
        final Activity list = Robolectric.buildActivity(MsgDetailAct.class,
                new Intent(app(), MsgDetailAct.class).putExtra(MsgDetailAct.TYPE, "2")).setup().get();
        final ListView lv = (ListView) list.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter().getCount() == 10);
        // Port 1 on localhost refuses the connection, so the refresh fails with the network
        // exception toast. The URL is restored before load-more so that request reaches the
        // backend.
        NetConfig.URL = "http://127.0.0.1:1/";
        ((MsgDetailAct) list).onRefresh();
        waitFor(() -> list.getString(R.string.network_exception).equals(ShadowToast.getTextOfLatestToast()));
        NetConfig.URL = backend.url();
        drag(lv, -3000);
        // The count reaching 20 rather than 10 shows the failed refresh left the page counter in a
        // state where the next page is appended, not swapped in.
        waitFor(() -> lv.getAdapter().getCount() == 20);
    }

    // C5: the closed message centre lets go of its refresh handler
    @Test
    public void closedMessageCentreReleasesItsHandler() {
        login("13800138000", "123456");
        org.robolectric.android.controller.ActivityController<InfoCenterAct> centre = Robolectric.buildActivity(InfoCenterAct.class).setup();
        // The centre sets its static handler while being set up and clears it on destroy, so
        // nothing keeps a destroyed activity reachable.
        assertNotNull(InfoCenterAct.handler);
        centre.pause().stop().destroy();
        assertNull(InfoCenterAct.handler);
    }

    /** A finger drags the view by dy (negative: up, past a list's end), holds and lifts. */
    private static void drag(View v, int dy) {
        // Every event shares one down time t. Ten MOVE steps 50 ms apart each cover dy/10. For dy
        // = -3000, y goes 100, -200, … , -2900, with i*dy taken before the division. The extra
        // MOVE repeats the end point 1.5 s after the last step, which gives the hold before
        // ACTION_UP.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 50, 100 + i * dy / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 50, 100 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, 100 + dy, 0));
        // One idle second lets scrolling and any load-more request triggered by the drag run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // C5, staff side
    @Test
    public void staffMessageCentreUsesStaffTypesWithoutLogistics() {
        // Logs in through StaffApi rather than Api and stores that staff user in Info.
        Info.saveUserInfo(app(), StaffApi.get().login(app(), "S1001", "staff123", "2").toBlocking().first());
        final Activity centre = Robolectric.buildActivity(InfoCenterAct.class,
                new Intent(app(), InfoCenterAct.class).putExtra("status", "1")).setup().get();
        waitFor(() -> centre.findViewById(R.id.lin_all).getVisibility() == View.VISIBLE);
        // Staff see no logistics row.
        assertEquals(View.GONE, centre.findViewById(R.id.lv_log).getVisibility());
        assertEquals("暫無訂單消息", ((TextView) centre.findViewById(R.id.tv_order_content)).getText().toString());
    }

    // C6: news pages in, a row opens its detail page, and the page is shared
    @Test
    public void newsPagesInOpensTheDetailAndShares() throws Exception {
        String last = null;
        // Seven articles are created, and each response is kept so that the last one's id can be
        // read.
        for (int i = 1; i <= 7; i++) last = call("admin/article", "title", "Tasting night " + i, "summary", "Come and taste");
        // The greedy leading .* makes the capture land on the last "id":"digits" pair in the body.
        // A body with no such pair comes back unchanged.
        String id = last.replaceAll(".*\"id\":\"(\\d+)\".*", "$1");
        MainActivity main = home();
        main.findViewById(R.id.lin_news_zx).performClick();
        Activity news = next(main);
        final RecyclerView rv = (RecyclerView) news.findViewById(R.id.rv);
        // The first load shows 8 rows, and load-more brings the list to 10.
        waitFor(() -> rv.getAdapter().getItemCount() == 8);
        drag(rv, -3000);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // the page loaded at the bottom keeps the list where the user was
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A first visible position above 0 shows that appending the page did not reset the scroll
        // to the top.
        assertTrue(((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // Scrolling to position 9 and idling makes that row bound and laid out, so
        // findViewHolderForAdapterPosition can return it. Row 9 is expected to be the article
        // created last.
        rv.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rv.findViewHolderForAdapterPosition(9).itemView.performClick();
        final Activity detail = next(news);
        // The detail page and the share link both use the last article's id with the /tw suffix.
        String url = backend.url() + "h5/activity_info/" + id + "/tw";
        assertEquals(url, loadedUrl(detail));
        assertTrue(call("h5/activity_info/" + id + "/tw").contains("Tasting night 7"));
        detail.findViewById(R.id.title_right_toolbar).performClick();
        popup().findViewById(R.id.qq_share).performClick();
        // The newest entry in Platform.SHARES holds the parameters of the QQ share just made.
        Platform.ShareParams shared = Platform.SHARES.get(Platform.SHARES.size() - 1);
        assertEquals(QQ.NAME, shared.get("platform"));
        assertEquals("Tasting night 7", shared.get("title"));
        assertEquals(url, shared.get("url"));
        waitFor(() -> detail.getString(R.string.share_completed).equals(ShadowToast.getTextOfLatestToast()));
    }

    // C7
    @Test
    public void evaluationShortcutOpensTheEvaluationPage() {
        login("13800138000", "123456");
        MainActivity main = home();
        main.findViewById(R.id.ll_evaluation).performClick();
        Activity page = next(main);
        // The evaluation page gets the stored token appended as a query parameter.
        assertEquals(backend.url() + "h5/appraisal?token=" + Info.getTOKEN(page), loadedUrl(page));
        assertEquals(page.getString(R.string.evaluation_title), ((TextView) page.findViewById(R.id.title)).getText().toString());
    }

    // C8
    @Test
    public void aboutUsOpensTheAboutPage() {
        MainActivity main = home();
        // The lin_qq entry on home opens MyAboutAct, and the same page is reached from settings
        // below once logged in.
        main.findViewById(R.id.lin_qq).performClick();
        Activity about = next(main);
        assertTrue(about instanceof MyAboutAct);
        assertEquals(backend.url() + "h5/about/tw", loadedUrl(about));
        login("13800138000", "123456");
        Activity settings = Robolectric.buildActivity(MySetUpAct.class).setup().get();
        settings.findViewById(R.id.lv_about_us).performClick();
        assertTrue(next(settings) instanceof MyAboutAct);
    }

    // C9
    @Test
    public void qqServiceListsContactsAndOpensChat() {
        Activity qq = Robolectric.buildActivity(QqAct.class).setup().get();
        final GridView gv = (GridView) qq.findViewById(R.id.gv);
        waitFor(() -> gv.getAdapter() != null && gv.getAdapter().getCount() == 2);
        assertTrue(texts(qq).contains("售前諮詢"));
        // performItemClick takes the row view, its position and its id, here the second contact.
        gv.performItemClick(gv.getChildAt(1), 1, 1);
        Intent chat = shadowOf(qq).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertTrue(chat.getDataString().startsWith("mqqwpa://im/chat"));
    }

    // C9: the tapped contact's own number opens; without a chat app the user is told, not crashed
    @Test
    public void qqServiceOpensTheTappedContact() {
        Activity qq = Robolectric.buildActivity(QqAct.class).setup().get();
        final GridView gv = (GridView) qq.findViewById(R.id.gv);
        waitFor(() -> gv.getAdapter() != null && gv.getAdapter().getCount() == 2);
        gv.performItemClick(gv.getChildAt(1), 1, 1);
        // The URI carries the tapped contact's own number, not the first contact's.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000002", shadowOf(qq).getNextStartedActivity().getDataString());
        // With checkActivities(true), Robolectric makes startActivity throw when no activity
        // resolves the intent, which stands in for a device with no chat app. The tap must end in
        // a toast, not a crash.
        shadowOf(app()).checkActivities(true);
        gv.performItemClick(gv.getChildAt(0), 0, 0);
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    // entries that need an account send a guest to login
    @Test
    public void guestIsSentToLogin() {
        MainActivity main = home();
        // This test never logs in, so each account-only entry must start LoginAct instead of its
        // own screen.
        for (int id : new int[]{R.id.lin_msg, R.id.ll_evaluation, R.id.title_right_toolbar}) {
            main.findViewById(id).performClick();
            assertEquals(LoginAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        navButton(main.findViewById(R.id.toolbar)).performClick();
        assertEquals(LoginAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // backend errors reach the screen
    @Test
    public void expiredTokenIsReported() {
        // An unusable token stored directly in SP makes the backend answer with its login error.
        SP.put(app(), Info.TOKEN, "expired");
        final Activity centre = Robolectric.buildActivity(InfoCenterAct.class).setup().get();
        waitFor(() -> "Please log in first".equals(ShadowToast.getTextOfLatestToast()));
        // The centre keeps its content hidden when the load fails.
        assertEquals(View.GONE, centre.findViewById(R.id.lin_all).getVisibility());
        // The toast is reset so the next wait can only pass on a toast raised by MsgDetailAct.
        ShadowToast.reset();
        Robolectric.buildActivity(MsgDetailAct.class, new Intent(app(), MsgDetailAct.class).putExtra(MsgDetailAct.TYPE, "1")).setup();
        waitFor(() -> "Please log in first".equals(ShadowToast.getTextOfLatestToast()));
    }
}
