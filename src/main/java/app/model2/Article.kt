/*
 * Gson-mapped article record in which each property reads the JSON key named in its SerializedName
 * annotation.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Article(
    @SerializedName("_id") val id: String? = "",
    @SerializedName("title") val title: String? = "",
    @SerializedName("game_id") val gameId: String? = "",
    @SerializedName("game_name") val gameName: String? = "",
    @SerializedName("author") val author: String? = "",
    @SerializedName("published_time") val publishedTime: Long? = 0,
    @SerializedName("classify") var classify: String = "",
    @SerializedName("content") var content: String? = "",
    @SerializedName("thumbnail") val thumbnail: String? = "",
    @SerializedName("click") val click: Int? = 0,
    @SerializedName("game") val game: Game? = null
)
