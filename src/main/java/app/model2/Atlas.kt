/*
 * One atlas entry read from JSON: an id, title, image and type, each defaulting to an empty
 * string.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Atlas(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("type")
    val type: String = ""
)
