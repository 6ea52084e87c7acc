/*
 * Gson model of a rebate activity and of a user's application to it: game, sub account, text,
 * rule, type and status, zone and role, time window, config and counted orders. formatActivityTime
 * turns the second-based start and end times into one display range.
 */
package com.gh.zqzs.view.game.rebate.detail

import app.model.RebateApplyStatus
import app.model.RebateType
import com.gh.zqzs.view.game.rebate.RebateOrderInfo
import app.rebate.ApplyStatus
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * gameId, gameName, subAccountId, gameZone, roleName and config are var, so they can be filled in
 * on the object after parsing. The nullable fields stay null when their keys are absent.
 */
data class RebateActiviteInfo(
    @SerializedName("_id")
    val rebateId: String = "",
    @SerializedName("game_id")
    var gameId: String = "",
    @SerializedName("game_name")
    var gameName: String = "",
    @SerializedName("game_version_suffix")
    val gameVersionSuffix: String = "",
    @SerializedName("lannelia_id")
    val lanneliaId: String? = null,
    @SerializedName("sub_user_id")
    var subAccountId: String? = null,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("rule")
    val rule: String? = null,
    @SerializedName("rebate_type")
    val rebateType: RebateType? = null,
    @SerializedName("apply_status")
    val applyStatus: ApplyStatus? = null,
    @SerializedName("apply_count")
    val applyCount: String = "",
    @SerializedName("apply_time")
    val applyTime: Long = 0,
    @SerializedName("rebate_notification")
    val rebateNotification: String = "",
    @SerializedName("game_zone")
    var gameZone: String? = null,
    @SerializedName("role_name")
    var roleName: String? = null,
    @SerializedName("start_time")
    val startTime: Long = 0,
    @SerializedName("end_time")
    val endTime: Long = 0,
    @SerializedName("config")
    var config: Map<String, Any>? = null,
    /** The id of the user's application, in the application records. */
    @SerializedName("activity_id")
    val activityId: String? = null,
    @SerializedName("rebate_apply_status")
    val rebateApplyStatus: RebateApplyStatus? = null,
    @SerializedName("orders")
    val orders: List<RebateOrderInfo>? = null
) {
    /** "start - end" of the activity, times in seconds; withYear adds the year to both dates. */
    fun formatActivityTime(withYear: Boolean): String {
        // Each call builds its own SimpleDateFormat, so no formatter instance is shared between
        // calls. Locale.CHINA sets only the locale, and the time zone is the device default.
        val format = SimpleDateFormat(if (withYear) "yyyy-MM-dd HH:mm" else "MM-dd HH:mm", Locale.CHINA)
        // Seconds become milliseconds. For example, startTime 60 gives Date(60000), one minute
        // after the epoch, and a zero time formats as the epoch in the device's zone.
        return format.format(Date(startTime * 1000)) + " - " + format.format(Date(endTime * 1000))
    }
}
