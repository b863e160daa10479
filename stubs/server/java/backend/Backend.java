// Stand-in for the app's own backend, which can't be had: a small working server (com.sun.net.httpserver
// + Gson) with its state in memory and its seed data in stubs/server/data.json (or -Dbackend.data).
package backend;

import com.google.gson.*;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {
    interface H { Object on(Req r) throws Exception; }

    static class Err extends RuntimeException {
        final String code;
        Err(String code, String msg) { super(msg); this.code = code; }
    }

    static class Req {
        Backend b; String base, lang = "tw", info = "success";
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String p(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String need(String k, String msg) { if (p(k).isEmpty()) throw new Err("1001", msg); return p(k); }
        JsonObject user() {
            JsonObject a = b.tokens.get(p("token"));
            if (a == null) throw new Err("1002", "Please log in first");
            return a;
        }
        int page() { try { return Math.max(1, Integer.parseInt(p("page"))); } catch (Exception e) { return 1; } }
        int limit() { try { return Math.max(1, Integer.parseInt(p("limit"))); } catch (Exception e) { return 10; } }
    }

    final JsonObject data;
    final Map<String, H> api = new HashMap<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    final Map<String, String> regions = new HashMap<>();
    final List<String[]> outbox = Collections.synchronizedList(new ArrayList<String[]>());
    final List<JsonObject> accounts = new ArrayList<>(), orders = new ArrayList<>(), posts = new ArrayList<>(),
            replies = new ArrayList<>(), messages = new ArrayList<>(), coupons = new ArrayList<>(),
            addresses = new ArrayList<>(), points = new ArrayList<>(), feedback = new ArrayList<>();
    final Random rnd = new SecureRandom();
    int seq = 100;
    HttpServer server;
    ExecutorService pool;

    @SuppressWarnings("unchecked")
    Backend() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                System.getProperty("backend.data", "stubs/server/data.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
        Object[][] seeds = {{"accounts", accounts}, {"staff", accounts}, {"posts", posts}, {"replies", replies}, {"points", points}, {"addresses", addresses}};
        for (Object[] kv : seeds)
            for (JsonElement e : data.getAsJsonArray((String) kv[0])) ((List<JsonObject>) kv[1]).add(e.getAsJsonObject().deepCopy());
        for (JsonObject a : accounts) welcome(a);
        Path city = Paths.get(System.getProperty("backend.cities", "src/main/assets/city.json"));
        if (Files.exists(city)) regions(JsonParser.parseString(new String(Files.readAllBytes(city), StandardCharsets.UTF_8)));
        Accounts.register(this);
        Home.register(this);
        Shop.register(this);
        Orders.register(this);
        Forum.register(this);
        Mine.register(this);
    }

    void regions(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) regions(x);
        else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.has("name")) regions.put(s(o, "id"), s(o, "name") + s(o, "suffix"));
            for (String k : new String[]{"content", "more"}) if (o.has(k)) regions(o.get(k));
        }
    }

    public static Backend start(int port) {
        try {
            Backend b = new Backend();
            // Unlike a service that phones reach over the network, this server listens only on the
            // loopback address, so only clients on the same machine can reach it.
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            b.pool = Executors.newCachedThreadPool();
            b.server.setExecutor(b.pool);
            b.server.createContext("/", b::serve);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { server.stop(0); pool.shutdownNow(); }
    public List<String[]> outbox() { return outbox; }
    public synchronized JsonObject account(String phoneMailOrSn) {
        for (JsonObject a : accounts)
            if (phoneMailOrSn.equals(s(a, "phone")) || phoneMailOrSn.equals(s(a, "mail")) || phoneMailOrSn.equals(s(a, "sn"))) return a;
        return null;
    }
    public synchronized List<JsonObject> orders() { return new ArrayList<>(orders); }
    public synchronized JsonObject order(String orderid) { return find(orders, "orderid", orderid); }
    public synchronized List<JsonObject> addresses() { return new ArrayList<>(addresses); }
    public synchronized List<JsonObject> feedback() { return new ArrayList<>(feedback); }

    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("backend stand-in at " + b.url());
        Thread.currentThread().join();
    }

    void on(String name, H h) { api.put(name, h); }

    void serve(HttpExchange x) throws IOException {
        Req r = new Req();
        r.b = this;
        String host = x.getRequestHeaders().getFirst("Host");
        r.base = host != null ? "http://" + host + "/" : url();
        byte[] body = read(x.getRequestBody());
        if (x.getRequestURI().getRawQuery() != null) form(r, x.getRequestURI().getRawQuery());
        String ct = x.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/form-data")) multipart(r, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
        else form(r, new String(body, StandardCharsets.UTF_8));
        String[] seg = x.getRequestURI().getPath().substring(1).split("/");
        if (seg.length > 0 && seg[seg.length - 1].matches("cn|tw|en")) r.lang = seg[seg.length - 1];
        else if (r.p("lang").matches("cn|tw|en")) r.lang = r.p("lang");
        String html;
        try {
            if (seg[0].equals("img") || seg[0].equals("qr")) send(x, 200, "image/png", png(seg[0], seg[seg.length - 1].replace(".png", "")));
            else if (seg[0].equals("upload") && uploads.containsKey(seg[seg.length - 1])) send(x, 200, "image/jpeg", uploads.get(seg[seg.length - 1]));
            else if (seg[0].equals("upload")) send(x, 200, "image/png", png("img", "7f8c8d"));
            else if (seg[0].equals("h5") && seg.length > 1 && (html = page(r, seg)) != null) send(x, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            else if ((seg[0].equals("api") || seg[0].equals("admin")) && seg.length > 1) send(x, 200, "application/json; charset=utf-8", call(r, seg[0].equals("admin") ? "admin_" + seg[1] : seg[1]).getBytes(StandardCharsets.UTF_8));
            else send(x, 404, "text/plain", "not found".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    synchronized String page(Req r, String[] seg) { return Pages.page(this, r, seg); }

    String call(Req r, String name) {
        JsonObject env = new JsonObject();
        env.addProperty("timeline", now());
        JsonElement content = JsonNull.INSTANCE;
        String no = "0000";
        H h = api.get(name);
        try {
            if (h == null) throw new Err("1404", "Unknown call: " + name);
            Object res;
            synchronized (this) { res = h.on(r); }
            content = loc(res instanceof JsonElement ? (JsonElement) res : new Gson().toJsonTree(res), r.lang);
        } catch (Err e) {
            no = e.code;
            r.info = e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            no = "1500";
            r.info = "Server error: " + e;
        }
        env.addProperty("returnNo", no);
        env.addProperty("returnInfo", r.info);
        env.addProperty("secure", 0);
        env.add("content", content);
        return new GsonBuilder().disableHtmlEscaping().create().toJson(env);
    }

    static JsonElement loc(JsonElement e, String lang) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(loc(x, lang));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject();
        if (o.has("cn") && o.size() <= 3 && o.get("cn").isJsonPrimitive()) return o.has(lang) ? o.get(lang) : o.get("cn");
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> en : o.entrySet()) c.add(en.getKey(), loc(en.getValue(), lang));
        return c;
    }

    static void send(HttpExchange x, int status, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void form(Req r, String s) throws UnsupportedEncodingException {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            r.p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static void multipart(Req r, byte[] b, String boundary) {
        byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(b, d, 0);
        while (at >= 0) {
            int hs = at + d.length + 2, he = indexOf(b, "\r\n\r\n".getBytes(), hs), next = indexOf(b, d, hs);
            if (he < 0 || next < 0) break;
            String head = new String(b, hs, he - hs, StandardCharsets.UTF_8);
            byte[] part = Arrays.copyOfRange(b, he + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) { r.files.put(name, part); r.p.put(name, file); }
            else if (name != null) r.p.put(name, new String(part, StandardCharsets.UTF_8));
            at = next;
        }
    }

    static String attr(String head, String k) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + k + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] b, byte[] d, int from) {
        outer:
        for (int i = from; i <= b.length - d.length; i++) {
            for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
            return i;
        }
        return -1;
    }

    /**
     * No picture is ever stored: each /img/ name becomes a 64×64 square of one colour and each
     * /qr/ name a 240×240 QR code of its decoded text. A six-digit hex name gives its own colour
     * (7f8c8d gives grey); any other name takes its hash masked to 0–127 per channel plus 64, so
     * every channel stays between 64 and 191.
     */
    static byte[] png(String kind, String name) throws Exception {
        BufferedImage img;
        if (kind.equals("qr")) {
            BitMatrix m = new QRCodeWriter().encode(URLDecoder.decode(name, "UTF-8"), BarcodeFormat.QR_CODE, 240, 240);
            img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        } else {
            int rgb = name.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(name, 16) : (name.hashCode() & 0x7F7F7F) + 0x404040;
            img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? (o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString()) : "";
    }

    static double num(String v) { try { return Double.parseDouble(v); } catch (Exception e) { return 0; } }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? null : v.toString());
        }
        return o;
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, src.has(k) ? src.get(k) : new JsonPrimitive(""));
        return o;
    }

    static JsonObject find(List<JsonObject> l, String k, String v) {
        for (JsonObject o : l) if (v.equals(s(o, k))) return o;
        return null;
    }

    static JsonArray arr(Collection<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    static JsonArray page(Req r, List<? extends JsonElement> l) {
        int from = (r.page() - 1) * r.limit();
        return arr(l.subList(Math.min(from, l.size()), Math.min(from + r.limit(), l.size())));
    }

    List<JsonObject> seed(String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    String id() { return String.valueOf(++seq); }

    String code() { return String.format("%06d", rnd.nextInt(1000000)); }

    JsonObject img(Req r, String name) {
        String url = name.startsWith("http") ? name : name.startsWith("upload/") ? r.base + name : r.base + "img/" + name + ".png";
        return o("id", name, "url", url);
    }

    /**
     * Unlike a real SMS or mail service, this never delivers the code: it only stores it under
     * "purpose:to", appends it to the outbox and prints it, so a tester or test reads it from
     * there.
     */
    void sendCode(String purpose, String to) {
        String c = code();
        codes.put(purpose + ":" + to, c);
        outbox.add(new String[]{to, c});
        System.out.println("[backend] " + purpose + " code for " + to + ": " + c);
    }

    void checkCode(String purpose, String to, String c) {
        if (!c.equals(codes.get(purpose + ":" + to))) throw new Err("1005", "The verification code is wrong");
        codes.remove(purpose + ":" + to);
    }

    void welcome(JsonObject a) {
        for (JsonObject m : seed("welcome_messages")) msg(a, m.get("type").getAsInt(), m.get("content"));
    }

    void msg(JsonObject a, int type, Object content) {
        messages.add(o("id", id(), "account_id", s(a, "id"), "type", type, "title", find(seed("msg_types"), "id", "" + type).get("title"), "content", content,
                "timeline", String.valueOf(now()), "is_read", "0"));
    }

    int unread(JsonObject a, int type) {
        int n = 0;
        for (JsonObject m : messages)
            if (s(m, "account_id").equals(s(a, "id")) && s(m, "is_read").equals("0") && (type == 0 || m.get("type").getAsInt() == type)) n++;
        return n;
    }
}
