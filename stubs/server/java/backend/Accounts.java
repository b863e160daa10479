// Backend stand-in: accounts, tokens, login, codes, registration, forgotten password.
package backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import static backend.Backend.*;

class Accounts {
    static void register(Backend b) {
        b.on("login", r -> login(r, member(b, "phone", r.need("phone", "Please enter your phone number"), "0"), "Wrong phone number or password"));
        b.on("login_email", r -> login(r, member(b, "mail", r.need("mail", "Please enter your e-mail"), "0"), "Wrong e-mail or password"));
        b.on("staff_login", r -> login(r, member(b, "sn", r.need("sn", "Please enter your staff number"), "1"), "Wrong staff number or password"));
        b.on("sms_code", r -> code(r, "reg", "phone", false));
        b.on("email_code", r -> code(r, "reg", "mail", false));
        b.on("forgot_sms_code", r -> code(r, "forgot", "phone", true));
        b.on("forgot_email_code", r -> code(r, "forgot", "mail", true));
        b.on("regist_go", r -> regist(r, "phone", "smscode"));
        b.on("regist_emial", r -> regist(r, "mail", "mailcode"));
        b.on("forgotgo", r -> forgot(r, "phone", "smscode"));
        b.on("forgot_email", r -> forgot(r, "mail", "mailcode"));
        b.on("update_password", r -> {
            JsonObject a = r.user();
            if (!r.p("oldpassword").equals(s(a, "pwd"))) throw new Err("1005", "The old password is wrong");
            r.need("password", "Please enter the new password");
            if (!r.p("password").equals(r.p("password_re"))) throw new Err("1001", "The two passwords differ");
            a.addProperty("pwd", r.p("password"));
            b.tokens.values().removeIf(x -> x == a);
            r.info = "Password changed, please log in again";
            return null;
        });
    }

    static JsonObject member(Backend b, String key, String v, String rtype) {
        for (JsonObject a : b.accounts) if (v.equals(s(a, key)) && rtype.equals(s(a, "rtype"))) return a;
        return null;
    }

    static Object login(Req r, JsonObject a, String wrong) {
        if (a == null || !r.p("pwd").equals(s(a, "pwd"))) throw new Err("1005", wrong);
        if (!r.p("jpush_id").isEmpty()) a.addProperty("jpush_id", r.p("jpush_id"));
        String token = Long.toHexString(r.b.rnd.nextLong()) + Long.toHexString(r.b.rnd.nextLong());
        r.b.tokens.put(token, a);
        r.info = "Login successful";
        return o("userinfo", userinfo(r, a, token));
    }

    static JsonObject userinfo(Req r, JsonObject a, String token) {
        JsonObject u = pick(a, "id", "phone", "mail", "nickname", "gender", "age", "realname", "profession", "province", "city", "rcode", "sn", "rtype", "point");
        u.add("photo", s(a, "photo").isEmpty() ? JsonNull.INSTANCE : r.b.img(r, s(a, "photo")));
        u.addProperty("province_name", r.b.regions.getOrDefault(s(a, "province"), ""));
        u.addProperty("city_name", r.b.regions.getOrDefault(s(a, "city"), ""));
        u.addProperty("token", token);
        u.addProperty("has_msg", r.b.unread(a, 0) > 0 ? "1" : "0");
        u.addProperty("rcode_url", r.base + "qr/" + s(a, "rcode") + ".png");
        u.addProperty("appraisal_done", a.has("appraisal_done") ? a.get("appraisal_done").getAsInt() : 0);
        return u;
    }

    static Object code(Req r, String purpose, String key, boolean mustExist) {
        String to = r.need(key, key.equals("phone") ? "Please enter your phone number" : "Please enter your e-mail");
        boolean exists = member(r.b, key, to, "0") != null;
        if (exists && !mustExist) throw new Err("1004", "This " + (key.equals("phone") ? "phone number" : "e-mail") + " is already registered");
        if (!exists && mustExist) throw new Err("1003", "No account uses this " + (key.equals("phone") ? "phone number" : "e-mail"));
        r.b.sendCode(purpose, to);
        r.info = "The verification code has been sent";
        return null;
    }

    static Object regist(Req r, String key, String codeKey) {
        String to = r.need(key, "Please enter your " + (key.equals("phone") ? "phone number" : "e-mail"));
        if (member(r.b, key, to, "0") != null) throw new Err("1004", "This account is already registered");
        r.need("pwd", "Please enter a password");
        r.b.checkCode("reg", to, r.p(codeKey));
        JsonObject a = o("id", r.b.id(), "phone", key.equals("phone") ? to : "", "mail", key.equals("mail") ? to : "", "pwd", r.p("pwd"),
                "nickname", key.equals("phone") ? to.substring(0, 3) + "****" + to.substring(to.length() - 4) : to.split("@")[0],
                "gender", r.p("gender"), "age", r.p("age"), "realname", "", "profession", "", "province", "", "city", "",
                "rcode", rcode(r.b), "sn", "", "rtype", "0", "point", "0", "photo", "", "appraisal_done", 0);
        r.b.accounts.add(a);
        r.b.welcome(a);
        r.info = "Registration successful";
        return o("userinfo", userinfo(r, a, ""));
    }

    static String rcode(Backend b) {
        String c;
        do c = "LW" + (10000 + b.rnd.nextInt(90000)); while (find(b.accounts, "rcode", c) != null);
        return c;
    }

    static Object forgot(Req r, String key, String codeKey) {
        String to = r.need(key, "Please enter your " + (key.equals("phone") ? "phone number" : "e-mail"));
        JsonObject a = member(r.b, key, to, "0");
        if (a == null) throw new Err("1003", "No account uses this " + (key.equals("phone") ? "phone number" : "e-mail"));
        r.need("pwd", "Please enter a password");
        r.b.checkCode("forgot", to, r.p(codeKey));
        a.addProperty("pwd", r.p("pwd"));
        r.b.tokens.values().removeIf(x -> x == a);
        r.info = "The password has been reset";
        return null;
    }
}
