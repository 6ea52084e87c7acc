/*
 * Gson model of a notification with ids, text, display fields, a show_time number and a type, all
 * defaulting when absent. Nested Info and CommentStatus hold optional extra details and stay null
 * when their JSON objects are missing.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Notification constructor(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("game_id")
    val game_id: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("show_time")
    val show_time: Long = 0,
    @SerializedName("type")
    var type: String = "",
    @SerializedName("href")
    val href: String = "",
    @SerializedName("info")
    val info: Notification.Info? = null,
    @SerializedName("comment")
    val commentStatus: Notification.CommentStatus? = null

) {

    /**
     * Both ids are nullable, so an info object may carry either one.
     */
    data class Info(
        @SerializedName("comment_id")
        var commentId: String?,
        @SerializedName("rebate_apply_id")
        var rebateApplyId: String?
    )

    /**
     * Filled from the JSON "comment" object and stored in commentStatus.
     */
    data class CommentStatus(
        @SerializedName("status")
        var status: String
    )

}
