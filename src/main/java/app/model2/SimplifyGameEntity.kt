/*
 * Gson model reducing a game to its _id and name, both defaulted.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class SimplifyGameEntity constructor(
    @SerializedName("_id")
    val gameId: String = "",
    @SerializedName("name")
    val gameName: String = ""

)
