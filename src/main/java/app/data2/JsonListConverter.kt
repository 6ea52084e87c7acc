/*
 * Converts between a JSON array string and a list of strings with the shared Gson instance.
 */
package app.data2

import app.util.JsonUtils
import com.google.gson.reflect.TypeToken

/**
 * JSON 与 List<String> 的类型转换器。
 */
class JsonListConverter {

    fun fromJsonList(value: String): ArrayList<String> {
        @Suppress("UNCHECKED_CAST")
        val result: ArrayList<String>? = try {
            JsonUtils.getGson().fromJson(value, object : TypeToken<ArrayList<String>>() {}.getType())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A parse exception or null result yields a new empty list instead of null.
        return result ?: ArrayList()
    }

    fun toJson(list: List<String>): String = JsonUtils.toJson(list)
}
