/*
 * Describes one top content block: two text strings, three pictures, a link type, target and name,
 * a line value, a color and two flags, all mapped from JSON by Gson.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Only isExpand is var, so it is the one field that can change after parsing. The other fields
 * default to empty, zero or false when their keys are absent.
 */
data class TopContent(
    @SerializedName("content1")
    val content1: String = "",
    @SerializedName("content2")
    val content2: String = "",
    @SerializedName("picture")
    val picture: String = "",
    @SerializedName("left_pic")
    val left_pic: String = "",
    @SerializedName("right_pic")
    val right_pic: String = "",
    @SerializedName("href_type")
    val hrefType: String = "",
    @SerializedName("href_link")
    val hrefLink: String = "",
    @SerializedName("href_name")
    val hrefName: String = "",
    @SerializedName("line")
    val line: Int = 0,
    @SerializedName("color")
    val color: String = "",
    @SerializedName("intercept")
    val intercept: Boolean = false,
    @SerializedName("isExpand")
    var isExpand: Boolean = false,
    @SerializedName("name")
    val name: String = ""
)
