/*
 * Gson model of one rebate application record: id, status, creation time and activity.
 */
package com.gh.zqzs.view.game.rebate

import com.gh.zqzs.view.game.rebate.detail.RebateActiviteInfo
import com.google.gson.annotations.SerializedName

/**
 * activityInfo defaults to a fresh RebateActiviteInfo, so it is non-null when the key is missing.
 */
data class RebateApplyHistory(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("created_time")
    val createdTime: Long = 0,
    @SerializedName("activity_info")
    val activityInfo: RebateActiviteInfo = RebateActiviteInfo()
)
