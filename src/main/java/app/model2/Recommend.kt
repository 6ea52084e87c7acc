/*
 * Carries one recommended entry from JSON with its link, type and order. showType is the only
 * mutable field.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Recommend(
    @SerializedName("_id") val id: String = "",
    @SerializedName("icon") val icon: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("link") val link: String = "",
    @SerializedName("order") val order: Int = 0,
    @SerializedName("status") val status: String = "",
    @SerializedName("topic_name") val topicName: String = "",
    @SerializedName("show_type") var showType: String = ""
)
