/*
 * Gson-mapped voucher offer row: its discount, a usage threshold kept as text, the exchange points
 * it costs and a mutable status.
 */
package changegame2

import app.gift.RewardStatus
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default value, so missing keys give empty strings, zeros and the Attain
 * status.
 */
data class ChangeGameVoucherInfo(
    @SerializedName("_id")
    val _id: String = "",

    @SerializedName("discount_money")
    val discountMoney: Int = 0,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("status")
    var status: RewardStatus = RewardStatus.Attain,

    @SerializedName("usage_money")
    val usageMoney: String = "",

    @SerializedName("change_game_points")
    val changeGamePoint: Int = 0
)
