/*
 * The kind of rebate activity, read by Gson from the server's type strings. Each entry has a label
 * resource that the label property resolves on every read. fromIndex turns a position into an
 * entry.
 */
package app.model

import app.util.getAppString
import com.beieryouxi.zqshouyou.R
import com.google.gson.annotations.SerializedName

enum class RebateType(private val labelRes: Int) {
    @SerializedName("single_day_single_recharge")
    SingleDaySingleRecharge(R.string.fragment_game_rebate_activites_label_single_day_single_recharge),

    @SerializedName("single_day_total_recharge")
    SingleDayTotalRecharge(R.string.fragment_game_rebate_activites_label_single_day_total_recharge),

    @SerializedName("time_limit_total_recharge")
    TimeLimitTotalRecharge(R.string.fragment_game_rebate_activites_label_time_limit_total_recharge),

    @SerializedName("long_time_total_recharge")
    LongTimeTotalRecharge(R.string.fragment_game_rebate_activites_label_long_time_total_recharge),

    /**
     * Both "other" and an empty string deserialize to Unknown.
     */
    @SerializedName("other", alternate = [""])
    Unknown(R.string.fragment_game_rebate_activites_label_other);

    val label: String
        get() = getAppString(labelRes)

    companion object {
        // This looks up the entry by its position in declaration order. For example, fromIndex(1)
        // gives SingleDayTotalRecharge, while fromIndex(7) or fromIndex(-1) gives Unknown, so
        // reordering the entries changes what each index returns.
        fun fromIndex(index: Int): RebateType {
            return RebateType.values().getOrElse(index) { Unknown }
        }
    }
}
