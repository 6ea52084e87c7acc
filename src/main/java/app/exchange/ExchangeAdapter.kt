/*
 * Binds exchange records into rows of an item_exchange layout. onCreateItemViewHolder inflates one
 * binding per holder, and onBindViewHolder fills in the date, a styled value line, and the icon,
 * title, subtitle and detail link that depend on the record's kind. The detail link is the only
 * way out of the adapter: it reports a dorsania code and label through ExchangeListener. setData
 * hands the base adapter a fresh copy of the list.
 */
package app.exchange

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.changegame2.ChangeQuavaRiaOutlay
import app.changegame2.RecordKind
import app.databinding.ItemExchangeBinding
import app.list.BaseListAdapter
import app.span.SpanBuilder
import app.span.SpanStyle
import app.span.setSpanText
import app.util.DateFormatter
import app.util.DisplayUtils
import app.util.getColorCompat
import com.beieryouxi.zqshouyou.R

/**
 * Each row shows one exchange record. Only dorsania rows offer "show detail", which hands the dorsania
 * code to the listener.
 */
class ExchangeAdapter(private var listener: ExchangeListener) : BaseListAdapter<ChangeQuavaRiaOutlay>() {
    /**
     * This is the callback for the detail link. When it is called, dorsaniaCode is never null, and
     * dorsaniaLabel is the record's subtitle.
     */
    interface ExchangeListener {
        fun onExchange(dorsaniaCode: String, dorsaniaLabel: String?)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ChangeQuavaRiaOutlay, position: Int) {
        if (holder is ExchangeViewHolder) {
            val binding = holder.binding
            binding.tvTime.text = DateFormatter.formatDay(item.createdTime)
            // The value line has three pieces: a resource prefix, the welfare value in bold 16dp
            // red, and a resource suffix. For example, a value of 50 shows as the prefix, then a
            // highlighted "50", then the suffix.
            val valueBuilder = SpanBuilder.create()
                .appendRes(R.string.fragment_exchange_change_game_dorsania_label_value_1)
            binding.tvValue.setSpanText(
                valueBuilder
                    .append(
                        item.welfareValue.toString(),
                        SpanStyle(
                            color = getColorCompat(R.color.color_ff4455),
                            bold = true,
                            size = DisplayUtils.dipToPx(16f)
                        )
                    )
                    .appendRes(R.string.fragment_exchange_change_game_dorsania_label_value_2)
            )
            // Holders are recycled, so the click listener is cleared first. Otherwise a voucher
            // row could keep a dorsania row's callback.
            holder.binding.tvShowDetail.setOnClickListener { }

            // Any other kind falls into the empty branch, which sets no icon, title, subtitle or
            // detail visibility.
            when (item.kind) {
                RecordKind.DorsaniaExchange -> {
                    holder.binding.ivIcon.setImageResource(R.drawable.ic_change_game_outlay_dorsania)
                    holder.binding.tvTitle.text = item.title
                    holder.binding.tvSubtitle.text = item.subTitle

                    holder.binding.tvShowDetail.visibility = View.VISIBLE
                    holder.binding.tvShowDetail.setOnClickListener {
                        // Nothing is reported when the record has no dorsania code. The subtitle is
                        // passed as the label and may be null.
                        item.dorsaniaCode?.let { dorsaniaCode -> listener.onExchange(dorsaniaCode, item.subTitle) }
                    }
                }

                RecordKind.VoucherExchange -> {
                    holder.binding.ivIcon.setImageResource(R.drawable.ic_change_game_outlay_voucher)
                    holder.binding.tvTitle.text = item.title
                    holder.binding.tvSubtitle.text = item.subTitle

                    // Voucher rows hide the link, and its listener stays the empty one set above.
                    holder.binding.tvShowDetail.visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemExchangeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExchangeViewHolder(binding)
    }

    override fun setData(list: List<ChangeQuavaRiaOutlay>) {
        // A new ArrayList holding the same records is passed up, so the base adapter keeps its own
        // list instance rather than the caller's.
        super.setData(ArrayList(list))
    }

    private inner class ExchangeViewHolder(val binding: ItemExchangeBinding) :
        RecyclerView.ViewHolder(binding.root)
}
