// The stand-in API server the app is run and tested against (JDK HttpServer on 127.0.0.1; test code, not shipped).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves ApiService under /v5d5/ and UserApi under /v4d4/, game files under /files/, images under /img/ and
 * web pages under /web/. Seed URLs written as http://stub.base/ are answered with this server's base URL.
 */
public final class StubServer {
    public static final String SEED_BASE = "http://stub.base/";
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Store store;
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final List<Route> routes = new ArrayList<>();

    /** One request as the server received it; path is relative to its API prefix (e.g. "games/g1/comments"). */
    public record Call(String method, String api, String path, String query, String body, Map<String, String> headers) {
        @Override
        public String toString() {
            return method + " " + api + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    /** An error answer: HTTP status and the {code, desc} body ApiCallback reads. */
    public static final class ApiError extends RuntimeException {
        final int status;
        final JsonObject body = new JsonObject();

        public ApiError(int status, int code, String desc) {
            super(desc);
            this.status = status;
            body.addProperty("code", code);
            body.addProperty("desc", desc);
        }
    }

    /** A non-JSON answer. */
    record Raw(int status, String type, byte[] bytes) {}

    interface Handler {
        Object handle(Req r);
    }

    record Route(String method, Pattern pattern, int params, Handler h) {}

    /** A request being handled: path parameters, query, body, the caller's user. */
    public final class Req {
        public final String method;
        public final List<String> params;
        final Map<String, List<String>> query;
        public final String body;
        final String token;
        /** Headers of the answer, such as a paged list's X-Total-Count. */
        final Map<String, String> answerHeaders;
        private JsonObject json;

        Req(String method, List<String> params, Map<String, List<String>> query, String body, String token, Map<String, String> answerHeaders) {
            this.method = method;
            this.params = params;
            this.query = query;
            this.body = body;
            this.token = token;
            this.answerHeaders = answerHeaders;
        }

        public String p(int i) {
            return params.get(i);
        }

        /** The first value of a query parameter, or null. */
        public String q(String k) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        public int page() {
            return parseInt(q("page"), 1);
        }

        public int pageSize() {
            return parseInt(q("page_size"), 20);
        }

        /** The JSON body (empty object when there is none or it is not a JSON object). */
        public JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(body);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        public String b(String k) {
            return Store.str(json(), k);
        }

        /** The logged-in user's id, or null. */
        public String uid() {
            return store.userForToken(token);
        }

        /** The logged-in user, or a 401 the app answers by refreshing or logging out. */
        public JsonObject user() {
            String id = uid();
            if (id == null) throw new ApiError(401, 4010001, "请先登录");
            return store.user(id);
        }
    }

    private StubServer(Store store) throws IOException {
        this.store = store;
        // The app reads app.api.base once per process: a later server takes the port the first one gave it.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", reusedPort()), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        Routes.register(this);
    }

    /** Starts on a free port with the seed data. */
    private static int reusedPort() {
        String base = System.getProperty("app.api.base");
        if (base == null) return 0;
        return java.net.URI.create(base).getPort();
    }

    public static StubServer start() {
        return start(Store.load());
    }

    public static StubServer start(Store store) {
        try {
            StubServer s = new StubServer(store);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Stands for https://app-api.service.example/v5d5/ (ApiService). */
    public String baseUrlApp() {
        return baseUrl() + "v5d5/";
    }

    /** Stands for https://sdk-api.service.example/v4d4/ (UserApi). */
    public String baseUrlSdk() {
        return baseUrl() + "v4d4/";
    }

    /** Web pages: e.g. baseUrlWeb() + "entrance/sign-in". */
    public String baseUrlWeb() {
        return baseUrl() + "web/";
    }

    public Store store() {
        return store;
    }

    /** Every request received, in order. */
    public List<Call> requests() {
        return Collections.unmodifiableList(calls);
    }

    /** Requests whose method and relative path match, e.g. ("POST", "comments"). */
    public List<Call> requests(String method, String path) {
        List<Call> out = new ArrayList<>();
        for (Call c : calls) if (c.method.equals(method) && c.path.equals(path)) out.add(c);
        return out;
    }

    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    void route(String method, String path, Handler h) {
        String rx = Pattern.quote(path).replaceAll("\\{[^}]+}", "\\\\E([^/]+?)\\\\Q");
        routes.add(new Route(method, Pattern.compile(rx), path.split("\\{", -1).length - 1, h));
        routes.sort(Comparator.comparingInt(Route::params));
    }

    private void serve(HttpExchange ex) throws IOException {
        Object result;
        int status = 200;
        try {
            String method = ex.getRequestMethod();
            String rawPath = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String api = rawPath.startsWith("/v5d5/") || rawPath.startsWith("/v4d4/") ? rawPath.substring(0, 6) : "/";
            String path = decode(rawPath.substring(api.length()));
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
            calls.add(new Call(method, api, path, rawQuery, body, headers));
            Map<String, String> answerHeaders = new LinkedHashMap<>();
            try {
                result = dispatch(method, api, path, query(rawQuery), body, headers.get("token"), answerHeaders);
            } catch (ApiError e) {
                status = e.status;
                result = e.body;
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                result = new ApiError(500, 5000000, String.valueOf(e)).body;
            }
            Raw raw = result instanceof Raw r ? r : new Raw(status, "application/json",
                    (result == null ? "{}" : GSON.toJson(result)).replace(SEED_BASE, baseUrl()).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.type);
            answerHeaders.forEach(ex.getResponseHeaders()::set);
            boolean noBody = method.equals("HEAD");
            ex.sendResponseHeaders(raw.status, noBody ? -1 : raw.bytes.length);
            if (!noBody) try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.bytes);
            }
        } finally {
            ex.close();
        }
    }

    private Object dispatch(String method, String api, String path, Map<String, List<String>> q, String body, String token,
                            Map<String, String> answerHeaders) {
        if (api.equals("/")) return Routes.file(this, path);
        for (Route rt : routes) {
            if (!rt.method.equals(method) && !(method.equals("HEAD") && rt.method.equals("GET"))) continue;
            Matcher m = rt.pattern.matcher(path);
            if (!m.matches()) continue;
            List<String> params = new ArrayList<>();
            for (int i = 1; i <= m.groupCount(); i++) params.add(m.group(i));
            synchronized (store) {
                return rt.h.handle(new Req(method, params, q, body, token, answerHeaders));
            }
        }
        throw new ApiError(404, 4040000, "no such endpoint: " + method + " " + path);
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = decode(i < 0 ? kv : kv.substring(0, i));
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : decode(kv.substring(i + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        // A "+" stays a literal plus here, whereas URLDecoder alone turns "+" into a space, as
        // form encoding does.
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** One page (1-based) of copies of the items; the answer's X-Total-Count header gives how many there are in all. */
    static JsonArray page(List<JsonObject> items, Req r) {
        r.answerHeaders.put("X-Total-Count", String.valueOf(items.size()));
        JsonArray out = new JsonArray();
        int size = Math.max(1, r.pageSize()), from = (Math.max(1, r.page()) - 1) * size;
        for (int i = from; i < Math.min(items.size(), from + size); i++) out.add(items.get(i).deepCopy());
        return out;
    }

    /**
     * An installable-looking package: a zip holding only a binary AndroidManifest.xml with the package name and
     * version, which PackageManager.getPackageArchiveInfo reads (no code, resources or signature).
     */
    static byte[] apk(String packageName, String versionName) {
        String[] strings = {"versionCode", "versionName", "android", "http://schemas.android.com/apk/res/android",
                "package", "manifest", "application", packageName, versionName};
        Bin xml = new Bin();
        Bin pool = new Bin();
        Bin chars = new Bin();
        for (String str : strings) {
            pool.i32(chars.size());
            chars.i16(str.length());
            for (char c : str.toCharArray()) chars.i16(c);
            chars.i16(0);
        }
        while (chars.size() % 4 != 0) chars.i8(0);
        xml.i16(0x0001).i16(28).i32(28 + pool.size() + chars.size()).i32(strings.length).i32(0).i32(0)
                .i32(28 + pool.size()).i32(0).add(pool).add(chars);
        xml.i16(0x0180).i16(8).i32(16).i32(0x0101021b).i32(0x0101021c);
        xml.i16(0x0100).i16(16).i32(24).i32(1).i32(-1).i32(2).i32(3);
        int code = 0;
        // The package's versionCode is not declared on its own, as in a real app's manifest, but
        // derived from versionName, two decimal digits per dot-separated part with non-digits
        // dropped: "1.2.3" gives ((0*100+1)*100+2)*100+3 = 10203.
        for (String part : versionName.split("\\.")) code = code * 100 + parseInt(part.replaceAll("\\D", ""), 0);
        xml.i16(0x0102).i16(16).i32(36 + 3 * 20).i32(1).i32(-1).i32(-1).i32(5).i16(20).i16(20).i16(3).i16(0).i16(0).i16(0);
        xml.i32(3).i32(0).i32(-1).i16(8).i8(0).i8(0x10).i32(code);
        xml.i32(3).i32(1).i32(8).i16(8).i8(0).i8(0x03).i32(8);
        xml.i32(-1).i32(4).i32(7).i16(8).i8(0).i8(0x03).i32(7);
        xml.i16(0x0102).i16(16).i32(36).i32(2).i32(-1).i32(-1).i32(6).i16(20).i16(20).i16(0).i16(0).i16(0).i16(0);
        xml.i16(0x0103).i16(16).i32(24).i32(2).i32(-1).i32(-1).i32(6);
        xml.i16(0x0103).i16(16).i32(24).i32(1).i32(-1).i32(-1).i32(5);
        xml.i16(0x0101).i16(16).i32(24).i32(1).i32(-1).i32(2).i32(3);
        Bin doc = new Bin().i16(0x0003).i16(8).i32(8 + xml.size()).add(xml);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
            zip.write(doc.toByteArray());
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Little-endian bytes, as Android's binary XML is written. */
    private static final class Bin extends java.io.ByteArrayOutputStream {
        Bin i8(int v) {
            write(v);
            return this;
        }

        Bin i16(int v) {
            return i8(v & 0xff).i8((v >> 8) & 0xff);
        }

        Bin i32(int v) {
            return i16(v & 0xffff).i16((v >> 16) & 0xffff);
        }

        Bin add(Bin b) {
            write(b.buf, 0, b.count);
            return this;
        }
    }

    /** Runs the server from the command line until killed; prints its base URLs. */
    public static void main(String[] args) throws InterruptedException {
        StubServer s = start();
        System.out.println("app " + s.baseUrlApp() + "\nsdk " + s.baseUrlSdk() + "\nweb " + s.baseUrlWeb());
        Thread.currentThread().join();
    }
}
