/*
 * Robolectric tests of the order detail screen against the test backend. Each test logs in, builds
 * an order with order() and backend calls, then opens POrderDetailAct through detail() with the
 * status code an order list would pass. It then checks the visible action bar, the texts, and what
 * taps do to the backend's stored order. detail() returns only once the root layout is visible, so
 * every check runs on a loaded order. confirm() accepts the latest dialog, and
 * assertBackToOrdersTab() checks that an action ends by starting MainActivity on the orders tab.
 */
package com.tortelin.liweile.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.R;
import com.tortelin.liweile.features.activities.order.LogisticsDetailAct;
import com.tortelin.liweile.features.activities.order.POrderDetailAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends OrdersSupport {

    /** The detail screen as the order lists open it, once the backend's order is shown. */
    POrderDetailAct detail(String code, String orderid) {
        // The code and the order id travel as extras, as the lists send them; each test pairs a
        // code with steps that bring the backend order to the matching state.
        POrderDetailAct d = start(POrderDetailAct.class, new Intent(app(), POrderDetailAct.class)
                .putExtra(POrderDetailAct.PAYSTATUS, code).putExtra(POrderDetailAct.ORDERID, orderid));
        // lin_all turns visible only once the order has loaded; without this wait the text checks
        // could run on a screen not yet filled.
        waitFor(() -> d.findViewById(R.id.lin_all).getVisibility() == View.VISIBLE);
        return d;
    }

    /**
     * Presses the positive button of the most recent dialog, which must be a support AlertDialog
     * or the cast fails.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * started() waits for and consumes the next start from this screen; status "2" is the extra
     * that opens MainActivity on its orders tab, as OrderListsTest.openTab() does.
     */
    void assertBackToOrdersTab(POrderDetailAct d) {
        Intent in = started(d);
        assertEquals(MainActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("2", in.getStringExtra("status"));
    }

    /**
     * All seven action bar layouts of the detail screen; e4 expects at most one of them visible
     * per code.
     */
    static final int[] BARS = {R.id.lin_wfk_status, R.id.lin_wfh_status, R.id.lin_wsh_status, R.id.lin_tkz_status,
            R.id.lin_wc_status, R.id.lin_ytk_status, R.id.lin_sf_wsh_status};

    @Test
    public void e4_everyStatusCodeShowsTheOrderAndItsActionBar() {
        login();
        // Columns are the status code, the steps that bring a new order to that state, the one bar
        // from BARS that must show, and the status text; 0, which is no resource id, means no bar
        // may show. For example "7" runs pay, refund, approve and done and expects lin_ytk_status
        // with refund_successfully. "8" shares that bar but shows apply_to_refund.
        Object[][] cases = {
                {"1", new String[]{}, R.id.lin_wfk_status, R.string.wait_for_paying},
                {"2", new String[]{PAY}, R.id.lin_wfh_status, R.string.to_send_the_goods},
                {"3", new String[]{PAY, SHIP}, R.id.lin_wsh_status, R.string.for_the_goods},
                {"5", new String[]{PAY, REFUND}, R.id.lin_tkz_status, R.string.refund_in_the_audit},
                {"6", new String[]{PAY, SHIP, RECEIPT}, R.id.lin_wc_status, R.string.completed},
                {"7", new String[]{PAY, REFUND, APPROVE, DONE}, R.id.lin_ytk_status, R.string.refund_successfully},
                {"8", new String[]{PAY, REFUND, REFUSE}, R.id.lin_ytk_status, R.string.apply_to_refund},
                {"9", new String[]{CANCEL}, 0, R.string.order_has_been_canceled},
                {"12", new String[]{COD}, 0, R.string.to_send_the_goods},
                {"13", new String[]{COD, SHIP}, R.id.lin_sf_wsh_status, R.string.for_the_goods}};
        for (Object[] c : cases) {
            // The steps cell is cast to String[] so it fills order()'s varargs; code "1" passes an
            // empty array and gets a fresh unpaid order.
            String id = order((String[]) c[1]);
            POrderDetailAct d = detail((String) c[0], id);
            // Each bar must be visible exactly when it is the row's bar; for "9" and "12" the
            // expected bar is 0, so all seven must be hidden. The message c[0] + "" names the
            // failing code.
            for (int bar : BARS) assertEquals(c[0] + "", bar == (int) c[2], shown(d.getWindow().getDecorView(), bar));
            assertEquals(d.getString((int) c[3]), text(d.getWindow().getDecorView(), R.id.tv_status));
            // The order number line is the label with the id appended directly, with no separator.
            assertEquals(d.getString(R.string.order_number) + id, text(d.getWindow().getDecorView(), R.id.tv_orderid));
            // Codes of two or more digits starting with "1" (here "12" and "13") expect
            // sf_express_for_pay. Every other code, "1" included, expects alipay, which is why the
            // equals check excludes "1".
            assertEquals(d.getString(((String) c[0]).startsWith("1") && !c[0].equals("1") ? R.string.sf_express_for_pay : R.string.alipay),
                    text(d.getWindow().getDecorView(), R.id.tv_pay_type));
        }
    }

    @Test
    public void staffSeeTheirCodesOrderWithoutActionBars() {
        login();
        // rcode is appended to the order generation query, so it must be set before order()
        // creates the order.
        rcode = "ST1001";
        String id = order(PAY, SHIP);
        // Logging in again as staff replaces both the token field and the stored token, so the
        // detail loads with the staff session.
        login("api/staff_login?sn=S1001&pwd=staff123");
        // FROM_EMP is the only difference from detail(); code "3" otherwise shows lin_wsh_status
        // (see e4), but here the two action buttons checked below must stay hidden.
        POrderDetailAct d = start(POrderDetailAct.class, new Intent(app(), POrderDetailAct.class)
                .putExtra(POrderDetailAct.PAYSTATUS, "3").putExtra(POrderDetailAct.ORDERID, id).putExtra(POrderDetailAct.FROM_EMP, true));
        waitFor(() -> d.findViewById(R.id.lin_all).getVisibility() == View.VISIBLE);
        // endsWith, because the text carries the order number label before the id.
        assertTrue(text(d.getWindow().getDecorView(), R.id.tv_orderid).endsWith(id));
        assertFalse(shown(d.getWindow().getDecorView(), R.id.lin_wsh_qrsh));
        assertFalse(shown(d.getWindow().getDecorView(), R.id.btn_sqsh));
    }

    @Test
    public void e5_payAnUnpaidOrderCashOnDelivery() {
        login();
        String id = order();
        POrderDetailAct d = detail("1", id);
        // lin_wfk_ljfk opens the pay popup; popup() reads the application's latest popup window.
        d.findViewById(R.id.lin_wfk_ljfk).performClick();
        View pop = popup();
        // The price text is compared as a string, so the popup must show the backend's price
        // exactly as stored, after a ¥ sign.
        assertEquals("¥" + backend.order(id).get("price").getAsString(), text(pop, R.id.tv_pop_price));
        pop.findViewById(R.id.ll_sf).performClick();
        pop.findViewById(R.id.rl_submit).performClick();
        // The payment reply comes back later, so the test waits on the backend's status_cod
        // turning 1 before checking the screen's reaction.
        waitFor(() -> backend.order(id).get("status_cod").getAsInt() == 1);
        assertBackToOrdersTab(d);
        assertEquals(d.getString(R.string.order_submit_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payChoicesOtherThanCashOnDeliveryLeaveTheOrderUnpaid() {
        login();
        String id = order();
        POrderDetailAct d = detail("1", id);
        d.findViewById(R.id.lin_wfk_ljfk).performClick();
        View pop = popup();
        // Submitting with no choice only gives the pay_type toast.
        pop.findViewById(R.id.rl_submit).performClick();
        assertEquals(d.getString(R.string.pay_type), ShadowToast.getTextOfLatestToast());
        // Choosing ll_wx and submitting only shows the wechat_pay text; the final checks show it
        // also left the order unpaid.
        pop.findViewById(R.id.ll_wx).performClick();
        pop.findViewById(R.id.rl_submit).performClick();
        assertEquals(d.getString(R.string.wechat_pay), ShadowToast.getTextOfLatestToast());
        pop.findViewById(R.id.ll_zfb).performClick();
        pop.findViewById(R.id.rl_submit).performClick();
        // The Alipay stand-in answers "user cancelled" (6001).
        waitFor(() -> d.getString(R.string.pay_error).equals(ShadowToast.getTextOfLatestToast()));
        // After all three attempts the backend still has status_pay "0" and status_cod 0.
        assertEquals("0", backend.order(id).get("status_pay").getAsString());
        assertEquals(0, backend.order(id).get("status_cod").getAsInt());
    }

    @Test
    public void e7_confirmReceiptOfShippedAndCashOnDeliveryOrders() {
        login();
        // Each case holds the list code, the step that makes the order shippable (pay or cash on
        // delivery), and the confirm button's id kept as a string so the row fits a String[].
        String[][] cases = {{"3", PAY, String.valueOf(R.id.lin_wsh_qrsh)}, {"13", COD, String.valueOf(R.id.lin_sf_wsh_qrsh)}};
        for (String[] c : cases) {
            String id = order(c[1], SHIP);
            POrderDetailAct d = detail(c[0], id);
            // The id is parsed back from its string before the lookup.
            d.findViewById(Integer.parseInt(c[2])).performClick();
            confirm();
            assertBackToOrdersTab(d);
            // Confirming receipt moves the backend status to "2" and status_pay to "1" in both
            // cases, so the cash on delivery order also counts as paid afterwards.
            assertEquals("2", status(id));
            assertEquals("1", backend.order(id).get("status_pay").getAsString());
            assertEquals("Receipt confirmed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void e8_deleteACompletedOrRefundedOrder() {
        login();
        // Each case holds the list code, the delete button's id as a string, then the steps;
        // copyOfRange(c, 2, c.length) passes only the steps to order().
        String[][] cases = {{"6", String.valueOf(R.id.lin_wc_del), PAY, SHIP, RECEIPT}, {"7", String.valueOf(R.id.lin_ytk_del), PAY, REFUND, APPROVE, DONE}};
        for (String[] c : cases) {
            String id = order(java.util.Arrays.copyOfRange(c, 2, c.length));
            POrderDetailAct d = detail(c[0], id);
            d.findViewById(Integer.parseInt(c[1])).performClick();
            confirm();
            assertBackToOrdersTab(d);
            // Deleting does not erase the order; the backend marks it with a removed field.
            assertTrue(backend.order(id).has("removed"));
            assertEquals("The order has been deleted", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void e9_logisticsShowTheCourierRoute() {
        login();
        // The two admin/route steps each add a route entry after shipping; the screen later lists
        // three entries, so the backend holds one more besides these two.
        String id = order(PAY, SHIP, "admin/route?remark=Left+the+Shenzhen+hub&address=Shenzhen", "admin/route?remark=Out+for+delivery&address=Kowloon");
        POrderDetailAct d = detail("3", id);
        d.findViewById(R.id.lin_wsh_ckwl).performClick();
        // Tapping lin_wsh_ckwl only records the start; the test starts LogisticsDetailAct itself
        // from that intent, since Robolectric does not launch started activities.
        Intent in = started(d);
        assertEquals(LogisticsDetailAct.class.getName(), in.getComponent().getClassName());
        LogisticsDetailAct l = start(LogisticsDetailAct.class, in);
        ListView lv = (ListView) l.findViewById(R.id.list_logistics);
        // The route arrives asynchronously, so the wait covers both the adapter being set and all
        // three rows.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        JsonObject o = backend.order(id);
        JsonArray route = o.getAsJsonArray("route");
        assertEquals(o.get("transport_id").getAsString(), text(l.getWindow().getDecorView(), R.id.txt_logistic_num));
        // The header status ends with the remark of route entry 2, the last one added.
        assertTrue(text(l.getWindow().getDecorView(), R.id.tv_status).endsWith(route.get(2).getAsJsonObject().get("remark").getAsString()));
        // Position 0 shows route entry 2 and position 1 shows entry 1, so the list runs newest
        // first; getView with a null convert view builds each row fresh.
        View newest = lv.getAdapter().getView(0, null, lv), before = lv.getAdapter().getView(1, null, lv);
        assertEquals(route.get(2).getAsJsonObject().get("accept_time").getAsString(), text(newest, R.id.tv_time));
        assertEquals("Out for delivery|Kowloon", text(newest, R.id.tv_remark) + "|" + text(newest, R.id.tv_place));
        assertEquals("Left the Shenzhen hub|Shenzhen", text(before, R.id.tv_remark) + "|" + text(before, R.id.tv_place));
    }
}
