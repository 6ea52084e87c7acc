/*
 * A game server's opening as Gson reads it; remindStatus and relativeTime can change after
 * reading.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class GameServer(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("game_id")
    val gameId: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("time")
    val time: Long = 0,
    @SerializedName("remind_status")
    var remindStatus: String = "off",
    @SerializedName("game")
    val game: Game? = null,
    @SerializedName("relative_time")
    var relativeTime: String = ""
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString leave it out.
     */
    var section: String = ""
}
