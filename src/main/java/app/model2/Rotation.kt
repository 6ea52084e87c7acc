/*
 * Describes one slide entry whose JSON keys Gson maps through SerializedName, with empty strings
 * as defaults for missing text and a preset background color. The title and color getters read
 * name and backgroundColor on each access, so they always match those fields. showType is the only
 * property that can be reassigned after parsing.
 */
package app.model2

import com.gh.zqzs.data.Tag
import com.google.gson.annotations.SerializedName

// 幻灯片
data class Rotation(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("status")
    private val status: String = "",
    @SerializedName("brief")
    private val brief: String = "",
    @SerializedName("link")
    val link: String = "",
    @SerializedName("game_id")
    val gameId: String = "",
    @SerializedName("recommend_tag")
    private val recommendTag: Tag? = null,
    @SerializedName("peculiarity_tag")
    val peculiarityTag: Tag? = null,
    @SerializedName("official_score")
    private val officialScore: String = "",

    @SerializedName("show_type")
    var showType: String? = "", // 展示类型
    @SerializedName("background_color")
    val backgroundColor: String = "#4daffd"
) {
    val title: String get() = name
    val color: String get() = backgroundColor
}
