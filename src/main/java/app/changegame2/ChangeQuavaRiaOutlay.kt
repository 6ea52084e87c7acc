/*
 * A Gson-mapped entry in a game exchange or redemption history: the game and title, the point
 * cost, voucher or dorsania identifiers, the sub-account, the creation time and the record kind.
 */
package app.changegame2

import com.gh.zqzs.view.game.changeGame.record.GameInfo
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default. The point count is read from either "point" or
 * "change_game_points". kind starts as None and stays mutable.
 */
data class ChangeQuavaRiaOutlay(
        @SerializedName("_id") val _id: String = "",
        @SerializedName("game") val game: GameInfo? = null,
        @SerializedName("title") val title: String = "",
        @SerializedName("sub_title") val subTitle: String = "",
        @SerializedName(alternate = ["change_game_points"], value = "point") val changeGamePoint: Int = 0,
        @SerializedName("voucher_id") val voucherId: String? = "",
        @SerializedName("dorsania_id") val dorsaniaId: String? = "",
        @SerializedName("dorsania_code") val dorsaniaCode: String? = "",
        @SerializedName("sub_user_id") val subAccountId: String = "",
        @SerializedName("welfare_value") val welfareValue: Int = 0,
        @SerializedName("created_time") val createdTime: Long = 0,
        @SerializedName("kind") var kind: RecordKind? = RecordKind.None
)
