/*
 * Maps the app settings JSON, reading score_to_coin into scoreExchangeSwitch.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class AppSetting(
    @SerializedName("imageSetting")
    val imageSetting: ImageSetting? = null,
    @SerializedName("score_to_coin")
    val scoreExchangeSwitch: String = ""
)
