/*
 * Callback that receives an event name paired with a JSON result.
 */
package app.log;

import org.json.JSONObject;

public interface JsonCallback {
    void onJson(String event, JSONObject result);
}
