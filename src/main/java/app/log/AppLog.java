/*
 * Static front end over one shared LogService, an AppLogImpl built when the class loads;
 * getContext and the event methods forward to it, and init configures it once.
 */
package app.log;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import app.core.AppLogImpl;
import app.util.StringUtils;

public final class AppLog {

    public static final LogService service = createService();

    public static volatile boolean initialized = false;

    public static Context getContext() {
        return service.getContext();
    }

    public static LogService getService() {
        return service;
    }

    /**
     * The class lock makes checking and setting initialized a single step, so only the first call
     * reaches service.init, and later calls return early when warnIf yields true. The flag is set
     * before service.init, so a call that fails there still blocks any retry.
     */
    public static void init(Context context, AppConfig config) {
        synchronized (AppLog.class) {
            if (StringUtils.warnIf(initialized,
                    "Default AppLog is initialized," +
                            " please create another instance by `AppLog.newInstance()`")) {
                return;
            }
            initialized = true;
            if (TextUtils.isEmpty(config.getStatsDirName())) {
                config.setStatsDirName("applog_stats");
            }
            service.init(context, config);
        }
    }

    public static LogService createService() {
        return new AppLogImpl();
    }

    public static void event(String event, JSONObject params, int scene) {
        service.event(event, params, scene);
    }

    public static void event(ResultCallback callback) {
        service.event(callback);
    }
}
