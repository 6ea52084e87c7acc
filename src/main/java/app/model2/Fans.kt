/*
 * Gson model of one user in a fans list. isFollow is a var, so a follow toggle can update a parsed
 * item in place.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Fans(
        @SerializedName("user_id")
        val userId: String = "",
        @SerializedName("icon")
        val icon: String = "",
        @SerializedName("nickname")
        val nickname: String = "",
        @SerializedName("introduction")
        val introduction: String = "",
        @SerializedName("is_follow")
        var isFollow: Boolean = false
)
