/*
 * Gson model grouping a list of games under one date value.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class NewGameItem constructor(
    @SerializedName("date")
    var date: Long,
    @SerializedName("games")
    var games: List<Game>

)
