/*
 * A category entry read from JSON, with an optional list of sub-tags that carry the same keys
 * except link.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * subTags is null, not empty, when its key is absent, so readers must handle null.
 */
data class ClassifyView(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("link")
    val link: String = "",
    @SerializedName("value")
    val value: String = "",
    @SerializedName("extra")
    val extra: String = "",
    @SerializedName("sub_tags")
    val subTags: List<SubTag>? = null
) {
    /**
     * SubTag has no link field, so a sub-tag's link key in the JSON is dropped.
     */
    data class SubTag(
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("type")
        val type: String = "",
        @SerializedName("value")
        val value: String = "",
        @SerializedName("extra")
        val extra: String = ""
    )
}
