// Backend stand-in: the H5 pages the app opens in WebViews, as plain HTML built from the data and state.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.*;

class Pages {
    static String page(Backend b, Req r, String[] seg) {
        String kind = seg[1], id = seg.length > 2 ? seg[2] : "";
        JsonObject x;
        switch (kind) {
            case "activity_info":
            case "quality_info":
                x = find(b.seed(kind.equals("quality_info") ? "quality" : "articles"), "id", id);
                return x == null ? null : html(t(x.get("title"), r), img(b, r, x) + "<p>" + s(x, "date") + "</p>" + t(x.get("body"), r));
            case "product":
                x = find(b.seed("products"), "id", id);
                return x == null ? null : html(t(x.get("title"), r), img(b, r, x) + "<h3>" + t(x.get("title_sub"), r) + "</h3><p>" + t(x.get("title_seo"), r)
                        + "</p><p>&yen;" + s(x, "price") + "</p>" + t(x.get("body"), r));
            case "discuss":
                x = find(b.posts, "id", id);
                if (x == null) return null;
                JsonObject row = Forum.row(r, x);
                return html(esc(s(x, "title")), "<p>" + esc(s(row, "account_nickname")) + " &middot; " + s(row, "click") + " likes &middot; " + s(row, "reply")
                        + " replies</p><p>" + esc(s(x, "content")).replace("\n", "<br>") + "</p>");
            case "faq_info":
                x = find(b.seed("faq"), "id", id);
                return x == null ? null : html(t(x.get("title"), r), t(x.get("answer"), r));
            case "staff_password":
                return password(b, r, b.tokens.get(id));
            case "appraisal":
                x = b.tokens.get(r.p("token"));
                if (r.p("score").isEmpty()) {
                    StringBuilder f = new StringBuilder("<form><input type='hidden' name='token' value='" + esc(r.p("token")) + "'>");
                    for (int i = 5; i >= 1; i--) f.append("<label><input type='radio' name='score' value='").append(i).append("'>").append(i).append("</label> ");
                    return html(t(b.data.getAsJsonObject("pages").get("appraisal"), r), f + "<button type='submit'>OK</button></form>");
                }
                if (x != null) { x.addProperty("appraisal_done", 1); x.addProperty("appraisal", r.p("score")); }
                return html("Thank you", "<p>Your evaluation (" + esc(r.p("score")) + ") has been recorded.</p>");
            default:
                JsonElement p = b.data.getAsJsonObject("pages").get(kind);
                return p == null ? null : html(t(p.getAsJsonObject().get("title"), r), t(p.getAsJsonObject().get("body"), r));
        }
    }

    static String password(Backend b, Req r, JsonObject a) {
        if (a == null) return html("Please log in again", "");
        String msg = "";
        if (!r.p("password").isEmpty()) {
            if (!r.p("oldpassword").equals(s(a, "pwd"))) msg = "The old password is wrong";
            else if (!r.p("password").equals(r.p("password_re"))) msg = "The two new passwords differ";
            else {
                a.addProperty("pwd", r.p("password"));
                b.tokens.values().removeIf(y -> y == a);
                return html("Password changed", "<p>Please log in again.</p>");
            }
        }
        return html("Change password", "<p>" + msg + "</p><form method='post'><p>" + esc(s(a, "sn")) + "</p>"
                + "<input type='password' name='oldpassword' placeholder='Old password'><input type='password' name='password' placeholder='New password'>"
                + "<input type='password' name='password_re' placeholder='Repeat'><button type='submit'>Save</button></form>");
    }

    static String img(Backend b, Req r, JsonObject x) { return "<img src='" + b.img(r, s(x, "img")).get("url").getAsString() + "'>"; }

    static String t(JsonElement e, Req r) { return e == null ? "" : loc(e, r.lang).getAsString(); }

    static String esc(String v) { return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;"); }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>" + title
                + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }
}
