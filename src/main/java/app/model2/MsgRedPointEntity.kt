/*
 * Gson-mapped flags for three read points: message, notify and rebate. Each is false when its key
 * is absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class MsgRedPointEntity(
    @SerializedName("message_read_point") val messageReadPoint: Boolean = false,
    @SerializedName("notify_read_point") val notifyReadPoint: Boolean = false,
    @SerializedName("rebate_read_point") val rebateReadPoint: Boolean = false
)
