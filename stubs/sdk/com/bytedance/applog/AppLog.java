// Stand-in for ByteDance AppLog (analytics SDK, not on Maven Central): events go to logcat, nothing is sent; no OAID service here, so the observer is never called.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public final class AppLog {
    private static InitConfig config;
    private static IOaidObserver oaidObserver;

    private AppLog() {}

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
    }

    public static void setOaidObserver(IOaidObserver observer) {
        oaidObserver = observer;
    }

    public static void onEventV3(String event, JSONObject params) {
        if (config != null) Log.d("AppLog", event + " " + params);
    }
}
