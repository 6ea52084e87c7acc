package changegame

import com.google.gson.annotations.SerializedName

data class ChangeGameSubUser(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("game_name")
    val gameName: String = "",
    @SerializedName("points")
    val points: Int = 0
)
