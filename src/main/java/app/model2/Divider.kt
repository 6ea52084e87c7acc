/*
 * Gson-mapped top, bottom and height values; height defaults to 1, the others to 0.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Divider(
    @SerializedName("top") val top: Float = 0F,
    @SerializedName("bottom") var bottom: Float = 0F,
    @SerializedName("height") var height: Float = 1F
)
