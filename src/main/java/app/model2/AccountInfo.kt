/*
 * Holds an account as Gson reads it from JSON, each field under its own key. Every field defaults
 * to an empty string or zero when its key is absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Serializable, so it can be written whole with Java serialization. token is the only var, so it
 * alone can be replaced in place.
 */
data class AccountInfo(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("token")
    var token: String = "",
    @SerializedName("account")
    val account: String = "",
    @SerializedName("username")
    val username: String = "",
    @SerializedName("nickname")
    val nickName: String = "",
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("login_code")
    val loginCode: String = "",
    @SerializedName("avatar_url")
    val avatarUrl: String = "",
    @SerializedName("game_name")
    val gameName: String = "",
    @SerializedName("game_name_ignore_box")
    val gameNameIgnoreBox: String = "",
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("expire_time")
    val expireTime: Long = 0
) : java.io.Serializable
