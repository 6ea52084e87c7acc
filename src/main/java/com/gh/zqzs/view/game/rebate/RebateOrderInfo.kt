package com.gh.zqzs.view.game.rebate

import com.google.gson.annotations.SerializedName

/** A recharge order counted for a rebate application: when, and how much (yuan). */
data class RebateOrderInfo(
    @SerializedName("time")
    val time: String = "",
    @SerializedName("amount")
    val amount: Double = 0.0
)
