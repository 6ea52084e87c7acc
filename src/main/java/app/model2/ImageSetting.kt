/*
 * Holds the jpeg and gif setting strings, each empty when its key is absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ImageSetting(
    @SerializedName("jpeg")
    val jpeg: String = "",
    @SerializedName("gif")
    val gif: String = ""
)
