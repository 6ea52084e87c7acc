/*
 * Binds recharge orders into rebate-record rows. The time is shown to the minute for
 * SingleDaySingleRecharge rebates and to the day for the others, and the amount always has two
 * decimals.
 */
package recharge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRebateRecordBinding
import app.list.BaseListAdapter
import app.model.RebateType
import app.model2.Recharge
import app.util.DateFormatter
import java.text.DecimalFormat

/** Recharge orders of a rebate: single-recharge activities show each order's time, the others the day. */
class RechargeHistoryAdapter(private val type: RebateType) : BaseListAdapter<Recharge>() {

    class RechargeViewHolder(val binding: ItemRebateRecordBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RechargeViewHolder(ItemRebateRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Recharge, position: Int) {
        /**
         * The unchecked cast depends on this adapter creating every holder; any other holder type
         * would throw here.
         */
        val binding = (holder as RechargeViewHolder).binding
        binding.tvTime.text = if (type == RebateType.SingleDaySingleRecharge) {
            DateFormatter.formatMinute(item.createTime)
        } else {
            DateFormatter.formatDay(item.createTime)
        }
        /**
         * Always two decimals: 6 shows as "6.00" and 12.5 as "12.50".
         */
        binding.tvAmount.text = DecimalFormat("0.00").format(item.money)
    }
}
