/*
 * Holds a feedback report that is built for submission, with version, channel, contact and game
 * details written under their snake_case JSON keys.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The images list is the only nullable field and starts as null. Gson leaves out null fields when
 * writing unless serializeNulls is enabled, so a report without images has no images key.
 */
data class Suggestion(
    /*反馈提交版本*/
    @SerializedName("zq_version")
    var zq_version:String = "",
    /*问题类型*/
    @SerializedName("type")
    var type:String = "",
    /*渠道*/
    @SerializedName("channel")
    var channel:String = "",
    /*联系方式*/
    @SerializedName("contact")
    var contact:String = "",
    /*详细内容*/
    @SerializedName("content")
    var content:String = "",
    /*日志文件地址*/
    @SerializedName("log")
    var log:String = "",
    /*提交图片地址*/
    @SerializedName("images")
    var images:List<String>? = null,
    /*游戏id*/
    @SerializedName("game_id")
    var game_id:String="",
    /*游戏名称*/
    @SerializedName("game_name")
    var game_name:String="",
    /*游戏版本*/
    @SerializedName("game_version")
    var game_version:String="",
    /*游戏包名*/
    @SerializedName("package_name")
    var package_name:String="",
    /*游戏类型*/
    @SerializedName("game_type")
    var game_type:String=""
)
