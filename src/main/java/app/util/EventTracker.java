/*
 * Builds analytics records as JSON and uploads them through ApiClient's uploadSlsLog on the IO
 * scheduler, discarding the reply. Each record carries the action, a timestamp, the app channel,
 * user fields and device details such as identifiers, network, build and system info. reportEvent
 * and reportDownload each build a fresh object for their own log target. reportAction either maps
 * known actions onto reportEvent or enriches the caller's object and sends it to a third target.
 * One instance, kept in a nested holder class, serves all callers.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.gh.zqzs.App;
import com.zhiqu.sdk.util.TimeUtils;

import app.device.PhoneInfo;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.tracking.DeviceIdentifier;

import account.session.SessionManager;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.UUID;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

public class EventTracker {
    /**
     * Read once when the single instance is created, so App.app must already be set before
     * the first getInstance() call.
     */
    private final Context context = App.Companion.getApp();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        // The holder class is initialised on first access, so the JVM creates the instance lazily
        // and exactly once.
        return EventTracker.SingletonHolder.INSTANCE;
    }

    public static String generateId() {
        // Returns a random UUID as 32 hex characters without hyphens.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Returns the JSON as a string, which reportDownload stores as a string value under payload
     * rather than as a nested object. dividend_type is added only when dividend is non-empty, and
     * a JSONException leaves whatever fields were put so far.
     */
    public String buildGameParams(String gameId, String dividend) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("game_id", gameId);
            jsonObject.put("game_box_channel", App.Companion.getChannel());
            jsonObject.put("game_box_version", "5.5.4");
            if (!TextUtils.isEmpty(dividend))
                jsonObject.put("dividend_type", dividend);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public void reportEvent(String action, String... extras) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            // extras are read as key/value pairs: at each odd index i, extras[i - 1] is the key
            // and extras[i] the value. A pair with an empty key or value is dropped, so ("a", "1",
            // "b", "") adds only a=1.
            for (int i = 0; i <= extras.length; i++) {
                if ((i & 1) == 1) {
                    String key = extras[i - 1];
                    String value = extras[i];
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        jsonObject.put(key, value);
                    }
                }
            }
            jsonObject.put("ts", "" + TimeUtils.getTime());
            jsonObject.put("channel_app", App.Companion.getChannel());
            jsonObject.put("channel_sdk", "");
            // user_id and username are always present, as empty strings when no one is logged in.
            if (SessionManager.INSTANCE.isLoggedIn()) {
                jsonObject.put("user_id", SessionManager.INSTANCE.getUserInfo().getUserId());
                jsonObject.put("username", SessionManager.INSTANCE.getUsername());
                LogUtil.logError("userInfo=" + SessionManager.INSTANCE.getUserInfo().toString());
            } else {
                jsonObject.put("user_id", "");
                jsonObject.put("username", "");
            }
            jsonObject.put("android_id", DeviceIdentifier.instance.getAndroidId2());
            jsonObject.put("gid", DeviceIdentifier.instance.getGid2());
            jsonObject.put("imei", PhoneInfo.INSTANCE.getImei());
            jsonObject.put("ip", NetworkUtils.getIpAddress(App.Companion.getApp()));
            jsonObject.put("mac", DeviceIdentifier.instance.getMac2());
            jsonObject.put("manufacturer", Build.MANUFACTURER);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("network", NetworkUtils.getNetworkType(context));
            jsonObject.put("release", Build.VERSION.RELEASE);
            jsonObject.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
            jsonObject.put("system", PhoneInfo.INSTANCE.getSystemInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the catch, so a partly filled record is still sent if gathering a field
        // threw. subscribeOn(io) keeps the network call off the caller's thread, and the empty
        // onSuccess ignores the reply.
        ApiClient.INSTANCE.getAppApi().uploadSlsLog("zhiqu", "app", AppExtensionsKt.jsonToRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                    }
                });
    }

    /**
     * Carries the same user and device fields as reportEvent, plus the download id, source and a
     * game payload string from buildGameParams, and goes to the download log target.
     */
    public void reportDownload(String action, String downloadId, String id, String source, String dividend) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("id", downloadId);
            jsonObject.put("ts", "" + TimeUtils.getTime());
            jsonObject.put("payload", buildGameParams(id, dividend));
            jsonObject.put("source", source);
            jsonObject.put("channel_app", App.Companion.getChannel());
            jsonObject.put("channel_sdk", "");
            if (SessionManager.INSTANCE.isLoggedIn()) {
                jsonObject.put("user_id", SessionManager.INSTANCE.getUserInfo().getUserId());
                jsonObject.put("username", SessionManager.INSTANCE.getUsername());
            } else {
                jsonObject.put("user_id", "");
                jsonObject.put("username", "");
            }
            jsonObject.put("android_id", DeviceIdentifier.instance.getAndroidId2());
            jsonObject.put("gid", DeviceIdentifier.instance.getGid2());
            jsonObject.put("imei", PhoneInfo.INSTANCE.getImei());
            jsonObject.put("ip", NetworkUtils.getIpAddress(App.Companion.getApp()));
            jsonObject.put("mac", DeviceIdentifier.instance.getMac2());
            jsonObject.put("manufacturer", Build.MANUFACTURER);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("network", NetworkUtils.getNetworkType(context));
            jsonObject.put("release", Build.VERSION.RELEASE);
            jsonObject.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
            jsonObject.put("system", PhoneInfo.INSTANCE.getSystemInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.INSTANCE.getAppApi().uploadSlsLog("zhiqusdk", "download", AppExtensionsKt.jsonToRequestBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                    }
                });
    }

    /**
     * The three game-detail actions, activity_get_voucher and beginners_click are passed to
     * reportEvent with only their named fields. Those fields are read with optString, so a missing
     * one becomes empty and reportEvent then drops it.
     */
    public void reportAction(String action, JSONObject object) {
        switch (action) {
            case "activity_game_detail":
            case "activity_game_detail_gift":
            case "activity_game_detail_voucher":
                reportEvent(action, "game_id", object.optString("game_id"), "game_name", object.optString("game_name"));
                break;
            case "activity_get_voucher":
                reportEvent(action, "voucher_id", object.optString("voucher_id"), "voucher_name", object.optString("voucher_name"), "game_id", object.optString("game_id"), "game_name", object.optString("game_name"));
                break;
            case "beginners_click":
                reportEvent(action, "trigger_type", object.optString("trigger_type"));
                break;
            case "activity_login":
                // Sends just the action plus the standard fields.
                reportEvent(action);
                break;
            default:
                // Any other action writes its fields into the caller's own JSONObject, so the
                // caller sees the added keys too, and the object is sent to game_box_event.
                try {
                    object.put("event", action);
                    object.put("user_id", SessionManager.INSTANCE.getUserInfo().getUserId());
                    object.put("username", SessionManager.INSTANCE.getUsername());
                    object.put("app_version", "5.5.4");
                    object.put("channel", App.Companion.getChannel());
                    // Base64.DEFAULT inserts line breaks, so newlines are stripped to keep a
                    // single-line value. jnfj below is encoded the same way from the IMEI.
                    object.put("dia", new String(android.util.Base64.encode(DeviceIdentifier.instance.getAndroidId2().getBytes(), android.util.Base64.DEFAULT), Charset.forName("UTF-8")).replace("\n", ""));
                    object.put("gid", DeviceIdentifier.instance.getGid2());
                    object.put("jnfj", new String(android.util.Base64.encode(PhoneInfo.INSTANCE.getImei().getBytes(), android.util.Base64.DEFAULT), Charset.forName("UTF-8")).replace("\n", ""));
                    object.put("mac", DeviceIdentifier.instance.getMac2());
                    object.put("ip", NetworkUtils.getIpAddress(App.Companion.getApp()));
                    object.put("network", NetworkUtils.getNetworkType(App.Companion.getApp()));
                    object.put("system_version", "Android " + Build.VERSION.RELEASE);
                    object.put("manufacturer", Build.MANUFACTURER);
                    object.put("model", Build.MODEL);
                    object.put("timestamp", String.valueOf(TimeUtils.getTime()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent even when a JSONException cut the field list short.
                ApiClient.INSTANCE.getAppApi().uploadSlsLog("zhiqusdk", "game_box_event", AppExtensionsKt.jsonToRequestBody(object))
                        .subscribeOn(Schedulers.io())
                        .subscribe(new ApiCallback<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody response) {
                            }
                        });
        }
    }

    private static class SingletonHolder {
        private static final EventTracker INSTANCE = new EventTracker();
    }
}
