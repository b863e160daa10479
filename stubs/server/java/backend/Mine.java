// Backend stand-in: profile edits, avatar upload, addresses, points, FAQ, feedback, version check.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.*;

class Mine {
    static void register(Backend b) {
        for (String[] f : new String[][]{{"account_edit_nickname", "nickname", "nickname"}, {"account_edit_age", "age", "age"},
                {"account_edit_gender", "gender", "gender"}, {"account_edit_job", "profession", "profession"}, {"account_edit_realname", "realname", "realname"}})
            b.on(f[0], r -> {
                r.user().addProperty(f[2], r.need(f[1], "Please fill in the " + f[1]));
                r.info = "Saved";
                return o(f[2], r.p(f[1]));
            });
        b.on("account_edit_locate", r -> {
            JsonObject a = r.user();
            for (String k : new String[]{"province", "city"})
                if (!b.regions.isEmpty() && !b.regions.containsKey(r.p(k))) throw new Err("1001", "Please choose a region");
            a.addProperty("province", r.p("province"));
            a.addProperty("city", r.p("city"));
            r.info = "Saved";
            return o("province_name", b.regions.get(r.p("province")), "city_name", b.regions.get(r.p("city")));
        });
        b.on("upload_photo", r -> {
            byte[] f = r.files.get("upload_file");
            if (f == null || f.length == 0) throw new Err("1001", "No file was uploaded");
            String name = b.id() + ".jpg";
            b.uploads.put(name, f);
            r.info = "Uploaded";
            return r.base + "upload/" + name;
        });
        b.on("update_head", r -> {
            r.user().addProperty("photo", r.need("photo", "No photo"));
            r.info = "Saved";
            return o("photo_info", b.img(r, r.p("photo")));
        });
        b.on("address_index", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject x : b.addresses) if (s(x, "account_id").equals(s(r.user(), "id"))) l.add(address(b, x));
            return o("addrList", l);
        });
        b.on("address_create", r -> {
            JsonObject a = r.user(), x = o("id", b.id(), "account_id", s(a, "id"));
            save(r, a, x);
            b.addresses.add(x);
            if (defaultAddress(b, a) == x) x.addProperty("is_default", "1");
            r.info = "Address added";
            return o("id", s(x, "id"));
        });
        b.on("address_edit", r -> {
            save(r, r.user(), own(r));
            r.info = "Address saved";
            return null;
        });
        b.on("address_delect", r -> {
            JsonObject a = r.user(), x = own(r);
            b.addresses.remove(x);
            JsonObject d = defaultAddress(b, a);
            if (d != null) d.addProperty("is_default", "1");
            r.info = "Address deleted";
            return o("res", "1");
        });
        b.on("account_my_point", r -> {
            JsonObject a = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : b.points) if (s(x, "account_id").equals(s(a, "id"))) l.add(0, x);
            return o("point", s(a, "point"), "list", arr(l));
        });
        b.on("faq_index", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : b.seed("faq")) l.add(o("id", s(x, "id"), "title", x.get("title"), "url_info", r.base + "h5/faq_info/" + s(x, "id")));
            return o("list", page(r, l));
        });
        b.on("feedback_create", r -> {
            JsonObject x = o("id", b.id(), "account_id", s(r.user(), "id"), "content", r.need("content", "Please enter your feedback"), "timeline", String.valueOf(now()));
            b.feedback.add(x);
            r.info = "Thank you for your feedback";
            return o("id", s(x, "id"));
        });
        b.on("version_index", r -> {
            JsonObject v = b.data.getAsJsonObject("version");
            boolean latest = compare(r.p("vsersion_val"), s(v, "version")) >= 0;
            r.info = latest ? "This is the latest version" : "Version " + s(v, "version") + " is available";
            return o("version", o("level", latest ? "0" : compare(r.p("vsersion_val"), s(v, "min_version")) < 0 ? "2" : "1",
                    "version", s(v, "version"), "url", Home.link(r, s(v, "url")), "content", v.get("content")));
        });
    }

    static int compare(String x, String y) {
        String[] a = x.split("\\."), c = y.split("\\.");
        for (int i = 0; i < Math.max(a.length, c.length); i++) {
            int d = Double.compare(i < a.length ? num(a[i]) : 0, i < c.length ? num(c[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static void save(Req r, JsonObject a, JsonObject x) {
        r.need("uname", "Please enter the receiver's name");
        if (!r.p("phone").matches("\\d{11}")) throw new Err("1001", "Please enter an 11-digit phone number");
        if (!r.p("zipcode").matches("\\d{6}")) throw new Err("1001", "Please enter a 6-digit postal code");
        r.need("city", "Please choose a region");
        r.need("address", "Please enter the detailed address");
        for (String k : new String[]{"uname", "phone", "address", "zipcode", "province", "city", "district"}) x.addProperty(k, r.p(k));
        if (r.p("is_default").equals("1"))
            for (JsonObject y : r.b.addresses) if (s(y, "account_id").equals(s(a, "id"))) y.addProperty("is_default", "0");
        x.addProperty("is_default", r.p("is_default").equals("1") ? "1" : "0");
    }

    static JsonObject own(Req r) {
        JsonObject x = find(r.b.addresses, "id", r.p("addr_id"));
        if (x == null || !s(x, "account_id").equals(s(r.user(), "id"))) throw new Err("1003", "No such address");
        return x;
    }

    static JsonObject address(Backend b, JsonObject x) {
        JsonObject o = pick(x, "id", "uname", "phone", "address", "zipcode", "province", "city", "district", "is_default");
        o.addProperty("provinceTitle", b.regions.getOrDefault(s(x, "province"), ""));
        o.addProperty("cityTitle", b.regions.getOrDefault(s(x, "city"), ""));
        o.addProperty("districtTitle", b.regions.getOrDefault(s(x, "district"), ""));
        return o;
    }

    static String fullAddress(Backend b, JsonObject x) {
        JsonObject t = address(b, x);
        return s(t, "provinceTitle") + s(t, "cityTitle") + s(t, "districtTitle") + " " + s(x, "address");
    }

    static JsonObject defaultAddress(Backend b, JsonObject a) {
        JsonObject first = null;
        for (JsonObject x : b.addresses)
            if (s(x, "account_id").equals(s(a, "id"))) {
                if (s(x, "is_default").equals("1")) return x;
                if (first == null) first = x;
            }
        return first;
    }

    static void points(Backend b, JsonObject a, long delta, String title) {
        a.addProperty("point", String.valueOf((long) num(s(a, "point")) + delta));
        b.points.add(o("id", b.id(), "account_id", s(a, "id"), "point", (delta > 0 ? "+" : "") + delta, "title", title, "timeline", String.valueOf(now())));
    }
}
