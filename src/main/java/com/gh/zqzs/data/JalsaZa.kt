/*
 * Gson model of an account with nickname, status and game name, owning a list of SubUsers. Only
 * the nested SubUsers class is Parcelable, so single sub users can be parcelled without their
 * JalsaZa.
 */
package com.gh.zqzs.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * subUsers defaults to null, not an empty list, so callers must handle both null and empty.
 */
data class JalsaZa(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName("account_status")
    val accountStatus: String = "",
    @SerializedName("game_name")
    val gameName: String = "",
    @SerializedName("sub_users")
    val subUsers: List<SubUsers>? = null
) {
    @Parcelize
    data class SubUsers(
        @SerializedName("sub_user_id")
        val subUserId: String = "",
        @SerializedName("user_id")
        val userId: String = "",
        @SerializedName("game_id")
        val gameId: String = "",
        @SerializedName("game_name")
        val gameName: String = "",
        @SerializedName("game_version")
        val gameVersion: String = "",
        @SerializedName("server_id")
        val serverId: String = "",
        @SerializedName("role_id")
        val roleId: String = "",
        @SerializedName("money")
        val money: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("account")
        val account: String = "",
        @SerializedName("account_name")
        val accountName: String = "",
        @SerializedName("icon")
        val icon: String = "",
        @SerializedName("login_token")
        val loginToken: String = "",
        @SerializedName("status")
        val status: String = "",
        @SerializedName("pay_amount")
        val amount: Double = 0.0,
        var parentId: String = "",
        var parentNickname: String = "",
        var parentStatus: String = "",
        var parentGameName: String = ""
    ) : Parcelable
}
