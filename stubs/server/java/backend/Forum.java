// Backend stand-in: forum sections, posts, likes, replies with follow-ups, my posts and replies.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.*;

class Forum {
    static void register(Backend b) {
        b.on("discuss_ctypes", r -> {
            JsonArray res = new JsonArray();
            for (JsonObject t : b.seed("forum_types")) res.add(o("id", s(t, "id"), "title", t.get("title"), "photo", b.img(r, s(t, "img"))));
            return o("res", res);
        });
        b.on("discuss_index", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : b.posts) if (s(p, "type_id").equals(r.p("type_id"))) l.add(0, row(r, p));
            return o("datas", page(r, l));
        });
        b.on("discuss_info", r -> o("info", row(r, post(b, r.p("discuss_id")))));
        b.on("discuss_fav", r -> {
            JsonObject a = r.user(), p = post(b, r.p("discuss_id"));
            JsonArray likes = p.getAsJsonArray("likes");
            boolean liked = likes.remove(a.get("id"));
            if (!liked) likes.add(a.get("id"));
            r.info = liked ? "Like removed" : "Liked";
            return pick(row(r, p), "click", "click_type");
        });
        b.on("discuss_create", r -> {
            JsonObject a = r.user();
            if (find(b.seed("forum_types"), "id", r.p("type_id")) == null) throw new Err("1001", "Please choose a section");
            JsonObject p = o("id", b.id(), "type_id", r.p("type_id"), "account_id", s(a, "id"), "title", r.need("title", "Please enter a title"),
                    "content", r.need("contents", "Please enter the content"), "photo", r.p("photo"), "location", r.p("location"),
                    "timeline", String.valueOf(now()), "likes", new JsonArray());
            b.posts.add(p);
            r.info = "Published";
            return o("id", s(p, "id"));
        });
        b.on("discuss_reply_list", r -> {
            post(b, r.p("discuss_id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : b.replies) if (s(x, "discuss_id").equals(r.p("discuss_id")) && s(x, "pid").equals("0")) l.add(0, reply(r, x));
            return o("list", page(r, l));
        });
        b.on("discuss_reply", r -> {
            JsonObject a = r.user(), p = post(b, r.p("discuss_id"));
            String pid = r.p("pid").isEmpty() ? "0" : r.p("pid");
            JsonObject parent = pid.equals("0") ? null : find(b.replies, "id", pid);
            if (!pid.equals("0") && (parent == null || !s(parent, "discuss_id").equals(s(p, "id")))) throw new Err("1003", "The comment no longer exists");
            if (parent != null && !s(parent, "pid").equals("0")) parent = find(b.replies, "id", s(parent, "pid"));
            JsonObject x = o("id", b.id(), "discuss_id", s(p, "id"), "account_id", s(a, "id"), "pid", parent == null ? "0" : s(parent, "id"),
                    "reply_id", parent == null ? "0" : pid, "content", r.need("content", "Please enter a comment"), "timeline", String.valueOf(now()));
            b.replies.add(x);
            JsonObject author = find(b.accounts, "id", parent == null ? s(p, "account_id") : s(parent, "account_id"));
            if (author != null && author != a) b.msg(author, 2, s(a, "nickname") + " replied: " + s(x, "content"));
            r.info = "Comment posted";
            return o("reply_info", reply(r, parent == null ? x : parent));
        });
        b.on("discuss_del_reply", r -> {
            JsonObject a = r.user(), x = find(b.replies, "id", r.p("r_id"));
            if (x == null || !s(x, "account_id").equals(s(a, "id"))) throw new Err("1003", "You can only delete your own comment");
            b.replies.removeIf(y -> y == x || s(y, "pid").equals(s(x, "id")));
            r.info = "Deleted";
            return null;
        });
        b.on("account_discuss", r -> {
            JsonObject a = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : b.posts) if (s(p, "account_id").equals(s(a, "id"))) l.add(0, row(r, p));
            return o("data", page(r, l));
        });
        b.on("account_discuss_reply", r -> {
            JsonObject a = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : b.replies) {
                JsonObject p = find(b.posts, "id", s(x, "discuss_id"));
                if (!s(x, "account_id").equals(s(a, "id")) || p == null) continue;
                JsonObject row = row(r, p);
                row.addProperty("id", s(x, "id"));
                row.addProperty("reply_content", s(x, "content"));
                row.addProperty("timeline", s(x, "timeline"));
                l.add(0, row);
            }
            return o("data", page(r, l));
        });
    }

    static JsonObject post(Backend b, String id) {
        JsonObject p = find(b.posts, "id", id);
        if (p == null) throw new Err("1003", "The post no longer exists");
        return p;
    }

    static JsonObject row(Req r, JsonObject p) {
        JsonObject a = find(r.b.accounts, "id", s(p, "account_id")), me = r.b.tokens.get(r.p("token"));
        int replies = 0;
        for (JsonObject x : r.b.replies) if (s(x, "discuss_id").equals(s(p, "id"))) replies++;
        JsonArray photo = new JsonArray();
        photo.add(r.b.img(r, s(a, "photo").isEmpty() ? "avatar" + s(a, "id") : s(a, "photo")));
        JsonObject row = pick(p, "id", "type_id", "title", "content", "account_id", "location", "timeline");
        row.addProperty("discuss_id", s(p, "id"));
        row.addProperty("url_info", r.base + "h5/discuss/" + s(p, "id"));
        row.addProperty("account_nickname", s(a, "nickname"));
        row.add("account_photo", photo);
        row.addProperty("reply", String.valueOf(replies));
        row.addProperty("click", String.valueOf(p.getAsJsonArray("likes").size()));
        row.addProperty("click_type", me != null && p.getAsJsonArray("likes").contains(me.get("id")) ? "1" : "0");
        return row;
    }

    static JsonObject reply(Req r, JsonObject x) {
        JsonObject a = find(r.b.accounts, "id", s(x, "account_id")), row = pick(x, "id", "discuss_id", "pid", "reply_id", "account_id", "content", "timeline");
        row.addProperty("account_nickname", s(a, "nickname"));
        row.addProperty("account_photo", r.b.img(r, s(a, "photo").isEmpty() ? "avatar" + s(a, "id") : s(a, "photo")).get("url").getAsString());
        if (s(x, "pid").equals("0")) {
            JsonArray more = new JsonArray();
            for (JsonObject y : r.b.replies)
                if (s(y, "pid").equals(s(x, "id"))) {
                    JsonObject m = reply(r, y), to = find(r.b.replies, "id", s(y, "reply_id"));
                    m.addProperty("to_nickname", to == null ? "" : s(find(r.b.accounts, "id", s(to, "account_id")), "nickname"));
                    more.add(m);
                }
            row.add("more", more);
        }
        return row;
    }
}
