/*
 * Describes an app upgrade rule from JSON and decides whether to show its prompt. upgradeKey
 * builds a preference key from the new app's version or URL hash. markUpgradeShown stores the
 * current day under that key, and needsPrompt compares that stored value against popupFrequency.
 */
package app.model2

import com.google.gson.annotations.SerializedName
import app.util.DateFormatter
import app.util.Md5Utils
import app.util.PrefsUtils

data class UpdateRule(
    @SerializedName("_id") var id: String,
    @SerializedName("new_version") var newVersion: String,
    @SerializedName("channel") var channel: String,
    @SerializedName("introduction") var introduction: String,
    @SerializedName("popup_frequency") var popupFrequency: String,
    @SerializedName("force_attribute") var forceAttribute: String,
    @SerializedName("new_app") var newApp: NewApp
) {
    /**
     * Memoizes the hash so it is recomputed only when the URL changes or the last hash was empty.
     */
    private var cachedSuffix: String? = null
    private var cachedUrl: String? = null

    val upgradeKey: String
        get() {
            val url = newApp.url
            if (cachedSuffix.isNullOrEmpty() || cachedUrl != url) {
                cachedSuffix = Md5Utils.md5String(url) ?: ""
                cachedUrl = url
            }
            val v = newApp.version
            // When v is blank, the URL hash replaces the version, so each version or URL keeps
            // its own stored date.
            return "upgrade_${if (v.isBlank()) cachedSuffix else v}"
        }

    fun markUpgradeShown() {
        val todayStr = DateFormatter.startOfDay(System.currentTimeMillis()).toString()
        PrefsUtils.putString2(upgradeKey, todayStr)
    }

    /**
     * With once_a_day, a value stored today equals todayStr and blocks the prompt until the day
     * changes. With one, it prompts only while nothing is stored, and unknown frequencies return
     * false.
     */
    fun needsPrompt(): Boolean {
        val lastShownStr = PrefsUtils.getString2(upgradeKey)
        val todayStr = DateFormatter.startOfDay(System.currentTimeMillis()).toString()
        return when {
            popupFrequency == "to_setting_update" || popupFrequency == "each_time" -> true
            popupFrequency == "once_a_day" && lastShownStr != todayStr -> true
            popupFrequency == "one" && lastShownStr.isEmpty() -> true
            else -> false
        }
    }

    fun hasNewAppLink(): Boolean = !newApp.url.isBlank()
}
