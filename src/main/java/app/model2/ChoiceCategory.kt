/*
 * Gson model for a game category zone: a type string, a nullable list of icon-and-game entries and
 * a nullable topic.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 *  多种游戏分类专区
 * */
data class ChoiceCategory(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("data")
    val data: List<ChoiceCategoryData>? = null, // 游戏分类专区游戏
    @SerializedName("topic_data")
    val topic: Topic? = null // 游戏分类专区专题
) {

    /**
     * One zone entry, pairing an icon string with a nullable game.
     */
    data class ChoiceCategoryData(
        @SerializedName("icon")
        val icon: String = "",
        @SerializedName("game")
        val game: Game? = null // 游戏分类专区游戏详情
    )
}
