package com.gh.zqzs.view.game.rebate

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A sub account of the user in a game; SubAccount(null, null) stands for none. */
@Parcelize
data class SubAccount(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("account_id")
    val accountId: String? = null,
    @SerializedName("display_name")
    val displayName: String = "",
    @SerializedName("last_login")
    val lastLogin: String? = null,
    @SerializedName("status")
    val status: String = ""
) : Parcelable
