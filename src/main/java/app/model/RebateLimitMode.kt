/*
 * A rebate limit mode, read by Gson from "limit" or "persistent".
 */
package app.model

import com.google.gson.annotations.SerializedName

enum class RebateLimitMode {
    @SerializedName("limit")
    Limit,

    @SerializedName("persistent")
    Persistent
}
