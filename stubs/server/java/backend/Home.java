// Backend stand-in: home page, messages, news and quality articles, online service list.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.*;

class Home {
    static void register(Backend b) {
        b.on("welcome_index", r -> {
            JsonArray banners = new JsonArray(), dis = new JsonArray(), notices = new JsonArray(), product = new JsonArray();
            for (JsonObject x : b.seed("banners"))
                banners.add(o("id", s(x, "id"), "title", x.get("title"), "photo", b.img(r, s(x, "img")), "link", link(r, s(x, "link"))));
            for (JsonObject x : b.seed("disBanners")) dis.add(o("id", s(x, "id"), "photo", b.img(r, s(x, "img"))));
            for (JsonObject x : b.seed("notices")) notices.add(o("id", s(x, "id"), "content", x.get("content")));
            for (JsonObject x : b.seed("products")) product.add(Shop.product(r, x));
            return o("banners", banners, "disBanners", dis, "notices", notices, "product", product,
                    "tel400", s(b.data, "tel400"), "appraisal", r.base + "h5/appraisal");
        });
        b.on("account_msg_unread", r -> o("res", String.valueOf(b.unread(r.user(), 0))));
        b.on("account_msg_type", r -> types(r));
        b.on("staff_msg_type", r -> types(r));
        b.on("account_msg", r -> {
            JsonObject a = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : b.messages)
                if (s(m, "account_id").equals(s(a, "id")) && s(m, "type").equals(r.need("type", "Please choose a message type"))) l.add(0, m);
            JsonArray page = page(r, l);
            JsonArray out = new JsonArray();
            for (int i = 0; i < page.size(); i++) {
                out.add(page.get(i).deepCopy());
                if (r.p("mark_read").equals("1")) page.get(i).getAsJsonObject().addProperty("is_read", "1");
            }
            return o("list", out);
        });
        b.on("admin_notice", r -> { // back office: a notice to one member (phone, e-mail or staff number)
            JsonObject a = b.account(r.need("to", "Please choose a member"));
            if (a == null) throw new Err("1003", "No such member");
            b.msg(a, 2, r.need("content", "Please enter the notice"));
            return o("unread", b.unread(a, 2));
        });
        b.on("admin_article", r -> { // back office: publish a news article
            JsonObject x = o("id", b.id(), "type", 0, "img", "c0392b", "date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                    "title", r.need("title", "Please enter the title"), "summary", r.p("summary"), "body", "<p>" + Pages.esc(r.p("summary")) + "</p>");
            b.data.getAsJsonArray("articles").add(x);
            return o("id", s(x, "id"));
        });
        b.on("article_index", r -> articles(r, "articles"));
        b.on("quality_article_index", r -> articles(r, "quality"));
        b.on("qq_index", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : b.seed("qq")) l.add(o("id", s(x, "id"), "title", x.get("title"), "qq", s(x, "qq"), "photo", b.img(r, s(x, "img")).get("url")));
            return o("list", page(r, l));
        });
    }

    static String link(Req r, String link) { return link.startsWith("http") ? link : r.base + link; }

    static Object types(Req r) {
        JsonObject a = r.user();
        JsonArray types = new JsonArray();
        for (JsonObject t : r.b.seed("msg_types")) {
            JsonObject last = null;
            for (JsonObject m : r.b.messages)
                if (s(m, "account_id").equals(s(a, "id")) && s(m, "type").equals(s(t, "id"))) last = m;
            types.add(o("id", t.get("id").getAsInt(), "title", t.get("title"), "content", last == null ? t.get("empty") : last.get("content"),
                    "timeline", s(last, "timeline"), "unread", String.valueOf(r.b.unread(a, t.get("id").getAsInt()))));
        }
        return o("types", types);
    }

    static Object articles(Req r, String kind) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : r.b.seed(kind))
            l.add(o("id", s(x, "id"), "title", x.get("title"), "content", x.get("summary"), "type", x.get("type").getAsInt(),
                    "photo", r.b.img(r, s(x, "img")).get("url"), "timeline", s(x, "date"),
                    "url_info", r.base + "h5/" + (kind.equals("quality") ? "quality_info/" : "activity_info/") + s(x, "id") + "/" + r.lang));
        return o("list", page(r, l));
    }
}
