/*
 * Gson model of a game-linked record: names and text, a code with its code type, a status, start
 * and end times, counts, a condition type and value, and usage, scope and channel strings. Keys
 * missing from the JSON keep their empty or zero defaults, and gameInfo stays null.
 */
package com.gh.zqzs.data

import app.model2.Game
import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode and copy use only these constructor properties. status is
 * the one var here, so it can be changed on the item after parsing.
 */
data class Dorsania(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("game_id")
    val gameId: String = "",
    @SerializedName("game_name")
    val gameName: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("gift_name")
    val giftName: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("code_type")
    val codeType: String = "",
    @SerializedName("code")
    val code: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("label")
    val label: String = "",
    @SerializedName("time")
    val time: Long = 0,
    @SerializedName("start_time")
    val startTime: Long = 0,
    @SerializedName("end_time")
    val endTime: Long = 0,
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("total_count")
    val totalCount: Int = 0,
    @SerializedName("remaining_count")
    val remainingCount: Int = 0,
    @SerializedName("game_icon")
    val gameIcon: String = "",
    @SerializedName("game_original_icon")
    val gameOriginalIcon: String = "",
    @SerializedName("game_icon_tag")
    val gameIconTag: String = "",
    @SerializedName("game_info")
    val gameInfo: Game? = null,
    @SerializedName("platform")
    val platform: String = "",
    @SerializedName("condition_type")
    val conditionType: String = "",
    @SerializedName("condition_value")
    val conditionValue: Double = 0.0,
    @SerializedName("receive_frequency")
    val receiveFrequency: String = "",
    @SerializedName("usage")
    val usage: String = "",
    @SerializedName("scope")
    val scope: String = "",
    @SerializedName("receive_status")
    val receiveStatus: String = "",
    @SerializedName("usage_limit")
    val usageLimit: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("channel")
    val channel: String = ""
) {
    // Body property, so it is left out of equals and copy. copy() gives -1 again until a caller
    // sets it, and isExpanded below likewise resets to false.
    var position: Int = -1
    // Alias that reads type on each access, so mode and type never differ.
    val mode: String get() = type

    // Whether the item's text is shown in full; kept on the item so rebinding keeps it.
    var isExpanded = false
}
