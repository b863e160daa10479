/*
 * Runs the customer shopping flow end to end under Robolectric against the test backend held in
 * the inherited backend field: scanning a code, winning coupons, the product page, order
 * confirmation, payment and the coupon lists. Each test logs in through the app's own Api client
 * and stores the session with Info.saveUserInfo, so screens and the raw api helper send the same
 * token. Screens are started directly with intents, or reached by clicking and then following the
 * next started activity with the inherited next and waitFor helpers. Popups are found through the
 * application shadow's latest PopupWindow. Backend state is set up with api before a screen opens
 * and read back afterwards through backend.orders, order and account.
 */
package com.tortelin.liweile.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.R;
import com.tortelin.liweile.TestSupport;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.features.activities.LoginAct;
import com.tortelin.liweile.features.activities.home.ConfirmOrderAct;
import com.tortelin.liweile.features.activities.home.ProductAct;
import com.tortelin.liweile.features.activities.my.ExchangeCodeAct;
import com.tortelin.liweile.features.activities.my.MyDiscountAct;
import com.tortelin.liweile.features.activities.my.MyHqWv;
import com.tortelin.liweile.features.activities.my.MyMgAddressAct;
import com.tortelin.liweile.features.activities.qrcode.UtilWebview;
import com.tortelin.liweile.features.activities.qrcode.android.CaptureActivity;
import com.tortelin.liweile.network.Api;
import com.tortelin.liweile.util.WebViewWithProgress;
import com.tortelin.liweile.utils.LangUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends TestSupport {
    /**
     * Application context used for the stored session, the token lookup in api and every string
     * resource compared in the assertions.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Default customer account used by most tests; orderNeedsAnAddress logs in as a second account
     * that has no saved address.
     */
    private void login() {
        login("13800138000", "123456");
    }

    private void login(String phone, String pwd) {
        // toBlocking().first() waits for the single login reply, so the session is saved before
        // the test goes on; an error from the observable is thrown here and fails the test.
        Info.saveUserInfo(app, Api.get().login(app, phone, pwd, "", "2").toBlocking().first());
    }

    /** A call to the backend as the logged-in user, for set-up that other screens do. */
    private JsonObject api(String name, String... kv) throws Exception {
        // The token goes first, so every call acts as whichever user login saved last. kv is read
        // as key/value pairs, so its length must be even or kv[i + 1] runs past the end. Values
        // are URL-encoded, keys are written as given.
        StringBuilder body = new StringBuilder("token=" + Info.getTOKEN(app));
        for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        // name is appended directly to backend.url(), for example "api/coupon_go", so it carries
        // no leading slash.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + name).openConnection();
        // Turning on output makes HttpURLConnection send the request as a POST with the form body
        // written next.
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        // Reading the input stream is what sends the request and waits for the reply. A non-2xx
        // status makes getInputStream throw, so a backend error fails the test here. The reply
        // must be a single JSON object.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass replaces any component already on the intent, so callers pass a bare Intent
        // that only carries extras. setup() drives the activity through create, start and resume
        // until it is visible.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns null when no popup was ever shown or the latest one is dismissed. That lets
        // waitFor(() -> popup() != null) poll for a popup, but an older popup that is still open
        // also counts.
        return p == null || !p.isShowing() ? null : p.getContentView();
    }

    private static String text(View root, int id) {
        // A null root yields null instead of throwing, so text(popup(), id) can be polled inside
        // waitFor before any popup is showing.
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Activity nextAfterReply(final Activity from) {
        // The following screen is started only after a backend reply arrives, so calling next at
        // once would find nothing. This waits until the shadow records a started intent without
        // consuming it, and then next takes it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** An NV21 camera frame (luminance plane, then neutral chroma) showing text as a QR code. */
    private static byte[] frame(String text, int w, int h) throws Exception {
        // A null text gives an empty matrix, i.e. a blank frame with no code. Otherwise
        // QRCodeWriter scales the code, quiet zone included, to fill w by h.
        BitMatrix m = text == null ? new BitMatrix(w, h) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h);
        // NV21 holds w*h luminance bytes followed by w*h/2 interleaved chroma bytes. For example
        // 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is the neutral chroma value. Only the luminance plane is overwritten below, so the
        // chroma bytes keep this value.
        Arrays.fill(nv21, (byte) 128);
        // Set modules become luminance 0 (dark) and clear ones 255 (light), row by row at index y
        // * w + x.
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) nv21[y * w + x] = (byte) (m.get(x, y) ? 0 : 255);
        return nv21;
    }

    private ConfirmOrderAct confirm(String num, String qrcode) {
        // discountType is 1 only when a code is given, so confirm(..., "") opens the screen
        // without a scan discount. pid and dis are fixed at "1".
        ConfirmOrderAct act = start(ConfirmOrderAct.class, new Intent().putExtra("num", num).putExtra("pid", "1")
                .putExtra("qrcode", qrcode).putExtra("dis", "1").putExtra("discountType", qrcode.isEmpty() ? 0 : 1));
        // Callers read prices and addresses right away, so this waits for the content container to
        // become visible after the screen loads.
        waitFor(() -> act.findViewById(R.id.lin_all).getVisibility() == View.VISIBLE);
        return act;
    }

    /** D1: home scan button -> camera frames -> ZXing -> UtilWebview -> couponGo -> ProductAct. */
    @Test
    public void scanQrFrameReachesProduct() throws Exception {
        // Login is needed because the scan is recorded on the account, and that is checked below
        // through the scans counter.
        login();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ll_qrcode).performClick();
        Activity capture = next(home);
        // The capture screen keeps its Camera in a private field, which is read by reflection to
        // feed it preview frames.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        // Frames are built at the preview size so the byte count matches what the preview callback
        // expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(null, size.width, size.height));
        // The blank frame must decode to nothing, so no activity is started and the capture screen
        // keeps scanning.
        assertNull(shadowOf(capture).peekNextStartedActivity());
        shadowOf(camera).invokePreviewCallback(frame("ST1001", size.width, size.height));
        assertTrue(capture.isFinishing());
        // next(capture) is the UtilWebview that receives the scanned text; it opens ProductAct
        // only after the backend answers, hence nextAfterReply.
        Activity product = nextAfterReply(next(capture));
        assertTrue(product instanceof ProductAct);
        assertEquals("ST1001", product.getIntent().getStringExtra("qrcode"));
        assertEquals("1", product.getIntent().getStringExtra("pid"));
        assertEquals(1, product.getIntent().getIntExtra("discountType", 0));
        assertEquals(backend.url() + "h5/product/1/tw", product.getIntent().getStringExtra("url"));
        // Exactly one scan is counted, which shows the blank frame never reached the backend.
        assertEquals(1, backend.account("13800138000").get("scans").getAsInt());
    }

    /** D2: a scanned coupon code wins the coupon; its popup leads to MyDiscountAct listing it. */
    @Test
    public void couponCodeEndsInMyCoupons() {
        login();
        // The code is passed in the URL extra, the same way the capture screen hands over scanned
        // text.
        UtilWebview scan = start(UtilWebview.class, new Intent().putExtra(UtilWebview.URL, "CP-WELCOME-50"));
        waitFor(() -> popup() != null);
        // The success message is a format string; "50" is the coupon amount filled into it.
        assertEquals(app.getString(R.string.gong_xi_get_discount_code, "50"), text(popup(), R.id.tv_content));
        popup().findViewById(R.id.lin_submit).performClick();
        Activity coupons = next(scan);
        assertTrue(coupons instanceof MyDiscountAct);
        waitFor(() -> ((ListView) coupons.findViewById(R.id.list_discount)).getCount() == 1);
        // texts is the inherited helper that gathers the visible texts of the screen.
        assertTrue(texts(coupons).contains("50"));
    }

    /** D2 branches: an unknown code, and the backend refusing a coupon already won. */
    @Test
    public void unknownOrRepeatedCodeShowsWhy() throws Exception {
        login();
        start(UtilWebview.class, new Intent().putExtra(UtilWebview.URL, "NOPE-123"));
        waitFor(() -> popup() != null);
        assertEquals(app.getString(R.string.qr_code_can_not_be_identify), text(popup(), R.id.tv_content));
        // The coupon is claimed once through the raw api, so scanning the same code below is a
        // repeat that the backend refuses.
        api("api/coupon_go", "rcode", "CP-SPRING-20");
        // Dismissing the first popup means the next popup() check only matches the popup from the
        // second scan.
        popup().findViewById(R.id.lin_submit).performClick();
        start(UtilWebview.class, new Intent().putExtra(UtilWebview.URL, "CP-SPRING-20"));
        // This refusal text comes from the backend reply as it is, not from a string resource.
        waitFor(() -> "You already have this coupon".equals(text(popup(), R.id.tv_content)));
    }

    /** D3: the scanned product page: quantity, then buy -> ConfirmOrderAct with the scan's code. */
    @Test
    public void productPageBuysScannedProduct() {
        login();
        String url = backend.url() + "h5/product/1/tw";
        ProductAct product = start(ProductAct.class, new Intent().putExtra("url", url).putExtra("pid", "1").putExtra("qrcode", "ST1001")
                .putExtra("num", "1").putExtra("dis", "1").putExtra("isFromScan", true).putExtra("discountType", 1));
        // isFromScan is true, so the not-scanned dialog checked in productPageGates must not
        // appear.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(url, shadowOf(((WebViewWithProgress) product.findViewById(R.id.webView)).getWebView()).getLastLoadedUrl());
        // The plus button raises the quantity from 1 to 2, which is why the buy intent below
        // carries num "2".
        product.findViewById(R.id.ll_jia).performClick();
        product.findViewById(R.id.lin_go).performClick();
        // getNextStartedActivity consumes the buy intent, so the share step below starts from an
        // empty queue.
        Intent buy = shadowOf(product).getNextStartedActivity();
        assertEquals(ConfirmOrderAct.class.getName(), buy.getComponent().getClassName());
        assertEquals("2", buy.getStringExtra("num"));
        assertEquals("1", buy.getStringExtra("pid"));
        assertEquals("ST1001", buy.getStringExtra("qrcode"));
        assertEquals(1, buy.getIntExtra("discountType", 0));
        product.findViewById(R.id.share).performClick();
        popup().findViewById(R.id.wechat_share).performClick();
        waitFor(() -> app.getString(R.string.share_completed).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** D3 gates: not scanned -> dialog; not logged in -> login; quantity never below 1. */
    @Test
    public void productPageGates() {
        // No login and no isFromScan extra, so the screen shows the not-scanned dialog at once.
        ProductAct product = start(ProductAct.class, new Intent().putExtra("url", "x").putExtra("pid", "1"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.not_scan_tip), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button leads to the login screen because no user is logged in.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(product).peekNextStartedActivity() != null);
        assertEquals(LoginAct.class.getName(),
                shadowOf(product).getNextStartedActivity().getComponent().getClassName());
        // The quantity is already 1, so minus is refused with a toast and the quantity stays at 1.
        product.findViewById(R.id.ll_jian).performClick();
        assertEquals(app.getString(R.string.buy_than_1), ShadowToast.getTextOfLatestToast());
    }

    /** D4: pick another address, choose a coupon, add a note, submit -> order at the right price. */
    @Test
    public void confirmOrderWithPickedAddressAndCoupon() throws Exception {
        login();
        api("api/coupon_go", "rcode", "CP-SPRING-20");
        // Adds a second address to the customer's list, which is picked from the address screen
        // below.
        api("api/address_create", "uname", "Wu Lei", "phone", "13811112222", "zipcode", "100000",
                "province", "110000", "city", "110100", "district", "110101", "address", "Xidan 1");
        ConfirmOrderAct act = confirm("1", "ST1001");
        // Before any coupon is chosen the total reads 169.0, with no currency sign.
        assertEquals("169.0", ConfirmOrderAct.tvBottomPrice.getText().toString());
        act.findViewById(R.id.rel_address).performClick();
        Intent pick = shadowOf(act).peekNextStartedActivityForResult().intent;
        // The address list is opened for a result, with status "10" as the extra for picking mode.
        assertEquals("10", pick.getStringExtra("status"));
        MyMgAddressAct list = (MyMgAddressAct) next(act);
        ListView rows = (ListView) list.findViewById(R.id.list_address);
        // The list is filled once the backend answers; the test expects three rows here.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        // Picks row 1; the result is set on the list screen and then handed back by hand on the
        // next line.
        rows.performItemClick(null, 1, 1);
        // Robolectric does not pass a result between activities by itself, so the list's result
        // code and intent are delivered to the waiting request here.
        shadowOf(act).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(text(act.getWindow().getDecorView(), R.id.tv_name).endsWith("Wu Lei"));
        act.findViewById(R.id.yhj_toggleButton).performClick();
        ListView coupons = (ListView) act.findViewById(R.id.listview);
        // The row is built through the adapter instead of taken from the ListView, so it can be
        // clicked without waiting for layout.
        coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.ll_yhj_item).performClick();
        // One coupon takes the total from 169.0 to 149.0, a discount of 20.
        assertEquals("¥149.0", ConfirmOrderAct.tvBottomPrice.getText().toString());
        ((EditText) act.findViewById(R.id.et_ly)).setText("Ring twice");
        act.findViewById(R.id.ll_submit).performClick();
        waitFor(() -> popup() != null);
        JsonObject order = backend.orders().get(0);
        // The backend stores the price with two decimals, while the screen and popup show one.
        assertEquals("149.00", order.get("price").getAsString());
        assertEquals("Wu Lei", order.get("d_uname").getAsString());
        assertEquals("Ring twice", order.get("note").getAsString());
        assertEquals("ST1001", order.get("rcode").getAsString());
        assertEquals("¥149.0", text(popup(), R.id.tv_pop_price));
    }

    /** D4: coupons worth more than the price, then one taken off: the total is the price less the coupons left. */
    @Test
    public void couponTakenOffAfterTheTotalReachedZero() throws Exception {
        login();
        // Two exchange codes plus the coupon won on the next line give three coupons in the list.
        for (String code : new String[]{"EX4T7P1Z", "EX8K2M9Q"}) api("api/coupon_exchange", "exchange_code", code);
        api("api/coupon_go", "rcode", "CP-WELCOME-50");
        ConfirmOrderAct act = confirm("1", "ST1001");
        act.findViewById(R.id.yhj_toggleButton).performClick();
        ListView coupons = (ListView) act.findViewById(R.id.listview);
        // Selects all three coupons; together they are worth more than the price.
        for (int i = 0; i < 3; i++) coupons.getAdapter().getView(i, null, coupons).findViewById(R.id.ll_yhj_item).performClick();
        // The total stops at 0.0 instead of going negative.
        assertEquals("¥0.0", ConfirmOrderAct.tvBottomPrice.getText().toString());
        // Clicking row 2 again deselects it.
        coupons.getAdapter().getView(2, null, coupons).findViewById(R.id.ll_yhj_item).performClick();
        // 39.0 means the two coupons left take 130 off 169, so the total is worked out again from
        // the remaining coupons and not from the earlier 0.0.
        assertEquals("¥39.0", ConfirmOrderAct.tvBottomPrice.getText().toString());
        act.findViewById(R.id.ll_submit).performClick();
        waitFor(() -> popup() != null);
        assertEquals("39.00", backend.orders().get(0).get("price").getAsString());
        assertEquals("¥39.0", text(popup(), R.id.tv_pop_price));
    }

    /** D4 rules: points and coupons exclude each other; points are spent on the order. */
    @Test
    public void pointsInsteadOfCoupons() throws Exception {
        login();
        api("api/coupon_go", "rcode", "CP-SPRING-20");
        // An empty code gives discountType 0, so this order has no scan discount.
        ConfirmOrderAct act = confirm("1", "");
        // Turns on points before any coupon is picked.
        act.findViewById(R.id.toggleButton).performClick();
        assertEquals("¥194.0", ConfirmOrderAct.tvBottomPrice.getText().toString());
        ListView coupons = (ListView) act.findViewById(R.id.listview);
        // Picking a coupon while points are on is refused with the toast below, and the total
        // stays as it was.
        coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.ll_yhj_item).performClick();
        assertEquals(app.getString(R.string.select_one_of_discount_and_points), ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.ll_submit).performClick();
        waitFor(() -> popup() != null);
        assertEquals("194.00", backend.orders().get(0).get("price").getAsString());
        // The account's point balance is "0" once the order is placed.
        assertEquals("0", backend.account("13800138000").get("point").getAsString());
    }

    /** D4 validation: a user with no address is told to add one and no order is made. */
    @Test
    public void orderNeedsAnAddress() {
        // This account has no saved address, so the address row shows its add prompt.
        login("13900139000", "654321");
        ConfirmOrderAct act = confirm("1", "");
        assertEquals(app.getString(R.string.click_to_add_address), text(act.getWindow().getDecorView(), R.id.tv_address));
        act.findViewById(R.id.ll_submit).performClick();
        waitFor(() -> app.getString(R.string.receiver_address_must_not_be_empty).equals(ShadowToast.getTextOfLatestToast()));
        // Submitting without an address makes no order on the backend.
        assertTrue(backend.orders().isEmpty());
    }

    /** D5: Alipay answers unpaid and the order stays unpaid; then cash on delivery -> orders tab. */
    @Test
    public void payAlipayUnpaidThenCashOnDelivery() {
        login();
        ConfirmOrderAct act = confirm("1", "");
        act.findViewById(R.id.ll_submit).performClick();
        waitFor(() -> popup() != null);
        View pop = popup();
        // The order is created by the submit above; its id is used to follow its payment fields.
        String orderid = backend.orders().get(0).get("orderid").getAsString();
        // Picks the first payment option in the popup; the backend reports the order as unpaid.
        pop.findViewById(R.id.ll_zfb).performClick();
        pop.findViewById(R.id.rl_submit).performClick();
        waitFor(() -> app.getString(R.string.pay_error).equals(ShadowToast.getTextOfLatestToast()));
        // status_pay stays "0" after the failed payment.
        assertEquals("0", backend.order(orderid).get("status_pay").getAsString());
        // Switches the same popup to cash on delivery and submits again.
        pop.findViewById(R.id.ll_sf).performClick();
        pop.findViewById(R.id.rl_submit).performClick();
        waitFor(() -> backend.order(orderid).get("status_cod").getAsInt() == 1);
        // The home screen is started only after the backend marks the order, with status "2" to
        // open the orders list.
        Activity home = nextAfterReply(act);
        assertTrue(home instanceof MainActivity);
        assertEquals("2", home.getIntent().getStringExtra("status"));
        waitFor(() -> texts(home).contains(app.getString(R.string.to_send_the_goods)));
        // The new order's id is listed there under the to-be-shipped state.
        assertTrue(texts(home).contains(orderid));
    }

    /** D5 branches: WeChat only toasts; at most 3 coupons; a total brought to 0 needs no payment. */
    @Test
    public void payWechatToastAndFreeOrder() throws Exception {
        login();
        // Two won coupons and, on the next line, two exchanged ones give four coupons in all.
        for (String code : new String[]{"CP-WELCOME-50", "CP-SPRING-20"}) api("api/coupon_go", "rcode", code);
        for (String code : new String[]{"EX4T7P1Z", "EX8K2M9Q"}) api("api/coupon_exchange", "exchange_code", code);
        ConfirmOrderAct first = confirm("1", "");
        first.findViewById(R.id.ll_submit).performClick();
        waitFor(() -> popup() != null);
        popup().findViewById(R.id.ll_wx).performClick();
        popup().findViewById(R.id.rl_submit).performClick();
        assertEquals(app.getString(R.string.wechat_pay), ShadowToast.getTextOfLatestToast());
        // Closes the first order's popup without paying, so a second order can be confirmed.
        popup().findViewById(R.id.iv_pop_order_back).performClick();
        ConfirmOrderAct act = confirm("1", "ST1001");
        act.findViewById(R.id.yhj_toggleButton).performClick();
        ListView coupons = (ListView) act.findViewById(R.id.listview);
        // Clicks four rows; the fourth is refused because at most three coupons can be picked.
        for (int i = 0; i < 4; i++) coupons.getAdapter().getView(i, null, coupons).findViewById(R.id.ll_yhj_item).performClick();
        assertEquals(app.getString(R.string.at_most_select_3_discount), ShadowToast.getTextOfLatestToast());
        // The three accepted coupons already bring the total to 0.0.
        assertEquals("¥0.0", ConfirmOrderAct.tvBottomPrice.getText().toString());
        act.findViewById(R.id.ll_submit).performClick();
        // A zero total skips the payment popup and goes straight to the home screen with status
        // "2".
        assertEquals("2", nextAfterReply(act).getIntent().getStringExtra("status"));
        // orders().get(1) is this second order, and it is stored as paid ("1").
        assertEquals("1", backend.orders().get(1).get("status_pay").getAsString());
    }

    /** D6: my coupons list (amount, expiry, state) and the how-to-get page from the backend. */
    @Test
    public void myCouponsAndHowToGet() throws Exception {
        login();
        MyDiscountAct empty = start(MyDiscountAct.class, new Intent());
        // With no coupons the empty view is shown instead of the list.
        waitFor(() -> empty.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        api("api/coupon_exchange", "exchange_code", "EX3N5V8R");
        // A fresh screen is started after the exchange because the list is loaded when the screen
        // opens.
        MyDiscountAct act = start(MyDiscountAct.class, new Intent());
        waitFor(() -> ((ListView) act.findViewById(R.id.list_discount)).getCount() == 1);
        assertTrue(texts(act).containsAll(Arrays.asList("10", app.getString(R.string.not_use))));
        act.findViewById(R.id.tv_h5).performClick();
        Activity help = next(act);
        assertTrue(help instanceof MyHqWv);
        String url = shadowOf(((WebViewWithProgress) help.findViewById(R.id.webView)).getWebView()).getLastLoadedUrl();
        // The help page URL ends with the language suffix from LangUtils.
        assertEquals(backend.url() + "h5/coupon_help" + LangUtils.getLangSuffix(app), url);
        // The page address must also be served by the backend with HTTP 200.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    /** D7: a typed exchange code -> exchange endpoint -> popup -> my coupons; camera icon -> scanner. */
    @Test
    public void exchangeCodeWinsCoupon() {
        login();
        ExchangeCodeAct act = start(ExchangeCodeAct.class, new Intent());
        act.findViewById(R.id.title_right_toolbar).performClick();
        // getNextStartedActivity consumes the scanner intent, so next(act) below finds the result
        // screen instead.
        assertEquals(CaptureActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        ((EditText) act.findViewById(R.id.et_code)).setText("EX8K2M9Q");
        act.findViewById(R.id.btn_save).performClick();
        Activity result = next(act);
        waitFor(() -> popup() != null);
        assertEquals(app.getString(R.string.gong_xi_get_discount_code, "30"), text(popup(), R.id.tv_content));
        popup().findViewById(R.id.lin_submit).performClick();
        // Confirming the popup opens the coupon list.
        assertTrue(next(result) instanceof MyDiscountAct);
        // The same code is sent again through the scan screen with the exchange-code flag, and the
        // backend refuses it as already used.
        start(UtilWebview.class, new Intent().putExtra(UtilWebview.URL, "EX8K2M9Q").putExtra("isExchageCode", true));
        waitFor(() -> "This exchange code is invalid or has been used".equals(text(popup(), R.id.tv_content)));
    }
}
