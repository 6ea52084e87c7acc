package app.model2

import com.google.gson.annotations.SerializedName

// 日历
data class Calendar(
    @SerializedName("day")
    val day: String = "",
    @SerializedName("status")
    val status: Boolean = false,
    @SerializedName("today")
    val today: Boolean = false // 是否是今天
)
