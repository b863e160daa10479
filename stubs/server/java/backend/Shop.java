// Backend stand-in: products, scanned and exchanged codes, coupons, order confirmation, order creation, payment.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.*;

class Shop {
    static void register(Backend b) {
        b.on("coupon_go", r -> {
            String code = r.need("rcode", "No code was read");
            JsonObject a = b.tokens.get(r.p("token")), owner = find(b.accounts, "rcode", code);
            if (a != null) a.addProperty("scans", a.has("scans") ? a.get("scans").getAsInt() + 1 : 1);
            if (owner != null) {
                double off = b.data.get("rcode_discount").getAsDouble();
                JsonArray product = new JsonArray();
                product.add(product(r, b.seed("products").get(0)));
                return o("res", "1", "rtype", s(owner, "rtype").equals("1") ? "2" : "1", "has_discount", off > 0 ? "0" : "1", "money", Math.round(off), "product", product);
            }
            JsonObject c = find(b.seed("coupon_codes"), "code", code);
            if (c == null) return o("res", "0", "rtype", "0", "money", 0);
            a = r.user();
            for (JsonObject x : b.coupons)
                if (s(x, "account_id").equals(s(a, "id")) && s(x, "code").equals(code)) throw new Err("1004", "You already have this coupon");
            return win(r, a, c);
        });
        b.on("coupon_exchange", r -> {
            JsonObject a = r.user(), c = find(b.seed("exchange_codes"), "code", r.need("exchange_code", "Please enter an exchange code"));
            if (c == null || find(b.coupons, "code", s(c, "code")) != null) throw new Err("1003", "This exchange code is invalid or has been used");
            return win(r, a, c);
        });
        b.on("coupon_index", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject c : b.coupons) if (s(c, "account_id").equals(s(r.user(), "id"))) l.add(coupon(c));
            return o("coupons", l);
        });
        b.on("coupon_discount_count", r -> o("count", usable(b, r.user()).size()));
        b.on("coupon_scan_count", r -> o("count", r.user().has("scans") ? r.user().get("scans").getAsInt() : 0));
        b.on("porder_confirm_now", r -> {
            JsonObject a = r.user(), p = product(b, r.p("pid")), addr = Mine.defaultAddress(b, a);
            int num = qty(r);
            JsonArray cs = new JsonArray();
            for (JsonObject c : usable(b, a)) cs.add(coupon(c));
            JsonArray photo = new JsonArray();
            photo.add(b.img(r, s(p, "img")));
            return o("addrInfo", addr == null ? JsonNull.INSTANCE : o("id", s(addr, "id"), "uname", s(addr, "uname"), "phone", s(addr, "phone"), "address", Mine.fullAddress(b, addr)),
                    "addr_id", s(addr, "id"), "num", String.valueOf(num), "money", money(num(s(p, "price")) * num),
                    "product", o("id", s(p, "id"), "title", p.get("title"), "title_seo", p.get("title_seo"), "title_sub", p.get("title_sub"), "price", s(p, "price"), "photo", photo),
                    "userpoint", s(a, "point"), "point_trans_rate", s(b.data, "point_trans_rate"), "coupons", cs);
        });
        b.on("porder_order_gen", r -> {
            JsonObject a = r.user(), p = product(b, r.p("pid")), addr = find(b.addresses, "id", r.need("addr_id", "Please choose a delivery address"));
            if (addr == null || !s(addr, "account_id").equals(s(a, "id"))) throw new Err("1003", "Please choose a delivery address");
            int num = qty(r);
            double total = num(s(p, "price")) * num, off = 0, pts = num(r.p("point"));
            JsonObject owner = r.p("rcode").isEmpty() ? null : find(b.accounts, "rcode", r.p("rcode"));
            if (owner != null && (s(owner, "rtype").equals("1") || num > 1)) off += b.data.get("rcode_discount").getAsDouble() * num;
            if (pts > num(s(a, "point"))) throw new Err("1001", "You don't have that many points");
            off += pts / num(s(b.data, "point_trans_rate"));
            List<JsonObject> used = new ArrayList<>();
            for (String id : r.p("coupons").split(",")) {
                if (id.isEmpty()) continue;
                JsonObject c = find(usable(b, a), "id", id);
                if (c == null) throw new Err("1003", "A chosen coupon can't be used");
                used.add(c);
                off += num(s(c, "money"));
            }
            if (used.size() > 3) throw new Err("1001", "At most 3 coupons can be used");
            double pay = Math.max(0, total - off);
            String orderid = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + b.id();
            if (pts > 0) Mine.points(b, a, (long) -pts, "Used for order " + orderid);
            for (JsonObject c : used) { c.addProperty("is_used", "1"); c.addProperty("orderid", orderid); }
            JsonArray products = new JsonArray();
            products.add(o("id", b.id(), "pid", s(p, "id"), "title", p.get("title"), "title_seo", p.get("title_seo"), "title_sub", p.get("title_sub"),
                    "price", s(p, "price"), "num", String.valueOf(num), "photo", b.img(r, s(p, "img"))));
            JsonObject ord = o("id", b.id(), "orderid", orderid, "account_id", s(a, "id"), "account_phone", s(a, "phone").isEmpty() ? s(a, "mail") : s(a, "phone"),
                    "rcode", r.p("rcode"), "status", "1", "status_pay", pay <= 0 ? "1" : "0", "status_transport", "0", "status_return", "0", "status_cod", 0,
                    "price", money(pay), "discount", money(total - pay), "money", money(total), "point", String.valueOf((long) pts), "note", r.p("note"),
                    "d_uname", s(addr, "uname"), "d_phone", s(addr, "phone"), "d_address", Mine.fullAddress(b, addr),
                    "timeline", String.valueOf(now()), "time_pay", pay <= 0 ? String.valueOf(now()) : "", "transport_id", "", "time_transport", "",
                    "return_type", "", "return_com", "", "return_id", "", "return_money", "", "return_comment", "", "return_account", "",
                    "return_photos", "", "return_apply_time", "", "return_timeline", "", "products", products);
            b.orders.add(ord);
            b.msg(a, 1, "Order " + orderid + " has been placed");
            if (owner != null) b.msg(owner, 1, "Order " + orderid + " was placed with your code " + s(owner, "rcode"));
            JsonArray out = new JsonArray();
            out.add(o("orderid", orderid));
            r.info = "Order placed";
            return out;
        });
        b.on("order_pay_go", r -> {
            JsonObject a = r.user();
            double sum = 0;
            String title = "";
            for (String id : r.need("orderids", "No order was chosen").split(",")) {
                JsonObject ord = Orders.own(r, a, id);
                if (!s(ord, "status").equals("1") || !s(ord, "status_pay").equals("0")) throw new Err("1001", "Order " + id + " can't be paid now");
                sum += num(s(ord, "price"));
                title = loc(ord.getAsJsonArray("products").get(0).getAsJsonObject().get("title"), r.lang).getAsString();
                if (r.p("pay_type").equals("7")) {
                    ord.addProperty("status_cod", 1);
                    b.msg(a, 1, "Order " + id + " will be paid on delivery");
                }
            }
            r.info = r.p("pay_type").equals("7") ? "Order submitted, pay on delivery" : "Pay information ready";
            return o("payInfo", o("money", money(sum), "orderid", r.p("orderids"), "out_trade_no", r.p("orderids"), "pay_type", r.p("pay_type"),
                    "subject", title, "body", title, "notify_url", r.base + "admin/pay?orderid=" + r.p("orderids")));
        });
    }

    static int qty(Req r) {
        int n = (int) Backend.num(r.p("num"));
        if (n < 1) throw new Err("1001", "Please choose a quantity");
        return n;
    }

    static JsonObject product(Backend b, String pid) {
        JsonObject p = find(b.seed("products"), "id", pid);
        if (p == null) throw new Err("1003", "No such product");
        return p;
    }

    static JsonObject product(Req r, JsonObject x) {
        JsonArray photo = new JsonArray();
        photo.add(r.b.img(r, s(x, "img")));
        return o("id", s(x, "id"), "title", x.get("title"), "title_seo", x.get("title_seo"), "title_sub", x.get("title_sub"), "price", s(x, "price"),
                "url_info", r.base + "h5/product/" + s(x, "id") + "/" + r.lang, "photo_index", r.b.img(r, s(x, "img")), "photo", photo);
    }

    static Object win(Req r, JsonObject a, JsonObject c) {
        JsonObject coupon = o("id", r.b.id(), "account_id", s(a, "id"), "code", s(c, "code"), "money", s(c, "money"), "is_used", "0",
                "timeline", String.valueOf(now()), "time_expire", String.valueOf(now() + 86400L * c.get("days").getAsInt()));
        r.b.coupons.add(coupon);
        r.b.msg(a, 2, "You got a coupon worth " + s(c, "money"));
        r.info = "You got a coupon worth " + s(c, "money");
        return o("res", "1", "rtype", "0", "money", Math.round(num(s(c, "money"))), "coupon", coupon(coupon));
    }

    static JsonObject coupon(JsonObject c) {
        JsonObject o = pick(c, "id", "money", "is_used", "timeline", "time_expire");
        o.addProperty("is_expire", Long.parseLong(s(c, "time_expire")) < now() ? "1" : "0");
        return o;
    }

    static List<JsonObject> usable(Backend b, JsonObject a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : b.coupons)
            if (s(c, "account_id").equals(s(a, "id")) && s(c, "is_used").equals("0") && Long.parseLong(s(c, "time_expire")) >= now()) l.add(c);
        return l;
    }
}
