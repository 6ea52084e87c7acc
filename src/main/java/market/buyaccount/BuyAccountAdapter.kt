/*
 * Binds SellingAccountEntity items from BaseListAdapter into item_buy_account rows for a
 * RecyclerView. onCreateItemViewHolder inflates the data-binding layout and wraps it in
 * BuyAccountViewHolder, and onBindViewHolder casts the holder back to reach that binding. Each
 * bound row opens the goods detail screen when tapped and logs click and price-range events, shows
 * platform icons, picks the time label and strikes through the pay amount.
 */
package market.buyaccount

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BuyAccountItemBinding
import app.list.BaseListAdapter
import app.model2.SellingAccountEntity
import app.util.EventTracker2
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R

class BuyAccountAdapter(private val mContext: Context) : BaseListAdapter<SellingAccountEntity>() {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The parent's context is cast to Activity to get its layoutInflater, so a parent with any
        // other context type throws ClassCastException here.
        val binding = DataBindingUtil.inflate(
            (parent.context as Activity).layoutInflater,
            R.layout.item_buy_account,
            parent,
            false
        ) as BuyAccountItemBinding
        return BuyAccountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SellingAccountEntity, position: Int) {

        (holder as BuyAccountViewHolder).binding.run {
            root.setOnClickListener { v ->
                IntentRouter2.openGoodsDetail(mContext, item.id, item.game_id)
                EventTracker2.trackEvent("buy_account_click", "点击商品", item.game_name)
                // Prices fall into fixed buckets, so a price of 50 logs "21-50" and 601 reaches
                // the else branch and logs "600+". A negative price matches no range and fails the
                // > 600 test, so only the earlier game-name event is sent.
                when (item.price) {
                    in 0..20 -> EventTracker2.trackEvent(
                        "buy_account_click",
                        "点击商品的价格区间",
                        "0-20"
                    )
                    in 21..50 -> EventTracker2.trackEvent(
                        "buy_account_click",
                        "点击商品的价格区间",
                        "21-50"
                    )
                    in 51..100 -> EventTracker2.trackEvent(
                        "buy_account_click",
                        "点击商品的价格区间",
                        "51-100"
                    )
                    in 101..200 -> EventTracker2.trackEvent(
                        "buy_account_click",
                        "点击商品的价格区间",
                        "101-200"
                    )
                    in 201..400 -> EventTracker2.trackEvent(
                        "buy_account_click",
                        "点击商品的价格区间",
                        "201-400"
                    )
                    in 401..600 -> EventTracker2.trackEvent(
                        "buy_account_click",
                        "点击商品的价格区间",
                        "401-600"
                    )
                    else -> {
                        if (item.price > 600) {
                            EventTracker2.trackEvent(
                                "buy_account_click",
                                "点击商品的价格区间",
                                "600+"
                            )
                        }
                    }
                }
            }
            // Both icons are reset first because holders are recycled, and an icon left visible by
            // an earlier item would otherwise remain. A platform containing a comma, such as
            // "android,ios", shows both icons, and any other value shows neither.
            ivAndroid.visibility = View.GONE
            ivIos.visibility = View.GONE
            when {
                item.platform == "android" -> {
                    ivAndroid.visibility = View.VISIBLE
                }
                item.platform == "ios" -> {
                    ivIos.visibility = View.VISIBLE
                }
                item.platform.contains(",") -> {
                    ivAndroid.visibility = View.VISIBLE
                    ivIos.visibility = View.VISIBLE
                }
            }
            // For sold-out items, the list item's own reviewed_time is overwritten with
            // finish_time before setGameItem runs, so the binding receives the finish time in that
            // field.
            if (item.status == "sell_out") {//成交
                timeType.text = "成交时间："
                item.reviewed_time = item.finish_time
                setGameItem(item)
            } else {
                timeType.text = "上架时间："
                setGameItem(item)
            }
            // Assigning flags replaces every existing paint flag with strike-through alone, so
            // anti-aliasing has to be switched back on afterwards.
            val paint = tvPayAmount.paint
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            paint.isAntiAlias = true
        }
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the row's views without looking them up.
     */
    class BuyAccountViewHolder(val binding: BuyAccountItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
