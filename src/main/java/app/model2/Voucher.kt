/*
 * Holds one voucher as parsed from JSON by Gson, covering its amounts, validity times, the fields
 * filled once it has been used, and its claiming progress. The amount getters turn the float
 * fields into text through toTrimmedString on each call rather than storing the result.
 * getDefaultInvalidType is the only member here that reads the private invalidType, and it weighs
 * that field against status. status, type, voucherName, endTime, invalidTime, rate, progress and
 * isLastReceiveVoucher are vars and can be changed after parsing.
 */
package app.model2

import app.util.toTrimmedString
import com.google.gson.annotations.SerializedName

// 代金券数据
data class Voucher(
    @SerializedName("_id")
    val id: String = "",
    // 抵扣金额
    @SerializedName("discount_money")
    val discountMoney: String = "",
    // 到期时间
    @SerializedName("expiry_time")
    val expiryTime: Long = 0,
    @SerializedName("range")
    val range: String = "",
    // 状态 invalid-已失效
    @SerializedName("status")
    var status: String = "",
    // 使用金额
    @SerializedName("usage_money")
    val usageMoney: Float = 0f,
    // 名称
    @SerializedName("voucher_name")
    var voucherName: String = "",

    // 以下为已使用的时候的数据
    // 礼包使用的游戏的名称
    @SerializedName("used_game_name")
    val usedGameName: String = "",
    // 礼包使用的游戏的id
    @SerializedName("used_game_id")
    val usedGameId: String = "",
    // 使用的时间
    @SerializedName("used_time")
    val usedTime: Long = 0,

    // 生效时间
    @SerializedName("effective_time")
    val effectiveTime: Long = 0,

    // 开始时间
    @SerializedName("start_time")
    private val startTime: Long = 0,
    // 结束时间
    @SerializedName("end_time")
    var endTime: Long = 0,

    @SerializedName("name")
    val name: String = "",
    // 使用比例
    @SerializedName("usage_rate")
    private val usageRate: Float = 0f,

    // 类型
    @SerializedName("type")
    var type: String = "",
    // 充值金额
    @SerializedName("recharge_money")
    val rechargeMoney: Float = 0f,
    // 累计登录的天数
    @SerializedName("total_login_day")
    val totalLoginDay: Int = 0,
    // 获取方式
    @SerializedName("get_method")
    private val getMethod: String = "",
    // 生效天数
    @SerializedName("effective_day")
    val effectiveDay: Int = 0,
    // 生效种类
    @SerializedName("effective_type")
    val effectiveType: String = "",
    // 失效时间
    @SerializedName("invalid_time")
    var invalidTime: Long = 0,
    // 当前累计金额
    @SerializedName("current_amount")
    val currentAmount: Float = 0f,
    // 总累计金额
    @SerializedName("total_amount")
    val totalAmount: Float = 0f,

    // 领取进度
    @SerializedName("get_rate")
    var rate: Float = 0f,
    // 已领取文本
    @SerializedName("progress")
    var progress: String = "",
    // 小标签内容
    @SerializedName("voucher_tag")
    val voucherTag: String = "",
    @SerializedName("voucher_seal")
    val voucherSeal: String = "",

    // 游戏对象
    @SerializedName("game")
    val game: Game? = null,
    // 登录游戏列表
    @SerializedName("login_games")
    val loginGames: List<Game> = mutableListOf(),
    @SerializedName("voucher_id")
    val voucherId: String? = null,
    // 子号使用人名
    @SerializedName("sub_user_note")
    val subUserName: String = "",
    // 记录该优惠券的失效原因
    @SerializedName("invalid_type")
    private val invalidType: OperateType? = null,
    // 是否为最新领取
    @SerializedName("__is_last_receive_voucher")
    var isLastReceiveVoucher: Boolean = false

) {
    // Computed from currentAmount through toTrimmedString on every read, so nothing is cached.
    val currentAmountText: String
        get() = currentAmount.toTrimmedString()

    // Uses the same conversion as currentAmountText, applied to totalAmount.
    val totalAmountText: String
        get() = totalAmount.toTrimmedString()

    // Function form of the same conversion, applied to usageMoney.
    fun getUsageMoneyText(): String {
        return usageMoney.toTrimmedString()
    }

    // 已失效但没有失效原因时按管理员处理
    fun getDefaultInvalidType(): OperateType? {
        // Both conditions must hold. A voucher with a recorded invalidType keeps it even when
        // status is "invalid". A null invalidType stays null for any other status, such as an
        // empty one.
        return if (invalidType == null && status == "invalid") {
            OperateType.ADMIN
        } else {
            // Returns the parsed value unchanged, which may itself be null.
            invalidType
        }
    }
}
