/*
 * Pairs an optional game and topic for one icon wall item; either may be null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class IconWallItemListData(
    @SerializedName("game")
    val game: Game? = null,
    @SerializedName("topic")
    val topic: Topic? = null
)
