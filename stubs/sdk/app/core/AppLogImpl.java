// Stand-in for a piece of the analytics SDK behind app/log (its own implementation is not in the tree and no registry serves it).
package app.core;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.UUID;

import app.log.AppConfig;
import app.log.LogService;
import app.log.ResultCallback;

/** Keeps the config and a session id; events go to logcat, nothing is sent. */
public class AppLogImpl implements LogService {
    private Context context;
    private AppConfig config;
    private String sessionId;

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void init(Context context, AppConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
        sessionId = config.getSessionId() != null ? config.getSessionId() : UUID.randomUUID().toString();
    }

    @Override
    public void event(String event, JSONObject params, int scene) {
        if (config != null) Log.d("AppLog", event + " " + params + " scene=" + scene);
    }

    @Override
    public void event(ResultCallback callback) {
        callback.onResult(new ResultCallback.Message2(sessionId));
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getAppId() {
        return config == null ? null : config.appId;
    }
}
