/*
 * Gson matches each operation kind to a lowercase JSON string through @SerializedName, and any
 * unmatched string deserializes to null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

enum class OperateType {
    @SerializedName("admin")
    ADMIN,

    @SerializedName("change_game")
    CHANGE_GAME,

    @SerializedName("recycle")
    RECYCLE,

    @SerializedName("sell_account")
    SELL_ACCOUNT,
}
