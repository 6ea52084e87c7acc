/*
 * A user's profile as Gson reads it: identity, balances such as points, score, coins and wealth,
 * real-name data, avatar and nickname locks, and social counts. Every field has a default, so a
 * missing key leaves it empty, zero or false, and vipLevel, configInfo, realName and idNumber
 * null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("username")
    val username: String = "",
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("level")
    val level: Int = 0,
    // 换游点, as the change-game screens read them
    @SerializedName("points")
    val points: Int = 0,
    // 积分 (earned by signing in and missions), as the me tab and the score missions header read them
    @SerializedName("score")
    val score: Int = 0,
    @SerializedName("coins")
    val coins: Int = 0,
    @SerializedName("vip_level")
    val vipLevel: VipLevel? = null,
    @SerializedName("config_info")
    val configInfo: ConfigInfo? = null,
    @SerializedName("real_name_verified")
    val isRealNameVerified: Boolean = false,
    @SerializedName("real_name")
    val realName: String? = null,
    @SerializedName("id_number")
    val idNumber: String? = null,
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("avatar_locked")
    val isAvatarLocked: Boolean = false,
    @SerializedName("nickname_locked")
    val isNicknameLocked: Boolean = false,
    @SerializedName("wealth")
    val wealth: Int = 0,
    @SerializedName("cover")
    val cover: String = "",
    @SerializedName("fans_count")
    val fansCount: Int = 0,
    @SerializedName("is_follow")
    val isFollowing: Boolean = false,
    @SerializedName("cover_banned")
    val isCoverBanned: Boolean = false
) {
    /**
     * The VIP level with its badge icon.
     */
    data class VipLevel(
        @SerializedName("level")
        val level: Int = 0,
        @SerializedName("icon")
        val icon: String = ""
    ) {
        /**
         * Any level above 0 counts as VIP; the default 0 and negative levels do not.
         */
        fun isVip() = level > 0
    }

    /**
     * Holds only the membership flag, false when absent.
     */
    data class ConfigInfo(
        @SerializedName("is_member")
        val isMember: Boolean = false
    )
}
