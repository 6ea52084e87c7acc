/*
 * Holds a version string, and holds the JSON "encrypt_channel" value under the name channel.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ZqzsInfo(
    @SerializedName("version") var version: String = "",
    @SerializedName("encrypt_channel") val channel: String = ""
)
