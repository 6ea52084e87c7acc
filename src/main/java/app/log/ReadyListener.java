/*
 * Listener that is told when things are ready and is handed a JSON config object.
 */
package app.log;

import org.json.JSONObject;

public interface ReadyListener {

    void onReady();

    void onConfig(JSONObject config);
}
