/*
 * One item of an atlas as read from JSON, with its text, image and link fields. Every field is a
 * string defaulting to empty, so an absent key leaves an empty string rather than null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class AtlasContent(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("show_type")
    val showType: String = "",
    @SerializedName("atlas_title")
    val atlasTitle: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("link")
    val link: String = "",
    @SerializedName("link_type")
    val linkType: String = "",
    @SerializedName("link_text")
    val linkText: String = ""
)
