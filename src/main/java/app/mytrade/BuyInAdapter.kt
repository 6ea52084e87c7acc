/*
 * Binds bought trade orders to list rows and sends row clicks to BuyInListener as numeric action
 * codes. Status text, the action button and the pay button are styled by the BuyInBindings
 * helpers, which match exact status strings. An unprocessed order gets its own CountDownTimer,
 * running until 600 seconds after createTime. Each tick writes the remaining time into the row,
 * and when the timer finishes the item is marked cancel and rebound. Rebinding a holder cancels
 * its previous timer before any new one starts. Every timer created is also appended to timers.
 */
package app.mytrade

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TradeBuyinBindingBase
import app.list.BaseListAdapter
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.MyTradeBuyin
import com.zhiqu.sdk.util.TimeUtils

class BuyInAdapter(private val context: Context, private val listener: BuyInListener) :
    BaseListAdapter<MyTradeBuyin>() {
    /**
     * Every timer started in onBindViewHolder is appended here. None is removed here, including
     * cancelled or finished ones, so the list grows with each bind of an unprocessed row.
     */
    val timers: MutableList<CountDownTimer>

    init {
        timers = ArrayList()
    }

    /**
     * Identity and contents compare the same three fields. A status change therefore makes the two
     * items count as different items rather than one changed item.
     */
    override fun areItemsTheSame(oldItem: MyTradeBuyin, newItem: MyTradeBuyin): Boolean {
        return oldItem.id == newItem.id && oldItem.orderNo == newItem.orderNo && oldItem.status == newItem.status
    }

    override fun areContentsTheSame(oldItem: MyTradeBuyin, newItem: MyTradeBuyin): Boolean {
        return oldItem.id == newItem.id && oldItem.orderNo == newItem.orderNo && oldItem.status == newItem.status
    }

    /**
     * The input is whole seconds. Example: 125 gives minute 2 and second 5, so "（2分5秒后关闭）". An
     * input of 45 gives "（45秒后关闭）". Zero or a negative value gives an empty string.
     */
    fun formatCountdown(seconds: Long): String {
        var countdown = ""
        if (seconds > 0) {
            val minute = (seconds / 60).toInt()
            val second = (seconds - 60 * minute).toInt()
            countdown = if (minute == 0) {
                "（" + second + "秒后关闭）"
            } else {
                "（" + minute + "分" + second + "秒后关闭）"
            }
        }
        return countdown
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MyTradeBuyin, position: Int) {
        if (holder is BuyInViewHolder) {
            holder.binding.setBuyin(item)
            // Holders are reused, so the old timer must stop here. Otherwise it would keep writing
            // another order's countdown into this row, and its onFinish would cancel that other
            // item.
            holder.timer?.cancel()
            holder.timer = null
            holder.binding.root.setOnClickListener { view: View ->
                onDetailClick(
                    item,
                    position,
                    view
                )
            }
            if (item.status == "unprocessed") {
                //距离关闭剩余的毫秒数
                val countdown: Long = (item.createTime + 600 - TimeUtils.getTime()) * 1000
                val timer = BuyInCountDownTimer(holder, this, item, position, countdown)
                timers.add(timer)
                holder.timer = timer
                timer.start()
                // Pay and cancel listeners are set only for unprocessed orders. setPayVisibility
                // hides the pay button for every other status.
                holder.binding.tvPay.setOnClickListener { view: View ->
                    onPayClick(
                        item,
                        position,
                        view
                    )
                }
                holder.binding.tvActionStatus.setOnClickListener { view: View ->
                    onCancelClick(
                        item,
                        position,
                        view
                    )
                }
            } else if (item.status == "cancel") {
                holder.binding.tvActionStatus.setOnClickListener { view: View ->
                    onRemoveClick(
                        item,
                        position,
                        view
                    )
                }
            } else if (item.status == "success") {
                holder.binding.tvActionStatus.setOnClickListener { view: View ->
                    onConfirmClick(
                        item,
                        position,
                        view
                    )
                }
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The context must be an Activity, because the cast is needed to reach its layoutInflater;
        // any other Context throws ClassCastException. The inflated binding is cast to
        // TradeBuyinBindingBase.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            (context as Activity).layoutInflater,
            R.layout.item_mytrade_buy_in,
            parent,
            false
        ) as TradeBuyinBindingBase
        return BuyInViewHolder(binding)
    }

    /**
     * Action codes sent to the listener: 0 pay, 1 cancel, 2 remove, 3 confirm, 4 detail.
     */
    private fun onDetailClick(item: MyTradeBuyin, position: Int, view: View) {
        listener.onItemAction(4, item, position)
    }

    private fun onPayClick(item: MyTradeBuyin, position: Int, view: View) {
        listener.onItemAction(0, item, position)
    }

    private fun onCancelClick(item: MyTradeBuyin, position: Int, view: View) {
        listener.onItemAction(1, item, position)
    }

    private fun onRemoveClick(item: MyTradeBuyin, position: Int, view: View) {
        listener.onItemAction(2, item, position)
    }

    private fun onConfirmClick(item: MyTradeBuyin, position: Int, view: View) {
        listener.onItemAction(3, item, position)
    }

    /**
     * Static view helpers keyed on the status string. For a status other than unprocessed, cancel
     * or success, setStatusText and setStatusAction leave the view unchanged.
     */
    object BuyInBindings {
        @JvmStatic
        fun setSuccessVisibility(textView: TextView, buyIn: MyTradeBuyin) {
            // Shown only for a success status with a remark that is not blank.
            if (!buyIn.remark.isBlank() && buyIn.status == "success") {
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }
        }

        @JvmStatic
        fun setStatusText(textView: TextView, status: String) {
            when (status) {
                "unprocessed" -> {
                    textView.text = "待支付"
                    textView.setTextColor(
                        ContextCompat.getColor(
                            textView.context,
                            R.color.colorLightRed
                        )
                    )
                }
                "cancel" -> {
                    textView.text = "已取消"
                    textView.setTextColor(
                        ContextCompat.getColor(
                            textView.context,
                            R.color.colorCountDown
                        )
                    )
                }
                "success" -> {
                    textView.text = "已购买"
                    textView.setTextColor(
                        ContextCompat.getColor(
                            textView.context,
                            R.color.colorBlueTheme
                        )
                    )
                }
            }
        }

        @JvmStatic
        fun setStatusAction(textView: TextView, status: String) {
            val context = textView.context
            when (status) {
                "unprocessed" -> {
                    textView.text = "取消"
                    textView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorCountDown
                        )
                    )
                    textView.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_border_gray_style
                    )
                }
                "cancel" -> {
                    textView.text = "删除"
                    textView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorCountDown
                        )
                    )
                    textView.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_border_gray_style
                    )
                }
                "success" -> {
                    textView.text = "如何登录"
                    textView.setTextColor(ContextCompat.getColor(context, R.color.orange))
                    textView.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_border_orange_style
                    )
                }
            }
        }

        @JvmStatic
        fun setPayVisibility(textView: TextView, status: String) {
            val context = textView.context
            // The pay button is shown only for unprocessed orders. Its text, colour and background
            // are set each time it is shown.
            if (status == "unprocessed") {
                textView.text = "支付"
                textView.setTextColor(ContextCompat.getColor(context, R.color.orange))
                textView.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_border_orange_style
                )
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }
        }
    }

    /**
     * Ticks once per 1000 ms for the remaining milliseconds computed at bind time. It keeps a
     * reference to the holder, item and position from that bind.
     */
    class BuyInCountDownTimer(
        private val holder: RecyclerView.ViewHolder,
        private val adapter: BuyInAdapter,
        private val item: MyTradeBuyin,
        private val position: Int,
        countdown: Long
    ) : CountDownTimer(countdown, 1000) {

        /**
         * Assumes the holder is a BuyInViewHolder. The division truncates, so 59999 ms shows as 59
         * seconds.
         */
        override fun onTick(millisUntilFinished: Long) {
            (holder as BuyInViewHolder).binding.tvStatusDetail.text =
                adapter.formatCountdown(millisUntilFinished / 1000)
        }

        /**
         * Changes the item's status in place, then asks for the captured position to be rebound.
         * The next bind then shows the cancel text and the remove action, with no new timer.
         */
        override fun onFinish() {
            item.status = "cancel"
            adapter.notifyItemChanged(position)
        }
    }

    class BuyInViewHolder(val binding: TradeBuyinBindingBase) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        /**
         * The running countdown for this row. It is null when the bound order is not unprocessed.
         */
        var timer: CountDownTimer? = null
    }

    /**
     * Receives every row click, identified by the action code and the position captured at bind
     * time.
     */
    interface BuyInListener {
        fun onItemAction(action: Int, item: Any?, position: Int)
    }

}
