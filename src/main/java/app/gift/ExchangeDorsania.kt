/*
 * A gift pack offered for change-game points, filled by Gson from the @SerializedName keys.
 * giftCode and status are var, so an exchange can write its code onto the same object.
 */
package app.gift

import com.google.gson.annotations.SerializedName

data class ExchangeDorsania(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("change_game_point")
    val changeGamePoint: Int = 0,
    @SerializedName("gift_code")
    var giftCode: String = "",
    @SerializedName("tips")
    val tips: String = "",
    @SerializedName("status")
    var status: RewardStatus = RewardStatus.Attain
)
