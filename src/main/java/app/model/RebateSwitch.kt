/*
 * An on/off switch, read by Gson from "on" and "off".
 */
package app.model

import com.google.gson.annotations.SerializedName

enum class RebateSwitch {
    @SerializedName("on")
    ON,

    @SerializedName("off")
    OFF
}
