/*
 * Represents today's sign-in state read from JSON: a Boolean status, an optional nested mission
 * and an optional rules URL. Gson fills the nested MissionsBean from the missions object.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The status defaults to false and missions to null, so a response without those keys reads as
 * false with no mission.
 */
data class TodaySignUp(
    /**
     * 签到状态
     * */
    @SerializedName("status")
    var status: Boolean = false,
    /**
     * 任务
     * */
    @SerializedName("missions")
    var missions: MissionsBean? = null,
    /**
     * 签到规则地址
     * */
    @SerializedName("url")
    val url: String? = null,
){

    /**
     * This is a nested class, not an inner one, so it is built without an outer TodaySignUp; its
     * Int fields default to 0.
     */
    data class MissionsBean(
        /**
         * 签到任务_id
         * */
        @SerializedName("_id")
        var _id: String? = null,
        /**
         * 签到类型_id
         * */
        @SerializedName("type_id")
        var type_id: String? = null,
        /**
         * 签到类型
         * */
        @SerializedName("kind")
        var kind: String? = null,
        /**
         * 签到任务标题
         * */
        @SerializedName("name")
        var name: String? = null,
        /**
         * 任务积分
         * */
        @SerializedName("score")
        var score: Int = 0,
        /**
         * 签到获得经验
         * */
        @SerializedName("experience")
        var experience: Int = 0,
        /**
         * 任务有效状态
         * */
        @SerializedName("status")
        var status: String? = null,
        /**
         * 上次编辑时间
         * */
        @SerializedName("modified_time")
        var modified_time: Int = 0,
    )
}
