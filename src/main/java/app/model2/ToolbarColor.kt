/*
 * Mutable toolbar color state with a ratio and a banner scroll flag. JSON keys match the property
 * names, and every field defaults to zero or false.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ToolbarColor(
    @SerializedName("toolbarColor")
    var toolbarColor: Int = 0,

    @SerializedName("ratio")
    var ratio: Float = 0.0f,

    @SerializedName("isBannerScroll")
    var isBannerScroll: Boolean = false,

    @SerializedName("bannerCurrentColor")
    var bannerCurrentColor: Int = 0
)
