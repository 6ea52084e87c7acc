/*
 * Reads a successful body as text, parses it into a JSONObject and hands it to onJson; read
 * errors, invalid JSON and anything onJson throws are swallowed.
 */
package app.network

import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

abstract class JsonResponseHandler : ApiCallback<ResponseBody>() {
    override fun onSuccess(data: ResponseBody) {
        try {
            val contents = data.string()
            onJson(JSONObject(contents))
        } catch (ignored: Exception) {
        }
    }

    @Throws(JSONException::class)
    abstract fun onJson(data: JSONObject)
}
