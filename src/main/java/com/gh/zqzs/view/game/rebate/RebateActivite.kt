/*
 * Gson model pairing a title and an optional config map with one RebateActiviteInfo, which
 * defaults to an empty instance.
 */
package com.gh.zqzs.view.game.rebate

import com.gh.zqzs.view.game.rebate.detail.RebateActiviteInfo
import com.google.gson.annotations.SerializedName

data class RebateActivite(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("info")
    val info: RebateActiviteInfo = RebateActiviteInfo(),
    @SerializedName("config")
    val config: Map<String, Any>? = null
)
