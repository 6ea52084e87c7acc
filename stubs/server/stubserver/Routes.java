// The stand-in API server's endpoints: ApiService (/v5d5/) and UserApi (/v4d4/) paths answered from the Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import static stubserver.Store.arr;
import static stubserver.Store.num;
import static stubserver.Store.str;

/**
 * Holds every route of the server as static lambdas over two static fields, the server and its
 * store. Handlers read s and st when a request runs, not when they are registered, so register
 * must have run before any request or file is served.
 */
final class Routes {
    /**
     * Decoded once when the class loads; file answers every img/ path with these same bytes,
     * whatever image name is asked for.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /**
     * Set only by register; the helpers get, post, put and ok all call s.route, so s has to be
     * assigned before any route group runs.
     */
    private static StubServer s;
    /**
     * The server's store, read by every handler and helper below at call time; it is null until
     * register runs, so nothing here works before that.
     */
    private static Store st;

    private Routes() {}

    static void register(StubServer server) {
        // Both fields are assigned before the first group registers, because each group's get,
        // post and put calls go through s.
        s = server;
        st = server.store();
        // One call per route group, each registering its paths on s; the groups keep no state of
        // their own beyond the shared s and st.
        startAndHome();
        games();
        account();
        social();
        comments();
        gifts();
        vouchers();
        rebates();
        trade();
        changeGame();
        signInAndMissions();
        messages();
        misc();
    }

    // ---- helpers

    private static void get(String path, StubServer.Handler h) {
        // Paths carry no leading slash and may hold {name} segments, which handlers read back in
        // order with r.p(0), r.p(1) and so on, as in classifys/{id}/{view}.
        s.route("GET", path, h);
    }

    private static void post(String path, StubServer.Handler h) {
        s.route("POST", path, h);
    }

    private static void put(String path, StubServer.Handler h) {
        s.route("PUT", path, h);
    }

    private static void ok(String method, String... paths) {
        // Each path gets a handler that ignores the request and answers an empty JSON object, for
        // endpoints whose answer carries nothing to fill in.
        for (String p : paths) s.route(method, p, r -> new JsonObject());
    }

    /**
     * Builds an object from alternating key and value arguments, so the count of arguments must be
     * even and every key must be a String; an odd count makes kv[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            // JsonElements are stored as given, Numbers and Booleans as JSON primitives, and any
            // other value as its String.valueOf text. A null value is stored as JSON null by Gson,
            // so obj("a", 1, "b", null) gives {"a":1,"b":null}.
            o.add((String) kv[i], v == null ? null : v instanceof JsonElement e ? e
                    : v instanceof Number n ? new JsonPrimitive(n) : v instanceof Boolean b ? new JsonPrimitive(b)
                    : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static ApiError err(int code, String desc) {
        // Every business error here goes out with HTTP status 400; code is the numeric business
        // code and desc the message text.
        return new ApiError(400, code, desc);
    }

    private static ApiError notFound(String what) {
        // Always HTTP 404 with code 4040001; the argument is prefixed to 不存在, so notFound("用户")
        // gives 用户不存在 and an id gives that id followed by 不存在.
        return new ApiError(404, 4040001, what + "不存在");
    }

    private static JsonObject need(String coll, String id) {
        // Looks the item up by collection and _id and turns a miss into notFound, so callers can
        // use the result without a null check.
        JsonObject o = st.get(coll, id);
        if (o == null) throw notFound(id);
        return o;
    }

    private static List<JsonObject> filter(List<JsonObject> in, Predicate<JsonObject> p) {
        // Keeps input order and fills a new list, so callers may sort or extend the result without
        // touching the list they passed in.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) if (p.test(o)) out.add(o);
        return out;
    }

    /** Items matching every query parameter given (non-empty) among keys: equal, or contained when the field is a list. */
    private static List<JsonObject> match(String coll, Req r, String... keys) {
        return filter(st.list(coll), o -> {
            for (String k : keys) {
                // Keys are read from the query string only, never from the body.
                String v = r.q(k);
                // An absent or empty parameter sets no condition, so a request sending none of the
                // keys gets the whole collection.
                if (v == null || v.isEmpty()) continue;
                JsonElement f = o.get(k);
                // Once a parameter is set, items lacking that field are dropped.
                if (f == null) return false;
                // A list field matches when it holds the value as a JSON string; a scalar field is
                // compared by getAsString, so a stored number 3 matches the parameter "3".
                if (f.isJsonArray() ? !f.getAsJsonArray().contains(new JsonPrimitive(v)) : !v.equals(f.getAsString()))
                    return false;
            }
            return true;
        });
    }

    private static JsonArray all(List<JsonObject> l) {
        // Deep-copies each item into a new array, so callers may edit the returned JSON without
        // changing the stored objects.
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o.deepCopy());
        return a;
    }

    private static List<JsonObject> mine(String coll, Req r) {
        // Items of the collection whose user_id equals the caller's _id; it goes through r.user(),
        // so every handler using mine needs a caller that r.user() resolves.
        return st.where(coll, "user_id", str(r.user(), "_id"));
    }

    private static boolean nameHas(JsonObject o, String kw) {
        // A null or empty keyword matches every item; otherwise it is a substring test against
        // name, then game_name, and String.valueOf lets a missing field be tested as text instead
        // of failing.
        return kw == null || kw.isEmpty() || String.valueOf(str(o, "name")).contains(kw)
                || String.valueOf(str(o, "game_name")).contains(kw);
    }

    private static List<JsonObject> sorted(List<JsonObject> l, String field, boolean desc) {
        // Sorts a copy by a long field; List.sort is stable, so items with equal values keep their
        // store order.
        List<JsonObject> c = new ArrayList<>(l);
        Comparator<JsonObject> cmp = Comparator.comparingLong(o -> num(o, field));
        c.sort(desc ? cmp.reversed() : cmp);
        return c;
    }

    private static JsonObject game(String id) {
        // Unlike need, a missing game answers 404 with code 4000404 and the text 游戏不存在.
        JsonObject g = st.get("games", id);
        if (g == null) throw new ApiError(404, 4000404, "游戏不存在");
        return g;
    }

    private static List<JsonObject> games(JsonArray ids) {
        // Resolves ids in array order and skips ids that name no game, so a list naming a removed
        // game just comes out shorter.
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject g = st.get("games", e.getAsString());
            if (g != null) out.add(g);
        }
        return out;
    }

    /**
     * A topic as its rows read it: game_ids expanded into games (and the icons of an icon wall), atlas_id into the
     * atlas's pictures, and an amway wall's recommendations with their games.
     */
    private static JsonObject topic(JsonObject t) {
        // Every expansion is made on this deep copy, so games, icons and pictures never get
        // written back into the stored topic.
        JsonObject c = t.deepCopy();
        if (c.has("game_ids")) {
            List<JsonObject> gs = games(arr(t, "game_ids"));
            c.add("games", all(gs));
            // The count is of games found, not of ids listed, and a count the topic already stores
            // is left as is.
            if (!c.has("topic_game_count")) c.addProperty("topic_game_count", gs.size());
            // Either show_type or index_show_type set to icon_wall adds the icon list, one
            // gameIcon per resolved game in game_ids order.
            if ("icon_wall".equals(str(t, "show_type")) || "icon_wall".equals(str(t, "index_show_type"))) {
                JsonArray icons = new JsonArray();
                for (JsonObject g : gs) icons.add(gameIcon(g));
                c.add("icon_corner_wall", icons);
            }
        }
        // The pictures are the atlas_contents items whose atlas_id equals the topic's, copied by
        // all.
        if (c.has("atlas_id")) c.add("atlas_contents", all(st.where("atlas_contents", "atlas_id", str(t, "atlas_id"))));
        if ("amway_wall".equals(str(t, "show_type")) || "amway_wall".equals(str(t, "index_show_type"))) {
            JsonArray amways = new JsonArray();
            // Every stored amway goes in, newest first by created_time, not only ones tied to this
            // topic; an amway whose game is missing makes game throw, so the whole topic answers
            // 404.
            for (JsonObject a : sortedBy(st.list("amways"), "created_time:-1")) amways.add(amwayView(a));
            c.add("amways", amways);
        }
        return c;
    }

    /** A game as its icon pieces read it (GameIcon). */
    private static JsonObject gameIcon(JsonObject g) {
        // Only these six fields go out, with the game's _id under game_id; a field str gives as
        // null is stored as JSON null by obj.
        return obj("game_id", str(g, "_id"), "icon", str(g, "icon"), "original_icon", str(g, "original_icon"),
                "corner_mark", str(g, "corner_mark"), "name", str(g, "name"), "show_name", str(g, "show_name"));
    }

    /** A recommendation with its game. */
    private static JsonObject amwayView(JsonObject a) {
        JsonObject c = a.deepCopy();
        // game throws 404 (4000404) when the recommendation's game_id names no game.
        c.add("game", game(str(a, "game_id")));
        return c;
    }

    /** A number field as a double (official_score is sent as text, e.g. "9.6"). */
    private static double dnum(JsonObject o, String k) {
        // A null object, a missing field and JSON null all read as 0.
        JsonElement e = o == null ? null : o.get(k);
        try {
            // Gson parses a string primitive through Double.parseDouble, so "9.6" gives 9.6; text
            // that does not parse, or an object or array, throws a RuntimeException that the catch
            // turns into 0.
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException x) {
            return 0;
        }
    }

    /** Sorted by the app's sort parameter, such as "online_time:-1" or "weight:-1,end_time:1" (-1: descending). */
    private static List<JsonObject> sortedBy(List<JsonObject> l, String sort) {
        List<JsonObject> c = new ArrayList<>(l);
        // No sort parameter keeps store order, still in a fresh list.
        if (sort == null || sort.isEmpty()) return c;
        Comparator<JsonObject> cmp = null;
        // Each comma-separated part adds a tie-breaker: "weight:-1,end_time:1" sorts by weight
        // from high to low, then equal weights by end_time from low to high.
        for (String part : sort.split(",")) {
            String[] kd = part.split(":");
            // Keys compare as doubles through dnum, so a missing or unreadable field sorts as 0.
            Comparator<JsonObject> k = Comparator.comparingDouble(o -> dnum(o, kd[0]));
            // Only an explicit -1 reverses a key; "x:1", a bare "x" or any other direction sorts
            // from low to high.
            if (kd.length > 1 && kd[1].trim().equals("-1")) k = k.reversed();
            cmp = cmp == null ? k : cmp.thenComparing(k);
        }
        c.sort(cmp);
        return c;
    }

    private static JsonObject userBrief(JsonObject u) {
        // Only id, nickname and icon, so a follow row or a comment built from it never carries the
        // user's mobile or password.
        return obj("user_id", str(u, "_id"), "nickname", str(u, "nickname"), "icon", str(u, "icon"));
    }

    private static String codeFor(Req r, String mobileKey) {
        // The mobile is read from the body under the given key.
        String mobile = r.b(mobileKey);
        // matches tests the whole string, so only 11 digits starting with 1 pass (e.g.
        // 13800138000); anything else answers 4000050 in every phone flow that calls this.
        if (mobile == null || !mobile.matches("1\\d{10}")) throw err(4000050, "手机号格式错误");
        // The mobile passed the check above, so only well-formed numbers reach the store's
        // smsCode.
        return st.smsCode(mobile);
    }

    /** Checks the SMS code step of a phone flow (step 2): the code the server "sent" to the mobile. */
    private static void checkCode(Req r) {
        // The body's code is compared with the one the store gives for the body's mobile.
        String code = r.b("code");
        // A missing code answers 4000377 before the mobile is validated at all; a present code
        // first goes through codeFor, so a bad mobile answers 4000050 instead.
        if (code == null || !code.equals(codeFor(r, "mobile"))) throw err(4000377, "验证码错误");
    }

    private static JsonObject serviceToken(Req r) {
        // Called only to validate the mobile; the code it returns is dropped and never sent to the
        // client.
        codeFor(r, "mobile");
        return obj("service_token", issue(r.b("mobile")));
    }

    /** A service token the server issues for a mobile (once its code is sent, or checked); the later steps hand it back. */
    private static String issue(String mobile) {
        // Numbered by the count of all tokens stored plus one, not per mobile: with two tokens
        // stored, issue("13800138000") gives "svc-13800138000-3".
        String t = "svc-" + mobile + "-" + (st.list("service_tokens").size() + 1);
        // The stored row is what mobileOf later reads the mobile back from.
        st.add("service_tokens", obj("token", t, "mobile", mobile));
        return t;
    }

    /** The mobile a service token was issued for, or null. */
    private static String mobileOf(String token) {
        // The first row with this token wins; nothing in this file removes a token, so one token
        // stays usable across the later steps of a flow.
        for (JsonObject o : st.where("service_tokens", "token", token)) return str(o, "mobile");
        return null;
    }

    // ---- start path and home

    private static void startAndHome() {
        get("homepage-tabs", r -> all(st.list("home_tabs")));
        get("copywritings", r -> all(match("copywritings", r, "kind")));
        get("app-start-popups", r -> all(filter(st.list("popups"), o -> "on".equals(str(o, "status")))));
        get("app-set", r -> st.single("app_setting"));
        get("app-updating", Routes::updates);
        get("app-updating-setting", Routes::updates);
        get("time", r -> obj("current", st.now()));
        get("install-guide-list", r -> all(st.list("install_guides")));
        // the icons of the page area the app names in link (and of its game or section when an icon names one), not ended
        get("floating-icons", r -> all(filter(st.list("float_icons"), o -> Objects.equals(r.q("link"), str(o, "link"))
                && (!o.has("game_id") || Objects.equals(r.q("game_id"), str(o, "game_id")))
                && (!o.has("lannelia_id") || Objects.equals(r.q("lannelia_id"), str(o, "lannelia_id")))
                && (num(o, "end_time") == 0 || num(o, "end_time") > st.now()))));
        get("game-reservation-popups", r -> new JsonArray());
        // Acknowledges a reservation popup without storing anything, in line with the GET beside
        // it that always answers an empty list.
        put("game-reservation-popups", r -> new JsonObject());
        get("roi-game-popup", r -> st.single("roi_popup"));
        get("behavior-monitor", r -> obj("type", r.q("type"), "status", "off"));
        get("multiple-run-check", r -> obj("status", "off"));
        get("devices-sign-up-status", r -> obj("status", "off", "device_sign_status", "off"));
        get("no-score-pay-login-games", r -> new JsonArray());
        get("bankuais/{id}", r -> {
            // A copy of the lannelia named by {id}, so the expanded topics go into the answer
            // only; need answers 404 for an unknown id.
            JsonObject l = need("lannelias", r.p(0)).deepCopy();
            JsonArray topics = new JsonArray();
            // Topics whose lannelia_id is this id, in store order, each expanded by topic.
            for (JsonObject t : st.where("topics", "lannelia_id", r.p(0))) topics.add(topic(t));
            l.add("topics", topics);
            return l;
        });
        get("lannelia-contents", r -> {
            JsonArray out = new JsonArray();
            // The raw topics are paged first and only the page is expanded, so topic's lookups run
            // just for the items sent; without a lannelia_id parameter match keeps every topic.
            for (JsonElement t : StubServer.page(match("topics", r, "lannelia_id"), r)) out.add(topic(t.getAsJsonObject()));
            return out;
        });
        get("topics/{id}", r -> topic(need("topics", r.p(0))));
        // sort_type: the topic's own order ("hot", or none), newest first ("updated") or best scored first ("score")
        get("topics/{id}/topic-game", r -> {
            // need answers 404 for an unknown topic, and games drops ids that name no game.
            List<JsonObject> l = games(arr(need("topics", r.p(0)), "game_ids"));
            // String.valueOf turns an absent sort_type into "null", which matches neither branch
            // below, so the topic's own game order is kept.
            String sort = String.valueOf(r.q("sort_type"));
            // Both sorts go through sortedBy with a single descending key; for score, "9.6" and
            // "8.1" parse as numbers and 9.6 comes first.
            return StubServer.page(sort.equals("updated") ? sortedBy(l, "online_time:-1") : sort.equals("score") ? sortedBy(l, "official_score:-1") : l, r);
        });
        get("welfare/ranks", r -> {
            JsonArray out = new JsonArray();
            // The welfare ranking is the topics stored under the fixed lannelia_id welfare_rank,
            // each expanded by topic.
            for (JsonObject t : st.where("topics", "lannelia_id", "welfare_rank")) out.add(topic(t));
            return out;
        });
        get("welfare/searchs", r -> all(match("search_hints", r, "type")));
        get("atlases/{id}", r -> need("atlases", r.p(0)));
        get("atlases/{id}/contents", r -> StubServer.page(st.where("atlas_contents", "atlas_id", r.p(0)), r));
    }

    private static JsonArray updates(Req r) {
        // Without app_version the version test below is skipped and every rule that is on and fits
        // the channel is answered.
        String ver = r.q("app_version");
        // A rule applies when its status is on, its channel is absent, empty or equal to the
        // request's channel, and its new_version is higher: rule 2.1.0 against app 2.0.9 applies,
        // against 2.1.0 it does not.
        return all(filter(st.list("update_rules"), o -> "on".equals(str(o, "status"))
                && (str(o, "channel") == null || str(o, "channel").isEmpty() || str(o, "channel").equals(r.q("channel")))
                && (ver == null || compareVersions(str(o, "new_version"), ver) > 0)));
    }

    static int compareVersions(String a, String b) {
        // Versions split on dots; String.valueOf keeps a null version from throwing here.
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        // The shorter version is padded with zero parts, so "1.0" and "1" compare equal.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Each part keeps only its digits before being parsed, with 0 passed as the fallback,
            // so "2-beta" compares as 2 and "2.10" is above "2.9" because 10 > 9.
            int c = Integer.compare(i < x.length ? StubServer.parseInt(x[i].replaceAll("\\D", ""), 0) : 0,
                    i < y.length ? StubServer.parseInt(y[i].replaceAll("\\D", ""), 0) : 0);
            // The first differing part decides; later parts are not looked at.
            if (c != 0) return c;
        }
        return 0;
    }

    // ---- games

    private static boolean hasTag(JsonObject g, String tagId) {
        // Searches seven tag lists for an object element whose _id or id equals tagId; elements
        // that are not objects, such as plain strings, never match.
        for (String k : new String[]{"function_tags", "complex_tags", "welfare_tags", "theme_tags", "play_tags", "style_tags", "peculiarity_tags"})
            for (JsonElement t : arr(g, k))
                if (t.isJsonObject() && (tagId.equals(str(t.getAsJsonObject(), "_id")) || tagId.equals(str(t.getAsJsonObject(), "id"))))
                    return true;
        return false;
    }

    private static List<JsonObject> onlineGames() {
        // Only a status of exactly off hides a game, so a game with no status counts as online.
        return filter(st.list("games"), g -> !"off".equals(str(g, "status")));
    }

    private static boolean given(String v) {
        // Null, empty and all all mean that no filter was chosen.
        return v != null && !v.isEmpty() && !v.equals("all");
    }

    /** Whether the game carries any of the comma-separated ids as a tag, classify or category. */
    private static boolean anyId(JsonObject g, String ids) {
        // One matching id is enough: "12,34" matches a game tagged 34 only, as it matches one
        // whose classify_id is 12 or whose category_ids hold "12".
        for (String id : ids.split(","))
            if (hasTag(g, id) || id.equals(str(g, "classify_id")) || arr(g, "category_ids").contains(new JsonPrimitive(id))) return true;
        return false;
    }

    /** The classify page's "classify:tag,..." list: the game carries every chosen tag ("all" = none chosen). */
    private static boolean allClassTags(JsonObject g, String tags) {
        for (String e : tags.split(",")) {
            // Strips the part before the colon: "5:12,7:all" needs tag 12 and ignores the group
            // chosen as all; an entry with no colon is taken whole, since indexOf gives -1 and
            // substring(0) keeps everything.
            String tag = e.substring(e.indexOf(':') + 1);
            if (given(tag) && !hasTag(g, tag)) return false;
        }
        return true;
    }

    /** The filter's "lo-hi" size in MB ("500-": no upper bound) against the apk's size, such as "80.5MB". */
    private static boolean inSize(JsonObject g, String range) {
        // The size is read from the game's apk object.
        String size = str(g.getAsJsonObject("apk"), "size");
        // A game without an apk size fails every size filter.
        if (size == null) return false;
        // Keeps only digits and dots, so "80.5MB" reads as 80.5.
        double mb = Double.parseDouble(size.replaceAll("[^0-9.]", ""));
        // The limit -1 keeps a trailing empty bound, so "500-" splits into "500" and "", meaning
        // no upper limit.
        String[] bounds = range.split("-", -1);
        // The lower bound is inclusive and the upper exclusive: with "100-500" a game of 100 MB
        // passes and one of 500 MB does not.
        return mb >= Double.parseDouble(bounds[0]) && (bounds[1].isEmpty() || mb < Double.parseDouble(bounds[1]));
    }

    private static double score(JsonObject g) {
        // A missing official_score counts as 0; stored text such as "9.6" is parsed as a double.
        return Double.parseDouble(Objects.requireNonNullElse(str(g, "official_score"), "0"));
    }

    /** Games filtered by the classify/category parameters the lists send ("all" = no filter), then sorted by sort. */
    private static List<JsonObject> gameList(Req r) {
        List<JsonObject> l = filter(onlineGames(), g -> {
            // Each of these parameters, when given, must match the game.
            for (String k : new String[]{"classify_id", "tag_id", "tag", "tags", "category_id", "category_ids"})
                if (given(r.q(k)) && !(k.equals("tags") && r.q(k).contains(":") ? allClassTags(g, r.q(k)) : anyId(g, r.q(k)))) return false;
            // class and download_status must equal the game's field of the same name exactly.
            for (String k : new String[]{"class", "download_status"})
                if (given(r.q(k)) && !r.q(k).equals(str(g, k))) return false;
            if (given(r.q("size")) && !inSize(g, r.q("size"))) return false;
            // Score bounds are inclusive and either may be absent: start 8 and end 9 keep games
            // scored 8.0 and 9.0.
            String lo = r.q("official_score_float:start"), hi = r.q("official_score_float:end");
            return (lo == null || score(g) >= Double.parseDouble(lo)) && (hi == null || score(g) <= Double.parseDouble(hi));
        });
        // sort is matched by prefix only, so "score:-1" and "score:1" sort the same way.
        String sort = String.valueOf(r.q("sort"));
        // online_time and updated both give the newest games first.
        if (sort.startsWith("online_time") || sort.startsWith("updated")) return sorted(l, "online_time", true);
        // score, hot and download all order by score from high to low; any other sort keeps store
        // order.
        if (sort.startsWith("score") || sort.startsWith("hot") || sort.startsWith("download")) l.sort(Comparator.comparingDouble(g -> -score(g)));
        return l;
    }

    /**
     * Registers game lists, detail, servers, articles, collections and reservations. search-games,
     * unlike the other lists, also keeps games whose status is off unless a status filter is sent,
     * and takes its order from sortedBy.
     */
    private static void games() {
        get("search-games", r -> StubServer.page(sortedBy(filter(st.list("games"), g -> nameHas(g, r.q("keyword"))
                && (!given(r.q("status")) || r.q("status").equals(str(g, "status")))), r.q("sort")), r));
        get("games/{id}/client", r -> gameDetail(r));
        get("games/{id}", r -> game(r.p(0)));
        get("games-tags-new/{id}/games", r -> StubServer.page(filter(gameList(r), g -> hasTag(g, r.p(0))), r));
        get("classify-games-new", r -> StubServer.page(gameList(r), r));
        get("category-games", r -> StubServer.page(gameList(r), r));
        get("classifies", r -> all(st.list("classifies")));
        // view: "choice" (the page's picture grid) or "side" (the side menu's tags)
        get("classifys/{id}/{view}", r -> all(filter(st.where("classify_views", "classify_id", r.p(0)), v -> r.p(1).equals(str(v, "view")))));
        get("categorys/{id}/tabs", r -> need("categories", r.p(0)));
        get("categorys/{id}/choices", r -> {
            // Choices of the category named by {id}, paged first and then each given its game.
            JsonArray out = new JsonArray();
            for (JsonElement e : StubServer.page(st.where("category_choices", "category_id", r.p(0)), r)) {
                JsonObject c = e.getAsJsonObject();
                // A choice naming a missing game makes game throw, so the whole page answers 404.
                if (c.has("game_id")) c.add("game", game(str(c, "game_id")));
                out.add(c);
            }
            return out;
        });
        get("install-games", r -> {
            // packages is a comma list of installed package names; an absent parameter becomes
            // "null", which matches no package.
            List<String> pk = Arrays.asList(String.valueOf(r.q("packages")).split(","));
            // Games without an apk object are skipped before their package is read.
            return all(filter(st.list("games"), g -> g.has("apk") && pk.contains(str(g.getAsJsonObject("apk"), "package"))));
        });
        get("history-new-games", r -> {
            JsonArray out = new JsonArray();
            // class welfare filters the same as bt; a class other than bt or common, or none at
            // all, applies no class filter.
            String type = r.q("test_type"), cls = "welfare".equals(r.q("class")) ? "bt" : r.q("class");
            // Days go oldest first by date, and a day whose games all fail the filters is left out
            // instead of being sent empty.
            for (JsonObject d : sorted(st.list("new_game_days"), "date", false)) {
                // An absent, empty or all test_type keeps every test type.
                List<JsonObject> l = filter(games(arr(d, "game_ids")), g -> (type == null || type.isEmpty() || type.equals("all")
                        || type.equals(str(g, "test_type"))) && (!"bt".equals(cls) && !"common".equals(cls) || cls.equals(str(g, "class"))));
                if (!l.isEmpty()) out.add(obj("date", num(d, "date"), "games", all(l)));
            }
            return out;
        });
        get("games/{id}/games-servers", r -> StubServer.page(sorted(st.where("game_servers", "game_id", r.p(0)), "time", false), r));
        get("all-games-servers", r -> {
            // type is optional; match sets no condition when it is absent.
            List<JsonObject> l = match("game_servers", r, "type");
            JsonArray out = new JsonArray();
            // A sort ending in -1 gives the latest opening time first, anything else the earliest
            // first.
            for (JsonElement e : StubServer.page(sorted(l, "time", String.valueOf(r.q("sort")).endsWith("-1")), r)) {
                JsonObject sv = e.getAsJsonObject();
                sv.add("game", game(str(sv, "game_id")));
                String uid = r.uid();
                // remind_status is on only when the caller is logged in and holds a subscription
                // row for this server; anonymous callers always see off.
                sv.addProperty("remind_status", uid != null && !filter(st.where("server_subscriptions", "user_id", uid),
                        o -> str(sv, "_id").equals(str(o, "server_id"))).isEmpty() ? "on" : "off");
                out.add(sv);
            }
            return out;
        });
        post("games-servers/{id}:subscribe", r -> {
            // Each call stores one more row for the caller and this server, without checking for
            // an earlier one.
            st.add("server_subscriptions", obj("user_id", str(r.user(), "_id"), "server_id", r.p(0)));
            return new JsonObject();
        });
        // Registered through s.route since there is no delete helper; it removes every
        // subscription row of the caller for this server and answers {} even when none existed.
        s.route("DELETE", "games-servers-subscribe/{id}", r -> {
            String uid = str(r.user(), "_id");
            st.list("server_subscriptions").removeIf(o -> uid.equals(str(o, "user_id")) && r.p(0).equals(str(o, "server_id")));
            return new JsonObject();
        });
        get("games-servers-notes", r -> obj("game_id", r.q("game_id"), "note", Objects.requireNonNullElse(str(st.get("games", r.q("game_id")), "server_note"), "")));
        get("apks/{id}/permissions", r -> all(st.list("permissions")));
        // _id:not carries the version the detail page shows (its update content's), which the list leaves out
        get("history-versions", r -> StubServer.page(sortedBy(filter(st.where("history_versions", "game_id", r.q("game_id")),
                o -> !given(r.q("_id:not")) || !r.q("_id:not").equals(str(o, "version")) && !r.q("_id:not").equals(str(o, "_id"))), r.q("sort")), r));
        get("games/{id}/articles", r -> StubServer.page(filter(st.where("articles", "game_id", r.p(0)),
                a -> (r.q("classify") == null || r.q("classify").isEmpty() || r.q("classify").equals(str(a, "classify")))
                        && (r.q("keyword") == null || String.valueOf(str(a, "title")).contains(r.q("keyword")))), r));
        get("articles/{id}/classifys", r -> {
            // One entry per distinct classify, in the order of first appearance among the game's
            // articles; putIfAbsent keeps the first article's classify_name.
            Map<String, JsonObject> m = new LinkedHashMap<>();
            for (JsonObject a : st.where("articles", "game_id", r.p(0)))
                m.putIfAbsent(str(a, "classify"), obj("classify", str(a, "classify"), "classify_name", str(a, "classify_name")));
            return all(new ArrayList<>(m.values()));
        });
        get("articles/{id}/view/web", r -> {
            // A copy with the article's game attached; 404 when either the article or its game is
            // missing.
            JsonObject a = need("articles", r.p(0)).deepCopy();
            if (a.has("game_id")) a.add("game", game(str(a, "game_id")));
            return a;
        });
        get("user-game-collections", r -> {
            List<JsonObject> l = new ArrayList<>();
            // With game_id given only that game's rows are kept, so an empty answer tells the
            // caller the game is not collected.
            for (JsonObject c : mine("game_collections", r))
                if (r.q("game_id") == null || r.q("game_id").equals(str(c, "game_id"))) l.add(game(str(c, "game_id")));
            // Without a page parameter the whole list goes out unpaged.
            return r.q("page") == null ? all(l) : StubServer.page(l, r);
        });
        post("game-collection", r -> {
            String uid = str(r.user(), "_id");
            // A row is added only when the caller has none for this game_id, so repeated taps keep
            // one row; game answers 404 for an unknown game and the stored _id is what gets saved.
            if (filter(mine("game_collections", r), c -> Objects.equals(r.b("game_id"), str(c, "game_id"))).isEmpty())
                st.add("game_collections", obj("user_id", uid, "game_id", game(r.b("game_id")).get("_id").getAsString()));
            return new JsonObject();
        });
        put("game-collections:cancel", r -> {
            String uid = str(r.user(), "_id");
            // Removes every row of the caller for this game and answers {} even when none existed.
            st.list("game_collections").removeIf(c -> uid.equals(str(c, "user_id")) && Objects.equals(r.b("game_id"), str(c, "game_id")));
            return new JsonObject();
        });
        post("game-reservation", r -> {
            // One reservation row per call, holding the game's stored _id; an unknown game answers
            // 404.
            st.add("reservations", obj("user_id", str(r.user(), "_id"), "game_id", game(r.b("game_id")).get("_id").getAsString()));
            return new JsonObject();
        });
        get("user-game-reservations", r -> StubServer.page(reservedGames(r), r));
        get("user-all-reservations", r -> all(reservedGames(r)));
        get("users/games-played", r -> StubServer.page(playedGames(str(r.user(), "_id")), r));
        get("user-socials/{id}/played-games", r -> StubServer.page(playedGames(r.p(0)), r));
        get("app-amways", r -> {
            JsonArray out = new JsonArray();
            // All amways paged, leaving out the one whose _id equals comment_id when that is
            // given; each is expanded with its game after paging.
            for (JsonElement e : StubServer.page(filter(st.list("amways"),
                    a -> r.q("comment_id") == null || !r.q("comment_id").equals(str(a, "_id"))), r))
                out.add(amwayView(e.getAsJsonObject()));
            return out;
        });
    }

    /**
     * A game with what its detail page shows inline: latest comments, gift packs, articles, games alike, its update
     * content (its latest version record; history on when older ones exist) and its server table.
     */
    private static JsonObject gameDetail(Req r) {
        // A copy of the game, so nothing added for the detail page reaches the stored game.
        JsonObject g = game(r.p(0)).deepCopy();
        String id = str(g, "_id");
        JsonArray cs = new JsonArray();
        // Only top-level comments (no top_comment_id), newest first, at most three, each viewed
        // for the caller so is_liked is right.
        for (JsonObject c : sorted(filter(st.where("comments", "game_id", id), c -> !c.has("top_comment_id")), "created_time", true))
            if (cs.size() < 3) cs.add(commentView(c, r.uid()));
        g.add("comments", cs);
        // The game's gift packs, unpaged, each with its remaining count and the caller's claim
        // state.
        g.add("dorsania", gifts(st.where("gifts", "game_id", id), r, false));
        g.add("articles", all(st.where("articles", "game_id", id)));
        // Other online games sharing the game's classify_id.
        g.add("like_games", all(filter(onlineGames(), o -> !id.equals(str(o, "_id")) && Objects.equals(str(o, "classify_id"), str(g, "classify_id")))));
        // Counts every reservation row for the game.
        g.addProperty("reserved_count", st.where("reservations", "game_id", id).size());
        List<JsonObject> versions = sortedBy(st.where("history_versions", "game_id", id), "update_time:-1");
        // A stored update_content wins; otherwise the newest version by update_time is used, with
        // history_version on only when two or more versions exist, so three stored versions give
        // the newest with history on.
        if (!g.has("update_content") && !versions.isEmpty()) {
            JsonObject u = versions.get(0).deepCopy();
            u.addProperty("history_version", versions.size() > 1 ? "on" : "off");
            u.addProperty("apk_download", "on");
            u.addProperty("status", "on");
            g.add("update_content", u);
        }
        // Servers ordered by opening time, earliest first, which serverTable relies on when it
        // picks the latest ones.
        List<JsonObject> servers = sorted(st.where("game_servers", "game_id", id), "time", false);
        String note = str(g, "server_note");
        // The table appears when the game has servers or a server_note, even an empty note string.
        if (!servers.isEmpty() || note != null) g.add("servers_table", serverTable(servers, note));
        return g;
    }

    /** The detail page's server table: every server as a row, and up to three shown (the next to open, else the latest). */
    private static JsonObject serverTable(List<JsonObject> servers, String note) {
        JsonArray rows = new JsonArray(), shown = new JsonArray();
        // Row values are formatted as yyyy-MM-dd HH:mm in Store.ZONE.
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(Store.ZONE);
        // Server times are epoch milliseconds while st.now() is in seconds, hence the * 1000; a
        // server opening at this very moment still counts as upcoming.
        List<JsonObject> next = filter(servers, sv -> num(sv, "time") >= st.now() * 1000);
        // With upcoming servers the soonest are taken; with none, the last three of the
        // time-ordered list, i.e. the latest to have opened.
        List<JsonObject> pick = !next.isEmpty() ? next : servers.subList(Math.max(0, servers.size() - 3), servers.size());
        // Every server becomes a row, whether shown below or not.
        for (JsonObject sv : servers)
            rows.add(obj("key", str(sv, "name"), "value", f.format(java.time.Instant.ofEpochMilli(num(sv, "time")))));
        // At most three shown entries; value holds the raw millisecond time as text beside time as
        // a number.
        for (JsonObject sv : pick.subList(0, Math.min(3, pick.size())))
            shown.add(obj("title", str(sv, "name"), "value", String.valueOf(num(sv, "time")), "time", num(sv, "time")));
        // A missing note is sent as an empty string.
        return obj("title", "开服表", "servers", shown, "rows", rows, "notes", Objects.requireNonNullElse(note, ""));
    }

    private static List<JsonObject> reservedGames(Req r) {
        List<JsonObject> l = new ArrayList<>();
        // Each reservation row becomes its game in row order, repeats included; a row for a
        // deleted game makes game answer 404.
        for (JsonObject o : mine("reservations", r)) l.add(game(str(o, "game_id")));
        return l;
    }

    private static List<JsonObject> playedGames(String uid) {
        List<JsonObject> l = new ArrayList<>();
        // Reads the user's played_game_ids in order; an id naming no game makes game answer 404
        // for the whole list.
        for (JsonElement e : arr(st.user(uid), "played_game_ids")) l.add(game(e.getAsString()));
        return l;
    }

    /**
     * Files outside the two APIs: game downloads (/files/), images (/img/), web pages (/web/). A download is the
     * package of the game, history version or app update whose url names it, at that package name and version.
     */
    static Object file(StubServer srv, String path) {
        if (path.startsWith("files/")) {
            // name keeps the /files/ prefix, so a url matches only when it ends in the whole
            // /files/... path, not merely in the same file name.
            String name = "/files/" + path.substring(6);
            for (JsonObject g : srv.store().list("games")) {
                JsonObject apk = g.getAsJsonObject("apk");
                // The first game whose apk url matches is the one served.
                if (apk != null && String.valueOf(str(apk, "url")).endsWith(name)) {
                    // A game flagged download_fails only ends the game search; history versions
                    // and update rules are still searched, and only if none of them match is the
                    // answer 404.
                    if (g.has("download_fails") && g.get("download_fails").getAsBoolean()) break;
                    return apkFile(str(apk, "package"), str(apk, "version"));
                }
            }
            // A history version is served under its own package name and version.
            for (JsonObject h : srv.store().list("history_versions"))
                if (String.valueOf(str(h, "url")).endsWith(name)) return apkFile(str(h, "package"), str(h, "version"));
            for (JsonObject u : srv.store().list("update_rules")) {
                JsonObject app = u.getAsJsonObject("new_app");
                // An update rule's new_app object holds the url, package and version of the app
                // update.
                if (app != null && String.valueOf(str(app, "url")).endsWith(name)) return apkFile(str(app, "package"), str(app, "version"));
            }
            // A plain-text 404 body, unlike the JSON ApiError below for paths outside files/, img/
            // and web/.
            return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        // Every img/ path answers the same PNG bytes.
        if (path.startsWith("img/")) return new Raw(200, "image/png", PNG);
        // The rest of the path after web/ picks the page title.
        if (path.startsWith("web/")) return new Raw(200, "text/html; charset=utf-8", page(path.substring(4)).getBytes(StandardCharsets.UTF_8));
        // Any other top-level folder answers a 404 ApiError with code 4040000.
        throw new ApiError(404, 4040000, "no such file: " + path);
    }

    private static Raw apkFile(String packageName, String version) {
        // A missing version is sent as 1.0; the package bytes come from StubServer.apk.
        return new Raw(200, "application/vnd.android.package-archive", StubServer.apk(packageName, Objects.requireNonNullElse(version, "1.0")));
    }

    /** A small web page (titled as in the seed's web_pages) that asks the app's JS bridge whether the user is logged in and shows the answer. */
    private static String page(String path) {
        // The path itself is the title unless a web_pages entry with this path exists.
        String name = path;
        // The loop does not stop at a match, so the last matching entry's title is used.
        for (JsonObject p : st.list("web_pages")) if (path.equals(str(p, "path"))) name = str(p, "title");
        // The script calls isLogged through window._dsbridge.call, naming __cb as the callback: a
        // non-empty data field in the synchronous answer is shown at once, and a later answer
        // arrives through window.__cb. A truthy value shows 已登录, anything else 未登录, and without
        // the bridge the page reads no bridge.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>"
                + "<h1 id=\"title\">" + name + "</h1><p id=\"state\">…</p><script>"
                + "function show(v){document.getElementById('state').textContent=v?'已登录':'未登录';}"
                + "var b=window._dsbridge;"
                + "if(b){window.__cb=function(v){show(v)};var r=b.call('isLogged',JSON.stringify({data:{},_dscbstub:'__cb'}));"
                + "try{var j=JSON.parse(r);if(j&&j.data!==undefined&&j.data!==null&&j.data!=='')show(j.data)}catch(e){}}"
                + "else{document.getElementById('state').textContent='no bridge'}"
                + "</script></body></html>";
    }

    // ---- account (UserApi) and profile

    private static JsonObject loginBy(JsonObject u, String password) {
        // An unknown account answers 4000061.
        if (u == null) throw err(4000061, "账号不存在");
        // The password is compared as stored; a mismatch answers 4000062.
        if (!Objects.equals(str(u, "password"), password)) throw err(4000062, "账号或密码错误");
        // The second argument to st.login is login here and register for an account that phone
        // login creates.
        return st.login(str(u, "_id"), "login");
    }

    private static JsonObject byRefresh(Req r) {
        // The user is found through the refresh token alone; no password is involved.
        String uid = st.userForRefresh(r.b("refresh_token"));
        // A refresh token st.userForRefresh does not resolve answers 401 with 4010012.
        if (uid == null) throw new ApiError(401, 4010012, "登录已失效，请重新登录");
        return st.login(uid, "login");
    }

    private static void account() {
        // A body with refresh_token logs in by that token and ignores username and password;
        // otherwise the user is looked up by username.
        post("users:login", r -> r.b("refresh_token") != null ? byRefresh(r) : loginBy(st.user(r.b("username")), r.b("password")));
        post("users:renew", Routes::byRefresh);
        post("users:logout", r -> {
            // Revokes the access token the request came with and answers {}.
            st.revoke(r.token);
            return new JsonObject();
        });
        post("users:login-use-mobile-code", r -> {
            // Phone login in two steps: step 1 validates the mobile and issues a service token;
            // any other step checks the code.
            if ("1".equals(r.q("step"))) return serviceToken(r);
            checkCode(r);
            JsonObject u = st.user(r.b("mobile"));
            // A mobile that already has an account simply logs that account in.
            if (u != null) return st.login(str(u, "_id"), "login");
            // A new user gets username u plus the mobile, a nickname ending in the mobile's last
            // four digits (13800138000 gives 新用户8000, substring(7) of 11 digits), an empty
            // password, a seed avatar and score 0.
            u = st.add("users", obj("username", "u" + r.b("mobile"), "nickname", "新用户" + r.b("mobile").substring(7),
                    "mobile", r.b("mobile"), "password", "", "icon", StubServer.SEED_BASE + "img/avatar.png", "score", 0));
            // register tells st.login that the account was just created.
            return st.login(str(u, "_id"), "register");
        });
        post("users:login-use-mobile-service", r -> {
            // Logs in by a service token alone, with no code.
            String mobile = mobileOf(r.b("service_token"));
            // A token the store never issued answers 4000378, as does a body mobile that differs
            // from the token's.
            if (mobile == null || r.b("mobile") != null && !r.b("mobile").equals(mobile)) throw err(4000378, "验证已过期，请重新获取验证码");
            JsonObject u = st.user(mobile);
            // The token's mobile must still belong to an account, else 4000061.
            if (u == null) throw err(4000061, "账号不存在");
            return st.login(str(u, "_id"), "login");
        });
        // The same answer as step 1 of a phone flow: the mobile is validated and a service token
        // issued.
        post("voice-codes:send", Routes::serviceToken);
        // client_id is the game's id; the code is only for a game whose client key the caller holds
        post("users:get-auth-code", r -> {
            // The caller is resolved first, so a code is only ever made for a logged-in user.
            JsonObject u = r.user();
            JsonObject g = game(r.b("client_id"));
            // A game without a client_key refuses every caller with 4000404.
            if (str(g, "client_key") == null || !str(g, "client_key").equals(r.b("client_key"))) throw err(4000404, "client_key 错误");
            // The code is built from the user id and game id alone, so the same pair always gets
            // the same code, and each call stores another row.
            String code = "auth-" + str(u, "_id") + "-" + str(g, "_id");
            st.add("auth_codes", obj("code", code, "user_id", str(u, "_id"), "game_id", str(g, "_id")));
            return obj("code", code);
        });
        // minor protection: on for a logged-in user whose bound id card makes them under 18
        post("game-settings:check", r -> {
            // An anonymous call never reaches r.user().
            JsonObject u = r.uid() == null ? null : r.user();
            // Characters 7 to 14 of the id are the birth date as yyyyMMdd; someone born exactly 18
            // years before today is not a minor, because plusYears(18) is then equal to today and
            // not after it.
            boolean minor = u != null && u.has("id_card") && java.time.LocalDate.parse(str(u, "id_card").substring(6, 14),
                    java.time.format.DateTimeFormatter.BASIC_ISO_DATE).plusYears(18).isAfter(st.today());
            return obj("channel", r.b("channel"), "minor_protect", minor, "status", minor ? "on" : "off");
        });
        // Answers {} and stores nothing.
        post("users:record-start", r -> new JsonObject());
        post("users:check-password", r -> {
            // Compares the body's password with the stored one; a mismatch answers 4000062.
            if (!Objects.equals(str(r.user(), "password"), r.b("password"))) throw err(4000062, "密码错误");
            return new JsonObject();
        });
        post("users:modify-password", r -> {
            JsonObject u = r.user();
            // old_password is preferred over original_password.
            String old = r.b("old_password") != null ? r.b("old_password") : r.b("original_password");
            // The old password is compared only when one of the two fields was sent.
            if (old != null && !old.equals(str(u, "password"))) throw err(4000062, "原密码错误");
            // password is preferred over new_password as the value stored.
            u.addProperty("password", r.b("password") != null ? r.b("password") : r.b("new_password"));
            return obj("msg", "OK");
        });
        post("users:modify-password-without-verify", r -> {
            String password = r.b("new_password");
            // A missing password or one shorter than 6 characters answers 4000065.
            if (password == null || password.length() < 6) throw err(4000065, "密码至少6位");
            // The repeat is compared only when it is sent; a mismatch answers 4000066.
            if (r.b("new_password_again") != null && !password.equals(r.b("new_password_again"))) throw err(4000066, "两次输入的密码不一致");
            r.user().addProperty("password", password);
            return new JsonObject();
        });
        // Both paths run the same three-step flow.
        for (String p : new String[]{"users:find-password", "users:modify-password-use-mobile"})
            post(p, r -> {
                if ("1".equals(r.q("step"))) {
                    // Step 1 refuses a mobile that has no account (4000061) before validating it
                    // and issuing a token.
                    if (st.user(r.b("mobile")) == null) throw err(4000061, "该手机号未绑定账号");
                    return serviceToken(r);
                }
                if ("3".equals(r.q("step"))) {
                    // step 3 carries the service token step 2 answered, not the code
                    String m = mobileOf(r.b("service_token"));
                    JsonObject u = m == null ? null : st.user(m);
                    // A token the store never issued, or one whose mobile no longer has an
                    // account, answers 4000378.
                    if (u == null) throw err(4000378, "验证已过期，请重新获取验证码");
                    // The new password is stored as sent, without the length check of
                    // modify-password-without-verify.
                    u.addProperty("password", r.b("password"));
                    return obj("mobile", str(u, "mobile"), "username", str(u, "username"));
                }
                // Any step other than 1 and 3 checks the code against the body's mobile.
                checkCode(r);
                // The fresh token answered here is what step 3 must send back.
                return obj("service_token", issue(r.b("mobile")), "username", str(st.user(r.b("mobile")), "username"));
            });
        for (String p : new String[]{"users:bind-mobile", "users:modify-mobile"})
            post(p, r -> {
                // The caller is looked up before the step is read.
                JsonObject u = r.user();
                // Step 1 validates the new mobile and issues a token.
                if ("1".equals(r.q("step"))) return serviceToken(r);
                checkCode(r);
                // Later steps store the checked mobile on the caller.
                u.addProperty("mobile", r.b("mobile"));
                return new JsonObject();
            });
        post("users:bind-id", r -> {
            JsonObject u = r.user();
            String id = r.b("id_card");
            // Accepts 17 digits followed by a digit or X/x, the 18-character resident id layout;
            // anything else answers 4000063.
            if (id == null || !id.matches("\\d{17}[\\dXx]")) throw err(4000063, "身份证号码格式错误");
            u.addProperty("id_card", id);
            u.addProperty("real_name", r.b("name"));
            // The 17th character decides gender, odd for male: a 3 there gives male, a 4 female.
            u.addProperty("gender", (id.charAt(16) - '0') % 2 == 1 ? "male" : "female");
            // The birthday is the epoch seconds of the birth date's UTC midnight, stored as text.
            u.addProperty("birthday", String.valueOf(java.time.LocalDate.parse(id.substring(6, 14),
                    java.time.format.DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond()));
            return obj("status", "success", "gender", str(u, "gender"), "birthday", str(u, "birthday"));
        });
        put("users", r -> {
            JsonObject u = r.user();
            // Every body field except _id and password is copied onto the stored user, replacing
            // what was there.
            for (Map.Entry<String, JsonElement> e : r.json().entrySet())
                if (!e.getKey().equals("_id") && !e.getKey().equals("password")) u.add(e.getKey(), e.getValue());
            // The answer is the store's public form of the updated user.
            return st.publicUser(u);
        });
        // safety turns false once a deletion has been scheduled, i.e. delete_date is set.
        post("users/delete-check", r -> obj("order", true, "safety", !r.user().has("delete_date"), "mobile", str(r.user(), "mobile")));
        post("users/delete-check-mobile", r -> {
            // The body's mobile is preferred; otherwise the caller's own mobile is used.
            String mobile = r.b("mobile") != null ? r.b("mobile") : str(r.user(), "mobile");
            // Step 1, or any call without a code, only issues a token.
            if ("1".equals(r.q("step")) || r.b("code") == null) return obj("service_token", issue(mobile));
            // The code must equal the store's code for that mobile; unlike codeFor, the mobile's
            // format is not checked here.
            if (!r.b("code").equals(st.smsCode(mobile))) throw err(4000377, "验证码错误");
            return new JsonObject();
        });
        post("users/delete-check-password", r -> {
            if (!Objects.equals(str(r.user(), "password"), r.b("password"))) throw err(4000062, "密码错误");
            return new JsonObject();
        });
        post("users/delete", r -> {
            // Deletion is scheduled 15 days ahead, 15 × 86400 seconds after now, stored as epoch
            // seconds.
            r.user().addProperty("delete_date", st.now() + 15 * 86400);
            // The answer is the ISO date of that moment's epoch day, i.e. the date in UTC.
            return obj("delete_date", java.time.LocalDate.ofEpochDay((st.now() + 15 * 86400) / 86400).toString());
        });
        post("users/cancel-delete", r -> {
            // A body token that st.userForToken resolves names the user; otherwise the request's
            // own caller is used.
            JsonObject u = st.user(st.userForToken(r.b("token")) != null ? st.userForToken(r.b("token")) : r.uid());
            // When neither resolves to a user the answer is 401 with 4010001.
            if (u == null) throw new ApiError(401, 4010001, "请先登录");
            u.remove("delete_date");
            return new JsonObject();
        });
        get("user-info", r -> userInfo(r.user()));
    }

    /**
     * The personal-centre view of a user: profile fields plus level (from experience), points, coins, real-name
     * state and red points.
     */
    private static JsonObject userInfo(JsonObject u) {
        // Starts from the store's public form of the user and adds derived fields to it.
        JsonObject i = st.publicUser(u);
        String uid = str(u, "_id");
        i.addProperty("user_id", uid);
        i.addProperty("avatar", str(u, "icon"));
        // The level is derived from experience each time, not stored.
        i.addProperty("level", level(u));
        i.addProperty("coins", num(u, "coin"));
        i.addProperty("real_name_verified", u.has("id_card"));
        if (u.has("id_card")) {
            String id = str(u, "id_card");
            // Keeps the first three and last four characters: an 18-character id shows 3 + 11
            // stars + 4.
            i.addProperty("id_number", id.substring(0, 3) + "*".repeat(id.length() - 7) + id.substring(id.length() - 4));
        }
        // Removed whatever publicUser left, so only the masked id_number goes out.
        i.remove("id_card");
        // A member while member_until, in epoch seconds, is after now.
        i.add("config_info", obj("is_member", num(u, "member_until") > st.now()));
        // A red point is on when any of the user's messages has a status other than read, a
        // missing status included; the next line does the same for notifications.
        i.addProperty("message_read_point", !filter(st.where("messages", "user_id", uid), m -> !"read".equals(str(m, "status"))).isEmpty());
        i.addProperty("notify_read_point", !filter(st.where("notifys", "user_id", uid), m -> !"read".equals(str(m, "status"))).isEmpty());
        // Always false here.
        i.addProperty("rebate_read_point", false);
        // Counts claim rows, whatever their status.
        i.addProperty("voucher_count", st.where("user_vouchers", "user_id", uid).size());
        i.addProperty("libao_count", st.where("user_gifts", "user_id", uid).size());
        i.addProperty("is_real_name", u.has("id_card"));
        // points: the change-game points (换游点) the change-game screens read; score (积分) is the user's own field
        i.addProperty("points", num(u, "change_game_point"));
        return i;
    }

    /** The highest level whose experience the user has reached (seed user_levels). */
    private static int level(JsonObject u) {
        long level = 0;
        // Walks levels in ascending experience and keeps the last one reached: with levels at 0,
        // 100 and 500 experience and a user at 320, the answer is the level stored with 100. Below
        // every threshold the answer is 0.
        for (JsonObject l : sorted(st.list("user_levels"), "experience", false))
            if (num(u, "experience") >= num(l, "experience")) level = num(l, "level");
        return (int) level;
    }

    // ---- social

    private static JsonArray fans(String uid, boolean followers, Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject f : st.list("follows")) {
            // With followers true, rows whose target_id is uid are read and their user_id is the
            // person listed; with false, rows whose user_id is uid, listing the target.
            String me = followers ? str(f, "target_id") : str(f, "user_id");
            if (!uid.equals(me)) continue;
            JsonObject other = st.user(followers ? str(f, "user_id") : str(f, "target_id"));
            JsonObject o = userBrief(other);
            o.addProperty("introduction", str(other, "introduction"));
            // Each row says whether the caller follows that person; anonymous callers see false.
            o.addProperty("is_follow", isFollowing(r.uid(), str(other, "_id")));
            out.add(o);
        }
        return out;
    }

    private static String inviteCode(String uid) {
        // INV followed by the user id upper-cased: an id ab12 gives INVAB12.
        return "INV" + uid.toUpperCase();
    }

    private static boolean isFollowing(String uid, String target) {
        // Anonymous callers follow nobody.
        return uid != null && !filter(st.where("follows", "user_id", uid), f -> target.equals(str(f, "target_id"))).isEmpty();
    }

    private static void social() {
        get("user-socials/{id}", r -> {
            // Looks the user up by the {id} segment; an unknown one answers 404 用户不存在.
            JsonObject u = st.user(r.p(0));
            if (u == null) throw notFound("用户");
            JsonObject i = st.publicUser(u);
            // mobile and id_card are removed outright here, while user-info masks the id.
            i.remove("mobile");
            i.remove("id_card");
            i.addProperty("user_id", str(u, "_id"));
            // Both counts are taken from the full lists fans builds.
            i.addProperty("fans_count", fans(r.p(0), true, r).size());
            i.addProperty("follow_count", fans(r.p(0), false, r).size());
            i.addProperty("is_follow", isFollowing(r.uid(), r.p(0)));
            return i;
        });
        get("user-socials/{id}/follows", r -> fans(r.p(0), false, r));
        get("user-socials/{id}/fans", r -> fans(r.p(0), true, r));
        post("user-socials/{id}:follow", r -> {
            String uid = str(r.user(), "_id");
            // The target must exist.
            if (st.user(r.p(0)) == null) throw notFound("用户");
            // A follow that already exists is not stored twice.
            if (!isFollowing(uid, r.p(0))) st.add("follows", obj("user_id", uid, "target_id", r.p(0)));
            return new JsonObject();
        });
        post("user-socials/{id}:unfollow", r -> {
            String uid = str(r.user(), "_id");
            // Removes every row of the caller following this target.
            st.list("follows").removeIf(f -> uid.equals(str(f, "user_id")) && r.p(0).equals(str(f, "target_id")));
            return new JsonObject();
        });
        post("user-socials:update", r -> {
            JsonObject u = r.user();
            // The same field copy as PUT users: everything but _id and password.
            for (Map.Entry<String, JsonElement> e : r.json().entrySet())
                if (!e.getKey().equals("_id") && !e.getKey().equals("password")) u.add(e.getKey(), e.getValue());
            return st.publicUser(u);
        });
        // All three upload paths share one handler.
        for (String p : new String[]{"images", "account-images", "user-images"})
            post(p, r -> obj("url", StubServer.SEED_BASE + "img/upload_" + (st.list("uploads").size() + 1) + ".png",
                    "_id", str(st.add("uploads", obj("size", r.body.length())), "_id")));
        // the store's invite texts; its url carries the user's code; the count and score are of the users they invited
        get("invite-info", r -> {
            // Each call works on a copy of the stored invite texts.
            JsonObject inv = st.single("invite").deepCopy();
            String uid = str(r.user(), "_id");
            // The count is how many users carry invited_by equal to the caller's id.
            int count = st.where("users", "invited_by", uid).size();
            // ?code= and the caller's invite code are appended to the stored url; a missing url
            // leaves just that suffix.
            inv.addProperty("url", Objects.requireNonNullElse(str(inv, "url"), "") + "?code=" + inviteCode(uid));
            inv.addProperty("invite_count", count);
            // score is count × score_per_invite: 3 invites at 50 give 150.
            inv.addProperty("score", count * num(inv, "score_per_invite"));
            inv.addProperty("user_id", uid);
            return inv;
        });
        get("invite-code", r -> obj("code", inviteCode(str(r.user(), "_id"))));
        get("red-point", r -> {
            // Reuses userInfo for the two red points, so it costs a full profile build.
            JsonObject i = userInfo(r.user());
            return obj("message_read_point", i.get("message_read_point"), "notify_read_point", i.get("notify_read_point"),
                    "rebate_read_point", false);
        });
    }

    // ---- comments

    private static JsonObject commentView(JsonObject c, String uid) {
        // A copy built for one viewer.
        JsonObject v = c.deepCopy();
        v.addProperty("author_id", str(c, "user_id"));
        // is_liked is whether the viewer's id is in liked_by; anonymous viewers see false.
        v.addProperty("is_liked", uid != null && arr(c, "liked_by").contains(new JsonPrimitive(uid)));
        // like_count adds the stored base_likes to the real likes.
        v.addProperty("like_count", arr(c, "liked_by").size() + num(c, "base_likes"));
        // Replies are the comments whose top_comment_id is this one, oldest first; replies created
        // here always point at the top comment, so a reply's own reply_count is 0.
        List<JsonObject> replies = sorted(st.where("comments", "top_comment_id", str(c, "_id")), "created_time", false);
        v.addProperty("reply_count", replies.size());
        JsonObject quoted = st.get("comments", str(c, "reply_to_id"));
        // reply_content is the quoted comment's text, set only when reply_to_id names a stored
        // comment.
        if (quoted != null) v.addProperty("reply_content", str(quoted, "content"));
        // Only top-level comments carry replies inline, at most the first two.
        if (!c.has("top_comment_id")) v.add("replies", all(replies.subList(0, Math.min(2, replies.size()))));
        // Who liked is never sent, only the count and is_liked.
        v.remove("liked_by");
        return v;
    }

    private static JsonArray commentPage(List<JsonObject> l, Req r) {
        // String.valueOf turns an absent sort into "null", which sorts newest first below.
        String sort = String.valueOf(r.q("sort"));
        // A sort containing like or hot starts from store order; any other sort orders by
        // created_time, newest first unless it ends in :1.
        List<JsonObject> sl = sort.contains("like") || sort.contains("hot") ? new ArrayList<>(l) : sorted(l, "created_time", !sort.endsWith(":1"));
        // Most liked first; the stable sort keeps store order among equal counts.
        if (sort.contains("like") || sort.contains("hot"))
            sl.sort(Comparator.comparingLong(c -> -(arr(c, "liked_by").size() + num(c, "base_likes"))));
        JsonArray out = new JsonArray();
        // Only the page's comments are viewed.
        for (JsonElement e : StubServer.page(sl, r)) out.add(commentView(e.getAsJsonObject(), r.uid()));
        return out;
    }

    private static JsonObject newComment(Req r, JsonObject extra) {
        // The author is the logged-in caller.
        JsonObject u = r.user();
        String content = r.b("content");
        // Missing or whitespace-only content answers 4000070.
        if (content == null || content.trim().isEmpty()) throw err(4000070, "评论内容不能为空");
        // The comment starts as a copy of the whole body.
        JsonObject c = r.json().deepCopy();
        c.remove("_id");
        // Empty-text fields are dropped; numbers are tested by their text, so 0 stays and "" goes.
        c.entrySet().removeIf(e -> e.getValue().isJsonPrimitive() && e.getValue().getAsString().isEmpty());
        // Author fields from the caller, then the route's extra fields, are written over the
        // body's, so the body cannot set them.
        for (Map.Entry<String, JsonElement> e : userBrief(u).entrySet()) c.add(e.getKey(), e.getValue());
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) c.add(e.getKey(), e.getValue());
        // Both time and created_time are now, in seconds.
        c.addProperty("time", st.now());
        c.addProperty("created_time", st.now());
        // Every new comment starts with an empty likes list.
        c.add("liked_by", new JsonArray());
        return st.add("comments", c);
    }

    private static void comments() {
        get("games/{id}/comments", r -> commentPage(filter(st.where("comments", "game_id", r.p(0)), c -> !c.has("top_comment_id")), r));
        post("comments", r -> {
            // game_id must name a game, else 404, and the stored _id is what gets saved.
            String gid = game(r.b("game_id")).get("_id").getAsString();
            return commentView(newComment(r, obj("game_id", gid)), r.uid());
        });
        post("comments/{id}:reply-comments", r -> {
            // The comment replied to must exist.
            JsonObject to = need("comments", r.p(0));
            // All replies hang from the top comment: replying to a top comment uses its own id,
            // replying to a reply uses that reply's top_comment_id.
            String top = Objects.requireNonNullElse(str(to, "top_comment_id"), r.p(0));
            // reply_to_id is set only when replying to a reply, so its text can be quoted; for a
            // reply to a top comment obj stores it as JSON null.
            return commentView(newComment(r, obj("game_id", str(to, "game_id"), "top_comment_id", top,
                    "reply_to_name", str(to, "nickname"), "reply_to_id", to.has("top_comment_id") ? r.p(0) : null)), r.uid());
        });
        get("comments/{id}/reply-comments", r -> commentPage(st.where("comments", "top_comment_id", r.p(0)), r));
        get("comments/{id}/detail", r -> {
            // Viewed for the caller, then given a copy of its game; a comment whose game is gone
            // answers 404.
            JsonObject c = commentView(need("comments", r.p(0)), r.uid());
            c.add("game", game(str(c, "game_id")).deepCopy());
            return c;
        });
        post("comments/{id}:like", r -> {
            JsonObject c = need("comments", r.p(0));
            // Liking needs a logged-in caller.
            String uid = str(r.user(), "_id");
            JsonArray likes = arr(c, "liked_by");
            // Likes are kept once per user, so repeated likes change nothing.
            if (!likes.contains(new JsonPrimitive(uid))) likes.add(uid);
            // Added back to c, so a comment that had no liked_by array ends up with one.
            c.add("liked_by", likes);
            return commentView(c, uid);
        });
        get("user-socials/{id}/comments", r -> commentPage(st.where("comments", "user_id", r.p(0)), r));
    }

    // ---- gift packs (libaos / dorsania)

    private static JsonObject giftView(JsonObject d, String uid) {
        // A copy without its codes list, so unclaimed codes never leave the server.
        JsonObject v = d.deepCopy();
        v.remove("codes");
        v.addProperty("gift_name", str(d, "name"));
        JsonObject g = st.get("games", str(d, "game_id"));
        if (g != null) {
            v.addProperty("game_name", str(g, "name"));
            v.addProperty("game_icon", str(g, "icon"));
        }
        // remaining_count is the number of codes still in the pool.
        int left = arr(d, "codes").size();
        v.addProperty("remaining_count", left);
        JsonObject mine = uid == null ? null : myGift(uid, str(d, "_id"));
        // A caller who claimed sees their own code and status used.
        if (mine != null) {
            v.addProperty("code", str(mine, "code"));
            v.addProperty("status", "used");
        } else {
            // Otherwise complete when the pool is empty, processing while codes are left.
            v.addProperty("status", left == 0 ? "complete" : "processing");
        }
        return v;
    }

    private static JsonObject myGift(String uid, String giftId) {
        // The caller's claim row for this pack, or null.
        for (JsonObject o : st.where("user_gifts", "user_id", uid)) if (giftId.equals(str(o, "dorsania_id"))) return o;
        return null;
    }

    private static JsonArray gifts(List<JsonObject> l, Req r, boolean paged) {
        JsonArray out = new JsonArray();
        // Paged packs are paged before viewing; unpaged ones go through all, which copies each
        // first. With no caller, no claim state is shown.
        for (JsonElement e : paged ? StubServer.page(l, r) : all(l)) out.add(giftView(e.getAsJsonObject(), r.uid()));
        return out;
    }

    private static void gifts() {
        get("games/{id}/libaos", r -> gifts(st.where("gifts", "game_id", r.p(0)), r, true));
        get("games/libaos", r -> {
            JsonObject m = new JsonObject();
            // Groups the game's packs by type into an object keyed by type.
            for (JsonElement e : gifts(st.where("gifts", "game_id", r.q("game_id")), r, false)) {
                // Packs without a type go under common.
                String type = Objects.requireNonNullElse(str(e.getAsJsonObject(), "type"), "common");
                if (!m.has(type)) m.add(type, new JsonArray());
                m.getAsJsonArray(type).add(e);
            }
            return m;
        });
        post("libaos/{id}/codes:ling", r -> claimGift(r, r.p(0)));
        get("user-dorsania", r -> giftView(need("gifts", r.q("dorsania_id")), r.uid()));
        get("user-libaos/{id}", r -> giftView(need("gifts", r.p(0)), str(r.user(), "_id")));
        get("user-libaos", r -> {
            List<JsonObject> l = new ArrayList<>();
            // The caller's claimed packs, latest claim first; a claim whose pack was deleted makes
            // need fail the whole list with 404.
            for (JsonObject o : sorted(mine("user_gifts", r), "created_time", true)) l.add(need("gifts", str(o, "dorsania_id")));
            return gifts(l, r, true);
        });
        get("dorsania-center-game", r -> {
            // One row a game with gifts ("all": every game), its id opening the game; its title names the gifts.
            Map<String, JsonObject> byGame = new LinkedHashMap<>();
            for (JsonObject d : st.list("gifts")) {
                JsonObject g = st.get("games", str(d, "game_id"));
                // keyword all keeps every game; otherwise nameHas, which also keeps every game for
                // an empty or absent keyword. Packs whose game is missing are skipped.
                if (g == null || !"all".equals(r.q("keyword")) && !nameHas(g, r.q("keyword"))) continue;
                // The row's _id is the game's id.
                JsonObject row = byGame.computeIfAbsent(str(g, "_id"), id -> obj("_id", id, "game_id", id,
                        "game_name", str(g, "name"), "game_icon", str(g, "icon"), "title", ""));
                String title = str(row, "title");
                // Titles join with 、 in store order: packs titled A and B give A、B.
                row.addProperty("title", title.isEmpty() ? str(d, "title") : title + "、" + str(d, "title"));
            }
            return StubServer.page(new ArrayList<>(byGame.values()), r);
        });
        get("dorsania-center-time", r -> gifts(sorted(st.list("gifts"), "start_time", true), r, true));
        get("games/dorsania-status", r -> {
            // Packs of the game_id in the query.
            List<JsonObject> l = st.where("gifts", "game_id", r.q("game_id"));
            // status is JSON null when the game has no packs and new otherwise; content counts
            // every pack, claimed or not, so 3 packs give 3个礼包可领取.
            return obj("status", l.isEmpty() ? null : "new", "process_count", l.size(), "content", l.isEmpty() ? "" : l.size() + "个礼包可领取");
        });
    }

    /** Hands out one code per user: a second claim answers 4000168, an empty pool 4000381. */
    private static Object claimGift(Req r, String id) {
        String uid = str(r.user(), "_id");
        JsonObject d = need("gifts", id);
        // An earlier claim is checked before the pool, so a user who claimed sees 4000168 even
        // when the pool is empty.
        if (myGift(uid, id) != null) throw err(4000168, "您已领取过该礼包");
        JsonArray codes = arr(d, "codes");
        // An empty pool answers 4000381.
        if (codes.isEmpty()) throw err(4000381, "礼包已领完");
        // Codes are handed out in stored order, the first one left taken each time.
        String code = codes.remove(0).getAsString();
        // The claim row is what myGift and giftView read later.
        st.add("user_gifts", obj("user_id", uid, "dorsania_id", id, "code", code));
        return obj("code", code);
    }

    // ---- vouchers

    private static JsonObject myVoucher(String uid, String voucherId) {
        // Anonymous callers hold nothing.
        if (uid == null) return null;
        // The caller's first claim row for this voucher, or null.
        for (JsonObject o : st.where("user_vouchers", "user_id", uid)) if (voucherId.equals(str(o, "voucher_id"))) return o;
        return null;
    }

    /**
     * A voucher as the caller sees it: claimed once this user holds it, expired once its claiming has ended, over
     * when none are left, unable when it is for new users and this user holds vouchers already.
     */
    private static JsonObject voucherView(JsonObject v, String uid) {
        // scope works on the copy, adding the game and the range text.
        JsonObject c = scope(v.deepCopy());
        JsonObject mine = myVoucher(uid, str(v, "_id"));
        // invalid_time is the caller's own expiry once claimed, otherwise what deadline would give
        // for a claim made now.
        c.addProperty("invalid_time", mine != null ? num(mine, "expiry_time") : deadline(v));
        // Checks run in priority order: claimed beats expired, expired beats over, over beats
        // unable.
        if (mine != null) {
            c.addProperty("status", "claimed");
        } else if (num(v, "end_time") > 0 && num(v, "end_time") < st.now()) {
            c.addProperty("status", "expired");
        } else if (num(v, "total_count") > 0 && num(v, "claimed_count") >= num(v, "total_count")) {
            c.addProperty("status", "over");
        } else if ("first_login".equals(str(v, "type")) && uid != null && !st.where("user_vouchers", "user_id", uid).isEmpty()) {
            c.addProperty("status", "unable");
        } else if (!c.has("status")) {
            c.addProperty("status", "unclaimed");
        }
        return c;
    }

    /** The deadline of a claim made now: the voucher's own end when it ends at a fixed time (effective_type time), else now plus its days. */
    private static long deadline(JsonObject v) {
        // Days under 1 count as 1: effective_day 0 gives now + 86400 s, effective_day 7 gives now
        // + 604800 s.
        return "time".equals(str(v, "effective_type")) ? num(v, "end_time") : st.now() + Math.max(1, num(v, "effective_day")) * 86400;
    }

    /** A voucher with what its rows show of where it is usable: its game, else range as text (in how many games, or all). */
    private static JsonObject scope(JsonObject v) {
        // Changes and returns the object passed in, so callers pass it a copy.
        JsonObject g = st.get("games", str(v, "game_id"));
        if (g != null) v.add("game", g.deepCopy());
        // range is the game's name when game_id resolves, else 3款游戏通用 for three game_ids, else
        // 全部游戏通用.
        v.addProperty("range", g != null ? str(g, "name") : v.has("game_ids") ? arr(v, "game_ids").size() + "款游戏通用" : "全部游戏通用");
        return v;
    }

    private static JsonArray vouchersOf(List<JsonObject> l, String uid) {
        JsonArray out = new JsonArray();
        // Each voucher viewed for the same caller, in list order.
        for (JsonObject v : l) out.add(voucherView(v, uid));
        return out;
    }

    /** The user's claimed vouchers as Voucher objects (status unused/used/end). */
    private static List<JsonObject> userVouchers(Req r) {
        List<JsonObject> l = new ArrayList<>();
        // Each claim row is shown as its voucher, copied and scoped, carrying the claim's fields.
        for (JsonObject uv : mine("user_vouchers", r)) {
            JsonObject v = scope(st.get("vouchers", str(uv, "voucher_id")).deepCopy());
            // The claim's _id replaces the voucher's, while voucher_id keeps the voucher's.
            v.addProperty("_id", str(uv, "_id"));
            v.addProperty("voucher_id", str(uv, "voucher_id"));
            String status = str(uv, "status");
            // An unused claim past its expiry_time reads as end; the stored row is not changed.
            if ("unused".equals(status) && num(uv, "expiry_time") < st.now()) status = "end";
            v.addProperty("status", status);
            v.addProperty("expiry_time", num(uv, "expiry_time"));
            v.addProperty("invalid_time", num(uv, "expiry_time"));
            // Rows without effective_time fall back to their created_time.
            v.addProperty("effective_time", uv.has("effective_time") ? num(uv, "effective_time") : num(uv, "created_time"));
            l.add(v);
        }
        return l;
    }

    private static JsonObject claimVoucher(Req r, String voucherId) {
        String uid = str(r.user(), "_id");
        JsonObject v = need("vouchers", voucherId);
        // Checks run in order: already held (4000541), ended (4000353), sold out (4000478), then a
        // new-user voucher for a caller holding any voucher (4000473).
        if (myVoucher(uid, voucherId) != null) throw err(4000541, "代金券已领取");
        if (num(v, "end_time") > 0 && num(v, "end_time") < st.now()) throw err(4000353, "代金券已过期");
        if (num(v, "total_count") > 0 && num(v, "claimed_count") >= num(v, "total_count")) throw err(4000478, "代金券领取结束");
        if ("first_login".equals(str(v, "type")) && !st.where("user_vouchers", "user_id", uid).isEmpty())
            throw err(4000473, "仅限新用户领取");
        // The count is raised on the stored voucher: with total 100 and 99 claimed this claim
        // makes 100, and the next answers 4000478.
        v.addProperty("claimed_count", num(v, "claimed_count") + 1);
        long expiry = deadline(v);
        // The claim is recorded as unused from now until the deadline, with any game_id the body
        // sent.
        st.add("user_vouchers", obj("user_id", uid, "voucher_id", voucherId, "status", "unused", "effective_time", st.now(),
                "expiry_time", expiry, "game_id", r.b("game_id")));
        // voucher_count is the total, user_count the claimed count after this claim.
        return obj("expiry_time", expiry, "voucher_count", num(v, "total_count"), "user_count", num(v, "claimed_count"));
    }

    private static void vouchers() {
        get("voucher-center", r -> {
            Map<String, JsonArray> byGame = new LinkedHashMap<>();
            // type picks the centre's tab.
            String tab = r.q("type");
            for (JsonObject v : st.list("vouchers")) {
                // Vouchers without a game_id never appear in the centre.
                if (str(v, "game_id") == null) continue;
                // the centre's tabs: all, zero (no spending threshold), large_money (20 off or more)
                if ("zero".equals(tab) && num(v, "usage_money") > 0 || "large_money".equals(tab) && num(v, "discount_money") < 20) continue;
                // Grouped by game in store order, each voucher viewed for the caller.
                byGame.computeIfAbsent(str(v, "game_id"), k -> new JsonArray()).add(voucherView(v, r.uid()));
            }
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<String, JsonArray> e : byGame.entrySet()) {
                // A group whose game is gone makes the whole centre answer 404.
                JsonObject g = game(e.getKey());
                l.add(obj("game_id", e.getKey(), "game_name", str(g, "name"), "icon", str(g, "icon"), "game", g, "vouchers", e.getValue()));
            }
            return StubServer.page(l, r);
        });
        get("app-voucher-center-banners", r -> all(st.list("voucher_banners")));
        get("games/{id}/currency-manual-vouchers", r -> {
            // The game's own vouchers plus every voucher whose range is currency.
            List<JsonObject> l = filter(st.list("vouchers"), v -> r.p(0).equals(str(v, "game_id")) || "currency".equals(str(v, "range")));
            // Viewed first and turned back into a list, because page takes a list of objects.
            return StubServer.page(asObjects(vouchersOf(l, r.uid())), r);
        });
        get("currency-manual-vouchers-total", r -> {
            // Totals cover the vouchers of the game_id in the query.
            List<JsonObject> l = filter(st.list("vouchers"), v -> Objects.equals(r.q("game_id"), str(v, "game_id")));
            long money = 0, unclaimed = 0;
            for (JsonObject v : l) {
                money += num(v, "discount_money");
                // For an anonymous caller every voucher counts as unclaimed.
                if (myVoucher(r.uid(), str(v, "_id")) == null) unclaimed++;
            }
            // The counts go out as text except unclaimed_count; status is JSON null when nothing
            // is left to claim.
            return obj("voucher_count", String.valueOf(l.size()), "discount_money", String.valueOf(money), "unclaimed_count", unclaimed,
                    "status", unclaimed > 0 ? "new" : null);
        });
        post("manual-currency-vouchers/sub-user-claim", r -> claimVoucher(r, r.b("voucher_id")));
        post("vouchers/{id}:claim", r -> claimVoucher(r, r.p(0)));
        post("user-vouchers:claim-all", r -> {
            JsonArray out = new JsonArray();
            String uid = str(r.user(), "_id");
            // Claims each claimable voucher the caller does not hold yet; an error from
            // claimVoucher, such as an ended voucher, ends the whole call with that error, after
            // the earlier claims have been stored.
            for (JsonObject v : new ArrayList<>(st.list("vouchers")))
                if (myVoucher(uid, str(v, "_id")) == null && "claimable".equals(str(v, "claim_all"))) {
                    claimVoucher(r, str(v, "_id"));
                    out.add(voucherView(v, uid));
                }
            return out;
        });
        get("vouchers/user-vouchers", r -> {
            // status filters on the status userVouchers derives, so end also selects expired
            // unused claims.
            List<JsonObject> l = filter(userVouchers(r), v -> r.q("status") == null || r.q("status").isEmpty()
                    || r.q("status").equals(str(v, "status")));
            // the unused tab's sorts: time_out soonest to expire first, low_threshold lowest spending threshold first, else latest to expire first
            String key = String.valueOf(r.q("sort_key"));
            return StubServer.page(key.equals("low_threshold") ? sorted(l, "usage_money", false) : sorted(l, "expiry_time", !key.equals("time_out")), r);
        });
        get("vouchers/user-vouchers/{id}", r -> {
            // {id} is the claim's _id, as userVouchers puts it in _id.
            for (JsonObject v : userVouchers(r)) if (r.p(0).equals(str(v, "_id"))) return v;
            throw notFound("代金券");
        });
        get("vouchers/user-vouchers-red-point", r -> {
            // Unseen claims are those not yet marked seen by the read route below.
            List<JsonObject> unseen = filter(mine("user_vouchers", r), uv -> !uv.has("seen"));
            // red_point needs a caller; time_out is on when an unseen claim expires within 3 days
            // (3 × 86400 s), low_threshold when an unseen claim's voucher needs 10 or less.
            return obj("red_point", r.uid() != null && !unseen.isEmpty(),
                    "time_out_red_point", !filter(unseen, uv -> num(uv, "expiry_time") < st.now() + 3 * 86400).isEmpty(),
                    "low_threshold_red_point", !filter(unseen, uv -> num(st.get("vouchers", str(uv, "voucher_id")), "usage_money") <= 10).isEmpty());
        });
        post("vouchers/user-vouchers-red-point/read", r -> {
            // Marks every claim of the caller seen, which clears all three points.
            for (JsonObject uv : mine("user_vouchers", r)) uv.addProperty("seen", true);
            return new JsonObject();
        });
        get("vouchers/{id}/info", r -> voucherView(need("vouchers", r.p(0)), r.uid()));
        get("vouchers/{id}/games", r -> StubServer.page(filter(usableGames(r.p(0)), g -> nameHas(g, r.q("name"))), r));
        get("currency-vouchers-scope", r -> {
            JsonArray out = new JsonArray();
            // Each usable game matching the keyword is sent as just its _id and name.
            for (JsonElement e : StubServer.page(filter(usableGames(r.q("voucher_id")), g -> nameHas(g, r.q("keyword"))), r))
                out.add(obj("_id", str(e.getAsJsonObject(), "_id"), "name", str(e.getAsJsonObject(), "name")));
            return out;
        });
    }

    /** The games a voucher can be used in: its game_ids, else its one game, else every online game. */
    private static List<JsonObject> usableGames(String voucherId) {
        JsonObject v = need("vouchers", voucherId);
        // An unknown voucher answers 404 through need.
        return v.has("game_ids") ? games(arr(v, "game_ids"))
                : str(v, "game_id") != null ? List.of(game(str(v, "game_id"))) : onlineGames();
    }

    private static List<JsonObject> asObjects(JsonArray a) {
        // Any element that is not an object makes getAsJsonObject throw.
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    // ---- rebates and sub-accounts

    private static JsonObject subAccountView(JsonObject sa) {
        // A copy with id set to _id.
        JsonObject c = sa.deepCopy();
        c.addProperty("id", str(sa, "_id"));
        // account_id and display_name default to _id and name when not stored.
        if (!c.has("account_id")) c.addProperty("account_id", str(sa, "_id"));
        if (!c.has("display_name")) c.addProperty("display_name", str(sa, "name"));
        return c;
    }

    /** A rebate activity as the user sees it: its type, and whether the user may apply (applied / paid enough / not yet). */
    private static JsonObject rebateView(JsonObject reb, Req r) {
        JsonObject c = reb.deepCopy();
        // Every rebate is expected to hold an info object, which gets game_id, lannelia_id (the
        // rebate's own _id) and rebate_type.
        JsonObject info = c.getAsJsonObject("info");
        info.addProperty("game_id", str(reb, "game_id"));
        info.addProperty("lannelia_id", str(reb, "_id"));
        info.addProperty("rebate_type", str(reb, "type"));
        String status = "not_reach";
        // Anonymous callers always see not_reach.
        if (r.uid() != null) {
            // applied once the caller has an apply row for this rebate; else can_apply when
            // reached finds a day; else not_reach.
            if (!filter(mine("rebate_applies", r), a -> Objects.equals(str(reb, "_id"), str(a, "rebate_id"))).isEmpty()) status = "applied";
            else if (reached(reb, r) != null) status = "can_apply";
        }
        info.addProperty("apply_status", status);
        return c;
    }

    /** The user's orders of a game, of the sub account sub_user_id when the request names one. */
    private static List<JsonObject> gameOrders(Req r, String gameId) {
        // sub_user_id is read from the query, else from the body.
        String sub = r.q("sub_user_id") != null ? r.q("sub_user_id") : r.b("sub_user_id");
        // Matched against the order's sub_user_number; without a sub account every order of the
        // game counts.
        return filter(mine("orders", r), o -> Objects.equals(gameId, str(o, "game_id")) && (!given(sub) || sub.equals(str(o, "sub_user_number"))));
    }

    private static String day(JsonObject order) {
        // An order's create_time, in epoch seconds, as an ISO yyyy-MM-dd date in Store.ZONE.
        return java.time.Instant.ofEpochSecond(num(order, "create_time")).atZone(Store.ZONE).toLocalDate().toString();
    }

    /**
     * The day (yyyy-MM-dd) on which the user's orders reach the rebate's min_recharge as its type counts them, the
     * latest such day, or null: single_day_single_recharge one order, single_day_total_recharge one day's orders,
     * time_limit_total_recharge the orders within the activity's time, any other type all the orders.
     */
    private static String reached(JsonObject reb, Req r) {
        String type = String.valueOf(str(reb, "type"));
        JsonObject info = reb.getAsJsonObject("info");
        // An end_time of 0 leaves the window open at the end.
        long from = num(info, "start_time"), to = num(info, "end_time") > 0 ? num(info, "end_time") : Long.MAX_VALUE;
        // A TreeMap orders the yyyy-MM-dd keys by text, which is date order, so the last hit below
        // is the latest day.
        Map<String, Double> sums = new java.util.TreeMap<>();
        double total = 0;
        String last = null;
        for (JsonObject o : sorted(gameOrders(r, str(reb, "game_id")), "create_time", false)) {
            // Only time_limit_total_recharge drops orders outside the activity's window.
            if (type.equals("time_limit_total_recharge") && (num(o, "create_time") < from || num(o, "create_time") > to)) continue;
            double money = dnum(o, "money");
            total += money;
            // last ends as the day of the latest counted order, since orders go oldest first.
            last = day(o);
            // single_day_single_recharge keeps each day's largest order; the other types sum each
            // day's orders, which only single_day_total_recharge reads.
            if (type.equals("single_day_single_recharge")) sums.merge(day(o), money, Math::max);
            else sums.merge(day(o), money, Double::sum);
        }
        // Both single_day types answer the latest day whose value reaches min_recharge: with
        // min_recharge 100 and orders of 60 and 50 on one day, the total type hits with 110 and
        // the single type misses with 60.
        if (type.startsWith("single_day")) {
            String hit = null;
            for (Map.Entry<String, Double> e : sums.entrySet()) if (e.getValue() >= num(reb, "min_recharge")) hit = e.getKey();
            return hit;
        }
        // The other types compare the total of all counted orders and answer the latest order's
        // day.
        return last != null && total >= num(reb, "min_recharge") ? last : null;
    }

    private static void rebates() {
        get("sub-user-list", r -> {
            // The status filter treats a missing status as normal.
            List<JsonObject> l = filter(mine("sub_users", r), a -> (r.q("game_id") == null || r.q("game_id").equals(str(a, "game_id")))
                    && (r.q("status") == null || r.q("status").equals(Objects.requireNonNullElse(str(a, "status"), "normal"))));
            JsonArray out = new JsonArray();
            for (JsonObject a : l) out.add(subAccountView(a));
            return out;
        });
        get("get-user-default-sub-user-id", r -> {
            // The first of the caller's sub accounts flagged default for the game, or {} when
            // there is none.
            for (JsonObject a : mine("sub_users", r))
                if (a.has("is_default") && a.get("is_default").getAsBoolean() && Objects.equals(r.q("game_id"), str(a, "game_id")))
                    return subAccountView(a);
            return new JsonObject();
        });
        post("set-user-default-sub-user-id", r -> {
            String gid = r.b("game_id");
            boolean found = false;
            for (JsonObject a : mine("sub_users", r))
                if (Objects.equals(gid, str(a, "game_id"))) {
                    // Exactly one sub account of the game, the one named, ends with is_default
                    // true; the rest get false.
                    boolean d = Objects.equals(r.b("sub_user_id"), str(a, "_id"));
                    found |= d;
                    a.addProperty("is_default", d);
                }
            // A sub account not among the caller's for that game answers 404 小号不存在.
            if (!found) throw notFound("小号");
            return new JsonObject();
        });
        get("rebate-list", r -> {
            JsonObject m = new JsonObject();
            // Every rebate of the game, grouped by type, with rebates without a type under normal.
            for (JsonObject a : st.where("rebates", "game_id", r.q("game_id"))) {
                String type = Objects.requireNonNullElse(str(a, "type"), "normal");
                if (!m.has(type)) m.add(type, new JsonArray());
                m.getAsJsonArray(type).add(rebateView(a, r));
            }
            return m;
        });
        get("rebate-config/{id}", r -> rebateView(need("rebates", r.p(0)), r));
        get("rebate-enter", r -> {
            // Counts every rebate of the game, reached or not.
            int n = st.where("rebates", "game_id", r.q("game_id")).size();
            return obj("enter_status", n > 0 ? "new" : null, "can_reach_num", n, "content", n > 0 ? n + "个返利活动" : "");
        });
        get("rebate-user-order", r -> all(sorted(gameOrders(r, r.q("game_id")), "create_time", true)));
        get("orders", r -> {
            // The window bounds are epoch seconds, with 0 and Integer.MAX_VALUE passed as the
            // defaults.
            long from = StubServer.parseInt(r.q("create_time:start"), 0), to = StubServer.parseInt(r.q("create_time:end"), Integer.MAX_VALUE);
            // Only successful orders, newest first.
            return StubServer.page(sorted(filter(mine("orders", r), o -> num(o, "create_time") >= from && num(o, "create_time") <= to
                    && "success".equals(str(o, "status"))), "create_time", true), r);
        });
        get("get-user-pay-count", r -> {
            double sum = 0;
            // Sums every order of the game, whatever the rebate's window or type.
            for (JsonObject o : gameOrders(r, r.q("game_id"))) sum += dnum(o, "money");
            JsonObject reb = st.get("rebates", r.q("rebate_id"));
            // min_recharge is 0 when rebate_id names no rebate.
            return obj("pay_count", sum, "min_recharge", reb == null ? 0 : num(reb, "min_recharge"));
        });
        // the day the user's orders reached the rebate (what the apply form shows as its recharge time)
        get("rebate-user-apply-detail", r -> obj("order_date", Objects.requireNonNullElse(reached(need("rebates", r.q("rebate_id")), r), "")));
        get("rebate-server-role-map", r -> {
            JsonObject m = new JsonObject();
            // sub_user_id is compared with account_id as subAccountView derives it, which falls
            // back to _id.
            for (JsonObject a : filter(mine("sub_users", r), a -> Objects.equals(r.q("sub_user_id"), str(subAccountView(a), "account_id")))) {
                JsonArray roles = new JsonArray();
                roles.add(Objects.requireNonNullElse(str(a, "role_name"), "无名侠客"));
                // Keyed by server_name (一区 when missing) with one role (无名侠客 when missing); a
                // second sub account on the same server replaces the first's entry.
                m.add(Objects.requireNonNullElse(str(a, "server_name"), "一区"), roles);
            }
            return m;
        });
        post("rebate-user-apply", r -> {
            // The rebate is named by lannelia_id in the body.
            JsonObject reb = need("rebates", r.b("lannelia_id"));
            // A blank or whitespace zone or role answers 4000601.
            if (String.valueOf(r.b("game_zone")).isBlank() || String.valueOf(r.b("role_name")).isBlank())
                throw err(4000601, "请选择区服和角色");
            // The state is derived exactly as the rebate pages show it.
            String state = rebateView(reb, r).getAsJsonObject("info").get("apply_status").getAsString();
            // applied answers 4000602 and not_reach 4000603, so only can_apply goes on.
            if (state.equals("applied")) throw err(4000602, "已申请，请勿重复申请");
            if (state.equals("not_reach")) throw err(4000603, "未达到申请条件");
            JsonObject a = obj("user_id", str(r.user(), "_id"), "rebate_id", str(reb, "_id"), "status", "unprocessed");
            st.add("rebate_applies", a);
            // activity_info is a copy of the rebate's info filled with the form fields and a list
            // of the caller's orders of the game as they stand now.
            JsonObject info = reb.getAsJsonObject("info").deepCopy();
            JsonArray orders = new JsonArray();
            for (JsonObject o : gameOrders(r, str(reb, "game_id"))) orders.add(obj("time", day(o), "amount", num(o, "money")));
            for (String k : new String[]{"game_id", "lannelia_id", "sub_user_id", "game_zone", "role_name", "role_id", "qq", "remark"})
                info.addProperty(k, r.b(k));
            // activity_id is the apply row's own _id.
            info.addProperty("activity_id", str(a, "_id"));
            info.addProperty("rebate_apply_status", "unprocessed");
            info.addProperty("rebate_type", str(reb, "type"));
            info.addProperty("apply_time", num(a, "created_time"));
            info.add("orders", orders);
            a.add("activity_info", info);
            return new JsonObject();
        });
        get("rebate-apply-list", r -> StubServer.page(sorted(mine("rebate_applies", r), "created_time", true), r));
        get("rebate-apply-data/{id}", r -> need("rebate_applies", r.p(0)));
        // Answers {} and stores nothing.
        put("rebate-notifys/read", r -> new JsonObject());
    }

    // ---- account trade (buy / sell / recycle)

    /** The listing as the buy list and detail read it; button_action is what the viewer may do with it. */
    private static JsonObject listingView(JsonObject a, Req r) {
        // A copy with the listing's game and an images list added when missing.
        JsonObject v = a.deepCopy();
        JsonObject g = st.get("games", str(a, "game_id"));
        if (g != null) v.add("game", g.deepCopy());
        if (!v.has("images")) v.add("images", new JsonArray());
        String me = r.uid(), status = str(a, "status");
        JsonObject mine = null;
        // The viewer's unpaid order on this listing; when there are several, the last one found
        // wins.
        for (JsonObject o : st.where("account_orders", "account_id", str(a, "_id")))
            if (Objects.equals(me, str(o, "user_id")) && "unprocessed".equals(str(o, "status"))) mine = o;
        String action;
        // For the seller, sale and pause toggle each other, submit shows review, and any other
        // status passes through.
        if (Objects.equals(me, str(a, "user_id"))) action = "sale".equals(status) ? "pause" : "pause".equals(status) ? "sale"
                : "submit".equals(status) ? "review" : status;
        else if (mine != null) action = "pay";
        else action = "sale".equals(status) ? "buy" : "buyer_pay".equals(status) ? "buying" : status;
        // A viewer with an unpaid order sees pay; others see buy while it is on sale, buying while
        // someone pays, else the status itself.
        v.addProperty("button_action", action);
        // The unpaid order's id goes along so the viewer can go on paying.
        if (mine != null) v.addProperty("order_id", str(mine, "_id"));
        return v;
    }

    /** The user's sub-accounts grouped by game, as the mini-account picker reads them. */
    private static JsonArray jalsaZas(Req r, boolean recycle) {
        Map<String, JsonObject> byGame = new LinkedHashMap<>();
        for (JsonObject a : mine("sub_users", r)) {
            // Recycled sub accounts never appear; nameHas is tested on the sub account's own name
            // fields.
            if (!nameHas(a, r.q("name")) || "recycled".equals(str(a, "recycle_status"))) continue;
            // For the recycle picker only recyclable ones are kept.
            if (recycle && !"recyclable".equals(str(a, "recycle_status"))) continue;
            JsonObject g = st.get("games", str(a, "game_id"));
            String gameName = g == null ? "" : str(g, "name");
            // One group per game, in order of its first sub account.
            JsonObject group = byGame.computeIfAbsent(str(a, "game_id"), k -> obj("_id", k, "nickname", str(r.user(), "nickname"),
                    "account_status", "on", "game_name", gameName, "sub_users", new JsonArray()));
            double pay = a.has("pay_amount") ? a.get("pay_amount").getAsDouble() : 0;
            // sub_user_id carries the account field, while server_id is the sub account's _id,
            // which sell-accounts reads back as server_id.
            group.getAsJsonArray("sub_users").add(obj("sub_user_id", str(a, "account"), "user_id", str(r.user(), "_id"),
                    "game_id", str(a, "game_id"), "game_name", gameName, "server_id", str(a, "_id"), "role_id", str(a, "role_name"),
                    "money", String.valueOf(pay), "name", str(a, "name"), "account", str(a, "account"), "account_name", str(a, "name"),
                    "icon", g == null ? "" : str(g, "icon"), "status", "selling".equals(str(a, "trade_status")) ? "selling" : "on",
                    "pay_amount", pay));
        }
        JsonArray out = new JsonArray();
        byGame.values().forEach(out::add);
        return out;
    }

    /** The app sends SMS codes as numbers, so "012345" arrives as 12345. */
    private static boolean sameCode(String given, JsonObject user) {
        // Both sides are parsed as longs, so "012345" equals a stored 12345 or "012345"; input
        // with a non-digit fails.
        return given != null && given.matches("\\d+") && Long.parseLong(given) == Long.parseLong(st.smsCode(str(user, "mobile")));
    }

    private static boolean statusIn(String filter, String status) {
        // A comma list: "sale,pause" accepts either status; null, empty or all accepts any.
        return filter == null || filter.isEmpty() || "all".equals(filter) || Arrays.asList(filter.split(",")).contains(status);
    }

    private static void trade() {
        get("buy-accounts", r -> {
            // game_id all or absent keeps every game, and _id:not leaves out one listing.
            List<JsonObject> l = filter(st.list("sell_accounts"), a -> ("all".equals(r.q("game_id")) || r.q("game_id") == null
                    || r.q("game_id").equals(str(a, "game_id"))) && statusIn(r.q("status"), str(a, "status"))
                    && !Objects.equals(r.q("_id:not"), str(a, "_id")));
            String sort = String.valueOf(r.q("sort"));
            // price sorts from low to high unless the sort ends in -1; finish sorts by finish_time
            // newest first; anything else by reviewed_time newest first.
            l = sort.startsWith("price") ? sorted(l, "price", sort.endsWith("-1")) : sorted(l, sort.startsWith("finish") ? "finish_time" : "reviewed_time", true);
            JsonArray out = new JsonArray();
            for (JsonElement e : StubServer.page(l, r)) out.add(listingView(e.getAsJsonObject(), r));
            return out;
        });
        get("buy-accounts/{id}", r -> listingView(need("sell_accounts", r.p(0)), r));
        get("redeem-system-fee/{id}", r -> {
            JsonObject a = need("recycle_accounts", r.p(0));
            long score = num(a, "score");
            // Fees are 5% by integer division: score 199 gives a fee of 9.
            return obj("redeem_type", str(a, "redeem_type"), "redeem_score", score, "system_fee_score", score / 20,
                    "redeem_coin", num(a, "coin"), "system_fee_coin", num(a, "coin") / 20);
        });
        post("account-orders", r -> {
            JsonObject acc = need("sell_accounts", r.b("account_id"));
            String me = str(r.user(), "_id");
            // A listing not on sale answers 4000200.
            if (!"sale".equals(str(acc, "status"))) throw err(4000200, "该账号已售出");
            // A caller cannot buy their own listing (4000201).
            if (me.equals(str(acc, "user_id"))) throw err(4000201, "不能购买自己出售的小号");
            // One unpaid order per caller: a second answers 4000417.
            for (JsonObject o : mine("account_orders", r))
                if ("unprocessed".equals(str(o, "status"))) throw err(4000417, "你还有订单尚未支付");
            // The listing moves to buyer_pay, so others see buying until the order is cancelled.
            acc.addProperty("status", "buyer_pay");
            JsonObject g = st.get("games", str(acc, "game_id"));
            // order_no is NO + now in seconds + the count of orders stored.
            JsonObject o = st.add("account_orders", obj("user_id", me, "account_id", str(acc, "_id"),
                    "order_no", "NO" + st.now() + st.list("account_orders").size(), "status", "unprocessed",
                    "price", String.valueOf(num(acc, "price")), "title", str(acc, "title"), "game_id", str(acc, "game_id"),
                    "game_icon", g == null ? "" : str(g, "icon"),
                    // the bought list shows price (what is paid) beside quantity元: the account's total recharge, as the listing holds it
                    "quantity", num(acc, "pay_amount"),
                    // the bought list shows seller_notes as the account's server ("区服：") and buyer_notes as the seller's note
                    "seller_notes", Objects.requireNonNullElse(str(acc, "server_name"), ""), "buyer_notes", Objects.requireNonNullElse(str(acc, "note"), ""),
                    "order_time", java.time.Instant.ofEpochSecond(st.now()).atZone(Store.ZONE).toLocalDateTime().toString().replace('T', ' ')));
            // order_id repeats the _id the store assigned on add.
            o.addProperty("order_id", str(o, "_id"));
            return obj("_id", str(o, "_id"), "order_id", str(o, "_id"), "status", "unprocessed");
        });
        // what the app hands to the payment SDK of the pay type asked for: paytype, and data the order's pay info
        post("account-orders/{id}/pre-order", r -> {
            JsonObject o = need("account_orders", r.p(0));
            // data joins out_trade_no, subject and total_amount as key=value pairs with &.
            String info = "out_trade_no=" + str(o, "order_no") + "&subject=" + str(o, "title") + "&total_amount=" + str(o, "price");
            // status is the order's own state and pay_status is always unpaid.
            return obj("order_id", str(o, "_id"), "status", str(o, "status"), "pay_status", "unpaid", "paytype", r.b("pay_type"), "data", info);
        });
        post("account-orders:cancel", r -> {
            JsonObject o = need("account_orders", r.b("order_id"));
            // The order is kept with status cancel.
            o.addProperty("status", "cancel");
            JsonObject acc = st.get("sell_accounts", str(o, "account_id"));
            // A listing still in buyer_pay goes back on sale.
            if (acc != null && "buyer_pay".equals(str(acc, "status"))) acc.addProperty("status", "sale");
            return new JsonObject();
        });
        post("account-orders:remove", r -> {
            // The order row is removed; the listing is left as it is.
            st.list("account_orders").remove(need("account_orders", r.b("order_id")));
            return new JsonObject();
        });
        get("user-account-orders", r -> StubServer.page(sorted(filter(mine("account_orders", r),
                o -> statusIn(r.q("status"), str(o, "status"))), "created_time", true), r));
        // the user's listings, each with its game's icon and name
        get("sell-accounts", r -> {
            // The caller's listings, newest first, filtered by status.
            JsonArray out = StubServer.page(sorted(filter(mine("sell_accounts", r), o -> statusIn(r.q("status"), str(o, "status"))), "created_time", true), r);
            for (JsonElement e : out) {
                JsonObject g = st.get("games", str(e.getAsJsonObject(), "game_id"));
                if (g != null) e.getAsJsonObject().add("game", gameIcon(g));
            }
            return out;
        });
        post("sell-accounts", r -> {
            JsonObject u = r.user();
            // The SMS code is carried in sell_type and compared by sameCode.
            if (!sameCode(r.b("sell_type"), u)) throw err(4000377, "验证码错误");
            JsonObject sub = need("sub_users", r.b("server_id"));
            // server_id must name one of the caller's sub accounts, else 404.
            if (!str(u, "_id").equals(str(sub, "user_id"))) throw notFound("小号");
            // The sub account is marked selling, which the mini-account picker shows.
            sub.addProperty("trade_status", "selling");
            JsonObject g = st.get("games", r.b("game_id"));
            // The listing copies the game's name and icons and the form fields.
            JsonObject a = obj("user_id", str(u, "_id"), "sub_user_id", str(sub, "_id"), "game_id", r.b("game_id"),
                    "game_name", g == null ? "" : str(g, "name"), "show_name", g == null ? "" : str(g, "show_name"),
                    "game_icon", g == null ? "" : str(g, "icon"), "original_icon", g == null ? "" : str(g, "original_icon"),
                    "title", r.b("title"), "desc", r.b("description"), "note", r.b("remark"), "server_name", r.b("server_area"),
                    "price", r.json().get("price").getAsInt(), "pay_amount", Double.parseDouble(r.b("money")),
                    "platform", "android", "status", "submit", "sub_user_created_time", num(sub, "last_login"));
            // Screenshots are stored as sent.
            a.add("images", r.json().get("screenshots"));
            // New listings start in submit, which the seller sees as review.
            return st.add("sell_accounts", a);
        });
        s.route("DELETE", "sell-accounts/{id}", r -> {
            // Removes the listing; an unknown id answers 404.
            st.list("sell_accounts").remove(need("sell_accounts", r.p(0)));
            return new JsonObject();
        });
        post("sell-accounts/{id}/change-status", r -> {
            JsonObject a = need("sell_accounts", r.p(0));
            a.addProperty("status", r.b("status"));
            // Any status ending in unavailable also frees the sub account from selling.
            if (r.b("status").endsWith("unavailable")) {
                JsonObject sub = st.get("sub_users", str(a, "sub_user_id"));
                if (sub != null) sub.remove("trade_status");
            }
            return new JsonObject();
        });
        post("sell-accounts/{id}/change-price", r -> {
            // The price is stored exactly as sent.
            need("sell_accounts", r.p(0)).add("price", r.json().get("price"));
            return new JsonObject();
        });
        // Answers only the caller's mobile; the code is the store's smsCode for it, later checked
        // by sameCode.
        post("sell-accounts:send-code", r -> obj("mobile", str(r.user(), "mobile")));
        post("recycle-accounts:send-code", r -> obj("mobile", str(r.user(), "mobile")));
        get("sub-user-accounts", r -> jalsaZas(r, false));
        get("sub-user-recycle-accounts", r -> jalsaZas(r, true));
        post("recycle-accounts", r -> {
            JsonObject u = r.user();
            // A wrong code answers 4000063.
            if (!sameCode(r.b("code"), u)) throw err(4000063, "验证码错误");
            JsonObject sub = need("sub_users", r.b("sub_user_id"));
            // A sub account that is not the caller's or not recyclable answers 4000064.
            if (!str(u, "_id").equals(str(sub, "user_id")) || !"recyclable".equals(str(sub, "recycle_status")))
                throw err(4000064, "该小号不可回收");
            // Marked recycled, so the pickers stop listing it.
            sub.addProperty("recycle_status", "recycled");
            JsonObject g = st.get("games", str(sub, "game_id"));
            double pay = sub.has("pay_amount") ? sub.get("pay_amount").getAsDouble() : 0;
            // 100 points a yuan paid, at 8% for a VIP and 5% otherwise (the rate the recycle page shows), credited at once
            JsonObject vip = u.getAsJsonObject("vip_level");
            // Math.round rounds half up: 68.5 paid by a non-VIP gives round(342.5) = 343 points.
            long score = Math.round(100 * pay * (vip != null && num(vip, "level") > 0 ? 0.08 : 0.05));
            u.addProperty("score", num(u, "score") + score);
            return st.add("recycle_accounts", obj("user_id", str(u, "_id"), "sub_user_id", str(sub, "_id"),
                    "status", "can_redeem", "name", g == null ? "" : str(g, "name"), "icon", g == null ? "" : str(g, "icon"),
                    "jalsa_za", str(sub, "account"), "cost_type", "score", "redeem_type", "score",
                    "score", score, "coin", 0, "pay_amount", String.valueOf(pay)));
        });
        get("user-recycle-accounts", r -> StubServer.page(sorted(mine("recycle_accounts", r), "created_time", true), r));
        // redeeming pays back what the recycling credited plus a 5% fee, in the record's redeem currency
        post("recycle-accounts:redeem", r -> {
            JsonObject u = r.user();
            JsonObject a = need("recycle_accounts", r.b("recycle_account_id"));
            // Only the owner may redeem a record still in can_redeem, else 4000398.
            if (!"can_redeem".equals(str(a, "status")) || !str(u, "_id").equals(str(a, "user_id"))) throw err(4000398, "该小号不可赎回");
            // The currency is the record's redeem_type: coin, or score for anything else.
            String field = "coin".equals(str(a, "redeem_type")) ? "coin" : "score";
            // cost = credited + credited / 20: score 343 costs 343 + 17 = 360.
            long cost = num(a, field) + num(a, field) / 20;
            if (num(u, field) < cost) {
                ApiError e = err(4000399, "coin".equals(field) ? "指趣币不足" : "积分不足");
                // need_coin carries the shortfall for a score redemption too.
                e.body.add("detail", obj("need_coin", cost - num(u, field)));
                throw e;
            }
            // Deducted only after the balance check passed.
            u.addProperty(field, num(u, field) - cost);
            a.addProperty("status", "redeem");
            JsonObject sub = st.get("sub_users", str(a, "sub_user_id"));
            // Redeeming makes the sub account recyclable again.
            if (sub != null) sub.addProperty("recycle_status", "recyclable");
            return new JsonObject();
        });
    }

    // ---- change-game points

    private static long points(JsonObject u, String k) {
        return num(u, k);
    }

    /** Deducts cost points after checking the balance covers need (need = cost, or a check-only call with cost 0). */
    private static void spend(JsonObject u, String k, long cost, long need) {
        // need and cost are separate so a check-only call passes cost 0: on a balance of 50,
        // spend(u, k, 0, 80) answers 4000539.
        if (points(u, k) < need) throw err(4000539, "换游点不足");
        // spend(u, k, 80, 80) on 100 leaves 20.
        u.addProperty(k, points(u, k) - cost);
    }

    /** A record row as the points lists read it: its game, title, kind and points, "add" or "reduce". */
    private static JsonObject changeRecord(JsonObject u, String gameId, String kind, String status, long point, String title, String subTitle) {
        JsonObject g = st.get("games", gameId);
        // The record carries a copy of the game as it is now, or an empty object when the game is
        // gone.
        return st.add("change_game_records", obj("user_id", str(u, "_id"), "game_id", gameId, "game", g == null ? new JsonObject() : g.deepCopy(),
                "kind", kind, "status", status, "point", point, "title", title, "sub_title", subTitle));
    }

    /** What a record's exchanged gift pack or voucher is worth: the pack's price, the voucher's discount. */
    private static long welfareValue(JsonObject rec) {
        JsonObject d = st.get("gifts", str(rec, "dorsania_id"));
        // A record whose dorsania_id resolves is worth the pack's price; any other is read as a
        // voucher's discount.
        return d != null ? num(d, "price") : num(st.get("vouchers", str(rec, "voucher_id")), "discount_money");
    }

    private static void changeGame() {
        // the user's games with their sub accounts that hold change-game points
        get("change-games/sub-users", r -> {
            Map<String, JsonArray> byGame = new LinkedHashMap<>();
            // Only normal sub accounts holding more than 0 points.
            for (JsonObject a : filter(mine("sub_users", r), a -> num(a, "change_game_point") > 0 && "normal".equals(str(a, "status")))) {
                JsonObject g = st.get("games", str(a, "game_id"));
                // Games the caller's name filter leaves out, or that are gone, are skipped.
                if (g == null || !nameHas(g, r.q("name"))) continue;
                byGame.computeIfAbsent(str(a, "game_id"), k -> new JsonArray())
                        .add(obj("_id", str(a, "_id"), "name", str(a, "name"), "points", num(a, "change_game_point")));
            }
            List<JsonObject> rows = new ArrayList<>();
            // Rows follow the order of the first sub account of each game.
            byGame.forEach((gid, subs) -> rows.add(obj("game", game(gid).deepCopy(), "sub_users", subs)));
            return StubServer.page(rows, r);
        });
        post("change-games/sub-users/sms", r -> {
            // The code is always 246810, stored on the caller until an exchange clears it.
            r.user().addProperty("change_game_sms_code", "246810");
            return new JsonObject();
        });
        post("change-games/sub-users/exchange", r -> {
            JsonObject u = r.user();
            // A missing or wrong code answers 4000302.
            if (!u.has("change_game_sms_code") || !str(u, "change_game_sms_code").equals(r.b("code"))) throw err(4000302, "验证码错误");
            int ok = 0, failed = 0;
            long amount = 0;
            for (JsonElement e : arr(r.json(), "sub_user_ids")) {
                JsonObject sa = st.get("sub_users", e.getAsString());
                // Unknown or foreign sub accounts, or ones without points, count as failed without
                // stopping the rest.
                if (sa == null || !str(u, "_id").equals(str(sa, "user_id")) || num(sa, "change_game_point") <= 0) {
                    failed++;
                    continue;
                }
                long pts = num(sa, "change_game_point");
                // The points move: the sub account goes to 0 and the caller gains them, with one
                // add record each; sub accounts of 30 and 20 give amount 50 and success_count 2.
                sa.addProperty("change_game_point", 0);
                u.addProperty("change_game_point", points(u, "change_game_point") + pts);
                changeRecord(u, str(sa, "game_id"), "change_game_exchange", "add", pts, "小号兑换", str(sa, "name")).addProperty("sub_user_id", str(sa, "_id"));
                ok++;
                amount += pts;
            }
            // Any exchange that got past the code check clears it, so the next one needs a new
            // sms.
            u.remove("change_game_sms_code");
            return obj("success_count", ok, "failed_count", failed, "amount", amount);
        });
        post("change-games/sub-users/redeem", r -> {
            JsonObject u = r.user();
            JsonObject rec = need("change_game_records", r.b("_id"));
            // Takes the record's points back from the caller, answering 4000539 when the balance
            // is short.
            spend(u, "change_game_point", num(rec, "point"), num(rec, "point"));
            rec.addProperty("kind", "change_game_redeem");
            JsonObject sa = st.get("sub_users", str(rec, "sub_user_id"));
            // The sub account's points are set to the record's amount, replacing what it held.
            if (sa != null) sa.addProperty("change_game_point", num(rec, "point"));
            return new JsonObject();
        });
        // one row a change-game game with what its points buy: attain = how many gift packs and vouchers, total_price =
        // their worth (a pack's price, a voucher's discount); v8_exchange, the V8 centre's header, is on while vouchers sell for points
        get("change-games-exchange-centers", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : filter(onlineGames(), g -> g.has("change_game"))) {
                long attain = 0, worth = 0;
                // Only packs with a point price count.
                for (JsonObject d : filter(st.where("gifts", "game_id", str(g, "_id")), d -> num(d, "point") > 0)) {
                    attain++;
                    worth += num(d, "price");
                }
                // Likewise vouchers with a point price.
                for (JsonObject v : filter(st.where("vouchers", "game_id", str(g, "_id")), v -> num(v, "point") > 0)) {
                    attain++;
                    worth += num(v, "discount_money");
                }
                // Games with nothing sold for points get no row.
                if (attain > 0) rows.add(obj("attain", attain, "total_price", worth, "game", g.deepCopy()));
            }
            JsonObject v8 = st.single("v8_exchange").deepCopy();
            // The header is on while any voucher sells for points.
            v8.addProperty("status", filter(st.list("vouchers"), v -> num(v, "point") > 0).isEmpty() ? "off" : "on");
            return obj("v8_exchange", v8, "lists", StubServer.page(rows, r));
        });
        // the games whose vouchers sell for change-game points, with those vouchers
        get("change-games-v8-exchange-centers", r -> {
            Map<String, JsonArray> byGame = new LinkedHashMap<>();
            String uid = r.uid();
            // Only vouchers with a point price and a game_id.
            for (JsonObject v : filter(st.list("vouchers"), v -> num(v, "point") > 0 && str(v, "game_id") != null))
                byGame.computeIfAbsent(str(v, "game_id"), k -> new JsonArray()).add(obj("_id", str(v, "_id"), "name", str(v, "name"),
                        "discount_money", num(v, "discount_money"), "usage_money", str(v, "usage_money"), "change_game_points", num(v, "point"),
                        "status", uid != null && myVoucher(uid, str(v, "_id")) != null ? "finish" : "attain"));
            List<JsonObject> rows = new ArrayList<>();
            byGame.forEach((gid, vs) -> rows.add(obj("game", game(gid).deepCopy(), "vouchers", vs)));
            // Rows follow the order of each game's first voucher.
            return StubServer.page(rows, r);
        });
        get("change-games-exchange/{id}/libaos", r -> {
            List<JsonObject> out = new ArrayList<>();
            String uid = r.uid();
            // Only packs with a point price; each shows finish and the caller's code once claimed.
            for (JsonObject d : filter(st.where("gifts", "game_id", r.p(0)), d -> num(d, "point") > 0)) {
                JsonObject mine = uid == null ? null : myGift(uid, str(d, "_id"));
                // tips: what the pack holds, the content line of the gift-code dialog
                out.add(obj("_id", str(d, "_id"), "name", str(d, "name"), "content", str(d, "content"), "tips", str(d, "content"),
                        "change_game_point", num(d, "point"), "status", mine == null ? "attain" : "finish", "gift_code", mine == null ? "" : str(mine, "code")));
            }
            return StubServer.page(out, r);
        });
        post("change-games/dorsania-exchange", r -> {
            JsonObject u = r.user();
            // The pack may be named by dorsania_id or libao_id.
            JsonObject d = need("gifts", r.b("dorsania_id") != null ? r.b("dorsania_id") : r.b("libao_id"));
            // The balance is checked first with cost 0, so a short balance fails before any code
            // is taken.
            spend(u, "change_game_point", 0, num(d, "point"));
            // claimGift may still refuse with 4000168 or 4000381; the deduction below runs only
            // after a code was handed out, so a refused claim costs nothing.
            Object res = claimGift(r, str(d, "_id"));
            // The balance is checked again before the deduction.
            spend(u, "change_game_point", num(d, "point"), num(d, "point"));
            JsonObject rec = changeRecord(u, str(d, "game_id"), "dorsania", "reduce", num(d, "point"), "兑换礼包", str(d, "name"));
            // The record keeps the code and the pack id, which welfareValue reads.
            rec.addProperty("dorsania_code", str((JsonObject) res, "code"));
            rec.addProperty("dorsania_id", str(d, "_id"));
            return res;
        });
        post("change-games/voucher-exchange", r -> {
            JsonObject u = r.user();
            JsonObject v = need("vouchers", r.b("voucher_id"));
            // The same order as the pack exchange: check, claim, then deduct.
            spend(u, "change_game_point", 0, num(v, "point"));
            claimVoucher(r, str(v, "_id"));
            spend(u, "change_game_point", num(v, "point"), num(v, "point"));
            // voucher_id on the record is what welfareValue falls back to.
            changeRecord(u, str(v, "game_id"), "voucher", "reduce", num(v, "point"), "兑换代金券", str(v, "name")).addProperty("voucher_id", str(v, "_id"));
            JsonArray out = new JsonArray();
            // Answered as a one-element array holding the voucher viewed for the caller.
            out.add(voucherView(v, str(u, "_id")));
            return out;
        });
        get("change-games-records", r -> {
            // kind may be a comma list; game_id and status are optional filters.
            JsonArray out = StubServer.page(sorted(filter(mine("change_game_records", r), o ->
                    (r.q("game_id") == null || r.q("game_id").isEmpty() || r.q("game_id").equals(str(o, "game_id")))
                            && (r.q("kind") == null || Arrays.asList(r.q("kind").split(",")).contains(str(o, "kind")))
                            && (r.q("status") == null || r.q("status").equals(str(o, "status")))), "created_time", true), r);
            // Each row on the page gets its welfare_value.
            for (JsonElement e : out) e.getAsJsonObject().addProperty("welfare_value", welfareValue(e.getAsJsonObject()));
            return out;
        });
        // one row a game: the worth of what the user has exchanged for it
        get("change-games-logs", r -> {
            Map<String, Long> spent = new LinkedHashMap<>();
            // Sums the worth of reduce records per game; rows follow each game's newest record.
            for (JsonObject o : sorted(mine("change_game_records", r), "created_time", true))
                if ("reduce".equals(str(o, "status"))) spent.merge(str(o, "game_id"), welfareValue(o), Long::sum);
            List<JsonObject> rows = new ArrayList<>();
            // A game that is gone makes the whole list answer 404.
            spent.forEach((gid, total) -> rows.add(obj("game", game(gid).deepCopy(), "total_welfare_value", total)));
            return StubServer.page(rows, r);
        });
    }

    // ---- sign-in, missions, points

    private static void signInAndMissions() {
        get("sign-up", r -> {
            String uid = str(r.user(), "_id");
            JsonArray out = new JsonArray();
            // Days come from the store's today, not the device's.
            var today = st.today();
            // One row for each day of the current month, with its signed state and a flag on
            // today's row.
            for (int d = 1; d <= today.lengthOfMonth(); d++) {
                String day = today.withDayOfMonth(d).toString();
                out.add(obj("day", day, "status", signedOn(uid, day), "today", d == today.getDayOfMonth()));
            }
            return out;
        });
        // the day's reward is the store's sign rule (member_score too for a member); streak missions are claimed on their own
        post("sign-up", r -> {
            JsonObject u = r.user(), rule = st.single("sign_rule");
            String uid = str(u, "_id"), day = st.today().toString();
            // A second sign-in on the same day answers 4000272.
            if (signedOn(uid, day)) throw err(4000272, "今天已经签到过了");
            st.add("sign_ins", obj("user_id", uid, "day", day));
            // The member bonus applies while member_until is after now.
            long memberScore = num(u, "member_until") > st.now() ? num(rule, "member_score") : 0;
            // score gets the rule's score plus any member bonus; experience gets the rule's
            // experience.
            u.addProperty("score", num(u, "score") + num(rule, "score") + memberScore);
            u.addProperty("experience", num(u, "experience") + num(rule, "experience"));
            JsonArray out = new JsonArray();
            out.add(obj("kind", "normal_1_day_sign", "name", str(rule, "name"), "score", num(rule, "score"), "experience", num(rule, "experience"),
                    "member_score", memberScore));
            return out;
        });
        get("today-sign-up", r -> {
            String uid = str(r.user(), "_id");
            JsonObject rule = st.single("sign_rule");
            return obj("status", signedOn(uid, st.today().toString()), "name", str(rule, "name"), "score", num(rule, "score"),
                    "experience", num(rule, "experience"), "kind", "sign_up");
        });
        get("sign-up-desc", r -> obj("desc", str(st.single("sign_rule"), "desc")));
        get("sign-up-missions", r -> {
            String uid = str(r.user(), "_id");
            int streak = 0;
            // The streak counts back from today over signed days: if today is not signed it is 0,
            // even when yesterday was.
            for (var d = st.today(); signedOn(uid, d.toString()); d = d.minusDays(1)) streak++;
            JsonArray ms = new JsonArray();
            JsonObject rule = st.single("sign_rule");
            ms.add(obj("kind", "normal_1_day_sign", "name", str(rule, "name"), "score", num(rule, "score"), "experience", num(rule, "experience"), "status", "on",
                    "target", signedOn(uid, st.today().toString()) ? "finish" : "doing"));
            for (JsonObject m : st.list("sign_missions")) {
                JsonObject c = m.deepCopy();
                // Done means the mission's reward was taken on any day.
                boolean done = !filter(st.where("mission_done", "user_id", uid), o -> str(m, "_id").equals(str(o, "mission_id"))).isEmpty();
                // progress is the days still to go: target 7 with a streak of 5 gives 2.
                c.addProperty("progress", Math.max(0, num(m, "target") - streak));
                c.addProperty("status", "on");
                // finish once taken, attain when the streak reaches the target, else doing.
                c.addProperty("target", done ? "finish" : streak >= num(m, "target") ? "attain" : "doing");
                ms.add(c);
            }
            return obj("continue", streak, "missions", ms);
        });
        // The mission is found by kind (the first sign mission of that kind), else by mission_id,
        // else by _id.
        post("sign-up-missions:finish", r -> finishMission(r, "sign_missions", r.b("kind") != null
                ? str(filter(st.list("sign_missions"), m -> r.b("kind").equals(str(m, "kind"))).stream().findFirst().orElse(new JsonObject()), "_id")
                : r.b("mission_id") != null ? r.b("mission_id") : r.b("_id")));
        get("app/earn-score-missions", r -> {
            String uid = r.uid(), day = st.today().toString();
            // Sections are copied by all, so marking missions finished never touches the stored
            // ones.
            JsonArray out = all(st.list("score_missions"));
            for (JsonElement sec : out)
                for (JsonElement e : arr(sec.getAsJsonObject(), "missions")) {
                    JsonObject m = e.getAsJsonObject();
                    // A daily mission shows finish only for a completion on today's date; others
                    // once completed on any day.
                    if (!filter(st.where("mission_done", "user_id", uid), o -> str(m, "_id").equals(str(o, "mission_id"))
                            && (!"daily".equals(str(m, "type")) || day.equals(str(o, "day")))).isEmpty()) m.addProperty("status", "finish");
                }
            return out;
        });
        // mission_id is preferred over _id.
        post("app/earn-score-missions/finish", r -> finishMission(r, "score_missions", r.b("mission_id") != null ? r.b("mission_id") : r.b("_id")));
        // Always answers an empty array.
        post("user-mission-packages", r -> new JsonArray());
        get("user-activity-info", r -> obj("status", "on", "title", "积分转盘", "molecule", 0, "times", 1, "scale", 0,
                "name", str(r.user(), "nickname"), "introduction", "每日可抽奖一次"));
        get("activity-user-records", r -> StubServer.page(sortedBy(mine("activity_records", r), r.q("sort")), r));
        get("save-money-card-level", r -> st.single("save_money_card"));
        // Membership check is always off.
        post("zhiyue-member/check", r -> obj("status", "off"));
        get("user/zhiyue-member/member-voucher-receive-status", r -> obj("status", false));
        // Answers {} and stores nothing.
        post("user/zhiyue-member/member-voucher-receive-status/cancel", r -> new JsonObject());
    }

    private static boolean signedOn(String uid, String day) {
        // Whether uid has a sign-in row for that yyyy-MM-dd day.
        return !filter(st.where("sign_ins", "user_id", uid), o -> day.equals(str(o, "day"))).isEmpty();
    }

    /** Completes a mission once per user (and per day for daily ones), adding its score. */
    private static Object finishMission(Req r, String coll, String id) {
        JsonObject u = r.user();
        String uid = str(u, "_id");
        JsonObject m = null;
        // Searches both the collection's top-level items and their missions arrays; the last match
        // found wins.
        for (JsonObject x : st.list(coll)) {
            if (Objects.equals(id, str(x, "_id"))) m = x;
            for (JsonElement e : arr(x, "missions"))
                if (e.isJsonObject() && Objects.equals(id, str(e.getAsJsonObject(), "_id"))) m = e.getAsJsonObject();
        }
        // An id matching nothing answers 404 任务不存在.
        if (m == null) throw notFound("任务");
        String day = st.today().toString();
        final JsonObject mission = m;
        // A daily mission may be finished once a day, any other once ever; a repeat answers
        // 4000056.
        if (!filter(st.where("mission_done", "user_id", uid), o -> id.equals(str(o, "mission_id"))
                && (!"daily".equals(str(mission, "type")) || day.equals(str(o, "day")))).isEmpty())
            throw err(4000056, "任务奖励已领取");
        // The row keeps today's date, which the daily check reads.
        st.add("mission_done", obj("user_id", uid, "mission_id", id, "day", day));
        // The mission's score is added to the caller.
        u.addProperty("score", num(u, "score") + num(m, "score"));
        // Answered as a copy with status finished.
        JsonObject res = m.deepCopy();
        res.addProperty("status", "finished");
        return res;
    }

    // ---- messages, notifications, feedback

    private static void messages() {
        // each with original, the text of the comment it is about
        get("messages", r -> {
            JsonArray out = StubServer.page(sorted(mine("messages", r), "created_time", true), r);
            for (JsonElement e : out) {
                // c_id names the comment the message is about.
                JsonObject c = st.get("comments", str(e.getAsJsonObject(), "c_id"));
                if (c != null) e.getAsJsonObject().addProperty("original", str(c, "content"));
            }
            return out;
        });
        put("messages/read", r -> {
            // Marks all the caller's messages read, which clears the message red point.
            for (JsonObject m : mine("messages", r)) m.addProperty("status", "read");
            return new JsonObject();
        });
        get("notifys", r -> StubServer.page(sorted(mine("notifys", r), "show_time", true), r));
        put("notifys:read", r -> {
            // Marks all the caller's notifications read.
            for (JsonObject m : mine("notifys", r)) m.addProperty("status", "read");
            return new JsonObject();
        });
        get("notifys-red-point", r -> obj("notify_read_point", r.uid() != null && userInfo(r.user()).get("notify_read_point").getAsBoolean()));
        post("suggests", r -> {
            JsonObject f = r.json().deepCopy();
            String uid = r.uid();
            // user_id is set only when the caller is logged in.
            if (uid != null) f.addProperty("user_id", uid);
            // Blank content answers 4000071.
            if (String.valueOf(r.b("content")).trim().isEmpty()) throw err(4000071, "反馈内容不能为空");
            // The whole body is stored as the suggestion.
            return st.add("suggestions", f);
        });
        post("suggests:request-update", r -> {
            JsonObject f = r.json().deepCopy();
            // Stored with type request_update, without any content check.
            f.addProperty("type", "request_update");
            return st.add("suggestions", f);
        });
    }

    // ---- the rest: tracking, activation, logs

    private static void misc() {
        // Tracking and activation calls answer {} and store nothing.
        ok("POST", "apps:open", "active", "active-register", "risk-logs", "record-game-download", "apk-download-record",
                "games:record-h5-click", "daily-share", "sls-log-upload");
        ok("POST", "user-actions");
        // armour_mode from the app_setting item, normal when it is not set.
        post("app-button-status", r -> obj("armour_mode", Objects.requireNonNullElse(str(st.single("app_setting"), "armour_mode"), "normal")));
    }
}
