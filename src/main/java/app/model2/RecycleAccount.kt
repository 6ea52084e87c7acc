/*
 * An account offered for recycling, as Gson reads it: name, icon, jalsaZa, the cost and redeem
 * types, and the coin and score figures. payAmount is kept as text. Only status is mutable, so it
 * can be updated in place.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class RecycleAccount(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("jalsa_za")
    val jalsaZa: String = "",
    @SerializedName("cost_type")
    val costType: String = "",
    @SerializedName("redeem_type")
    val redeemType: String = "",
    @SerializedName("coin")
    val coin: Int = 0,
    @SerializedName("score")
    val score: Int = 0,
    @SerializedName("pay_amount")
    val payAmount: String = ""
)
