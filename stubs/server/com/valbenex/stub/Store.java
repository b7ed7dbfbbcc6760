package com.valbenex.stub;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * In-memory state of the stand-in server: the seed catalogue (seed.json) plus what users create.
 * Every record is a Row (an ordered map), so it can go into a reply as is or be copied field by field.
 */
public class Store {

    /** One record. */
    public static class Row extends LinkedHashMap<String, Object> {
        public Row(Object... kv) {
            for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]);
        }

        /** The field as text ("" when absent; whole numbers without ".0"). */
        public String s(String k) {
            Object v = get(k);
            if (v == null) return "";
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            return String.valueOf(v);
        }

        public int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        @SuppressWarnings("unchecked")
        public List<Row> rows(String k) {
            Object v = get(k);
            if (v == null) put(k, v = new ArrayList<Row>());
            return (List<Row>) v;
        }

        public Row row(String k) {
            Object v = get(k);
            if (v == null) put(k, v = new Row());
            return (Row) v;
        }

        @SuppressWarnings("unchecked")
        public List<String> strings(String k) {
            Object v = get(k);
            if (v == null) put(k, v = new ArrayList<String>());
            return (List<String>) v;
        }

        public Row with(Object... kv) {
            for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]);
            return this;
        }

        /** A copy holding only the given keys (absent ones as ""). */
        public Row pick(String... keys) {
            Row r = new Row();
            for (String k : keys) r.put(k, containsKey(k) ? get(k) : "");
            return r;
        }
    }

    /** The seed catalogue as read (categories, factories, binds, products, coupons, reviews, shops, ...). */
    public final Row seed;
    public final List<Row> categories, factories, binds, products, coupons, reviews, shops, users, shares;
    // created by users
    public final List<Row> addresses = new ArrayList<>(), cart = new ArrayList<>(), orders = new ArrayList<>(),
            favourites = new ArrayList<>(), userCoupons = new ArrayList<>(), afterSales = new ArrayList<>(),
            messages = new ArrayList<>(), follows = new ArrayList<>(), invoices = new ArrayList<>();
    /** WeChat sign-in: auth code -> identity {openid, unionid, nickname}; access token -> identity. */
    public final Map<String, Row> wechatCodes = new HashMap<>(), wechatTokens = new HashMap<>();
    /** Last SMS code per phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Object-store contents: "bucket/key" -> bytes. */
    public final Map<String, byte[]> objects = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 2000;

    public Store() {
        seed = readSeed();
        categories = seed.rows("categories");
        factories = seed.rows("factories");
        binds = seed.rows("binds");
        products = seed.rows("products");
        coupons = seed.rows("coupons");
        reviews = seed.rows("reviews");
        shops = seed.rows("shops");
        users = seed.rows("users");
        shares = seed.rows("shares");
    }

    /** A new unique id. */
    public String id() {
        return String.valueOf(nextId++);
    }

    /** n random digits. */
    public String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    /** Seconds the server clock is moved ahead (ShopServer.advanceClock). */
    static long clockOffset;

    /**
     * Now in Unix seconds, by the host's real clock (Instant, which Robolectric does not replace
     * with the device's fake clock) plus clockOffset.
     */
    public static long now() {
        return Instant.now().getEpochSecond() + clockOffset;
    }

    public Row byId(List<Row> rows, String id) {
        return find(rows, "id", id);
    }

    public Row find(List<Row> rows, String key, String value) {
        for (Row r : rows) if (r.s(key).equals(value)) return r;
        return null;
    }

    public List<Row> all(List<Row> rows, String key, String value) {
        List<Row> out = new ArrayList<>();
        for (Row r : rows) if (r.s(key).equals(value)) out.add(r);
        return out;
    }

    public Row product(String id) {
        return byId(products, id);
    }

    // ---- seed ------------------------------------------------------------------------------

    /** seed.json: from the class path when it was copied there, else from the source folder under the working dir. */
    private static Row readSeed() {
        try {
            InputStream in = Store.class.getResourceAsStream("seed.json");
            if (in == null) {
                File f = new File(System.getProperty("user.dir"), "stubs/server/com/valbenex/stub/seed.json");
                in = Files.newInputStream(f.toPath());
            }
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Map<String, Object> m = ShopServer.GSON.fromJson(r, new TypeToken<Map<String, Object>>() {
                }.getType());
                return toRows(m);
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    /** Turns Gson's maps into Rows (recursively), keeping lists as ArrayLists. */
    @SuppressWarnings("unchecked")
    private static <T> T toRows(Object o) {
        if (o instanceof Map) {
            Row r = new Row();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) r.put(e.getKey(), toRows(e.getValue()));
            return (T) r;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) l.add(toRows(x));
            return (T) l;
        }
        return (T) o;
    }
}
