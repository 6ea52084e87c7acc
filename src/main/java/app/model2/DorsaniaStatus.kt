package app.model2

import com.google.gson.annotations.SerializedName

/**
 * 礼包的状态信息
 */
enum class DorsaniaStatus {
    // 全新
    @SerializedName("new")
    New,

    // 待领取
    @SerializedName("process", alternate = ["unclaimed"])
    Unclaimed,

    // 超值
    @SerializedName("great_value")
    Valuable,

    // 无
    @SerializedName("")
    None
}
