/*
 * Drives the app's "My" screens under Robolectric against the backend held by TestSupport,
 * checking what each screen shows, which screen it starts next and what the backend stored. Most
 * tests first log a seed customer in through Api and save the session with Info, so every screen
 * started afterwards reads that token. A screen is built with start, advanced with click and
 * settle on the paused main looper, and its follow-up screen is taken with open. Pages a screen
 * loads into its WebView are fetched again over plain HTTP to check what the server serves. Shared
 * static state that a test changes, such as App.VERSION, is restored in finally.
 */
package com.tortelin.liweile.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tortelin.liweile.App;
import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.R;
import com.tortelin.liweile.TestSupport;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.features.activities.LoginAct;
import com.tortelin.liweile.features.activities.my.ExchangeCodeAct;
import com.tortelin.liweile.features.activities.my.MyEditPwdAct;
import com.tortelin.liweile.features.activities.my.MyEmpEdtPwDH5;
import com.tortelin.liweile.features.activities.my.MyInfoAct;
import com.tortelin.liweile.features.activities.my.MyIntegralAct;
import com.tortelin.liweile.features.activities.my.MyPromoAct;
import com.tortelin.liweile.features.activities.my.MyQuestionDetailAct;
import com.tortelin.liweile.features.activities.my.MySetUpAct;
import com.tortelin.liweile.features.activities.system.CommonQuestionAct;
import com.tortelin.liweile.features.activities.system.SuggestAct;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.network.StaffApi;
import com.tortelin.liweile.util.SP;
import com.tortelin.liweile.util.WebViewWithProgress;
import com.tortelin.liweile.utils.LangUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

/** The My tab (jobs G1-G17 but G2, G6, G9, which are in MyPhotoRegionAddressTest). */
@RunWith(RobolectricTestRunner.class)
public class MyTest extends TestSupport {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs a seed customer in through the app's own call and stores the session as the app does. */
    static void login(String phone, String pwd) {
        // toBlocking().first() waits for the first emission and throws if the observable errors,
        // so a failed seed login stops the test before any screen is built.
        Info.saveUserInfo(app(), Api.get().login(app(), phone, pwd, "", "2").toBlocking().first());
    }

    static <T extends Activity> T start(Class<T> cls) {
        // setup() runs create, start and resume and makes the window visible, so views can be
        // found and clicked straight away.
        return Robolectric.buildActivity(cls, new Intent(app(), cls)).setup().get();
    }

    /** Lets the started screen come up (layout passes run on the paused clock). */
    static void settle() {
        // Advances the paused main-looper clock by 200 ms and runs every task due by then, posted
        // or delayed; work that takes longer, such as network replies, needs waitFor instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Settling after each click lets handlers posted by the click run before the caller
        // asserts anything.
        settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only sets the text, so TextWatchers fire but no key or editor-action events are sent.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String toast() {
        // Tests that wait on a toast put the expected string first in equals, so no toast yet
        // simply keeps them waiting.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the given one started last, checked for its class and brought up. */
    static Activity open(Activity from, Class<?> expected) {
        // Takes the screen the given one started most recently and fails with the starting
        // screen's name when there is none.
        Activity n = next(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), n);
        // The class must match exactly, so a subclass of the expected screen also fails.
        assertEquals(expected, n.getClass());
        settle();
        return n;
    }

    static void clickItem(ListView lv, int i) {
        // The row view is built fresh from the adapter so the click works even before the list has
        // laid out children, and the adapter's own id is passed for listeners that read it.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, lv.getItemIdAtPosition(i));
        settle();
    }

    static String loadedUrl(Activity a) {
        // The WebView sits inside WebViewWithProgress; its shadow records the last URL given to
        // loadUrl.
        return shadowOf(((WebViewWithProgress) a.findViewById(R.id.webView)).getWebView()).getLastLoadedUrl();
    }

    /**
     * Sends a GET when form is null and a POST otherwise, because setDoOutput(true) makes
     * HttpURLConnection post the body.
     */
    static String http(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                // The form is written as UTF-8 bytes and no content type is set here.
                out.write(form.getBytes("UTF-8"));
            }
        }
        // getInputStream throws IOException for error statuses, so a failing page fails the test.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter makes the Scanner return the whole body as one token; an empty
            // body throws NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void g1_profileTabShowsUserCouponBadgeAndEntries() {
        login("13800138000", "123456");
        // Claims a coupon for the logged-in user, so the coupon badge on the My tab must read 1.
        Api.get().couponGo(app(), Info.getTOKEN(app()), "CP-WELCOME-50", "0", "2", false).toBlocking().first();
        // status "3" is the same extra the settings screen sends when it returns home (see g3).
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("status", "3")).setup().get();
        // The badge only turns visible once the asynchronous profile and coupon requests return,
        // so a plain settle is not enough.
        waitFor(() -> main.findViewById(R.id.my_coupon_count).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.my_coupon_count));
        assertEquals("Lin", text(main, R.id.txt_name));
        assertEquals(View.GONE, main.findViewById(R.id.lin_no_login).getVisibility());
        click(main, R.id.lin_my_integral);
        open(main, MyIntegralAct.class);
    }

    @Test
    public void g1_loggedOutTabShowsLoginPanelHotlineAndGatesEntries() {
        Activity main = start(MainActivity.class);
        // The hotline number arrives asynchronously and is kept in SP; the panel shows it only
        // after that.
        waitFor(() -> !SP.getTel(main).isEmpty());
        ((RadioButton) main.findViewById(R.id.my)).setChecked(true);
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_no_login).getVisibility());
        assertEquals("400-820-1688", text(main, R.id.tv_tel));
        // without the call permission the dialer opens with the number; with it the call is placed
        shadowOf(app()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.btn_phone);
        // The phone button first asks for confirmation; only the positive button goes on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // getNextStartedActivity pops intents in order, so the later check sees only the intent
        // from the second tap.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:400-820-1688", dial.getAction() + " " + dial.getDataString());
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.btn_phone);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Intent.ACTION_CALL, shadowOf(main).getNextStartedActivity().getAction());
        click(main, R.id.lin_my_promo);
        // While logged out, the promo entry leads to the login screen instead of the promo screen.
        open(main, LoginAct.class);
    }

    @Test
    public void g3_settingsShowsUserRoutesRowsAndGoesBackToMyTab() {
        login("13800138000", "123456");
        MySetUpAct set = start(MySetUpAct.class);
        assertEquals("Lin", text(set, R.id.tv_nickname));
        assertEquals(set.getString(R.string.mobile_number) + ":13800138000", text(set, R.id.tv_phone));
        // the hotline row opens the dialer when calls are not allowed
        shadowOf(app()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(set, R.id.lin_tel);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Intent.ACTION_DIAL, shadowOf(set).getNextStartedActivity().getAction());
        click(set, R.id.lv_person_info);
        open(set, MyInfoAct.class);
        click(set, R.id.lv_suggest);
        open(set, SuggestAct.class);
        // Calls the handler directly; back here starts MainActivity with status "3" and finishes
        // settings instead of just closing.
        set.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(set).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("3", home.getStringExtra("status"));
        assertTrue(set.isFinishing());
    }

    @Test
    public void g4_personalInfoShowsTheStoredProfile() {
        login("13800138000", "123456");
        MyInfoAct info = start(MyInfoAct.class);
        assertEquals("Lin", text(info, R.id.txt_nickname));
        assertEquals("13800138000", text(info, R.id.txt_phone));
        assertEquals(info.getString(R.string.male), text(info, R.id.txt_sex));
        assertEquals("28", text(info, R.id.txt_age));
        assertEquals("林华", text(info, R.id.txt_name));
        assertEquals("Designer", text(info, R.id.txt_position));
        assertEquals("广东省广州市", text(info, R.id.txt_addresss));
    }

    /** Opens an edit screen from the info screen, saves and returns the reopened info screen. */
    private Activity edit(Activity info, int row, int field, String value) {
        // Each edit screen, once saved, starts a new info screen instead of returning, so the
        // refreshed screen is opened from the edit screen.
        click(info, row);
        Activity ed = next(info);
        // field 0 means the screen has nothing to type, and its save is pressed as it stands.
        if (field != 0) {
            type(ed, field, value);
        }
        click(ed, R.id.title_right_toolbar);
        // Saving goes to the backend, and the screen finishes only after the reply.
        waitFor(() -> ed.isFinishing());
        return open(ed, MyInfoAct.class);
    }

    @Test
    public void g5_editNicknameAgeJobRealNameAndGender() {
        login("13800138000", "123456");
        Activity info = start(MyInfoAct.class);
        // The nickname, job and real-name edit screens all use the same et_phone field id.
        info = edit(info, R.id.lv_nickname, R.id.et_phone, "Lina");
        assertEquals("Lina", text(info, R.id.txt_nickname));
        info = edit(info, R.id.lv_position, R.id.et_phone, "Painter");
        assertEquals("Painter", text(info, R.id.txt_position));
        info = edit(info, R.id.lv_name, R.id.et_phone, "林娜");
        assertEquals("林娜", text(info, R.id.txt_name));
        click(info, R.id.lv_age);
        Activity age = next(info);
        click(age, R.id.nice_spinner);
        ListView ages = ((android.widget.ListPopupWindow) shadowOf(age.getApplication()).getLatestListPopupWindow()).getListView();
        // Position 12 in the age list must come back as 30 on the refreshed info screen.
        clickItem(ages, 12);
        click(age, R.id.title_right_toolbar);
        waitFor(() -> age.isFinishing());
        info = open(age, MyInfoAct.class);
        assertEquals("30", text(info, R.id.txt_age));
        click(info, R.id.lv_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.woman).performClick();
        // info is reassigned above, so the lambda needs an effectively final copy.
        Activity i = info;
        waitFor(() -> text(i, R.id.txt_sex).equals(i.getString(R.string.female)));
        // Joins the backend's stored values so a single assertion covers all five edits, with
        // gender stored as 0 after choosing woman.
        assertEquals("Lina|30|Painter|林娜|0", String.join("|", s("nickname"), s("age"), s("profession"), s("realname"), s("gender")));
    }

    private String s(String key) {
        // Reads the value the backend stores for the seed account; an absent key throws a
        // NullPointerException instead of failing the assert.
        return backend.account("13800138000").get(key).getAsString();
    }

    @Test
    public void g7_passwordChangeLogsOutAndTheNewPasswordLogsIn() {
        login("13800138000", "123456");
        MySetUpAct set = start(MySetUpAct.class);
        click(set, R.id.lv_pwd);
        Activity pwd = open(set, MyEditPwdAct.class);
        type(pwd, R.id.edit_pwd, "123456");
        type(pwd, R.id.edit_new_pwd, "abc789");
        type(pwd, R.id.edit_new_pwd2, "abc789");
        click(pwd, R.id.btn_submit);
        // The screen finishes only after the backend accepts the change.
        waitFor(() -> pwd.isFinishing());
        assertEquals("Password changed, please log in again", toast());
        // An empty stored token shows the session was dropped, which forces the fresh login below.
        assertEquals("", Info.getTOKEN(app()));
        Activity login = open(pwd, LoginAct.class);
        // From the login screen this row opens the member login form, taken with next without a
        // class check.
        click(login, R.id.rl_user);
        Activity vip = next(login);
        type(vip, R.id.edit_phone, "13800138000");
        type(vip, R.id.edit_pwd, "abc789");
        click(vip, R.id.btn_login);
        // A token appears only if the backend accepted the new password.
        waitFor(() -> !Info.getTOKEN(app()).isEmpty());
    }

    @Test
    public void g7_passwordChangeErrorsKeepTheSession() {
        login("13800138000", "123456");
        Activity pwd = start(MyEditPwdAct.class);
        type(pwd, R.id.edit_pwd, "123456");
        type(pwd, R.id.edit_new_pwd, "abc789");
        type(pwd, R.id.edit_new_pwd2, "abc780");
        click(pwd, R.id.btn_submit);
        // Two differing new passwords give the app's own string resource as the toast.
        waitFor(() -> pwd.getString(R.string.password_not_match_twice).equals(toast()));
        // The confirmation is set back to match, so only the wrong old password remains and the
        // backend's own message text comes back.
        type(pwd, R.id.edit_pwd, "000000");
        type(pwd, R.id.edit_new_pwd2, "abc789");
        click(pwd, R.id.btn_submit);
        waitFor(() -> "The old password is wrong".equals(toast()));
        // The stored password and the session stay as they were after both failures.
        assertEquals("123456", s("pwd"));
        assertTrue(!Info.getTOKEN(app()).isEmpty() && !pwd.isFinishing());
    }

    @Test
    public void g8_staffPasswordPageFromTheBackend() throws Exception {
        // A staff session comes from StaffApi instead of Api, and the settings screen then hides
        // the address row.
        Info.saveUserInfo(app(), StaffApi.get().login(app(), "S1001", "staff123", "2").toBlocking().first());
        MySetUpAct set = start(MySetUpAct.class);
        assertEquals(View.GONE, set.findViewById(R.id.lv_address).getVisibility());
        click(set, R.id.lv_pwd);
        Activity h5 = open(set, MyEmpEdtPwDH5.class);
        String url = loadedUrl(h5);
        // The staff password page is built from the backend root, the session token and the tw
        // segment.
        assertEquals(backend.url() + "h5/staff_password/" + Info.getTOKEN(app()) + "/tw", url);
        assertTrue(http(url, null).contains("S1001"));
        // POSTing the form to the same URL changes the password, which the backend account then
        // holds.
        assertTrue(http(url, "oldpassword=staff123&password=new123&password_re=new123").contains("Password changed"));
        assertEquals("new123", backend.account("S1001").get("pwd").getAsString());
    }

    @Test
    public void g10_pointsTotalAndRecords() {
        login("13800138000", "123456");
        Activity pts = start(MyIntegralAct.class);
        // The total is shown only after the points request returns, and settle then lets the
        // record list draw its rows.
        waitFor(() -> text(pts, R.id.tv_all_point).equals("500"));
        settle();
        assertTrue(texts(pts).contains("Welcome gift"));
        assertTrue(texts(pts).contains("+500"));
    }

    @Test
    public void g11_promoCodeCopySaveAndExchangeEntry() {
        login("13800138000", "123456");
        Activity promo = start(MyPromoAct.class);
        // The label, a colon and a newline come before the code, but tapping copies only the code.
        assertEquals(promo.getString(R.string.discount_code) + ":\nLW1001", text(promo, R.id.tv_code));
        click(promo, R.id.tv_code);
        ClipboardManager cb = (ClipboardManager) promo.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LW1001", cb.getText().toString());
        assertEquals(promo.getString(R.string.copy_successfully), toast());
        click(promo, R.id.btn_save);
        assertEquals(promo.getString(R.string.save_successfully), toast());
        click(promo, R.id.btn_exchange);
        open(promo, ExchangeCodeAct.class);
    }

    @Test
    public void g12_faqListOpensTheAnswerPage() throws Exception {
        login("13800138000", "123456");
        Activity faq = start(CommonQuestionAct.class);
        ListView list = (ListView) faq.findViewById(R.id.list_address);
        // The adapter is set only once the FAQ request returns.
        waitFor(() -> list.getAdapter() != null);
        settle();
        assertTrue(texts(faq).contains("退款多久到賬？"));
        // The second row opens the answer page whose URL carries FAQ id 2.
        clickItem(list, 1);
        Activity answer = open(faq, MyQuestionDetailAct.class);
        String url = loadedUrl(answer);
        assertEquals(backend.url() + "h5/faq_info/2/tw", url);
        assertTrue(http(url, null).contains("審核通過後 3-7 個工作日到賬"));
    }

    @Test
    public void g13_feedbackIsStored() {
        login("13800138000", "123456");
        Activity sug = start(SuggestAct.class);
        type(sug, R.id.et_content, "Please add dark mode");
        click(sug, R.id.btn_submit);
        waitFor(() -> sug.isFinishing());
        assertEquals(sug.getString(R.string.submit_successfully), toast());
        assertEquals("Please add dark mode", backend.feedback().get(0).get("content").getAsString());
    }

    @Test
    public void g14_updateCheckSaysLatestOrOffersTheDownload() {
        login("13800138000", "123456");
        MySetUpAct set = start(MySetUpAct.class);
        click(set, R.id.lv_update);
        waitFor(() -> set.getString(R.string.current_version_is_latest).equals(toast()));
        // App.VERSION is static and shared with later tests, so it is saved here and restored in
        // finally.
        String version = App.VERSION;
        try {
            // An older version makes the backend offer an update, so a prompt appears instead of
            // the up-to-date toast.
            App.VERSION = "0.9";
            MySetUpAct old = start(MySetUpAct.class);
            click(old, R.id.lv_update);
            // The loading dialog is an AlertDialog too: wait for the update prompt itself.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
            Intent view = shadowOf(old).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The positive button opens the backend's download page in a viewer.
            assertEquals(backend.url() + "h5/download", view.getDataString());
        } finally {
            App.VERSION = version;
        }
    }

    @Test
    public void g15_clearCacheShowsProgressThenDone() throws Exception {
        login("13800138000", "123456");
        MySetUpAct set = start(MySetUpAct.class);
        File dir = new File(set.getCacheDir(), "img"), file = new File(set.getCacheDir(), "compress_1.jpg");
        // Puts a folder with a file and a loose file into the cache, and fails at once if any of
        // them already exists.
        assertTrue(dir.mkdirs() && new File(dir, "a.jpg").createNewFile() && file.createNewFile());
        click(set, R.id.lv_hc);
        // The progress dialog is already showing right after the tap, before the cleaning
        // finishes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> set.getString(R.string.cache_clean_successfully).equals(toast()));
        assertFalse(dir.exists() || file.exists());
    }

    @Test
    public void g15_clearCacheTapsLeaveNoThreadBehind() {
        login("13800138000", "123456");
        MySetUpAct set = start(MySetUpAct.class);
        // Counts the threads java.util.Timer names Timer-n before tapping, so the final wait only
        // passes once every timer started by the taps has ended.
        int before = timerThreads();
        for (int i = 0; i < 2; i++) {
            // Clearing the toasts makes the second wait need a new toast instead of the first one.
            ShadowToast.reset();
            click(set, R.id.lv_hc);
            waitFor(() -> set.getString(R.string.cache_clean_successfully).equals(toast()));
        }
        waitFor(() -> timerThreads() == before);
    }

    private static int timerThreads() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.isAlive() && t.getName().startsWith("Timer-")) n++;
        return n;
    }

    @Test
    public void g16_logOutClearsTheSessionAndOpensLogin() {
        login("13800138000", "123456");
        MySetUpAct set = start(MySetUpAct.class);
        click(set, R.id.lv_exit);
        // Log-out asks for confirmation first; the token is cleared only after the positive
        // button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("", Info.getTOKEN(app()));
        open(set, LoginAct.class);
    }

    @Test
    public void g17_languageSwitchRestartsHomeAndReachesTheServer() throws Exception {
        login("13800138000", "123456");
        MySetUpAct set = start(MySetUpAct.class);
        click(set, R.id.lv_lang);
        ListView langs = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choosing position 2 restarts home with status "3" and FLAG_ACTIVITY_CLEAR_TASK, so the
        // old screens are dropped.
        clickItem(langs, 2);
        Intent home = shadowOf(set).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("3", home.getStringExtra("status"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A fresh answer screen for FAQ id 2 loads its page after the switch, and its English text
        // shows the server got the chosen language.
        Activity answer = Robolectric.buildActivity(MyQuestionDetailAct.class,
                new Intent(app(), MyQuestionDetailAct.class).putExtra(MyQuestionDetailAct.IDS, "2")).setup().get();
        assertTrue(http(loadedUrl(answer), null).contains("3 to 7 working days"));
    }
}
