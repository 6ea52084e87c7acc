/*
 * Gson-mapped pairing of one game with the voucher offers it has, both fields left null when
 * absent.
 */
package changegame2

import app.model2.Game
import com.google.gson.annotations.SerializedName

data class ChangeGameVoucher(
    @SerializedName("game")
    val game: Game? = null,

    @SerializedName("vouchers")
    val vouchers: List<ChangeGameVoucherInfo>? = null
)
