/*
 * Converts between a JSON object string and a string-to-string HashMap with the shared Gson
 * instance.
 */
package app.data2

import app.util.JsonUtils
import com.google.gson.reflect.TypeToken

/**
 * JSON 与 Map<String, String> 的类型转换器。
 */
class JsonMapConverter {

    fun fromJsonMap(value: String): HashMap<String, String> {
        @Suppress("UNCHECKED_CAST")
        val result: HashMap<String, String>? = try {
            JsonUtils.getGson().fromJson(value, object : TypeToken<HashMap<String, String>>() {}.getType())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A parse exception or null result returns a new empty map instead of null.
        return result ?: HashMap()
    }

    fun toJson(map: HashMap<String, String>): String = JsonUtils.toJson(map)
}
