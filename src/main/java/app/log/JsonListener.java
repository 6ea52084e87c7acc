/*
 * Listener that receives a single JSON object of data.
 */
package app.log;

import org.json.JSONObject;

public interface JsonListener {

    void onData(JSONObject data);
}
