/*
 * Binds notification items into list rows and routes a tap on each row's action text to a
 * destination chosen by the notification's type. onBindViewHolder sets the row's data-binding item
 * and picks the action label from the same type field. It then wires the click to onItemClick,
 * which dispatches through IntentRouter2 to game, trade, comment, browser and other screens. The
 * constructor context is cast to Activity for inflation, so the adapter needs an Activity context.
 */
package notification

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemNotificationBinding
import app.list.BaseListAdapter
import app.model2.Notification
import app.util.DialogHelper
import app.util.IntentRouter2
import app.util.getAppString
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack

class NotificationAdapter(private val context: Context,
                          private val mViewModel: NotificationViewModel,
                          private val mPageTrack: PageTrack) : BaseListAdapter<Notification>() {

    /**
     * Suffix merged into the page track for routes that take one, so those screens record the
     * notification center as their source.
     */
    private val title = "消息中心-通知"

    private fun onItemClick(item: Notification, view: View) {
        // Matched on the exact type string; any type not listed falls to the else branch, which
        // shows the update-tips dialog instead of navigating.
        when (item.type) {
            "game_reservation" -> IntentRouter2.openGameDetail(context, item.game_id, mPageTrack.merge(title))
            "server_schedule" -> IntentRouter2.openGameDetail(context, item.game_id, mPageTrack.merge(title))
            "member" -> {
                // For member notifications the href selects the page; an href other than the three
                // listed does nothing.
                when (item.href) {
                    "upgrade" -> {
                        IntentRouter2.openBrowser(context, "https://app-static.example/web/entrance/zhiyue/detail?path=upgrade-reward")
                    }
                    "birthday" -> {
                        IntentRouter2.openBrowser(context, "https://app-static.example/web/entrance/zhiyue/detail?path=birthday-privilege")

                    }
                    "member_day" -> {
                        IntentRouter2.openBrowser(context, "https://app-static.example/web/entrance/zhiyue/detail?path=member-day")
                    }
                }
            }

            "sell_pass" -> IntentRouter2.openMyTrade(context, "sell")
            "sell_success" -> IntentRouter2.openMyTrade(context, "sell")
            "sell_not_pass" -> IntentRouter2.openMyTrade(context, "sell")
            "excellent_comment" -> IntentRouter2.openCommentDetail(context, item.href, mPageTrack.merge(title))
            "customer_service" -> IntentRouter2.openCustomerServicePage(context)
            "amway" -> IntentRouter2.openAmwayWall(context, item.info?.commentId, mPageTrack.merge(title))
            "event_dorsania" -> IntentRouter2.openGameDetailPage(context, item.game_id, "dorsania")
            "save_money_cards" -> IntentRouter2.openBrowser(context, "https://app-static.example/web/entrance/save-money")
            "grant_score" -> IntentRouter2.openBrowser(context, "https://app-static.example/web/entrance/point/detail")
            "hall_of_fame" -> IntentRouter2.openBrowser(context, "https://app-static.example/web/entrance/hof")
            "rebate_apply" -> item.info?.rebateApplyId?.let { IntentRouter2.openRebateApplyDetail(context, it) }
            else -> {
                DialogHelper.showUpdateTipsDialog(context)
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with attachToRoot false so the RecyclerView adds the row itself; the cast
        // throws ClassCastException if the adapter was built with a non-Activity context.
        val binding = DataBindingUtil.inflate<ItemNotificationBinding>(
                (context as Activity).layoutInflater, R.layout.item_notification, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Holds the generated binding so onBindViewHolder can reach the row's views directly.
     */
    class ViewHolder(private val itemBinding: ItemNotificationBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
        fun getBinding(): ItemNotificationBinding {
            return itemBinding
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Notification, position: Int) {
        // Rows from any other holder type are left untouched.
        if (holder is ViewHolder) {
            val binding = holder.getBinding()
            binding.item = item

            // The label is chosen from the same type strings that onItemClick routes on; for
            // example a customer_service item gets the contact label, and an unknown type gets the
            // generic details label.
            binding.actionText.text = when (item.type) {
                "rebate" -> "立即申请 >"
                "customer_service" -> "联系客服 >"
                "rebate_apply" -> getAppString(R.string.notify_btn_show_history_record)
                "event_dorsania" -> "领取礼包 >"
                else -> "查看详情 >"
            }
            // Only the action text is clickable, and the listener is replaced on each bind so a
            // recycled row routes for its current item.
            binding.actionText.setOnClickListener {
                onItemClick(item, it)
            }
        }
    }

}
