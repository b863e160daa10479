/*
 * Robolectric tests of the refund, refusal and return-shipping screens against the test backend.
 * Each test logs in and builds an order in a set state with order(). It reaches its screen mostly
 * through fromDetail(), which opens the order detail with a list code, taps one view and starts
 * the activity that tap records. The test then fills fields with type() and pick(), taps save, and
 * waits on fields of the backend's stored order. photo() writes small PNG files into the public
 * pictures folder for the media picker, and assertBackToOrdersTab() checks that a finished form
 * starts MainActivity on the orders tab.
 */
package com.tortelin.liweile.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.R;
import com.tortelin.liweile.features.activities.order.ApplyRefundAct;
import com.tortelin.liweile.features.activities.order.ApplyRefundSfdfAct;
import com.tortelin.liweile.features.activities.order.CommitOrderAct;
import com.tortelin.liweile.features.activities.order.POrderDetailAct;
import com.tortelin.liweile.features.activities.order.RefundErrorDetailAct;
import com.tortelin.liweile.features.activities.order.RefundSqOkDetailAct;
import com.tortelin.liweile.features.activities.order.RefundSuccessDetailAct;
import com.tortelin.liweile.features.activities.order.RefundWaitDetailAct;
import com.tortelin.liweile.features.fragment.FragmentUndone;
import com.wq.photo.MediaChoseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RefundTest extends OrdersSupport {

    @Before
    public void logIn() {
        login();
    }

    /** Opens the order detail with the list's code, taps the given view and starts what it opens. */
    Activity fromDetail(String code, String orderid, int view, Class<? extends Activity> expected) {
        POrderDetailAct d = start(POrderDetailAct.class, new Intent(app(), POrderDetailAct.class)
                .putExtra(POrderDetailAct.PAYSTATUS, code).putExtra(POrderDetailAct.ORDERID, orderid));
        // Waits for the loaded order before tapping, as OrderDetailTest.detail() does.
        waitFor(() -> d.findViewById(R.id.lin_all).getVisibility() == View.VISIBLE);
        d.findViewById(view).performClick();
        Intent in = started(d);
        assertEquals(expected.getName(), in.getComponent().getClassName());
        // Robolectric only records the start, so the test builds the activity from the checked
        // intent.
        return start(expected, in);
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    void assertBackToOrdersTab(Activity a) {
        Intent in = started(a);
        assertEquals(MainActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("2", in.getStringExtra("status"));
    }

    static void photo(String name) throws Exception {
        // mkdirs() creates the pictures folder when it is missing; an existing file of the same
        // name is overwritten, which failedPhotoUploadCanBeTriedAgain uses to restore b.png.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // An 8 by 8 bitmap written as PNG; the quality of 100 has no effect on PNG.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void e10_refundWithTwoPhotosUploadsThemAndSubmitsTheForm() throws Exception {
        photo("a.png");
        photo("b.png");
        // A paid order, code "2", whose bar holds the refund button lin_wfh_sqsh.
        String id = order(PAY);
        Activity a = fromDetail("2", id, R.id.lin_wfh_sqsh, ApplyRefundAct.class);
        waitFor(() -> a.findViewById(R.id.lin_all).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.lin_type).performClick();
        // pick() returns the tapped row's title, so the screen's text must equal whatever item 0
        // is, without the test naming it.
        assertEquals(pick(0), text(a.getWindow().getDecorView(), R.id.tv_type));
        a.findViewById(R.id.lin_comment).performClick();
        String reason = pick(1);
        assertEquals(reason, text(a.getWindow().getDecorView(), R.id.tv_comment));
        // "120.00" is sent as typed, and the backend stores it unchanged.
        type(a, R.id.et_money, "120.00");
        type(a, R.id.pay_account, "lin@alipay");
        a.findViewById(R.id.image).performClick();
        // The image view starts the picker for a result, allowing at most 3 photos.
        ShadowActivity.IntentForResult pickIntent = shadowOf(a).getNextStartedActivityForResult();
        // Draining the plain start list here keeps started() in assertBackToOrdersTab from
        // returning the picker's intent instead of MainActivity's.
        shadowOf(a).getNextStartedActivity(); // the same start, in the plain list
        assertEquals(3, pickIntent.intent.getIntExtra("max_chose_count", 0));
        Activity picker = start(MediaChoseActivity.class, pickIntent.intent);
        // The picker's own result code and intent are handed back to the form as if the picker had
        // returned.
        shadowOf(a).receiveResult(pickIntent.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Two photos in the grid, matching the two files photo() wrote.
        assertEquals(2, ((GridView) a.findViewById(R.id.grid_photo)).getAdapter().getCount());
        a.findViewById(R.id.btn_save).performClick();
        // status_return "1" marks the stored refund request once the save has gone through.
        waitFor(() -> "1".equals(backend.order(id).get("status_return").getAsString()));
        JsonObject o = backend.order(id);
        assertEquals("1", o.get("return_type").getAsString());
        assertEquals(reason, o.get("return_comment").getAsString());
        assertEquals("lin@alipay", o.get("return_account").getAsString());
        assertEquals("120.00", o.get("return_money").getAsString());
        // split with limit -1 keeps trailing empty strings, so an empty entry would make the
        // length differ from 2.
        String[] urls = o.get("return_photos").getAsString().split(",", -1);
        assertEquals(2, urls.length);
        // Every stored URL points into the backend's upload folder, so both photos went up before
        // the form was stored.
        for (String u : urls) assertTrue(u, u.startsWith(backend.url() + "upload/"));
        assertBackToOrdersTab(a);
        assertEquals(a.getString(R.string.apply_successfully_to_check), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refundFormRejectsBadInputAndShowsTheBackendsAnswer() {
        String id = order(PAY);
        // Started directly with PRICE "199.00" as the ceiling for the amount.
        Activity a = start(ApplyRefundAct.class, new Intent(app(), ApplyRefundAct.class)
                .putExtra(ApplyRefundAct.ORDERID, id).putExtra(ApplyRefundAct.PRICE, "199.00"));
        waitFor(() -> a.findViewById(R.id.lin_all).getVisibility() == View.VISIBLE);
        View save = a.findViewById(R.id.btn_save);
        // The checks run in a fixed order, each with its own toast: empty amount, then empty
        // account, then an amount above the price, then a non-number.
        save.performClick();
        assertEquals(a.getString(R.string.refund_money_must_not_be_empty), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_money, "300");
        save.performClick();
        assertEquals(a.getString(R.string.alipay_account_must_not_be_empty), ShadowToast.getTextOfLatestToast());
        type(a, R.id.pay_account, "lin@alipay");
        save.performClick();
        // 300 is above 199.00, so the amount check fires once the account is filled.
        assertEquals(a.getString(R.string.refund_money_must_not_than_origin_price), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_money, "abc");
        save.performClick();
        // The non-numeric amount is stopped on the screen, with no dialog left open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(a.getString(R.string.please_input_refund_money), ShadowToast.getTextOfLatestToast());
        // 20 passes every screen check, but no refund type was picked, so the backend's rejection
        // shows as a toast and status_return stays "0".
        type(a, R.id.et_money, "20");
        save.performClick();
        waitFor(() -> "Please choose a refund type".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", backend.order(id).get("status_return").getAsString());
    }

    /** E10: a photo upload that fails (an empty file) closes the spinner, and the next try sends every photo. */
    @Test
    public void failedPhotoUploadCanBeTriedAgain() throws Exception {
        // Both photos exist at picking time; b.png is emptied only after the picker has returned
        // them.
        photo("a.png");
        photo("b.png");
        String id = order(PAY);
        ApplyRefundAct a = (ApplyRefundAct) fromDetail("2", id, R.id.lin_wfh_sqsh, ApplyRefundAct.class);
        waitFor(() -> a.findViewById(R.id.lin_all).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.lin_type).performClick();
        pick(0);
        a.findViewById(R.id.lin_comment).performClick();
        pick(1);
        type(a, R.id.et_money, "50");
        type(a, R.id.pay_account, "lin@alipay");
        a.findViewById(R.id.image).performClick();
        ShadowActivity.IntentForResult pickIntent = shadowOf(a).getNextStartedActivityForResult();
        Activity picker = start(MediaChoseActivity.class, pickIntent.intent);
        shadowOf(a).receiveResult(pickIntent.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Truncates b.png to zero bytes, so its upload fails with the backend's "No file was
        // uploaded" answer.
        new FileOutputStream(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "b.png")).close();
        a.findViewById(R.id.btn_save).performClick();
        // uploadedPhotos is a private field read by reflection; the wait also needs it changed
        // from the empty string, so the first attempt recorded some upload before failing.
        waitFor(() -> "No file was uploaded".equals(ShadowToast.getTextOfLatestToast())
                && !"".equals(ReflectionHelpers.getField(a, "uploadedPhotos")));
        // The failed upload must not leave the dialog open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Rewrites b.png in full before the second save.
        photo("b.png");
        a.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "1".equals(backend.order(id).get("status_return").getAsString()));
        // Exactly two photo URLs after the retry, so neither photo is lost or listed twice.
        assertEquals(2, backend.order(id).get("return_photos").getAsString().split(",", -1).length);
    }

    @Test
    public void e11_refuseACashOnDeliveryOrder() {
        // A cash on delivery order, code "12", whose detail holds btn_sqsh.
        String id = order(COD);
        Activity a = fromDetail("12", id, R.id.btn_sqsh, ApplyRefundSfdfAct.class);
        waitFor(() -> a.findViewById(R.id.lin_all).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.lin_comment).performClick();
        String reason = pick(1);
        assertEquals(reason, text(a.getWindow().getDecorView(), R.id.tv_comment));
        // On this screen the pay_account field holds the refusal comment, which the backend stores
        // as reject_comment.
        type(a, R.id.pay_account, "Not at home");
        a.findViewById(R.id.btn_save).performClick();
        // Refusing moves the backend status to "0".
        waitFor(() -> "0".equals(status(id)));
        assertEquals(reason, backend.order(id).get("reject_type").getAsString());
        assertEquals("Not at home", backend.order(id).get("reject_comment").getAsString());
        assertBackToOrdersTab(a);
        assertEquals(a.getString(R.string.denied_receive_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e12_sendTheReturnsTrackingNumber() {
        // A refund that is approved but has no return tracking yet, which the list opens with code
        // 11.
        String id = order(PAY, REFUND, APPROVE);
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("status", "2"));
        // Waits on the page's own list field, since the page loads asynchronously.
        waitFor(() -> FragmentUndone.getInstance().list.size() == 1);
        RecyclerView rv = (RecyclerView) FragmentUndone.getInstance().getView().findViewById(R.id.rv);
        // rel_tkz_kddh starts CommitOrderAct from the list row, not from the detail.
        row(rv, 0).findViewById(R.id.rel_tkz_kddh).performClick();
        Intent in = started(main);
        assertEquals(CommitOrderAct.class.getName(), in.getComponent().getClassName());
        Activity c = start(CommitOrderAct.class, in);
        // 50.00 is the REFUND step's return_money of 50, shown with two decimals once loaded.
        waitFor(() -> "50.00".equals(text(c.getWindow().getDecorView(), R.id.tv_tk)));
        c.findViewById(R.id.btn_save).performClick();
        // Saving with no courier chosen only shows a toast.
        waitFor(() -> c.getString(R.string.please_select_logistics_company).equals(ShadowToast.getTextOfLatestToast()));
        c.findViewById(R.id.lin_kd).performClick();
        // The screen shows the picked courier's title; the backend stores "EMS" for that row.
        String courier = pick(1);
        assertEquals(courier, text(c.getWindow().getDecorView(), R.id.tv_kd));
        type(c, R.id.et_orderid, "EMS123");
        c.findViewById(R.id.btn_save).performClick();
        // The screen finishes after a successful save, so the backend checks follow.
        waitFor(c::isFinishing);
        JsonObject o = backend.order(id);
        assertEquals("EMS", o.get("return_com").getAsString());
        assertEquals("EMS123", o.get("return_id").getAsString());
        // Sending the tracking number sets status_transport to "2".
        assertEquals("2", o.get("status_transport").getAsString());
        assertEquals(c.getString(R.string.submit_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e13_theFourRefundDetailScreensShowTheBackendsRefund() {
        // Columns are the list code, the detail button, the refund screen it must open, and the
        // steps; every case includes the same REFUND step, so all four screens show its amount and
        // comment.
        Object[][] cases = {
                {"5", R.id.lin_tkz_detail, RefundWaitDetailAct.class, new String[]{PAY, REFUND}},
                {"10", R.id.lin_tkz_detail, RefundSqOkDetailAct.class, new String[]{PAY, REFUND, APPROVE, TRACK}},
                {"7", R.id.lin_ytk_detail, RefundSuccessDetailAct.class, new String[]{PAY, REFUND, APPROVE, DONE}},
                {"8", R.id.lin_ytk_detail, RefundErrorDetailAct.class, new String[]{PAY, REFUND, REFUSE}}};
        for (Object[] c : cases) {
            String id = order((String[]) c[3]);
            @SuppressWarnings("unchecked")
            Activity r = fromDetail((String) c[0], id, (int) c[1], (Class<? extends Activity>) c[2]);
            View v = r.getWindow().getDecorView();
            // The four screens share these view ids; waiting on the amount lets the asynchronous
            // load finish before the other texts are read.
            waitFor(() -> "¥50.00".equals(text(v, R.id.txt_refund_money)));
            assertEquals("Damaged", text(v, R.id.txt_refund_result));
            // return_type=1 in the REFUND step shows as refund_not_receive_goods.
            assertEquals(r.getString(R.string.refund_not_receive_goods), text(v, R.id.txt_refund_type));
            // Only the success screen carries the refunded amount and its direction text, and only
            // the refused screen carries a close reason.
            if (c[2] == RefundSuccessDetailAct.class) {
                assertEquals("¥50.00", text(v, R.id.txt_success_money));
                assertEquals(r.getString(R.string.your_refund_has_return), text(v, R.id.txt_success_direction));
            }
            if (c[2] == RefundErrorDetailAct.class) assertEquals("Damaged", text(v, R.id.txt_close_result));
        }
    }
}
