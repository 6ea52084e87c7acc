/*
 * Service that AppLog forwards to: it is initialised with a context and AppConfig, records events
 * and reports session and app ids.
 */
package app.log;

import android.content.Context;

import org.json.JSONObject;

public interface LogService {

    Context getContext();

    void init(Context context, AppConfig config);

    void event(String event, JSONObject params, int scene);

    void event(ResultCallback callback);

    String getSessionId();

    String getAppId();

}
