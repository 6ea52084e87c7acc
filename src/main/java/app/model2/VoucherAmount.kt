package app.model2

import com.google.gson.annotations.SerializedName

// 礼包相关
data class VoucherAmount(
    @SerializedName("voucher_count")
    private val voucherCount: String = "0",
    @SerializedName("discount_money")
    val discountMoney: String = "0",
    // 礼包管理的状态 "new":全新 "process":待领取 "great_value":超值 "":无
    @SerializedName("status")
    val status: DorsaniaStatus? = DorsaniaStatus.None,
    // 待领取的数量
    @SerializedName("unclaimed_count")
    val count: Int = 0
)
