/*
 * A search suggestion: its keyword, and a display name that may be null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class SearchItem(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("show_name")
    val showName: String? = null,
    @SerializedName("keyword")
    val keyword: String = ""
)
