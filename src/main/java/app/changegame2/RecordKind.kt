/*
 * The kinds of exchange record. Gson maps each constant from the string in its annotation, and an
 * empty string maps to None.
 */
package app.changegame2

import com.google.gson.annotations.SerializedName

enum class RecordKind {
    @SerializedName("change_game_exchange")
    ChangeGameExchange,
    @SerializedName("voucher")
    VoucherExchange,
    @SerializedName("dorsania")
    DorsaniaExchange,
    @SerializedName("change_game_redeem")
    AlreadyRedemption,
    @SerializedName("overdue")
    RedemptionExpired,
    @SerializedName("")
    None
}
