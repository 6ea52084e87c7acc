/*
 * Gson and Parcelable model of one trade order: ids, status, times, payment, price, goods, game,
 * quantity, notes and icons.
 */
package com.gh.zqzs.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Several property names differ from their JSON keys: goodsId reads account_id, goodsName reads
 * title, iconUrl reads game_icon and createTime reads created_time. price and orderTime are
 * strings, createTime is a Long, and status is var so it can change in place.
 */
@Parcelize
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
    val account: String = "",
    @SerializedName("order_time")
    val orderTime: String = "",
    @SerializedName("quantity")
    val quantity: Int = 0,
    @SerializedName("status_detail")
    val statusDetail: String = "",
    @SerializedName("seller_notes")
    val sellerNotes: String = "",
    @SerializedName("buyer_notes")
    val buyerNotes: String = "",
    @SerializedName("game_icon")
    val iconUrl: String = "",
    @SerializedName("original_icon")
    val originalIcon: String = "",
    @SerializedName("corner_mark")
    val cornerMark: String = ""
) : Parcelable
