package com.tortelin.liweile.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortelin.liweile.TestSupport;
import com.tortelin.liweile.comment.Info;
import com.tortelin.liweile.util.SP;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Orders made and moved on through the backend's own calls, and small screen helpers. */
abstract class OrdersSupport extends TestSupport {
    static final String PAY = "admin/pay", SHIP = "admin/ship", RECEIPT = "api/porder_receipt",
            COD = "api/order_pay_go?pay_type=7", CANCEL = "api/porder_cancel?cancle_comment=x",
            REFUND = "api/porder_retyrn_submit?return_type=1&return_comment=Damaged,me@pay&return_money=50",
            APPROVE = "admin/refund?ok=1", REFUSE = "admin/refund?ok=0", DONE = "admin/refund_done",
            TRACK = "api/porder_retyrn_transfer?return_com=SF&return_id=RT1";
    String token, rcode = "";

    Context app() {
        return RuntimeEnvironment.getApplication();
    }

    JsonObject call(String path, String orderid) {
        try {
            FormBody body = new FormBody.Builder().add("token", token == null ? "" : token)
                    .add("orderid", orderid).add("orderids", orderid).build();
            String s = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + path).post(body).build())
                    .execute().body().string();
            JsonObject o = JsonParser.parseString(s).getAsJsonObject();
            if (!o.get("returnNo").getAsString().equals("0000")) throw new AssertionError(path + ": " + s);
            return o;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs in through api/login (or api/staff_login) and keeps the token where the app reads it. */
    void login(String path) {
        token = call(path, "").getAsJsonObject("content").getAsJsonObject("userinfo").get("token").getAsString();
        SP.put(app(), Info.TOKEN, token);
    }

    void login() {
        login("api/login?phone=13800138000&pwd=123456");
    }

    /** A new order of product 1 to address 21, moved on by the given calls; returns its id. */
    String order(String... steps) {
        String id = call("api/porder_order_gen?addr_id=21&pid=1&num=1&rcode=" + rcode, "")
                .getAsJsonArray("content").get(0).getAsJsonObject().get("orderid").getAsString();
        for (String step : steps) call(step, id);
        return id;
    }

    String status(String orderid) {
        return backend.order(orderid).get("status").getAsString();
    }

    /** Row i of a RecyclerView, bound by its own adapter. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The popup the screen opened last. */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    /** Taps item i of the list in the popup the screen opened last; returns its row text. */
    static String pick(int i) {
        ListView lv = (ListView) popup().findViewById(com.tortelin.liweile.R.id.listview);
        String title = ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(com.tortelin.liweile.R.id.tv_title)).getText().toString();
        lv.performItemClick(null, i, i);
        return title;
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the screen to start the next activity and returns its intent. */
    static Intent started(final Activity from) {
        final Intent[] out = new Intent[1];
        waitFor(() -> (out[0] = shadowOf(from).getNextStartedActivity()) != null);
        return out[0];
    }
}
