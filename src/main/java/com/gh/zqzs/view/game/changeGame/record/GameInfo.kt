/*
 * Gson and Parcelable model of a game in a record list: ids, names, icons, label, three tag lists,
 * an Apk, a title and consumption.
 */
package com.gh.zqzs.view.game.changeGame.record

import android.os.Parcelable
import com.gh.zqzs.data.Apk
import com.gh.zqzs.data.Tag
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * gameId reads the _id key and gameName reads name. The tag lists and apk default to null rather
 * than empty, and each Tag's isSelected is lost when parcelled.
 */
@Parcelize
data class GameInfo(
    @SerializedName("_id")
    val gameId: String = "",
    @SerializedName("name")
    val gameName: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("original_icon")
    val originalIcon: String = "",
    @SerializedName("version_suffix")
    val versionSuffix: String = "",
    @SerializedName("label")
    val label: String = "",
    @SerializedName("tags")
    val tags: List<Tag>? = null,
    @SerializedName("rebate_tags")
    val rebateTags: List<Tag>? = null,
    @SerializedName("welfare")
    val welfare: List<Tag>? = null,
    @SerializedName("apk")
    val apk: Apk? = null,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("consumption")
    val consumption: String = ""
) : Parcelable
