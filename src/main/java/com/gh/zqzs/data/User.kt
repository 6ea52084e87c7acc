/*
 * Gson model of a user profile.
 */
package com.gh.zqzs.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is var, so a profile can be edited in place. id_card and real_name keep the JSON
 * key spelling as their Kotlin names, and needPassword defaults to false. The class is not
 * Parcelable.
 */
data class User(
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("username")
    var username: String = "",
    @SerializedName("nickname")
    var nickname: String = "",
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("gender")
    var gender: String = "",
    @SerializedName("birthday")
    var birthday: String = "",
    @SerializedName("qq")
    var qq: String = "",
    @SerializedName("mobile")
    var mobile: String = "",
    @SerializedName("id_card")
    var id_card: String = "",
    @SerializedName("real_name")
    var real_name: String = "",
    @SerializedName("need_password")
    var needPassword: Boolean = false
)
