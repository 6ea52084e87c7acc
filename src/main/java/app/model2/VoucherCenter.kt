/*
 * A game's id and name with its vouchers; vouchers is an empty list when absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class VoucherCenter(
    @SerializedName("game_id")
    val gameId: String = "",
    @SerializedName("game_name")
    val gameName: String = "",
    @SerializedName("vouchers")
    val vouchers: List<Voucher> = emptyList()
)
