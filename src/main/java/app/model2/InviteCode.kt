/*
 * An invite code and its link, both empty when absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class InviteCode(
    @SerializedName("code")
    val code: String = "",
    @SerializedName("url")
    val url: String = ""
)
