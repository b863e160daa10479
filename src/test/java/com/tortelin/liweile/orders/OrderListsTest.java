/*
 * Robolectric tests of the two order pages under MainActivity's orders tab, FragmentUndone and
 * FragmentCompleted, reached through their static getInstance() and each page's RecyclerView. Each
 * test logs in, creates orders in chosen backend states, calls openTab(), then waits on adapter
 * counts because the pages load asynchronously. Rows are read by binding fresh holders through
 * row() or rebound(), and codes() taps each row to collect the status code it sends to
 * POrderDetailAct. The traced counts show the unfinished page loads three orders per page and the
 * completed page ten, newest first, with onLoad() fetching the next page.
 */
package com.tortelin.liweile.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tortelin.liweile.MainActivity;
import com.tortelin.liweile.R;
import com.tortelin.liweile.features.activities.order.POrderDetailAct;
import com.tortelin.liweile.features.adapter.FragmentPagerAdapter;
import com.tortelin.liweile.features.fragment.FragmentCompleted;
import com.tortelin.liweile.features.fragment.FragmentUndone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;

@RunWith(RobolectricTestRunner.class)
public class OrderListsTest extends OrdersSupport {
    /**
     * Set by openTab(); codes() and opensOnly() read this activity's started intents, so openTab()
     * must run before them.
     */
    MainActivity main;

    @Before
    public void logIn() {
        // Runs before each test so order() calls carry a token and the screens find it stored.
        login();
    }

    /** Opens the orders tab as every order screen does on its way back: MainActivity, status "2". */
    void openTab() {
        // Status "2" selects the orders tab, the same extra the detail and refund screens send
        // when they finish.
        main = start(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("status", "2"));
    }

    RecyclerView undone() {
        // The fragment's view exists only after openTab() has created the pages, so these helpers
        // must not be called earlier.
        return (RecyclerView) FragmentUndone.getInstance().getView().findViewById(R.id.rv);
    }

    RecyclerView completed() {
        return (RecyclerView) FragmentCompleted.getInstance().getView().findViewById(R.id.rv);
    }

    /** Taps each row and returns the status code each opens the order detail with. */
    List<String> codes(RecyclerView rv) {
        // Holds one code per row in adapter order; getNextStartedActivity consumes each intent, so
        // every tap must start POrderDetailAct or the next line fails on a null intent.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each row comes from row(), a holder bound just for this tap.
            row(rv, i).findViewById(R.id.rel_all).performClick();
            Intent in = shadowOf(main).getNextStartedActivity();
            assertEquals(POrderDetailAct.class.getName(), in.getComponent().getClassName());
            out.add(in.getStringExtra(POrderDetailAct.PAYSTATUS));
        }
        return out;
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Row then, bound on a holder that showed row first before, as a recycled row is. */
    @SuppressWarnings("unchecked")
    static View rebound(RecyclerView rv, int first, int then) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(first));
        a.bindViewHolder(h, first);
        a.bindViewHolder(h, then);
        return h.itemView;
    }

    /** Taps the row and checks it opens no order but its own. */
    void opensOnly(View row, String orderid) {
        // The tap may start nothing, or a detail for orderid; the assertion fails only when it
        // opens a different order, such as the first row's.
        row.findViewById(R.id.rel_all).performClick();
        Intent in = shadowOf(main).getNextStartedActivity();
        assertTrue(in == null || orderid.equals(in.getStringExtra(POrderDetailAct.ORDERID)));
    }

    @Test
    public void e1_ordersTabHoldsUnfinishedAndCompletedPages() {
        // One unfinished order and one received order, so each page should hold exactly one row.
        String open = order(), done = order(PAY, SHIP, RECEIPT);
        openTab();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        assertTrue(pager.getAdapter() instanceof FragmentPagerAdapter);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        assertEquals(main.getString(R.string.unfinished), tabs.getTabAt(0).getText().toString());
        assertEquals(main.getString(R.string.completed), tabs.getTabAt(1).getText().toString());
        // Both pages load separately, so the wait covers both counts at once.
        waitFor(() -> undone().getAdapter().getItemCount() == 1 && completed().getAdapter().getItemCount() == 1);
        assertEquals(open, text(row(undone(), 0), R.id.tv_orderid));
        assertEquals(done, text(row(completed(), 0), R.id.tv_orderid));
    }

    @Test
    public void e2_unfinishedOrdersPageByThreeAndOpenTheirDetail() {
        // Four unfinished orders, created oldest to newest: unpaid, paid, shipped, and refund
        // under review.
        order();
        order(PAY);
        order(PAY, SHIP);
        order(PAY, REFUND);
        openTab();
        // The first page holds three of the four; onLoad() fetches the fourth.
        waitFor(() -> undone().getAdapter().getItemCount() == 3);
        FragmentUndone.getInstance().onLoad();
        waitFor(() -> undone().getAdapter().getItemCount() == 4);
        // The list runs newest first, so row 0 is the refund order and row 3 the first unpaid one.
        assertEquals(main.getString(R.string.refund_in_the_audit), text(row(undone(), 0), R.id.tv_fk_status));
        assertEquals(main.getString(R.string.wait_to_pay), text(row(undone(), 3), R.id.tv_fk_status));
        // The codes match e4's table (5 refund, 3 shipped, 2 paid, 1 unpaid), so each row opens
        // the detail with its own state's code.
        assertEquals("[5, 3, 2, 1]", codes(undone()).toString());
    }

    @Test
    public void unfinishedOrdersLoadMoreAfterAFailedRefresh() {
        // Five unpaid orders give a first page of three and a second page of two.
        for (int i = 0; i < 5; i++) order();
        openTab();
        waitFor(() -> undone().getAdapter().getItemCount() == 3);
        SwipeRefreshLayout srl = (SwipeRefreshLayout) FragmentUndone.getInstance().getView().findViewById(R.id.faqi_swipe_refresh);
        // failedRefresh comes from TestSupport; after it, onLoad() must still bring the list to
        // exactly 5, the first page's three plus the next page's two, with none lost or repeated.
        failedRefresh(srl, FragmentUndone.getInstance()::onRefresh);
        FragmentUndone.getInstance().onLoad();
        waitFor(() -> !srl.isRefreshing());
        assertEquals(5, undone().getAdapter().getItemCount());
    }

    @Test
    public void aRecycledUnfinishedRowOfAnAbnormalStatusOpensNoOtherOrder() {
        // Created first, so with the list newest first, odd is row 1.
        String odd = order();
        order();
        openTab();
        waitFor(() -> undone().getAdapter().getItemCount() == 2);
        // Changes only the app's copy of row 1 to "5", which the unfinished row shows as abnormal;
        // the backend order is untouched.
        FragmentUndone.getInstance().list.get(1).setStatus("5");
        // Row 1 is bound on a holder that showed row 0, so leftovers from the normal unpaid row
        // would show here.
        View row = rebound(undone(), 0, 1);
        assertEquals(odd, text(row, R.id.tv_orderid));
        assertEquals(main.getString(R.string.abnormal_order_status), text(row, R.id.tv_fk_status));
        // The abnormal row must not open row 0's order.
        opensOnly(row, odd);
    }

    @Test
    public void undoneRowsOfCashOnDeliveryAndApprovedRefundsOpenTheirOwnCodes() {
        // Created oldest to newest: cash on delivery, cash on delivery shipped, refund approved,
        // and refund approved with the return tracking sent.
        order(COD);
        order(COD, SHIP);
        order(PAY, REFUND, APPROVE);
        order(PAY, REFUND, APPROVE, TRACK);
        openTab();
        waitFor(() -> undone().getAdapter().getItemCount() == 3);
        FragmentUndone.getInstance().onLoad();
        waitFor(() -> undone().getAdapter().getItemCount() == 4);
        // Newest first: 10 for the tracked return, 11 for the approved refund, 13 for the shipped
        // cash on delivery order and 12 for the unshipped one.
        assertEquals("[10, 11, 13, 12]", codes(undone()).toString());
        // Row 1, the approved refund, shows rel_tkz; row 3, the unshipped cash on delivery order,
        // shows rel_dfh_sfdf.
        assertTrue(shown(row(undone(), 1), R.id.rel_tkz));
        assertTrue(shown(row(undone(), 3), R.id.rel_dfh_sfdf));
    }

    @Test
    public void e3_completedOrdersListAndDelete() {
        // Four finished orders, oldest to newest: received, cancelled, refunded, and refund
        // refused.
        String received = order(PAY, SHIP, RECEIPT);
        order(CANCEL);
        order(PAY, REFUND, APPROVE, DONE);
        order(PAY, REFUND, REFUSE);
        openTab();
        waitFor(() -> completed().getAdapter().getItemCount() == 4);
        // Newest first: 8 refused, 7 refunded, 9 cancelled, 6 received, so row 3 is the received
        // order.
        assertEquals("[8, 7, 9, 6]", codes(completed()).toString());
        // rl_del1 asks for confirmation; the wait below needs both the backend's removed mark and
        // the page reloaded to three rows.
        row(completed(), 3).findViewById(R.id.rl_del1).performClick();
        confirm();
        waitFor(() -> backend.order(received).has("removed") && completed().getAdapter().getItemCount() == 3);
        assertEquals("The order has been deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completedOrdersLoadMoreAfterAFailedRefresh() {
        // Eleven cancelled orders give a first page of ten and a second page of one.
        for (int i = 0; i < 11; i++) order(CANCEL);
        openTab();
        waitFor(() -> completed().getAdapter().getItemCount() == 10);
        failedRefresh(FragmentCompleted.getInstance().getView().findViewById(R.id.faqi_swipe_refresh), FragmentCompleted.getInstance()::onRefresh);
        FragmentCompleted.getInstance().onLoad();
        // Here the wait is on the latest dialog closing rather than on the swipe layout; the count
        // must then be exactly 11.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(11, completed().getAdapter().getItemCount());
    }

    @Test
    public void aRecycledCompletedRowOfAnUnlistedStatusOpensNoOtherOrder() {
        // Created first, so it is row 1 once the received order is added above it.
        String odd = order(CANCEL);
        order(PAY, SHIP, RECEIPT);
        openTab();
        waitFor(() -> completed().getAdapter().getItemCount() == 2);
        // "1" is an unpaid code, none of the four codes the completed page lists in e3; only the
        // app's copy changes.
        FragmentCompleted.getInstance().list.get(1).setStatus("1");
        View row = rebound(completed(), 0, 1);
        assertEquals(odd, text(row, R.id.tv_orderid));
        opensOnly(row, odd);
    }

    @Test
    public void e5_payAnUnpaidOrderFromItsListRow() {
        // cod is created second, so it sits at row 0 and alipay at row 1.
        String alipay = order(), cod = order();
        openTab();
        waitFor(() -> undone().getAdapter().getItemCount() == 2);
        assertEquals(cod, text(row(undone(), 0), R.id.tv_orderid));
        row(undone(), 0).findViewById(R.id.rl_pay).performClick();
        View pop = popup();
        // The pay popup opened from a list row shows the same ¥ price as the one opened from the
        // detail screen.
        assertEquals("¥" + backend.order(cod).get("price").getAsString(), text(pop, R.id.tv_pop_price));
        pop.findViewById(R.id.ll_sf).performClick();
        pop.findViewById(R.id.rl_submit).performClick();
        // Waits for both the backend's status_cod and the latest dialog closing, so the toast read
        // next belongs to the finished request.
        waitFor(() -> backend.order(cod).get("status_cod").getAsInt() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main.getString(R.string.sfdf), ShadowToast.getTextOfLatestToast());
        // Alipay: the PayTask stand-in answers "user cancelled", so the order stays unpaid.
        row(undone(), 1).findViewById(R.id.rl_pay).performClick();
        // popup() is read on each call; both calls find the popup that row 1's rl_pay just opened.
        popup().findViewById(R.id.ll_zfb).performClick();
        popup().findViewById(R.id.rl_submit).performClick();
        waitFor(() -> main.getString(R.string.pay_error).equals(ShadowToast.getTextOfLatestToast()));
        // After the failed Alipay attempt the backend still shows the order as unpaid and not on
        // cash on delivery.
        assertEquals("0", backend.order(alipay).get("status_pay").getAsString());
        assertEquals(0, backend.order(alipay).get("status_cod").getAsInt());
    }

    @Test
    public void e6_cancelAnUnpaidOrderWithAReasonThenPagingGoesOn() {
        // Five unpaid orders: three on the first page, two on the next.
        for (int i = 0; i < 5; i++) order();
        openTab();
        waitFor(() -> undone().getAdapter().getItemCount() == 3);
        String first = text(row(undone(), 0), R.id.tv_orderid);
        // Kept to detect the page being rebuilt after the cancel; the wait below needs a different
        // adapter instance.
        RecyclerView.Adapter before = undone().getAdapter();
        row(undone(), 0).findViewById(R.id.rl_cancel).performClick();
        View pop = popup();
        // Holds whatever dialog is latest before submitting; the identity check after the
        // reasonless submit shows no new dialog was opened.
        android.app.Dialog spinner = ShadowDialog.getLatestDialog();
        pop.findViewById(R.id.rl_submit).performClick();
        assertEquals(main.getString(R.string.choose_cancel_the_order), ShadowToast.getTextOfLatestToast());
        assertTrue("no cancel request without a reason", ShadowDialog.getLatestDialog() == spinner);
        // rl_er stores the to_buy text as the cancel comment, as the assertion below checks.
        pop.findViewById(R.id.rl_er).performClick();
        pop.findViewById(R.id.rl_submit).performClick();
        // The toast is checked in the same wait as the backend status, since the reply arrives
        // later.
        waitFor(() -> "0".equals(status(first)) && ShadowToast.getTextOfLatestToast().equals(main.getString(R.string.cancel_success)));
        assertEquals(main.getString(R.string.to_buy), backend.order(first).get("cancel_comment").getAsString());
        // After the cancel four unpaid orders remain, and the rebuilt first page holds three of
        // them.
        waitFor(() -> undone().getAdapter() != before && undone().getAdapter().getItemCount() == 3);
        FragmentUndone.getInstance().onLoad();
        // ">= 4" lets a doubled page end the wait, so the next checks report it instead of timing
        // out.
        waitFor(() -> undone().getAdapter().getItemCount() >= 4);
        HashSet<String> ids = new HashSet<>();
        // The ids go into a set, so a repeated row would make its size smaller than the row count.
        for (int i = 0; i < undone().getAdapter().getItemCount(); i++) ids.add(text(row(undone(), i), R.id.tv_orderid));
        // Four distinct ids in four rows, without the cancelled one, mean paging restarted from
        // the first page after the rebuild with no row lost or repeated.
        assertEquals(4, ids.size());
        assertEquals(4, undone().getAdapter().getItemCount());
        assertTrue(!ids.contains(first));

        // The same popup from an unpaid order's detail, then back to the orders tab.
        String second = text(row(undone(), 0), R.id.tv_orderid);
        // Taps the row's body to open its detail, then starts that detail from the recorded
        // intent.
        row(undone(), 0).findViewById(R.id.rel_all).performClick();
        POrderDetailAct d = start(POrderDetailAct.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> d.findViewById(R.id.lin_all).getVisibility() == View.VISIBLE);
        // lin_wfk_exit opens the same cancel popup on the detail screen; popup() finds it because
        // it reads the application's latest popup.
        d.findViewById(R.id.lin_wfk_exit).performClick();
        popup().findViewById(R.id.rl_submit).performClick();
        assertEquals(main.getString(R.string.choose_cancel_the_order), ShadowToast.getTextOfLatestToast());
        // rl_san stores the other_reasons text as the comment.
        popup().findViewById(R.id.rl_san).performClick();
        popup().findViewById(R.id.rl_submit).performClick();
        waitFor(() -> "0".equals(status(second)));
        assertEquals(main.getString(R.string.other_reasons), backend.order(second).get("cancel_comment").getAsString());
        // After the cancel, the detail screen returns to MainActivity.
        assertEquals(MainActivity.class.getName(), started(d).getComponent().getClassName());
    }
}
