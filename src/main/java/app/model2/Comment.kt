/*
 * A comment or reply as read from JSON, with nested replies of the same type, its game, and
 * optional excellence and meta info. Every field is a var, so a row can update its counts and
 * flags in place. position and hasReplies sit outside the constructor, so equals, hashCode and
 * copy leave them out.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Each instance gets its own empty replies list by default, and canReply defaults to true while
 * the other flags default to false.
 */
data class Comment(
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("game_id")
    var gameId: String = "",
    @SerializedName("game_name")
    var gameName: String = "",
    @SerializedName("author_id")
    var authorId: String = "",
    @SerializedName("nickname")
    var nickname: String = "",
    @SerializedName("content")
    var content: String = "",
    @SerializedName("time")
    var time: Long = 0,
    @SerializedName("score")
    var score: Float = 0f,
    @SerializedName("type")
    var type: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("like_count")
    var likeCount: Int = 0,
    @SerializedName("reply_count")
    var replyCount: Int = 0,
    @SerializedName("is_liked")
    var isLiked: Boolean = false,
    @SerializedName("is_official")
    var isOfficial: Boolean = false,
    @SerializedName("anonymous")
    var anonymous: Boolean = false,
    @SerializedName("experience_level")
    var experienceLevel: Int = 0,
    @SerializedName("wealth_level")
    var wealthLevel: Int = 0,
    @SerializedName("wealth_badge_level")
    var wealthBadgeLevel: Int = 0,
    @SerializedName("top_comment_id")
    var topCommentId: String = "",
    @SerializedName("reply_to_id")
    var replyToId: String = "",
    @SerializedName("reply_to_name")
    var replyToName: String = "",
    @SerializedName("is_reply_to_official")
    var isReplyToOfficial: Boolean = false,
    @SerializedName("app_version")
    var appVersion: String = "",
    @SerializedName("game")
    var game: Game? = null,
    @SerializedName("replies")
    var replies: MutableList<Comment> = ArrayList(),
    @SerializedName("reply_content")
    var replyContent: String = "",
    @SerializedName("can_reply")
    var canReply: Boolean = true,
    @SerializedName("excellent_info")
    var excellentInfo: ExcellentInfo? = null,
    @SerializedName("meta")
    var meta: Meta? = null
) {
    // -1 until a position is set.
    var position: Int = -1
    // Set on the detail page's header copy when the comment has replies.
    var hasReplies = false

    // Its score is an Int, while the comment's own score is a Float.
    data class ExcellentInfo(
        @SerializedName("is_excellent")
        val isExcellent: Boolean = false,
        @SerializedName("score")
        val score: Int = 0
    )

    // A plain class, not a data class, so two Meta objects are equal only when they are the same
    // object.
    class Meta(@SerializedName("wealth_level_name") val wealthLevelName: String? = null)
}
