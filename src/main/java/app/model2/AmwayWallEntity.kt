/*
 * Gson-mapped wall post with its content, author nickname and icon, linked game and like state.
 * Only likeCount and isLike are var, so the like state can change after parsing while the rest
 * stays fixed.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * game and gameId come from separate keys, so each can be null on its own. createdTime defaults to
 * 0 when the key is absent.
 */
data class AmwayWallEntity(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("user_id")
    val userId: String = "",
    //安利墙内容
    @SerializedName("content")
    val content: String? = null,
    //用户昵称
    @SerializedName("nickname")
    val nickname: String? = null,
    //用户头像
    @SerializedName("icon")
    val icon: String? = null,
    //游戏
    @SerializedName("game")
    val game: Game? = null,
    //游戏Id
    @SerializedName("game_id")
    val gameId: String? = null,
    // 点赞数
    @SerializedName("like")
    var likeCount: Int = 0,
    // 是否点赞
    @SerializedName("is_like")
    var isLike: Boolean = false,
    //创建时间
    @SerializedName("created_time")
    val createdTime: Long = 0L,
) {
    /**
     * Lists all ten constructor properties in declaration order.
     */
    override fun toString(): String {
        return "AmwayWallEntity(id=$id, userId=$userId, content=$content, nickname=$nickname, icon=$icon, game=$game, gameId=$gameId, likeCount=$likeCount, isLike=$isLike, createdTime=$createdTime)"
    }
}
