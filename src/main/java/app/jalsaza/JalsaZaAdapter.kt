/*
 * Shows accounts, each followed by its sub-users, and lets the user pick a sub-user in sale or
 * recycle mode. Rows with an account become headline rows (type 0), and all other rows become
 * sub-user rows (type 1). Tapping a sub-user whose status is "on" returns it to the calling
 * Activity. Any other status only shows a toast explaining why it can't be picked. The binding
 * adapters turn status strings into coloured labels and build the recharge amount text.
 */
package app.jalsaza

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemJalsaZaInfoBinding
import app.databinding.PieceMyJalsaZaHeadlineBinding
import app.list.BaseListAdapter
import app.util.ToastUtils
import app.util.getAppString
import com.beieryouxi.zqshouyou.R

/**
 * context must be an Activity, because both view creation and item clicks cast it to one.
 */
class JalsaZaAdapter(private val context: Context) : BaseListAdapter<JalsaZaItem>() {
    /**
     * Picks sale wording over recycle wording in toasts and labels, and is copied into each
     * sub-user row's binding.
     */
    private var saleMode = false
    /**
     * A row is a headline whenever account is set, even if subUser is also set.
     */
    override fun getItemViewType(item: JalsaZaItem) = if (item.account != null) 0 else 1
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding: PieceMyJalsaZaHeadlineBinding = DataBindingUtil.inflate(
                    (context as Activity).layoutInflater, R.layout.piece_my_mini_account_headline, parent, false)
            HeadlineViewHolder(binding)
        } else {
            val binding: ItemJalsaZaInfoBinding = DataBindingUtil.inflate(
                    (context as Activity).layoutInflater, R.layout.item_mini_account_info, parent, false)
            ItemViewHolder(binding)
        }
    }

    /**
     * The click listener is set again on every bind, so a recycled view always acts on its current
     * item.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, item: JalsaZaItem, position: Int) {
        if (holder is HeadlineViewHolder) {
            holder.binding.account = item.account
        } else if (holder is ItemViewHolder) {
            holder.binding.subUser = item.subUser
            holder.binding.saleMode = saleMode
            holder.binding.root.setOnClickListener(View.OnClickListener { onItemClick(item, this@JalsaZaAdapter, it) })
        }
    }

    /**
     * Rows are matched by account id alone, read through safe calls.
     */
    override fun areItemsTheSame(old: JalsaZaItem, news: JalsaZaItem): Boolean {
        return old.account?.id == news.account?.id
    }

    /**
     * Affects only rows bound after this call, since it doesn't refresh rows already on screen.
     */
    fun setSaleMode(saleMode: Boolean) {
        this.saleMode = saleMode
    }

    private fun onItemClick(item: JalsaZaItem, adapter: JalsaZaAdapter, v: View) {
        // A null subUser or status counts as not "on", so it falls into the toast branch.
        if (item.subUser?.status == "on") {
            val context = (adapter.context as Activity)
            val intent = Intent()
            intent.putExtra("sub_user", item.subUser)
            // Result code 1 and the "sub_user" extra are what the caller receives. finish() then
            // closes the picking screen.
            context.setResult(1, intent)
            context.finish()
        } else {
            @StringRes
            val resId = when (item.subUser?.status) {
                "pay_less_10" -> R.string.item_mini_account_info_toast_pay_less_10
                "pay_less_50" -> R.string.item_mini_account_info_toast_pay_less_50
                "less_72" -> R.string.item_mini_account_info_toast_less_72
                "busy" -> R.string.item_mini_account_info_toast_trading_is_busy
                "selling" -> R.string.item_mini_account_info_toast_be_in_sale
                "sub_user_frozen" -> R.string.item_mini_account_info_toast_sub_user_frozen
                else -> if (adapter.saleMode) {
                    R.string.item_mini_account_info_toast_not_allow_sale
                } else {
                    R.string.item_mini_account_info_toast_not_allow_recycle
                }
            }
            ToastUtils.show(getAppString(resId))
        }
    }

    class HeadlineViewHolder(val binding: PieceMyJalsaZaHeadlineBinding) : RecyclerView.ViewHolder(binding.root)
    class ItemViewHolder(val binding: ItemJalsaZaInfoBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * These static binding adapters are called from layout XML, so their attribute names must
     * match the layouts.
     */
    object JalsaZaBindingAdapters {
        @JvmStatic
        @BindingAdapter("isTotalValue", "value")
        fun setRechargeText(textView: TextView, isTotalValue: Boolean, value: Double) {
            // The amount is put between a label and a currency suffix, so a value of 12.5 reads as
            // total label, then "12.5", then the money text. A whole amount still shows its
            // decimal, as in "10.0".
            val text = if (isTotalValue) {
                textView.context.getString(R.string.total_recharge) + "$value" + textView.context.getString(R.string.money)
            } else {
                textView.context.getString(R.string.real_recharge) + "$value" + textView.context.getString(R.string.money)
            }
            textView.text = text
        }

        /**
         * With requireAll = true, this runs only when a view sets both mini_account_status and
         * sale_mode.
         */
        @JvmStatic
        @BindingAdapter(value = ["mini_account_status", "sale_mode"], requireAll = true)
        fun setStatusText(textView: TextView, status: String, saleMode: Boolean) {
            // Every blocked status uses colorCountDown, except "selling", which uses
            // recommendColor. Only "on" uses the theme blue.
            when (status) {
                "pay_less_10" -> {
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.colorCountDown))
                    textView.setText(R.string.item_mini_account_info_label_pay_less_10)
                }
                "pay_less_50" -> {
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.colorCountDown))
                    textView.setText(R.string.item_mini_account_info_label_pay_less_50)
                }
                "less_72" -> {
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.colorCountDown))
                    textView.setText(R.string.item_mini_account_info_label_less_72)
                }
                "busy" -> {
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.colorCountDown))
                    textView.setText(R.string.item_mini_account_info_label_trading_is_busy)
                }
                "sub_user_frozen" -> {
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.colorCountDown))
                    textView.setText(R.string.item_mini_account_info_label_sub_user_frozen)
                }
                "selling" -> {
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.recommendColor))
                    textView.setText(R.string.item_mini_account_info_label_be_in_sale)
                }
                "on" -> {
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.colorBlueTheme))
                    // This is a literal label, not a string resource.
                    textView.text = "正常"
                }
                else -> {
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.colorCountDown))
                    if (saleMode) {
                        textView.setText(R.string.item_mini_account_info_label_not_allow_sale)
                    } else {
                        textView.setText(R.string.item_mini_account_info_label_not_allow_recycle)
                    }
                }
            }
        }
    }
}
