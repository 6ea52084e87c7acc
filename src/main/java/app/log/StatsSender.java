/*
 * Outlet for statistics in several shapes: a name, app and slot record, a detailed record that may
 * throw JSONException, a name-value pair, and single or batch JSON payloads.
 */
package app.log;

import org.json.JSONException;
import org.json.JSONObject;

public interface StatsSender {

    void sendRecord(String name, String app_id, String slot);

    void sendDetail(boolean flag, String domain, String id, String name, String appId, String segment, String instanceId) throws JSONException;

    void sendPair(String name, String value);

    void sendJson(boolean is_event, JSONObject json);

    void sendBatch(boolean flag, JSONObject json);
}
