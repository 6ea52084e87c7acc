/*
 * Gson-mapped activity record with display text, icons and check-in counts. All fields except name
 * and introduction are var, so they can be changed after parsing.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson can use
 * it, which lets absent keys keep defaults such as scale 100.
 */
data class ActivityInfo2(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    //签到分子
    @SerializedName("molecule")
    var molecule: Int = 0,
    //签到次数
    @SerializedName("times")
    var times: Int = 0,
    @SerializedName("lottery_status")
    var lotteryStatus: String = "",
    @SerializedName("lottery_icon")
    var lotteryIcon: String = "",
    @SerializedName("scale")
    var scale: Int = 100,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("introduction")
    val introduction: String = ""
) {
    /**
     * Labels the output ActivityInfo and lists all ten properties in constructor order.
     */
    override fun toString(): String {
        return "ActivityInfo(status=$status, title=$title, icon=$icon, molecule=$molecule, times=$times, lotteryStatus=$lotteryStatus, lotteryIcon=$lotteryIcon, scale=$scale, name=$name, introduction=$introduction)"
    }
}
