// The stand-in API server's in-memory store, loaded from seed.json beside this file (test code, not shipped).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

/** Collections of JSON objects (seed arrays) and single objects (seed objects); all access under this lock. */
public final class Store {
    public static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private final Map<String, List<JsonObject>> colls = new HashMap<>();
    private final Map<String, JsonObject> singles = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private Long fixedNow;
    private LocalDate fixedToday;

    /** Loads the seed: property stubserver.seed, else stubs/server/stubserver/seed.json, else the class path. */
    public static Store load() {
        try {
            String p = System.getProperty("stubserver.seed");
            Path path = p != null ? Paths.get(p) : Paths.get("stubs/server/stubserver/seed.json");
            if (Files.exists(path)) return parse(Files.newInputStream(path));
            InputStream in = Store.class.getResourceAsStream("seed.json");
            if (in == null) throw new IOException("seed.json not found at " + path.toAbsolutePath());
            return parse(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Store parse(InputStream in) throws IOException {
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Store s = new Store();
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonArray()) {
                    List<JsonObject> l = s.list(e.getKey());
                    for (JsonElement x : e.getValue().getAsJsonArray()) l.add(x.getAsJsonObject());
                } else if (e.getValue().isJsonObject()) {
                    s.singles.put(e.getKey(), e.getValue().getAsJsonObject());
                }
            }
            return s;
        }
    }

    public synchronized List<JsonObject> list(String coll) {
        return colls.computeIfAbsent(coll, k -> new ArrayList<>());
    }

    public synchronized JsonObject single(String name) {
        return singles.computeIfAbsent(name, k -> new JsonObject());
    }

    public synchronized JsonObject get(String coll, String id) {
        for (JsonObject o : list(coll)) if (Objects.equals(str(o, "_id"), id)) return o;
        return null;
    }

    /** Finds items whose field equals the value as text. */
    public synchronized List<JsonObject> where(String coll, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(coll)) if (Objects.equals(str(o, field), value)) out.add(o);
        return out;
    }

    public synchronized JsonObject add(String coll, JsonObject o) {
        if (!o.has("_id")) o.addProperty("_id", coll + "_" + ids.incrementAndGet());
        if (!o.has("created_time")) o.addProperty("created_time", now());
        list(coll).add(o);
        return o;
    }

    /** Adds an item given as JSON text, e.g. add("games", "{\"_id\":\"g99\",\"name\":\"测试游戏\"}"). */
    public JsonObject add(String coll, String json) {
        return add(coll, JsonParser.parseString(json).getAsJsonObject());
    }

    /** A user by _id, username or mobile. */
    public synchronized JsonObject user(String key) {
        if (key == null) return null;
        for (JsonObject u : list("users"))
            if (key.equals(str(u, "_id")) || key.equals(str(u, "username")) || key.equals(str(u, "mobile"))) return u;
        return null;
    }

    /** Logs the user in: the Login body the app reads ({token:{access,refresh}, user}). */
    public synchronized JsonObject login(String userId, String action) {
        String access = "at-" + userId + "-" + ids.incrementAndGet();
        String refresh = "rt-" + userId + "-" + ids.incrementAndGet();
        tokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        JsonObject token = new JsonObject();
        token.add("access", pair(access, now() + 7 * 86400));
        token.add("refresh", pair(refresh, now() + 30 * 86400));
        JsonObject login = new JsonObject();
        login.add("token", token);
        login.add("user", publicUser(user(userId)));
        login.addProperty("action", action);
        return login;
    }

    /** An access token for a seeded user, for tests that start logged in. */
    public String issueToken(String userId) {
        return login(userId, "login").getAsJsonObject("token").getAsJsonObject("access").get("value").getAsString();
    }

    public synchronized String userForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized String userForRefresh(String token) {
        return token == null ? null : refreshTokens.get(token);
    }

    public synchronized void revoke(String token) {
        tokens.remove(token);
    }

    /** The SMS code the server "sent" to a phone: fixed per phone number. */
    public String smsCode(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        return String.format("%06d", Math.floorMod(digits.hashCode() * 7919L + 123457, 1_000_000L));
    }

    public synchronized JsonObject publicUser(JsonObject u) {
        if (u == null) return new JsonObject();
        JsonObject c = u.deepCopy();
        c.remove("password");
        c.addProperty("need_password", !u.has("password"));
        return c;
    }

    public long now() {
        return fixedNow != null ? fixedNow : System.currentTimeMillis() / 1000;
    }

    public LocalDate today() {
        return fixedToday != null ? fixedToday : LocalDate.now(ZONE);
    }

    /** Fixes the server clock (seconds) and day, for tests. */
    public void setNow(long seconds, LocalDate day) {
        fixedNow = seconds;
        fixedToday = day;
    }

    static JsonObject pair(String value, long expire) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("expire", expire);
        return o;
    }

    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : (long) e.getAsDouble();
        } catch (RuntimeException x) {
            return 0;
        }
    }

    public static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
