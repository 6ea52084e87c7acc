/*
 * Holds the access and refresh token objects read from the access and refresh keys.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Token(
    @SerializedName("access")
    var accessToken: Access,
    @SerializedName("refresh")
    var refreshToken: RefreshToken
)
