/*
 * Tests account screens against each test's backend: the login chooser, member login by phone and
 * e-mail, the evaluation prompt, registration, the agreement page, password reset and staff login.
 * click idles the main looper after each tap. assertToast clears earlier toasts and waits for the
 * next one. awaitNext waits for a started activity and builds it. awaitCode reads sent codes from
 * the backend outbox, and signedIn asks the backend whether the stored token is accepted.
 */
package com.tortelin.liweile.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortelin.liweile.App;
import com.tortelin.liweile.EmpMainActivity;
import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.R;
import com.tortelin.liweile.TestSupport;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.features.activities.EmpLoginAct;
import com.tortelin.liweile.features.activities.ForgetPwdAct;
import com.tortelin.liweile.features.activities.LoginAct;
import com.tortelin.liweile.features.activities.MyXyWv;
import com.tortelin.liweile.features.activities.RegisterAct;
import com.tortelin.liweile.features.activities.VipLoginAct;
import com.tortelin.liweile.features.activities.my.MyInfoAct;
import com.tortelin.liweile.features.activities.home.HomeVpWv;
import com.tortelin.liweile.features.fragment.FragmentMy;
import com.tortelin.liweile.util.SP;
import com.tortelin.liweile.util.WebViewWithProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

/** Jobs B1-B9: login chooser, member login, evaluation, registration, agreement, reset, staff. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends TestSupport {
    /**
     * This toast follows a successful code request in both the register and reset tests.
     */
    private static final String SENT = "The verification code has been sent";
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void chooserOpensMemberAndStaffLoginAndCloseGoesToMyTab() {
        // getNextStartedActivity consumes the intent, so each assert sees the intent started by
        // the click just before it.
        Activity login = start(LoginAct.class);
        click(login, R.id.rl_user);
        assertEquals(VipLoginAct.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.rl_emp);
        assertEquals(EmpLoginAct.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        navigate(login);
        // peek leaves the intent queued, so next(login) can still start it.
        Intent home = shadowOf(login).peekNextStartedActivity();
        assertEquals("3", home.getStringExtra("status"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(login.isFinishing());
        Activity main = next(login);
        // Status "3" is expected to open home on the My tab with FragmentMy.
        assertEquals(R.id.my, ((RadioGroup) main.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        assertTrue(((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentMy);
    }

    @Test
    public void phoneLoginSavesUserAndGoesHome() throws Exception {
        // Clearing App.regId runs this login with no registration id stored.
        App.regId = null;
        Activity vip = next(clicked(start(LoginAct.class), R.id.rl_user));
        type(vip, R.id.edit_phone, "13900139000");
        type(vip, R.id.edit_pwd, "654321");
        click(vip, R.id.btn_login);
        Activity main = awaitNext(vip);
        assertTrue(main instanceof MainActivity);
        assertEquals(ctx.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        // The backend gives this account id "2". The staff number stays empty for a member login.
        assertEquals("2", Info.getId(ctx));
        assertTrue(signedIn());
        assertEquals("", Info.getSN(ctx));
    }

    @Test
    public void emailLoginStoresTheMail() {
        Activity vip = start(VipLoginAct.class);
        click(vip, R.id.email_login);
        assertEquals(View.GONE, vip.findViewById(R.id.area_num).getVisibility());
        // Masking with TYPE_MASK_CLASS ignores variation flags, so only the input class is
        // compared.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) vip.findViewById(R.id.edit_phone)).getInputType() & InputType.TYPE_MASK_CLASS);
        type(vip, R.id.edit_phone, "chen@example.com");
        type(vip, R.id.edit_pwd, "654321");
        click(vip, R.id.btn_login);
        assertTrue(awaitNext(vip) instanceof MainActivity);
        assertEquals("chen@example.com", Info.getMail(ctx));
        // An e-mail login is expected to store the phone number from the reply as well.
        assertEquals("13900139000", Info.getPHONE(ctx));
    }

    @Test
    public void loginValidationAndBackendErrorsAreToasted() {
        Activity vip = start(VipLoginAct.class);
        // The checks fire in a fixed order: empty phone, a 10-digit phone, missing password, then
        // the backend's refusal. Each step fills only the field the last toast named.
        assertToast(vip, R.id.btn_login, ctx.getString(R.string.mobile_no_must_not_be_empty));
        type(vip, R.id.edit_phone, "1380013800");
        assertToast(vip, R.id.btn_login, ctx.getString(R.string.mobile_no_not_corrent_format));
        type(vip, R.id.edit_phone, "13800138000");
        assertToast(vip, R.id.btn_login, ctx.getString(R.string.password_must_not_be_empty));
        type(vip, R.id.edit_pwd, "000000");
        assertToast(vip, R.id.btn_login, "Wrong phone number or password");
        click(vip, R.id.email_login);
        type(vip, R.id.edit_phone, "lin@example");
        assertToast(vip, R.id.btn_login, ctx.getString(R.string.email_not_corrent_format));
        type(vip, R.id.edit_phone, "lin@example.com");
        assertToast(vip, R.id.btn_login, "Wrong e-mail or password");
        // After every failure no activity was started and no token was stored.
        assertNull(shadowOf(vip).peekNextStartedActivity());
        assertEquals("", Info.getTOKEN(ctx));
    }

    @Test
    public void evaluationPromptOpensStoredPageForResultThenHome() throws Exception {
        // Opening MainActivity makes the app fetch and store the appraisal URL, which the
        // post-login prompt needs.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> !SP.getAppraisalUrl(ctx).isEmpty());
        Activity vip = start(VipLoginAct.class);
        type(vip, R.id.edit_phone, "13800138000");
        type(vip, R.id.edit_pwd, "123456");
        click(vip, R.id.btn_login);
        // Logging in as this account brings up the evaluation prompt. The positive button opens
        // HomeVpWv for a result.
        answerEvaluation(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult page = shadowOf(vip).getNextStartedActivityForResult();
        assertEquals(HomeVpWv.class.getName(), page.intent.getComponent().getClassName());
        // A request code of 0 or more means the page was started for a result.
        assertTrue(page.requestCode >= 0);
        String url = page.intent.getStringExtra(HomeVpWv.URLS);
        assertTrue(url.startsWith(SP.getAppraisalUrl(ctx)));
        Activity web = Robolectric.buildActivity(HomeVpWv.class, page.intent).setup().get();
        WebView view = ((WebViewWithProgress) web.findViewById(R.id.webView)).getWebView();
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertTrue(get(url).contains("<h2>服務評價</h2>"));
        get(url + "&score=5");
        assertEquals(1, backend.account("13800138000").get("appraisal_done").getAsInt());
        // Even a cancelled result from the page is expected to lead on to MainActivity.
        shadowOf(vip).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        assertTrue(awaitNext(vip) instanceof MainActivity);
    }

    @Test
    public void registerByPhoneWithOutboxCodeThenAutoLogin() throws Exception {
        Activity reg = next(clicked(start(VipLoginAct.class), R.id.txt_to_register));
        TextView age = (TextView) reg.findViewById(R.id.nice_spinner);
        assertEquals("18", age.getText().toString());
        age.performClick();
        ListView ages = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // Position 7 is expected to show "25", seven rows past the default "18".
        ages.performItemClick(null, 7, 7);
        assertEquals("25", age.getText().toString());
        type(reg, R.id.et_phone, "13500135000");
        assertToast(reg, R.id.btn_yzm, SENT);
        String code = awaitCode("13500135000");
        TextView button = (TextView) reg.findViewById(R.id.btn_yzm);
        // One second into the countdown the button reads "(5" followed by more digits and cannot
        // be clicked. After 61 more seconds it reads revalidation and can be clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(button.getText().toString().startsWith("(5"));
        assertFalse(button.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(ctx.getString(R.string.revalidation), button.getText().toString());
        assertTrue(button.isClickable());
        type(reg, R.id.et_yzm, code);
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_pwd2, "abc123");
        // lin_man is stored as gender "1". In the e-mail test below, lin_woman is stored as "0".
        click(reg, R.id.lin_man);
        click(reg, R.id.btn_register);
        // The negative button skips the evaluation page and goes straight home on the sy tab.
        answerEvaluation(DialogInterface.BUTTON_NEGATIVE);
        Activity main = awaitNext(reg);
        assertEquals(R.id.sy, ((RadioGroup) main.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        assertEquals("1", backend.account("13500135000").get("gender").getAsString());
        assertEquals("25", backend.account("13500135000").get("age").getAsString());
        assertEquals("13500135000", Info.getPHONE(ctx));
        assertTrue(signedIn());
    }

    @Test
    public void registerByEmailThenAutoLogin() throws Exception {
        Activity reg = start(RegisterAct.class);
        click(reg, R.id.email_register);
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) reg.findViewById(R.id.et_phone)).getInputType() & InputType.TYPE_MASK_CLASS);
        type(reg, R.id.et_phone, "new@example.com");
        assertToast(reg, R.id.btn_yzm, SENT);
        type(reg, R.id.et_yzm, awaitCode("new@example.com"));
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_pwd2, "abc123");
        click(reg, R.id.lin_woman);
        click(reg, R.id.btn_register);
        answerEvaluation(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(awaitNext(reg) instanceof MainActivity);
        assertEquals("0", backend.account("new@example.com").get("gender").getAsString());
        // MyInfoAct shows the female label for gender "0".
        assertEquals(ctx.getString(R.string.female), ((TextView) start(MyInfoAct.class).findViewById(R.id.txt_sex)).getText().toString());
        assertEquals("new@example.com", Info.getMail(ctx));
        assertTrue(signedIn());
    }

    @Test
    public void registerRulesReachTheScreen() {
        // The register checks are: a phone or e-mail already in use is refused and the code button
        // stays clickable. Gender is checked before the password match, and the match before the
        // code. A wrong code creates no account, and no code is sent in this test at all.
        Activity reg = start(RegisterAct.class);
        type(reg, R.id.et_phone, "13800138000");
        assertToast(reg, R.id.btn_yzm, "This phone number is already registered");
        assertTrue(reg.findViewById(R.id.btn_yzm).isClickable());
        type(reg, R.id.et_phone, "13500135000");
        type(reg, R.id.et_yzm, "000000");
        type(reg, R.id.et_pwd, "abc123");
        assertToast(reg, R.id.btn_register, ctx.getString(R.string.please_select_gender));
        click(reg, R.id.lin_man);
        type(reg, R.id.et_pwd2, "abc124");
        assertToast(reg, R.id.btn_register, ctx.getString(R.string.password_not_match_twice));
        type(reg, R.id.et_pwd2, "abc123");
        assertToast(reg, R.id.btn_register, "The verification code is wrong");
        assertNull(backend.account("13500135000"));
        click(reg, R.id.email_register);
        type(reg, R.id.et_phone, "lin@example.com");
        assertToast(reg, R.id.btn_yzm, "This e-mail is already registered");
        assertTrue(backend.outbox().isEmpty());
    }

    @Test
    public void agreementPageComesFromTheBackend() throws Exception {
        Activity reg = start(RegisterAct.class);
        reg.findViewById(R.id.tv_xy).performClick();
        Activity xy = next(reg);
        assertTrue(xy instanceof MyXyWv);
        String url = shadowOf(((WebViewWithProgress) xy.findViewById(R.id.webView)).getWebView()).getLastLoadedUrl();
        // The agreement page URL is the backend URL plus a fixed path.
        assertEquals(backend.url() + "h5/agreement/tw", url);
        assertTrue(get(url).contains("<h2>用戶協議</h2>"));
    }

    @Test
    public void forgotPasswordResetsByPhoneAndEmail() {
        // Resets by phone, then shows the old password failing and the new one working. It then
        // resets by e-mail on the e-mail tab.
        Activity forget = next(clicked(start(VipLoginAct.class), R.id.txt_forgot_pwd));
        type(forget, R.id.et_account, "13900139000");
        assertToast(forget, R.id.btn_code, SENT);
        type(forget, R.id.et_code, awaitCode("13900139000"));
        type(forget, R.id.et_pwd, "newpw1");
        type(forget, R.id.et_pwd2, "newpw1");
        assertToast(forget, R.id.btn_submit, "The password has been reset");
        // A successful reset closes the screen.
        waitFor(() -> forget.isFinishing());
        Activity vip = start(VipLoginAct.class);
        type(vip, R.id.edit_phone, "13900139000");
        type(vip, R.id.edit_pwd, "654321");
        assertToast(vip, R.id.btn_login, "Wrong phone number or password");
        type(vip, R.id.edit_pwd, "newpw1");
        click(vip, R.id.btn_login);
        assertTrue(awaitNext(vip) instanceof MainActivity);

        Activity byMail = start(ForgetPwdAct.class);
        click(byMail, R.id.tv_tab_email);
        type(byMail, R.id.et_account, "lin@example.com");
        assertToast(byMail, R.id.btn_code, SENT);
        type(byMail, R.id.et_code, awaitCode("lin@example.com"));
        type(byMail, R.id.et_pwd, "mailpw");
        type(byMail, R.id.et_pwd2, "mailpw");
        assertToast(byMail, R.id.btn_submit, "The password has been reset");
        assertEquals("mailpw", backend.account("lin@example.com").get("pwd").getAsString());
    }

    @Test
    public void forgotPasswordErrorsKeepTheScreen() {
        Activity forget = start(ForgetPwdAct.class);
        type(forget, R.id.et_account, "13700000000");
        assertToast(forget, R.id.btn_code, "No account uses this phone number");
        // After an unknown number the code button stays enabled so the user can try again.
        assertTrue(forget.findViewById(R.id.btn_code).isEnabled());
        type(forget, R.id.et_account, "13900139000");
        type(forget, R.id.et_code, "000000");
        type(forget, R.id.et_pwd, "newpw1");
        type(forget, R.id.et_pwd2, "newpw2");
        assertToast(forget, R.id.btn_submit, ctx.getString(R.string.password_not_match_twice));
        type(forget, R.id.et_pwd2, "newpw1");
        assertToast(forget, R.id.btn_submit, "The verification code is wrong");
        assertFalse(forget.isFinishing());
        // The failed attempts leave the stored password unchanged.
        assertEquals("654321", backend.account("13900139000").get("pwd").getAsString());
    }

    @Test
    public void staffLoginOpensStaffHome() throws Exception {
        Activity emp = next(clicked(start(VipLoginAct.class), R.id.title_right_toolbar));
        assertTrue(emp instanceof EmpLoginAct);
        type(emp, R.id.et_sn, "S1001");
        type(emp, R.id.et_pwd, "staff123");
        click(emp, R.id.btn_login);
        waitFor(() -> shadowOf(emp).peekNextStartedActivity() != null);
        // Staff home is started with flags that clear the task, the same as the chooser's route
        // home.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                shadowOf(emp).peekNextStartedActivity().getFlags());
        assertTrue(next(emp) instanceof EmpMainActivity);
        assertEquals("S1001", Info.getSN(ctx));
        assertTrue(signedIn());
    }

    @Test
    public void staffLoginErrorsAreToasted() {
        Activity emp = start(EmpLoginAct.class);
        type(emp, R.id.et_pwd, "staff123");
        assertToast(emp, R.id.btn_login, ctx.getString(R.string.staff_no_must_not_be_empty));
        type(emp, R.id.et_sn, "S1002");
        assertToast(emp, R.id.btn_login, "Wrong staff number or password");
        // A member's phone and password are refused as staff credentials.
        type(emp, R.id.et_sn, "13800138000");
        type(emp, R.id.et_pwd, "123456");
        assertToast(emp, R.id.btn_login, "Wrong staff number or password");
        assertNull(shadowOf(emp).peekNextStartedActivity());
        assertEquals("", Info.getSN(ctx));
    }

    private static Activity start(Class<? extends Activity> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static Activity clicked(Activity activity, int id) {
        click(activity, id);
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs handlers the click posted before the caller's asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fills the field directly, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks and waits for the toast the reply (or the validation) shows. */
    private static void assertToast(Activity activity, int id, String text) {
        // Resetting first stops an earlier step's toast from ending the wait.
        ShadowToast.reset();
        click(activity, id);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void navigate(Activity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    private static Activity awaitNext(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return next(activity);
    }

    /** Waits for the evaluation prompt after login and presses one of its buttons. */
    private static void answerEvaluation(int which) {
        // The prompt shows after an asynchronous login reply, so the wait lasts until a showing
        // AlertDialog exists.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing either button must dismiss the prompt.
        assertFalse(dialog.isShowing());
    }

    /** The code the backend last sent to this phone or e-mail (from its outbox). */
    private String awaitCode(String to) {
        // Outbox entries hold the recipient at [0] and the code at [1]. Only the newest entry is
        // checked, so the wait ends once it is addressed to this recipient.
        waitFor(() -> !backend.outbox().isEmpty() && to.equals(backend.outbox().get(backend.outbox().size() - 1)[0]));
        return backend.outbox().get(backend.outbox().size() - 1)[1];
    }

    /** Whether the backend accepts the token Info holds. */
    private boolean signedIn() throws Exception {
        // The token is appended as it is. The backend accepts it when the reply body contains
        // returnNo "0000".
        return get(backend.url() + "api/account_msg_unread?token=" + Info.getTOKEN(ctx)).contains("\"returnNo\":\"0000\"");
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes Scanner return the whole stream as one token. An empty body
            // throws NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }
}
