/*
 * Gson-mapped holder for the server's current time value, which defaults to 0.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ServerTime(
    @SerializedName("current") var current: Long = 0
)
