/*
 * Holds one festival award record that Gson reads from JSON, with each property bound to its
 * snake_case key. Every parameter has a default, so Kotlin also generates a no-argument
 * constructor.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the JSON leave strings null and both times 0. The score arrives as a String,
 * not a number, so callers must parse it themselves.
 */
data class ActivityAwardRecord(
    @SerializedName("_id")
    var id: String? = null,
    /**
     * String	中奖用户id
     */
    @SerializedName("user_id")
    var user_id: String? = null,
    /**
     * 中奖的积分数
     */
    @SerializedName("score")
    var score: String? = null,
    /**
     * 中奖节日活动
     */
    @SerializedName("festival_type")
    var festival_type: String? = null,
    /**
     * 用户名
     */
    @SerializedName("username")
    var username: String? = null,
    /**
     * 昵称
     */
    @SerializedName("nickname")
    var nickname: String? = null,
    /**
     * gameid
     */
    @SerializedName("gid")
    var gid: String? = null,
    /**
     * 中奖日期
     */
    @SerializedName("created_time")
    var created_time: Long = 0,
    /**
     * 修改时间
     */
    @SerializedName("modified_time")
    var modified_time: Long = 0,
    /**
     * 创建者
     */
    @SerializedName("creator")
    var creator: String? = null,
    /**
     * 修改者
     */
    @SerializedName("updater")
    var updater: String? = null,
)
