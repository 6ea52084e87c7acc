/*
 * Holds one game's update details parsed from JSON: current and history version, content text,
 * update time as a Long, and download data, all non-null with empty or zero defaults.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class UpdateContent(
    @SerializedName("_id") val id: String = "",
    @SerializedName("game_id") val gameId: String = "",
    @SerializedName("version") val version: String = "",
    @SerializedName("history_version") val historyVersion: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("update_time") val updateTime: Long = 0,
    @SerializedName("url") val url: String = "",
    @SerializedName("download_status") val downloadStatus: String = "",
    @SerializedName("package") val packageName: String = "",
    @SerializedName("size") val size: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("apk_download") val apkDownload: String = "",
    @SerializedName("status") val status: String = ""
)
