/*
 * Gson model of one item in a detail list where every property is nullable and defaults to null,
 * so an item carries only the sections its JSON supplied, such as images, comment, gameInfo or
 * notice. Readers must check which fields are non-null to know what kind of item it is.
 */
package app.model2

import com.gh.zqzs.data.Dorsania
import com.google.gson.annotations.SerializedName

data class GameDetailItemData constructor(
    @SerializedName("topText")
    val topText: ColumnItem? = null,
    @SerializedName("column")
    val column: ColumnItem? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("topic")
    val topic: Topic? = null,
    @SerializedName("images")
    val images: List<String>? = null,
    @SerializedName("introduction")
    val introduction: String? = null,
    @SerializedName("comment")
    val comment: Comment? = null,
    @SerializedName("commentFooter")
    val commentFooter: String? = null,
    @SerializedName("gameInfo")
    val gameInfo: Game? = null,
    @SerializedName("articles")
    val articles: List<Article>? = null,
    @SerializedName("dorsania")
    val dorsania: Dorsania? = null,
    @SerializedName("serverTable")
    val serverTable: ColumnItem? = null,
    @SerializedName("horizontalGames")
    val horizontalGames: List<Game>? = null,
    @SerializedName("notice")
    val notice: List<ColumnItem>? = null,
    @SerializedName("footer")
    val footer: String? = null,
    @SerializedName("updateContent")
    val updateContent: UpdateContent? = null

) {
    /**
     * Declared in the body, so it is not part of equals, hashCode, toString or copy, and each
     * instance starts at false.
     */
    var topicApp = false
}
