package changegame

import com.google.gson.annotations.SerializedName

/** A sub account whose change-game points can be exchanged to the user's balance. */
data class SubAccount(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("points")
    val points: Int = 0
) {
    /** What exchanging this account brings in: its points. */
    val amount: Int get() = points
}
