/*
 * Title, text and link of an invite, each empty when the JSON lacks it.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class InviteInfo(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("url")
    val url: String = ""
)
