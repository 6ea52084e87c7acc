/*
 * Holds one app's package, version, size, source path and download or update state as a record
 * that Gson reads and writes.
 */
package app.model2

import android.graphics.drawable.Drawable
import app.data2.DownloadStatus
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for absent keys; icon is transient, so Gson skips it both ways.
 */
data class AppInfo(
    @SerializedName("gameId")
    var gameId: String = "",
    @SerializedName("version")
    var version: String = "",
    @SerializedName("packageName")
    var packageName: String = "",
    @SerializedName("updateStatus")
    var updateStatus: String = "",
    @SerializedName("lastApkStatus")
    var lastApkStatus: DownloadStatus = DownloadStatus.UNKNOWN,
    @SerializedName("isHistoryVersion")
    var isHistoryVersion: Boolean = false,
    @SerializedName("isHideName")
    var isHideName: Boolean = false,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("sourceDir")
    var sourceDir: String = "",
    @SerializedName("size")
    var size: Long = 0,
    @Transient
    var icon: Drawable? = null
)
