/*
 * Lists rebate recharge records as a header row, a growing window of record rows, and a load-more
 * footer while some records are still hidden. setRecords replaces the data and opens a first
 * window of up to 3 rows. Each footer tap calls loadMore, which widens the window by 5 and
 * refreshes the list. Position 0 is the header, positions 1 to visibleCount map to
 * records[position - 1], and the footer follows only while hasMore is true. The header title
 * depends on whether type is SingleDaySingleRecharge.
 */
package rebate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRebateRecordBinding
import app.databinding.ItemRebateRecordFooterBinding
import app.databinding.ItemRebateRecordHeaderBinding
import app.model.RebateType
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.view.game.rebate.RebateOrderInfo
import java.text.DecimalFormat
import android.view.View

class RebateRecordAdapter(private val context: Context, private val type: RebateType?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val records = ArrayList<RebateOrderInfo>()
    private var visibleCount = 0 //记录要展示的Item的数量
    private var hasMore = true

    fun loadMore() {
        // The window is clamped to records.size. For example, with 12 records it goes 3, 8, 12,
        // and hasMore turns false at 12, which removes the footer.
        visibleCount = Math.min(visibleCount + 5, records.size)
        hasMore = (visibleCount < records.size)
        notifyDataSetChanged()
    }

    /**
     * This method does not notify the adapter, so a caller whose adapter is already attached must
     * refresh it afterwards. For example, 2 records give visibleCount 2 and hasMore false, and an
     * empty list leaves only the header.
     */
    fun setRecords(list: List<RebateOrderInfo>) {
        records.clear()
        records.addAll(list)
        visibleCount = Math.min(3, records.size)
        hasMore = (visibleCount < records.size)
    }

    override fun getItemCount(): Int {
        // For example, 3 visible rows out of 10 records give 1 header + 3 rows + 1 footer = 5
        // items.
        var count = visibleCount + 1 //需要加1个头部
        if (hasMore) {
            count += 1 //需要加1个底部
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 ->  HEADER //头部
            // Any position after the visible rows is the footer, which exists only while hasMore
            // is true.
            position - 1 in 0 until visibleCount -> ITEM //内容
            else -> FOOTER //底部
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER -> {
                val binding = ItemRebateRecordHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            ITEM -> {
                val binding = ItemRebateRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder(binding)
            }
            FOOTER -> {
                val binding = ItemRebateRecordFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FooterViewHolder(binding)
            }
            else -> {
                // getItemViewType returns only the three constants, so this branch is only a
                // fallback.
                val binding = ItemRebateRecordFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FooterViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val moneyTitleRes = if (type == RebateType.SingleDaySingleRecharge) {
                R.string.item_rebate_recharge_record_money_single
            } else {
                R.string.item_rebate_recharge_record_money
            }
            holder.binding.tvMoneyTitle.setText(moneyTitleRes)
        } else if (holder is ItemViewHolder) {

            val binding = holder.binding
            val info = records[position - 1]
            // The last visible row uses the "_end" background variant
            val backgroundRes = when {
                // Rows are gray at even adapter positions and white at odd ones. The _end variant
                // goes to the adapter's last item, which is a record row only when there is no
                // footer.
                position == itemCount - 1 -> if (position % 2 == 0) {
                    R.drawable.bg_rebate_recharge_record_content_gray_end
                } else {
                    R.drawable.bg_rebate_recharge_record_content_white_end
                }
                else -> if (position % 2 == 0) {
                    R.drawable.bg_rebate_recharge_record_content_gray
                } else {
                    R.drawable.bg_rebate_recharge_record_content_white
                }
            }
            binding.layoutContent.setBackgroundResource(backgroundRes)
            binding.tvTime.text = info.time
            // Amounts always show two decimals; for example, 5 becomes 5.00 and 1.5 becomes 1.50.
            val format = DecimalFormat("0.00")
            binding.tvAmount.text = format.format(info.amount)
        } else if (holder is FooterViewHolder) {
            // Each bind replaces the listener. A click goes through loadMore, which refreshes the
            // whole data set.
            holder.binding.tvLoadMore.setOnClickListener { onLoadMoreClick(this, it) }
        }
    }

    class HeaderViewHolder(val binding: ItemRebateRecordHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    class ItemViewHolder(val binding: ItemRebateRecordBinding) : RecyclerView.ViewHolder(binding.root)

    class FooterViewHolder(val binding: ItemRebateRecordFooterBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val HEADER = 0 //头部
        private const val ITEM = 1 //内容
        private const val FOOTER = 2 //底部

        private fun onLoadMoreClick(adapter: RebateRecordAdapter, view: View) {
            adapter.loadMore()
        }
    }

}
