/*
 * Models one message item parsed by Gson, with each property bound to its JSON key through
 * @SerializedName. Most fields are strings that default to empty. The nested comment object and
 * the official-user flag are handled differently from the plain fields.
 */
package app.model2

import com.gh.zqzs.common.util.json.OfficialTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("operate_nickname")
    val operate_nickname: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("created_time")
    val created_time: Long = 0L,
    @SerializedName("time")
    val time: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("original")
    val original: String = "",
    @SerializedName("c_id")
    val c_id: String = "",
    @SerializedName("operate_icon")
    val operate_icon: String = "",
    @SerializedName("comment")
    var commentStatus: CommentStatus? = null,
    @SerializedName("game_name")
    val gameName: String = "",
    @SerializedName("reply_status")
    val replyStatus: String = "",
    @JsonAdapter(OfficialTypeAdapter::class)
    @SerializedName("operate_official")
    var isOfficialUser: Boolean = false
) {
    /**
     * Inside Message, this nested class shadows app.model2.CommentStatus. The commentStatus
     * property is therefore typed by this class and carries both status and comment_status, while
     * the outer flag isOfficialUser is converted by OfficialTypeAdapter rather than by Gson's own
     * boolean parsing.
     */
    data class CommentStatus(
        @SerializedName("status")
        val status: String = "",
        @SerializedName("comment_status")
        val commentState: String = "",
    )
}
