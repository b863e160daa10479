// Backend stand-in: order lists and states, refunds and returns, courier routes, staff sales, back-office steps.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.*;

import static backend.Backend.*;

class Orders {
    static void register(Backend b) {
        b.on("porder_list", r -> {
            JsonObject a = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : b.orders)
                if (s(o, "account_id").equals(s(a, "id")) && !o.has("removed") && type(o, r.p("type"))) l.add(0, o);
            return o("orderTypes", b.data.get("order_types"), "order_list", page(r, l));
        });
        b.on("porder_info", r -> info(own(r, r.user(), r.p("orderid"))));
        b.on("staff_order_info", r -> {
            JsonObject o = b.order(r.p("orderid"));
            if (o == null || !s(o, "rcode").equals(s(r.user(), "rcode"))) throw new Err("1003", "No such order");
            return info(o);
        });
        b.on("staff_order_list", r -> {
            JsonObject st = r.user();
            List<JsonObject> l = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0);
            long day = c.getTimeInMillis() / 1000, week = day - 6 * 86400L;
            c.set(Calendar.DAY_OF_MONTH, 1);
            long[] from = {day, week, c.getTimeInMillis() / 1000, 0};
            double[] feat = new double[4];
            int[] n = new int[4];
            for (JsonObject o : b.orders) {
                if (!s(o, "rcode").equals(s(st, "rcode")) || s(st, "rcode").isEmpty()) continue;
                if (type(o, r.p("type"))) {
                    JsonObject row = o.deepCopy();
                    row.addProperty("dptName", s(st, "dpt"));
                    row.addProperty("num", s(o.getAsJsonArray("products").get(0).getAsJsonObject(), "num"));
                    l.add(0, row);
                }
                if (s(o, "status").equals("0") || s(o, "status_return").equals("3") || (s(o, "status_pay").equals("0") && o.get("status_cod").getAsInt() == 0)) continue;
                for (int i = 0; i < 4; i++) if (Long.parseLong(s(o, "timeline")) >= from[i]) { feat[i] += num(s(o, "price")); n[i]++; }
            }
            return o("order_list", page(r, l), "feat_today", money(feat[0]), "feat_week", money(feat[1]), "feat_month", money(feat[2]), "feat_all", money(feat[3]),
                    "num_today", "" + n[0], "num_week", "" + n[1], "num_month", "" + n[2], "num_all", "" + n[3]);
        });
        b.on("porder_cancel", r -> {
            JsonObject o = own(r, r.user(), r.p("orderid"));
            if (!s(o, "status").equals("1") || !s(o, "status_pay").equals("0") || !s(o, "status_transport").equals("0")) throw new Err("1001", "This order can't be cancelled");
            o.addProperty("cancel_comment", r.p("cancle_comment"));
            close(b, o, "Order " + s(o, "orderid") + " has been cancelled");
            r.info = "The order has been cancelled";
            return null;
        });
        b.on("porder_reject", r -> {
            JsonObject o = own(r, r.user(), r.p("orderid"));
            if (o.get("status_cod").getAsInt() == 0 || !"13".contains(s(o, "status"))) throw new Err("1001", "Only a cash-on-delivery order can be refused");
            o.addProperty("reject_type", r.p("reject_type"));
            o.addProperty("reject_comment", r.p("reject_comment"));
            close(b, o, "Order " + s(o, "orderid") + " was refused on delivery");
            r.info = "Refused";
            return s(o, "orderid");
        });
        b.on("porder_receipt", r -> {
            JsonObject a = r.user(), o = own(r, a, r.p("orderid"));
            if (!s(o, "status").equals("3")) throw new Err("1001", "This order hasn't been shipped");
            o.addProperty("status", "2");
            o.addProperty("time_receipt", String.valueOf(now()));
            if (s(o, "time_pay").isEmpty()) { o.addProperty("status_pay", "1"); o.addProperty("time_pay", String.valueOf(now())); }
            step(o, "Signed for by " + s(o, "d_uname"));
            long pts = (long) (num(s(o, "price")) * b.data.get("points_per_yuan").getAsDouble());
            if (pts > 0) Mine.points(b, a, pts, "Earned with order " + s(o, "orderid"));
            b.msg(a, 1, "Order " + s(o, "orderid") + " is completed");
            r.info = "Receipt confirmed";
            return null;
        });
        b.on("porder_remove", r -> {
            JsonObject o = own(r, r.user(), r.p("orderid"));
            if (type(o, "101")) throw new Err("1001", "An unfinished order can't be deleted");
            o.addProperty("removed", true);
            r.info = "The order has been deleted";
            return null;
        });
        b.on("porder_retyrnfrom", r -> {
            JsonObject o = own(r, r.user(), r.p("orderid"));
            return o("return_money", s(o, s(o, "return_money").isEmpty() ? "price" : "return_money"), "return_types", b.data.get("return_types"), "return_comment", b.data.get("return_comment"),
                    "reject_comment", b.data.get("reject_comment"), "return_coms", b.data.get("couriers"));
        });
        b.on("porder_retyrn_submit", r -> {
            JsonObject a = r.user(), o = own(r, a, r.p("orderid"));
            if (!s(o, "status_pay").equals("1") || !"123".contains(s(o, "status")) || !s(o, "status_return").equals("0")) throw new Err("1001", "A refund can't be requested for this order");
            double m = num(r.need("return_money", "Please enter the refund amount"));
            if (m <= 0 || m > num(s(o, "price"))) throw new Err("1001", "The refund amount can be at most " + s(o, "price"));
            if (find(b.seed("return_types"), "id", r.p("return_type")) == null) throw new Err("1001", "Please choose a refund type");
            String c = r.need("return_comment", "Please choose a reason");
            o.addProperty("status", "4");
            o.addProperty("status_return", "1");
            o.addProperty("return_type", r.p("return_type"));
            o.addProperty("return_money", money(m));
            o.addProperty("return_comment", c.contains(",") ? c.substring(0, c.indexOf(',')) : c);
            o.addProperty("return_account", c.contains(",") ? c.substring(c.indexOf(',') + 1) : "");
            o.addProperty("return_photos", r.p("return_photos"));
            o.addProperty("return_apply_time", String.valueOf(now()));
            b.msg(a, 1, "The refund for order " + s(o, "orderid") + " is under review");
            r.info = "Refund requested";
            return s(o, "orderid");
        });
        b.on("porder_retyrn_status", r -> {
            JsonObject o = own(r, r.user(), r.p("orderid"));
            return o("order_return", pick(o, "id", "status", "status_pay", "status_transport", "orderid", "status_return", "return_id", "return_type",
                    "return_money", "return_comment", "return_account", "return_photos", "return_com", "return_apply_time", "return_timeline"));
        });
        b.on("porder_retyrn_transfer", r -> {
            JsonObject o = own(r, r.user(), r.p("orderid"));
            if (!s(o, "status_return").equals("2")) throw new Err("1001", "The refund hasn't been approved");
            if (find(b.seed("couriers"), "code", r.need("return_com", "Please choose a courier")) == null) throw new Err("1001", "Please choose a courier");
            o.addProperty("return_com", r.p("return_com"));
            o.addProperty("return_id", r.need("return_id", "Please enter the tracking number"));
            o.addProperty("status_transport", "2");
            r.info = "Tracking number sent";
            return null;
        });
        b.on("sf_route", r -> {
            r.user();
            JsonObject o = find(b.orders, "transport_id", r.need("no", "No tracking number"));
            if (o == null) throw new Err("1003", "No route for this tracking number");
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : o.getAsJsonArray("route")) l.add(0, e);
            return o("no", s(o, "transport_id"), "res_name", s(l.get(0).getAsJsonObject(), "remark"), "res", arr(l));
        });
        b.on("admin_pay", r -> {
            for (String id : r.need("orderid", "orderid?").split(",")) {
                JsonObject o = order(b, id);
                if (!s(o, "status").equals("1") || !s(o, "status_pay").equals("0")) throw new Err("1001", "Order " + id + " isn't awaiting payment");
                o.addProperty("status_pay", "1");
                o.addProperty("time_pay", String.valueOf(now()));
                b.msg(owner(b, o), 1, "Order " + id + " has been paid");
            }
            return null;
        });
        b.on("admin_ship", r -> {
            JsonObject o = order(b, r.need("orderid", "orderid?"));
            if (!s(o, "status").equals("1") || (s(o, "status_pay").equals("0") && o.get("status_cod").getAsInt() == 0)) throw new Err("1001", "The order can't be shipped");
            o.addProperty("status", "3");
            o.addProperty("status_transport", "1");
            o.addProperty("transport_id", "SF" + (1000000000L + b.rnd.nextInt(999999999)));
            o.addProperty("time_transport", String.valueOf(now()));
            o.add("route", new JsonArray());
            step(o, b.seed("route_steps").get(0).get("remark").getAsString());
            b.msg(owner(b, o), 3, "Order " + s(o, "orderid") + " has been shipped, tracking number " + s(o, "transport_id"));
            return o;
        });
        b.on("admin_route", r -> {
            JsonObject o = order(b, r.need("orderid", "orderid?"));
            if (!o.has("route")) throw new Err("1001", "The order hasn't been shipped");
            List<JsonObject> steps = b.seed("route_steps");
            int n = o.getAsJsonArray("route").size();
            step(o, !r.p("remark").isEmpty() ? r.p("remark") : s(steps.get(Math.min(n, steps.size() - 1)), "remark"), r.p("address"));
            b.msg(owner(b, o), 3, s(o, "transport_id") + ": " + s(o.getAsJsonArray("route").get(n).getAsJsonObject(), "remark"));
            return o;
        });
        b.on("admin_refund", r -> {
            JsonObject o = order(b, r.need("orderid", "orderid?"));
            if (!s(o, "status_return").equals("1")) throw new Err("1001", "No refund is under review");
            boolean ok = r.p("ok").equals("1");
            o.addProperty("status_return", ok ? "2" : "4");
            if (ok) o.addProperty("status_transport", "0");
            o.addProperty("return_timeline", String.valueOf(now()));
            b.msg(owner(b, o), 1, "The refund for order " + s(o, "orderid") + (ok ? " has been approved" : " has been refused"));
            return o;
        });
        b.on("admin_refund_done", r -> {
            JsonObject o = order(b, r.need("orderid", "orderid?"));
            if (!s(o, "status_return").equals("2")) throw new Err("1001", "The refund hasn't been approved");
            o.addProperty("status_return", "3");
            o.addProperty("return_timeline", String.valueOf(now()));
            b.msg(owner(b, o), 1, "Order " + s(o, "orderid") + " has been refunded: " + s(o, "return_money"));
            return o;
        });
    }

    static boolean type(JsonObject o, String type) {
        String st = s(o, "status"), ret = s(o, "status_return");
        boolean open = st.equals("1") || st.equals("3") || (st.equals("4") && (ret.equals("1") || ret.equals("2")));
        return type.equals("101") ? open : type.equals("102") ? !open : true;
    }

    static JsonObject own(Req r, JsonObject a, String orderid) {
        JsonObject o = find(r.b.orders, "orderid", orderid);
        if (o == null || o.has("removed") || !s(o, "account_id").equals(s(a, "id"))) throw new Err("1003", "No such order");
        return o;
    }

    static JsonObject order(Backend b, String orderid) {
        JsonObject o = b.order(orderid);
        if (o == null) throw new Err("1003", "No such order");
        return o;
    }

    static JsonObject owner(Backend b, JsonObject o) { return find(b.accounts, "id", s(o, "account_id")); }

    static Object info(JsonObject o) {
        JsonArray l = new JsonArray();
        l.add(o);
        return o("order_info", l);
    }

    static void close(Backend b, JsonObject o, String msg) {
        JsonObject a = owner(b, o);
        o.addProperty("status", "0");
        o.addProperty("status_pay", "0");
        long pts = Long.parseLong(s(o, "point"));
        if (pts > 0) Mine.points(b, a, pts, "Returned from order " + s(o, "orderid"));
        for (JsonObject c : b.coupons) if (s(c, "orderid").equals(s(o, "orderid"))) { c.addProperty("is_used", "0"); c.remove("orderid"); }
        b.msg(a, 1, msg);
    }

    static void step(JsonObject o, String remark) { step(o, remark, ""); }

    static void step(JsonObject o, String remark, String address) {
        if (!o.has("route")) return;
        o.getAsJsonArray("route").add(o("accept_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "accept_address", address.isEmpty() ? s(o, "d_address") : address, "remark", remark));
    }
}
