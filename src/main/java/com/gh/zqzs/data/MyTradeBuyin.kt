package com.gh.zqzs.data

import com.google.gson.annotations.SerializedName

data class MyTradeBuyin(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("order_id")
    val orderId: String = "",
    @SerializedName("order_no")
    val orderNo: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("created_time")
    val createTime: Long = 0,
    @SerializedName("pay_type")
    val payType: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("remark")
    val remark: String = "",
    @SerializedName("account_id")
    val goodsId: String = "",
    @SerializedName("title")
    val goodsName: String = "",
    @SerializedName("game_id")
    val gameId: String = "",
    @SerializedName("account")
    val account: String = ""
)
