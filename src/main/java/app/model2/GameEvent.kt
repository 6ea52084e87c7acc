/*
 * Describes one operations event tied to a game, which Gson maps from JSON through the
 * @SerializedName keys. Most properties are val, but year, month and day are var, so they can be
 * filled in or changed after parsing.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The property eventExpireTime reads the JSON key title_expire_time, so renaming either side alone
 * breaks the mapping. The link property defaults to a new LinkInfo instead of null.
 */
data class GameEvent (
    /**
     * 记录id
     * */
    @SerializedName("_id")
    val id: String = "",
    /**
     * 游戏id
     * */
    @SerializedName("game_id")
    val gameId: String = "",
    /**
     * 首次打开游戏时间 运营活动玩家可以设置多个时检测使用
     * */
    @SerializedName("event_time")
    val eventTime: Long = 0,
    /**
     * 首次打开游戏时间年
     * */
    @SerializedName("year")
    var year: String = "",
    /**
     * 首次打开游戏时间月
     * */
    @SerializedName("month")
    var month: String = "",
    /**
     * 首次打开游戏时间日
     * */
    @SerializedName("day")
    var day: String = "",
    /**
     * 运营活动介绍
     * */
    @SerializedName("event_content")
    val eventContent: String = "",
    /**
     * 活动截止时间
     * */
    @SerializedName("title_expire_time")
    val eventExpireTime: Long = 0,
    /**
     * 跳转链接
     * */
    @SerializedName("link")
    val link: LinkInfo = LinkInfo(),
    /**
     * 活动有效状态
     * */
    @SerializedName("status")
    val status: String = "",
    /**
     * 创建时间
     * */
    @SerializedName("created_time")
    val createdTime: Long = 0,
    /**
     * 修改时间
     * */
    @SerializedName("modified_time")
    val modifiedTime: Long = 0,
)
