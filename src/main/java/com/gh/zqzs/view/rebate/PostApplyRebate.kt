/*
 * Gson model of a rebate application's fields under their snake-case keys.
 */
package com.gh.zqzs.view.rebate

import com.google.gson.annotations.SerializedName

data class PostApplyRebate(
    @SerializedName("game_id")
    val gameId: String,
    @SerializedName("lannelia_id")
    val lanneliaId: String,
    @SerializedName("sub_user_id")
    val subUserId: String,
    @SerializedName("game_zone")
    val gameZone: String,
    @SerializedName("role_name")
    val roleName: String,
    @SerializedName("role_id")
    val roleId: String,
    @SerializedName("qq")
    val qq: String,
    @SerializedName("remark")
    val remark: String
)
