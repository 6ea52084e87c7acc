/*
 * Renders a list of GameServer rows, colouring the row whose time equals targetTime and letting
 * users toggle an opening reminder on rows that have not opened yet. setData finds the targetTime
 * row before handing the list to the base adapter, and on the first load asks the fragment to
 * scroll. Reminder clicks check the session, call the subscribe or unsubscribe endpoint, and on
 * success update the item's remindStatus and restyle the button in place. VellevanStateHelper
 * holds the initial label and styling rule for that same button, based on the item's time and
 * state.
 */
package app.vellevan

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.view.game.vellevan.SpecificGameVellevanTableFragment
import com.zhiqu.sdk.util.TimeUtils
import app.network.ApiCallback
import app.network.ApiClient
import app.list.BaseListAdapter
import app.model2.GameServer
import app.model2.NetworkError
import app.databinding.SpecificGameVellevanInfoBinding
import app.util.IntentRouter2
import app.util.ToastUtils
import account.session.SessionManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.ResponseBody

class SpecificVellevanAdapter(private val inflater: LayoutInflater,
                           private val targetTime: Long,
                           private val fragment: SpecificGameVellevanTableFragment,
                           private val viewModel: VellevanNoteViewModel) : BaseListAdapter<GameServer>() {

    /**
     * Index of the first row whose time equals targetTime. Only setData writes it, and when no row
     * matches it keeps its previous value (0 at first).
     */
    var position = 0
        private set

    class SpecificVellevanViewHolder(val binding: SpecificGameVellevanInfoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<SpecificGameVellevanInfoBinding>(
                inflater, R.layout.item_specific_game_vellevan_info, parent, false)
        return SpecificVellevanViewHolder(binding)
    }

    /**
     * Captured once when the adapter is built, so every later bind judges whether a server has
     * opened against this moment, not against the time of the bind.
     */
    private var currentTime = TimeUtils.getTime()

    /**
     * The scan runs before super.setData, so position is already current when scrollToToday runs.
     * Example: times [100, 200, 300] with targetTime 200 give position 1.
     */
    override fun setData(list: List<GameServer>) {
        for ((index, gameServer) in list.withIndex()) {
            if (targetTime == gameServer.time) {
                position = index
                break
            }
        }
        super.setData(list)
        if (firstLoad) {
            firstLoad = false
            fragment.scrollToToday()
        }
    }

    /**
     * True until the first setData call, so the scroll happens once per adapter even if setData is
     * called again.
     */
    private var firstLoad = true

    /**
     * Inside this method, position is the bind parameter, not the adapter's position property.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: GameServer, position: Int) {
        if (holder is SpecificVellevanViewHolder) {
            holder.binding.item = item

            //时间颜色
            if (item.time == targetTime) {
                holder.binding.tvTime.setTextColor(Color.parseColor("#219bfd"))
            } else {
                holder.binding.tvTime.setTextColor(Color.parseColor("#000000"))
            }

            //按钮
            if (item.time / 1000 > currentTime) {//未开服
                holder.binding.tvState.setOnClickListener {
                    if (SessionManager.isLoggedIn()) {
                        // Only the exact string off subscribes. Any other status, including on or
                        // null, takes the unsubscribe branch.
                        if ("off" == item.remindStatus) {
                            // The subscription is added to the view model's disposables. Results
                            // are observed on the main thread, so the callbacks can touch the
                            // row's views.
                            viewModel.disposables.add(ApiClient.appApi.subscribeGamesServer(item.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : ApiCallback<ResponseBody>() {
                                        override fun onSuccess(data: ResponseBody) {
                                            ToastUtils.show("已添加提醒")
                                            // The status is flipped on the item itself, so a later
                                            // rebind of this row picks the cancel styling. The
                                            // holder's views are restyled here without notifying
                                            // the adapter.
                                            item.remindStatus = ("on")
                                            val binding = holder.binding
                                            binding.tvState.text = "取消"
                                            binding.tvState.setTextColor(
                                                    ContextCompat.getColor(binding.tvState.context, R.color.colorBlueTheme))
                                            binding.tvState.setBackgroundResource(R.drawable.bg_border_blue_corner_style)
                                        }

                                        override fun showError(error: NetworkError) {
                                            super.showError(error)
                                            ToastUtils.show("提醒失败")
                                        }
                                    }))
                        } else {
                            viewModel.disposables.add(ApiClient.appApi.unsubscribeGamesServer(item.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : ApiCallback<ResponseBody>() {
                                        override fun onSuccess(data: ResponseBody) {
                                            ToastUtils.show("已取消提醒")
                                            item.remindStatus = ("off")
                                            val binding = holder.binding
                                            binding.tvState.text = "提醒"
                                            binding.tvState.setTextColor(Color.WHITE)
                                            binding.tvState.setBackgroundResource(R.drawable.selector_blue_theme_fillet)
                                        }

                                        override fun showError(error: NetworkError) {
                                            super.showError(error)
                                            ToastUtils.show("取消失败")
                                        }
                                    }))
                        }
                    } else {
                        ToastUtils.show(fragment.getString(R.string.need_login))
                        IntentRouter2.openLogin(fragment.context)
                    }
                }
            } else {
                // Holders are recycled, so a holder last bound to a future row would otherwise
                // keep that row's reminder handler.
                holder.binding.tvState.setOnClickListener(null)
            }
        }
    }

    object VellevanStateHelper {
        @JvmStatic
        fun bindState(textView: TextView, state: String, time: Long) {
            if (time / 1000 < TimeUtils.getTime()) {
                textView.text = "已开服"
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.colorTextSubtitleDesc))
                // Resource id 0 removes the background drawable.
                textView.setBackgroundResource(0)
            } else if ("on" == state) {
                textView.text = "取消"
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.colorBlueTheme))
                textView.setBackgroundResource(R.drawable.bg_border_blue_corner_style)
            } else if ("off" == state) {
                textView.text = "提醒"
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.colorWhite))
                textView.setBackgroundResource(R.drawable.selector_blue_theme_fillet)
            }
        }
    }
}
