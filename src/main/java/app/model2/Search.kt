/*
 * Represents one search result entry read from JSON. Most fields are nullable strings that default
 * to empty, so readers must allow for null. Only originalIcon and cornerMark are declared
 * non-null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Search(
    @SerializedName("type") val type: String? = "",
    @SerializedName("tag_id") val tagId: String? = "",
    @SerializedName("name") val name: String? = "",
    @SerializedName("show_name") val showName: String? = "",
    @SerializedName("version_suffix") val versionSuffix: String? = "",
    @SerializedName("game_id") val gameId: String? = "",
    @SerializedName("icon") val icon: String? = "",
    @SerializedName("original_icon") val originalIcon: String = "",
    @SerializedName("corner_mark") val cornerMark: String = ""
)
