package app.rebate

import com.google.gson.annotations.SerializedName

/*
    * 申请状态
    * auto_issue: 自动发放
    * not_reach: 未达申请条件
    * not_start: 申请未开始
    * closed: 申请已关闭
    * applied: 我已申请
    * can_apply: 可以申请
    * contact_customer: 联系客服
 */
enum class ApplyStatus {
    /**
     * Constant names differ from the wire strings. Gson matches on the SerializedName value, so
     * renaming a constant leaves parsing unchanged.
     */
    @SerializedName("auto_issue")
    AutoGrant,

    @SerializedName("not_reach")
    NotReached,

    @SerializedName("not_start")
    NotBegin,

    @SerializedName("closed")
    HaveStop,

    @SerializedName("applied")
    HaveApplied,

    @SerializedName("can_apply")
    CanApply,

    @SerializedName("contact_customer")
    ContactCustomService
}
