/*
 * A link with its type and display text; any field the JSON lacks stays empty.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class LinkInfo(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("link")
    val link: String = "",
    @SerializedName("text")
    val text: String = ""
)
