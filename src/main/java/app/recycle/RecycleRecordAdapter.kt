/*
 * Binds RecycleAccount records into list rows. Each row gets the item as its binding's view model
 * and a cost title chosen by costType. The count view is clickable only while the status is
 * can_redeem, and clicks go out through OnItemClickListener with the item and its position.
 * RecycleRecordAdapter.RecycleBindingAdapters holds static helpers that turn an epoch-seconds time
 * and a status key into TextView content.
 */
package app.recycle

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.list.BaseListAdapter

import com.beieryouxi.zqshouyou.R

import app.databinding.ListItemBaseBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import app.model2.RecycleAccount

class RecycleRecordAdapter(private val context: Context, private val listener: OnItemClickListener) : BaseListAdapter<RecycleAccount>() {

    override fun areItemsTheSame(oldItem: RecycleAccount, newItem: RecycleAccount): Boolean {
        // Rows are matched by id alone, so an item whose other fields change is still treated as
        // the same row.
        return oldItem.id == newItem.id
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The context must be an Activity; any other Context type fails this cast with
        // ClassCastException.
        val binding = DataBindingUtil.inflate<ListItemBaseBinding>((context as Activity).layoutInflater,
                R.layout.item_account_recycle_record, parent, false)
        return RecycleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: RecycleAccount, position: Int) {
        val binding = (holder as RecycleViewHolder).binding
        binding.setViewModel(item)
        if (item.status == "can_redeem") {
            binding.countView.setOnClickListener { listener.onItemClick(item, position) }
        } else {
            // View holders are reused, so without this a recycled row could still fire the click
            // of an earlier redeemable item.
            binding.countView.setOnClickListener(null)
        }
        // Any costType other than "coin" shows the score label.
        val costText = if (item.costType == "coin") {
            binding.root.context.getString(R.string.fragment_account_recover_label_cost_coin, item.coin)
        } else {
            binding.root.context.getString(R.string.fragment_account_recover_label_cost_score, item.score)
        }
        binding.titleView.text = costText
    }

    class RecycleViewHolder(val binding: ListItemBaseBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(item: RecycleAccount, position: Int)
    }

    object RecycleBindingAdapters {
        @JvmStatic
        fun setTimeText(textView: TextView, time: Long) {
            // The time is in seconds; for example 1600000000 becomes 1600000000000 ms before
            // formatting.
            val date = Date(time * 1000)
            val format = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
            // A fixed GMT+8 zone makes the shown time independent of the device's time zone.
            format.timeZone = TimeZone.getTimeZone("GMT+8")
            textView.text = format.format(date)
        }

        @JvmStatic
        fun setStatusText(textView: TextView, status: String) {
            // A status outside these five keys leaves the view's text, colour and background
            // unchanged.
            when (status) {
                "recycle" -> {
                    textView.text = "已回收"
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.colorCountDown))
                    textView.background = null
                }
                "give_again_3" -> {
                    textView.text = "补发3%"
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.colorCountDown))
                    textView.background = null
                }
                "can_redeem" -> {
                    textView.text = "赎回小号"
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.colorBlueTheme))
                    // Only can_redeem gets the theme colour and a bordered background, matching
                    // the rows that onBindViewHolder makes clickable.
                    textView.background = ContextCompat.getDrawable(textView.context, R.drawable.bg_border_blue_nomal_style)
                }
                "redeem", "redeem_give_again_3" ->{
                    textView.text = "已赎回"
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.colorCountDown))
                    textView.background = null
                }
            }
        }
    }
}
