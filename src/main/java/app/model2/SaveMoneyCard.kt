/*
 * Gson model of a save-money card's state: a nullable list of card levels, open and renew
 * descriptions, whether a score can be collected today, the saved amount and the card status.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class SaveMoneyCard(
    @SerializedName("save_money_card_level")
    val cardInfo: List<CardInfo>? = null,
    @SerializedName("open_description")
    val openDescription: String = "",
    @SerializedName("renew_description")
    val renewDescription: String = "",
    @SerializedName("today_can_get_score")
    val todayCanGetScore: Boolean = false,
    @SerializedName("saved_money")
    val savedMoney: String = "",
    @SerializedName("card_status")
    val cardStatus: String = ""
) {

    /**
     * One card level, keyed by the JSON "_id" field, with numeric fields defaulting to zero and
     * text fields to empty.
     */
    data class CardInfo(
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("amount")
        val amount: Int = 0,
        @SerializedName("score")
        val score: Int = 0,
        @SerializedName("day_receive")
        val dayReceive: Int = 0,
        @SerializedName("value")
        val value: Int = 0,
        @SerializedName("button")
        val button: String = ""
    )
}
