/*
 * A refresh token's value and its expiry, held as a Long.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class RefreshToken(
    @SerializedName("expire")
    val expireTime: Long = 0,
    @SerializedName("value")
    val value: String = ""
)
