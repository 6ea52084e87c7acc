/*
 * Shares one `Gson` instance for all `fromJson` and `toJson` calls; `getGson` exposes it for
 * callers that need other `Gson` methods.
 */
package app.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object JsonUtils {
    private val gson = Gson()
    private val gsonWithNulls = GsonBuilder().serializeNulls().create()

    fun getGson(): Gson {
        return gson
    }

    @JvmStatic
    fun <T> fromJson(str: String, cls: Class<T>): T {
        return gson.fromJson(str, cls)
    }

    @JvmStatic
    fun toJson(obj: Any?): String {
        return gson.toJson(obj)
    }
}
