/*
 * Pairs a game id with a note; both are nullable but default to empty strings.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class GameServerNote(
    @SerializedName("game_id")
    val gameId: String? = "",
    @SerializedName("note")
    val note: String? = "",
)
