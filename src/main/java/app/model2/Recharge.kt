/*
 * Describes one recharge record read from JSON. money is a non-null Float while cpAmount is
 * nullable, and the time arrives both as createTime, a Long, and as showTime, a string.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Recharge(
    @SerializedName("create_time") val createTime: Long = 0,
    @SerializedName("icon") val icon: String = "",
    @SerializedName("original_icon") val originalIcon: String = "",
    @SerializedName("game") val game: String = "",
    @SerializedName("corner_mark") val cornerMark: String = "",
    @SerializedName("_id") val id: String = "",
    @SerializedName("status") val status: String = "",
    @SerializedName("real_pay") val realPlay: String = "",
    @SerializedName("server_name") var serverName: String? = "",
    @SerializedName("sub_user_number") var subUserNumber: String? = "",
    @SerializedName("money") val money: Float = 0.0f,
    @SerializedName("cp_amount") var cpAmount: Float? = 0.0f,
    @SerializedName("show_time") val showTime: String? = ""
)
