package com.valbenex.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop's REST server (the real one can't be had): a small working server on
 * 127.0.0.1 that keeps its state in memory (Store) and answers the paths the app calls.
 * Tests call start() once (it sets the system property "valbenex.server" the app's HTTP client
 * rewrites its hosts to) and reset() for a fresh store.
 * Handlers live in one file per area (AccountApi, CatalogueApi, ...); each registers its paths
 * in a static register() listed in AREAS below.
 */
public class ShopServer {

    /** One endpoint: returns a reply object (serialised to JSON), a String (sent as is), a Bytes, or null for 404. */
    public interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** Thrown by a handler to answer {"status":"0","msg":msg}. */
    public static class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    /** A raw (non-JSON) answer. */
    public static class Bytes {
        final byte[] data;
        final String type;

        public Bytes(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    /** An uploaded multipart file. */
    public static class Upload {
        public final String name;
        public final byte[] data;

        Upload(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    /** Area files; each has a static register(). Add a new area here. */
    private static final Runnable[] AREAS = {AccountApi::register, CatalogueApi::register, OrderApi::register,
            MineApi::register, CommunityApi::register, AfterSaleApi::register, FilesApi::register,
            WithdrawApi::register, ShopsApi::register};

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static String base;
    private static Store store;
    /** Set by main: log each "texted" SMS code to stdout (a developer run has no phone). */
    static boolean logSms;

    /** Starts the server once per JVM on the port the setting names, else a free one; sets "valbenex.server" and returns the base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            if (ROUTES.isEmpty()) {
                for (Runnable r : AREAS) r.run();
            }
            store = new Store();
            // the build reserves a free port and names it in the setting before the app starts
            String set = System.getProperty("valbenex.server");
            int port = set == null ? 0 : java.net.URI.create(set).getPort();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", ShopServer::serve);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("valbenex.server", base);
        return base;
    }

    /** Re-seeds the store (fresh users, carts, orders... and catalogue). */
    public static synchronized void reset() {
        Store.clockOffset = 0;
        store = new Store();
    }

    public static String base() {
        return base;
    }

    /** The live store, for tests that look at or change server-side state. */
    public static Store store() {
        return store;
    }

    /** The last SMS code "texted" to phone (any purpose), or null. */
    public static String lastSmsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    // ---- test hooks: what the payment provider / the shop's back office would do ---------------

    /** The payment provider reports the link paid (same as POST /appinlet/payment/notify out_trade_no=linkId). */
    public static synchronized boolean markPaid(String linkId) {
        return OrderApi.markPaid(linkId);
    }

    /** The shop ships a paid order (call twice for two packages); returns the package's express number. */
    public static synchronized String ship(String orderCode, String courier) {
        return OrderApi.ship(orderCode, courier).s("expressNumber");
    }

    /** The shop approves or rejects an after-sale (for exchange / return: first approval, then, after the goods came back, the final one). */
    public static synchronized void reviewAfterSale(String afterCode, boolean approve, String remark) {
        AfterSaleApi.review(afterCode, approve, remark);
    }

    /** Sets the real-name / licence state of the user with that phone (status as in AccountApi.qualification, msg = reason). */
    public static synchronized void reviewQualification(String phone, String status, String msg) {
        Store.Row u = store.find(store.users, "phone", phone);
        u.put("authStatus", status);
        u.put("authMsg", msg);
    }

    /** WeChat (its web API stand-in) will answer this auth code with that identity: access_token, then userinfo {unionid, nickname}. */
    public static synchronized void wechatUser(String code, String unionid, String nickname) {
        store.wechatCodes.put(code, new Store.Row("openid", "o" + unionid, "unionid", unionid, "nickname", nickname));
    }

    /** Moves the server's clock ahead (e.g. past an order's 30-minute pay window). reset() sets it back. */
    public static synchronized void advanceClock(long seconds) {
        Store.clockOffset += seconds;
    }

    public static void main(String[] args) throws IOException {
        logSms = true;
        System.out.println(start());
    }

    /** Registers a path (matched case-insensitively). */
    static void route(String path, Handler h) {
        ROUTES.put(path.toLowerCase(), h);
    }

    /** Registers /appinlet/name. */
    static void api(String name, Handler h) {
        route("/appinlet/" + name, h);
    }

    private static void serve(HttpExchange ex) throws IOException {
        Object out;
        int code = 200;
        try {
            Req q = new Req(ex);
            Handler h = ROUTES.get(q.path.toLowerCase());
            if (h == null) {
                // prefix routes: /oss/..., /h5/..., /apk/...
                String p = q.path.toLowerCase();
                int slash = p.indexOf('/', 1);
                h = slash > 0 ? ROUTES.get(p.substring(0, slash) + "/*") : null;
            }
            synchronized (ShopServer.class) {
                out = h == null ? null : h.handle(q);
            }
        } catch (Fail f) {
            out = fail(f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out = "server error: " + e;
            code = 500;
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (out == null) {
            code = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        } else if (out instanceof Bytes) {
            body = ((Bytes) out).data;
            type = ((Bytes) out).type;
        } else {
            body = (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---- replies -------------------------------------------------------------------------

    static Map<String, Object> ok(Object data) {
        return ok(data, "成功");
    }

    static Map<String, Object> ok(Object data, String msg) {
        Map<String, Object> m = map("status", "1", "msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    /** A failure: no "data" key, so callers that read data without checking status do nothing. */
    static Map<String, Object> fail(String msg) {
        return map("status", "0", "msg", msg);
    }

    /** An ordered map from key/value pairs; null values are left out of the JSON. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A page of a list: page is 1-based. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- requests ------------------------------------------------------------------------

    /** A parsed request: query, urlencoded and multipart fields in one map, files by part name. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> p = new HashMap<>();
        public final Map<String, List<Upload>> files = new HashMap<>();
        public final byte[] body;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            parseForm(ex.getRequestURI().getRawQuery());
            body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length + 2; // skip CRLF
                int next = indexOf(body, sep, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name");
                String filename = attr(head, "filename");
                if (filename != null) {
                    files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Upload(filename, data));
                } else if (name != null) {
                    p.put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf(" " + key + "=\"");
            if (i < 0) i = head.indexOf(";" + key + "=\"");
            if (i < 0) return null;
            int from = i + key.length() + 3;
            return head.substring(from, head.indexOf('"', from));
        }

        /** The field, or "" when absent. */
        public String s(String key) {
            String v = p.get(key);
            return v == null || v.equals("null") ? "" : v;
        }

        /** The field as an int, or def when absent or not a number. */
        public int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The field; fails with msg when it is empty. */
        public String need(String key, String msg) {
            String v = s(key).trim();
            if (v.isEmpty()) throw new Fail(msg);
            return v;
        }

        /** The signed-in user (uid + LoginId must match a live session), or null. */
        public Store.Row user() {
            Store.Row u = store.byId(store.users, s("uid"));
            return u != null && !u.s("LoginId").isEmpty() && u.s("LoginId").equals(s("LoginId")) ? u : null;
        }

        /** The signed-in user; fails when the session is missing or ended. */
        public Store.Row me() {
            Store.Row u = user();
            if (u == null) throw new Fail("登录已失效，请重新登录");
            return u;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
