package com.gh.zqzs.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Apk(
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("package")
    val packageName: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("version")
    val version: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("game_id")
    var gameId: String = "",
    @SerializedName("size")
    val size: String = "",
    @SerializedName("update_time")
    val updateTime: Long = 0,
    @SerializedName("md5")
    val md5: String = "",
    @SerializedName("version_name")
    val versionName: String = "",
    @SerializedName("game_name")
    var gameName: String = "",
    @SerializedName("dividend_type")
    val dividendType: String = "",
    @SerializedName("corner_mark")
    var cornerMark: String = "",
    @SerializedName("original_icon")
    var originalIcon: String = "",
    @SerializedName("category")
    val category: String = "",
    @SerializedName("permissions")
    val permissions: List<String>? = null
) : Parcelable {
    val downloadUrl: String get() = url

    /** The name a download task shows: the package's own name. */
    val displayName: String get() = name

    /**
     * The key the download engine files this package's task under: its game's id, or, for a package of no
     * game (the app's own update, which DownloadDialog enqueues, watches and cancels by id), its own id.
     */
    val taskId: String get() = gameId.ifEmpty { id }
}
