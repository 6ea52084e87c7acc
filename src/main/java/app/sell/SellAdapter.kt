/*
 * Renders a list of MyTradeSellout entries, inflating each row from item_mytrade_sell_count
 * through data binding. onBindViewHolder gives the item to the binding and wires the row and its
 * three buttons to SellListener with an integer operation code chosen by the item's status string.
 * StatusBinder supplies binding adapters, keyed by attribute name, that set labels, colors and
 * visibility from that same status string. A status that is added or renamed therefore has to be
 * handled both in the binder methods and in onBindViewHolder. The Context passed in must be an
 * Activity, because view creation takes that Activity's layout inflater.
 */
package app.sell

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemMytradeSellCountBinding
import app.list.BaseListAdapter
import app.model2.MyTradeSellout
import app.util.LogUtil
import app.util.getAppString
import com.beieryouxi.zqshouyou.R

class SellAdapter(private val context: Context,
                  private var listener: SellListener)
    : BaseListAdapter<MyTradeSellout>() {

    /**
     * Callbacks for row actions. The operation code is picked in onBindViewHolder from the status
     * and the view that was tapped: buttons report 0, 1, 2, 3, 6 or 7, and the row itself reports
     * 4. The data argument is the tapped item for every code except 6, which carries the item's
     * customer_note.
     */
    interface SellListener {
        fun onOperation(operation: Int, data: Any?, position: Int)
        /**
         * Called only from the tertiary button, and only when the status is submit.
         */
        fun onItemTap(item: MyTradeSellout, position: Int)
    }

    class ViewHolder(val binding: ItemMytradeSellCountBinding)
        : RecyclerView.ViewHolder(binding.root)

    /**
     * Identity combines id, sub_user_id and status. An entry whose status changes therefore counts
     * as a different item rather than as the same item with changed contents.
     */
    override fun areItemsTheSame(oldItem: MyTradeSellout, newItem: MyTradeSellout): Boolean =
            (oldItem.id == newItem.id) && (oldItem.sub_user_id == newItem.sub_user_id)
            && (oldItem.status == newItem.status)

    /**
     * Relies on MyTradeSellout's equals. It only matters for pairs that already match on id,
     * sub_user_id and status.
     */
    override fun areContentsTheSame(oldItem: MyTradeSellout, newItem: MyTradeSellout): Boolean =
            oldItem == newItem

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MyTradeSellout, position: Int) {
        if (holder is SellAdapter.ViewHolder) {
            // Logs the game name and status joined with no separator, so name Foo with status sale
            // logs Foosale.
            LogUtil.logError("${item?.game?.name}${item?.status}")

            //绑定状态
            holder.binding.item = item

            //初始化
            holder.binding.root.setOnClickListener(View.OnClickListener() {
                // A tap anywhere on the row reports operation 4 with the item, whatever the
                // status.
                listener.onOperation(4, item, position)
            })
            // All three buttons first get an empty listener, so a recycled holder never keeps the
            // handlers of the item it showed before. The branches below replace only the buttons
            // that act for this status, and the rest stay inert.
            holder.binding.primaryButton.setOnClickListener(View.OnClickListener() {

            })
            holder.binding.secondaryButton.setOnClickListener(View.OnClickListener() {

            })
            holder.binding.tertiaryButton.setOnClickListener(View.OnClickListener() {

            })

            // For sale, primary reports 0, secondary reports 1 and tertiary reports 2.
            if (item?.status == "sale") {
                holder.binding.primaryButton.setOnClickListener(View.OnClickListener() {
                    listener.onOperation(0, item, position)
                })
                holder.binding.secondaryButton.setOnClickListener(View.OnClickListener() {
                    listener.onOperation(1, item, position)
                })
                holder.binding.tertiaryButton.setOnClickListener(View.OnClickListener() {
                    listener.onOperation(2, item, position)
                })
            } else if (item?.status == "pause") {
                // Pause differs from sale only in the primary button, which reports 3 instead of
                // 0. Secondary and tertiary keep 1 and 2.
                holder.binding.primaryButton.setOnClickListener(View.OnClickListener() {
                    listener.onOperation(3, item, position)
                })
                holder.binding.secondaryButton.setOnClickListener(View.OnClickListener() {
                    listener.onOperation(1, item, position)
                })
                holder.binding.tertiaryButton.setOnClickListener(View.OnClickListener() {
                    listener.onOperation(2, item, position)
                })
            } else {
                // For not_pass only the tertiary button acts, and it passes the item's
                // customer_note instead of the item.
                if (item?.status == "not_pass") {
                    holder.binding.tertiaryButton.setOnClickListener(View.OnClickListener() {
                        listener.onOperation(6, item.customer_note, position)
                    })
                } else if (item?.status == "unavailable"
                        || item?.status == "customer_unavailable"
                        || item?.status == "auto_unavailable") {
                    // Each of the three unavailable statuses reports 7, from the tertiary button
                    // only.
                    holder.binding.tertiaryButton.setOnClickListener(View.OnClickListener() {
                        listener.onOperation(7, item, position)
                    })
                } else {
                    // For submit, secondary reports 1 and tertiary goes to onItemTap instead of
                    // onOperation. For review only secondary is wired, to 1. Any other status,
                    // such as buyer_pay, coin_giving or sell_out, leaves all three buttons inert,
                    // so only the row tap works.
                    if (item?.status == "submit") {
                        holder.binding.secondaryButton.setOnClickListener(View.OnClickListener() {
                            listener.onOperation(1, item, position)
                        })
                        holder.binding.tertiaryButton.setOnClickListener(View.OnClickListener() {
                            listener.onItemTap(item,position)
                        })
                    }else if (item?.status == "review"){
                        holder.binding.secondaryButton.setOnClickListener(View.OnClickListener() {
                            listener.onOperation(1, item, position)
                        })
                    }
                }

            }


        }
    }

    object StatusBinder {

        @BindingAdapter("status_secondary_button", requireAll = false)
        @JvmStatic
        fun bindActionButton(textView: TextView, status: String) {
            // Submit and the sale/pause pair show blue-bordered labels. buyer_pay and coin_giving
            // show color_ff915b text on a transparent background. not_pass and the three
            // unavailable statuses use the gray border style with colorCountDown text. Any other
            // status hides the view.
            if (status == "submit") {
                textView.visibility = View.VISIBLE
                textView.text = getAppString(R.string.fragment_sell_out_label_cancel_review)
                textView.setTextColor(
                        ContextCompat.getColor(textView.context,
                                R.color.colorBlueTheme))
                textView.background = ContextCompat.getDrawable(textView.context,
                        R.drawable.bg_border_blue_nomal_style)
            } else if (status == "buyer_pay") {
                textView.visibility = View.VISIBLE
                textView.text = getAppString(R.string.fragment_sell_out_label_paying)
                textView.setTextColor(
                        ContextCompat.getColor(textView.context,
                                R.color.color_ff915b))
                // Setting a color resource as the background removes any border drawable left by
                // the status this view showed before.
                textView.setBackgroundResource(R.color.transparent)
            } else if (status == "coin_giving") {
                textView.visibility = View.VISIBLE
                textView.text = getAppString(R.string.fragment_sell_out_label_trade_success)
                textView.setTextColor(
                        ContextCompat.getColor(textView.context,
                                R.color.color_ff915b))
                textView.setBackgroundResource(R.color.transparent)
            } else if (status == "not_pass") {
                textView.visibility = View.VISIBLE
                textView.text = getAppString(R.string.fragment_sell_out_btn_reason)
                textView.setTextColor(
                        ContextCompat.getColor(textView.context, R.color.colorCountDown))
                textView.background = ContextCompat.getDrawable(textView.context,
                        R.drawable.bg_border_gray_style)
            } else if (status == "sale" || status == "pause") {
                textView.visibility = View.VISIBLE
                textView.text = getAppString(R.string.fragment_sell_out_btn_unavailable)
                textView.setTextColor(
                        ContextCompat.getColor(textView.context,
                                R.color.colorBlueTheme))
                textView.background = ContextCompat.getDrawable(textView.context,
                        R.drawable.bg_border_blue_nomal_style)
            } else if (status == "customer_unavailable"
                    || status == "unavailable"
                    || status == "auto_unavailable") {
                textView.visibility = View.VISIBLE
                textView.text = getAppString(R.string.fragment_sell_out_btn_delete)
                textView.setTextColor(ContextCompat.getColor(textView.context,
                        R.color.colorCountDown))
                textView.background = ContextCompat.getDrawable(textView.context,
                        R.drawable.bg_border_gray_style)
            } else {
                // Only visibility changes here. The text, color and background from an earlier
                // status stay on the view but are not seen.
                textView.visibility = View.GONE
            }


        }

        @BindingAdapter("status_unavailable", requireAll = false)
        @JvmStatic
        fun bindStatusLabel(textView: TextView, status: String) {
            // Unlike the other adapters, this one never changes visibility. buyer_pay and sale
            // share one label, and sell_out and coin_giving share another. An unknown status
            // blanks the text but keeps whatever color the view last had.
            when (status) {
                "review" -> {
                    textView.text = getAppString(R.string.fragment_sell_out_label_review)
                    textView.setTextColor(
                            ContextCompat.getColor(textView.context, R.color.colorLightRed))
                }
                "submit" -> {
                    textView.text = getAppString(R.string.fragment_sell_out_label_submit)
                    textView.setTextColor(
                            ContextCompat.getColor(textView.context, R.color.colorLightRed))
                }
                "buyer_pay" -> {
                    textView.text = getAppString(R.string.fragment_sell_out_label_sale)
                    textView.setTextColor(
                            ContextCompat.getColor(textView.context, R.color.orange))
                }
                "sale" -> {
                    textView.text = getAppString(R.string.fragment_sell_out_label_sale)
                    textView.setTextColor(
                            ContextCompat.getColor(textView.context, R.color.orange))
                }
                "pause" -> {
                    textView.text = getAppString(R.string.fragment_sell_out_label_pause)
                    textView.setTextColor(
                            ContextCompat.getColor(textView.context, R.color.orange))
                }
                "sell_out", "coin_giving" -> {
                    textView.text = getAppString(R.string.fragment_sell_out_label_sell_out)
                    textView.setTextColor(
                            ContextCompat.getColor(textView.context,
                                    R.color.colorBlueTheme))
                }
                "not_pass" -> {
                    textView.text = getAppString(R.string.fragment_sell_out_label_not_pass)
                    textView.setTextColor(
                            ContextCompat.getColor(textView.context, R.color.colorCountDown))

                }
                "customer_unavailable", "unavailable",
                "auto_unavailable" -> {
                    textView.text = getAppString(R.string.fragment_sell_out_label_unavailable)
                    textView.setTextColor(
                            ContextCompat.getColor(textView.context, R.color.colorCountDown))

                }
                else -> textView.text = ""
            }
        }

        @BindingAdapter("status_modify_price_button", requireAll = false)
        @JvmStatic
        fun bindModifyPrice(textView: TextView, status: String) {
            // Visible for review, submit, sale and pause. Only the text is set, so the color and
            // background come from the layout.
            when (status) {
                "review", "submit",
                "sale", "pause" -> {
                    textView.visibility = View.VISIBLE
                    textView.text =
                            getAppString(R.string.fragment_sell_out_btn_modify_price)
                }
                else -> textView.visibility = View.GONE
            }
        }

        @BindingAdapter("status_pause_button", requireAll = false)
        @JvmStatic
        fun bindSaleToggle(textView: TextView, status: String) {
            // For sale the view shows the pause label in gray, and for pause it shows the resume
            // label in orange. Both branches set the background because a recycled view may carry
            // the other one's border. Every other status hides the view.
            if (status == "sale") {
                textView.text = getAppString(R.string.fragment_sell_out_btn_pause)
                textView.setTextColor(
                        ContextCompat.getColor(textView.context, R.color.colorCountDown))
                textView.background =
                        ContextCompat.getDrawable(textView.context,
                                R.drawable.bg_border_gray_style)
                textView.visibility = View.VISIBLE
            } else if (status == "pause") {
                textView.text = getAppString(R.string.fragment_sell_out_btn_resume)
                textView.setTextColor(
                        ContextCompat.getColor(textView.context, R.color.orange))
                textView.background =
                        ContextCompat.getDrawable(textView.context,
                                R.drawable.bg_border_orange_style)
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }
        }

    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Throws ClassCastException if the adapter was built with a non-Activity context, such as
        // the application context.
        val inflater = (context as Activity).layoutInflater

        // attachToParent is false because RecyclerView attaches the row itself.
        val binding: ItemMytradeSellCountBinding = DataBindingUtil.inflate(
                inflater, R.layout.item_mytrade_sell_count, parent, false)

        return SellAdapter.ViewHolder(binding)
    }


}
