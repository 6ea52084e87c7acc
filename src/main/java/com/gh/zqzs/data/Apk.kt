package com.gh.zqzs.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Apk(
    @SerializedName("icon")
    val icon: String? = null,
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
    val gameId: String = "",
    @SerializedName("size")
    val size: String = "",
    @SerializedName("update_time")
    val updateTime: Long = 0,
    @SerializedName("md5")
    val md5: String = "",
    @SerializedName("version_name")
    val versionName: String = "",
    @SerializedName("display_name")
    val displayName: String = "",
    @SerializedName("game_name")
    val gameName: String = "",
    @SerializedName("dividend_type")
    val dividendType: String = ""
) : Parcelable
