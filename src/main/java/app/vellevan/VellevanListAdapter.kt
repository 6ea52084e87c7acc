/*
 * Binds rows of the overall server list, and tapping a row opens that game's detail page. The type
 * string chosen by the fragment decides the trailing control. For openSoon it is a reminder toggle
 * that calls the subscribe or unsubscribe endpoint; for every other type it is a download button
 * driven by GameDownloader and the view model's DownloadController. Reminder callbacks write the
 * new remindStatus into the item and into the adapter's items, then restyle the button only if the
 * holder still shows that item.
 */
package app.vellevan

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import app.network.ApiCallback
import app.network.ApiClient
import app.list.BaseListAdapter
import app.util.EventTracker2
import app.util.IntentRouter2
import app.util.ToastUtils
import app.model2.AppInfo
import app.model2.Game
import app.model2.GameServer
import app.model2.NetworkError
import app.databinding.GameProgressBinding
import app.data2.DownloadButtonHolder
import app.dialog2.GameDownloader
import account.session.SessionManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.ResponseBody

class VellevanListAdapter(private val fragment: VellevanFragment,
                       private val viewModel: VellevanListViewModel,
                       private val type: String,
                       private val pageTrack: PageTrack) : BaseListAdapter<GameServer>() {

    class VellevanViewHolder(val binding: GameProgressBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * The inflater comes from the parent's context cast to Activity. Any other kind of context
         * throws ClassCastException here.
         */
        val binding = DataBindingUtil.inflate<GameProgressBinding>(
                (parent.context as Activity).layoutInflater,
                R.layout.item_vellevan, parent, false)
        return VellevanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: GameServer, position: Int) {
        if (holder is VellevanViewHolder) {
            val binding = holder.binding
            binding.viewModel = item

            // The listener is set again on every bind, so a recycled holder always opens the item
            // it now shows.
            binding.root.setOnClickListener {
                IntentRouter2.openGameDetail(binding.root.context,
                        item.gameId, pageTrack.append("开服表-游戏[${item.game?.name}]"))
            }

            // For openSoon the progress bar is hidden and tvName is shown and used as the reminder
            // button.
            if ("openSoon" == type) {
                binding.progressBar.visibility = View.GONE
                binding.tvName.visibility = View.VISIBLE

                // Initial styling follows remindStatus: off shows the solid remind button, and any
                // other value, including null, shows the outlined cancel button.
                if ("off" == item.remindStatus) {
                    binding.tvName.text = "提醒"
                    binding.tvName.setTextColor(Color.WHITE)
                    binding.tvName.setBackgroundResource(R.drawable.bg_border_orange_solid_corner_style)
                } else {
                    binding.tvName.text = "取消"
                    binding.tvName.setTextColor(ContextCompat.getColor(binding.root.context, R.color.orange))
                    binding.tvName.setBackgroundResource(R.drawable.bg_border_orange_corner_style)
                }
                binding.tvName.setOnClickListener {
                    // The event is recorded before the login check, so taps by signed-out users
                    // are tracked too.
                    EventTracker2.trackEvent("total_vellevan_click", "[提醒]按钮", item.game?.gameName)
                    if (!SessionManager.isLoggedIn()) {
                        ToastUtils.show(fragment.getString(R.string.need_login))
                        IntentRouter2.openLogin(binding.root.context)
                    } else {
                        // As with the initial styling, only off subscribes and every other status
                        // unsubscribes.
                        if ("off" == item.remindStatus) {
                            // Results are observed on the main thread, so the callbacks may touch
                            // the row's views.
                            ApiClient.appApi.subscribeGamesServer(item.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : ApiCallback<ResponseBody>() {
                                        override fun onSuccess(data: ResponseBody) {
                                            ToastUtils.show("已添加提醒")
                                            item.remindStatus = ("on")
                                            // position is the index captured at bind time. The
                                            // item is written back there and the views are
                                            // restyled directly while the holder still shows
                                            // it, with no adapter notify.
                                            items[position] = item
                                            // If the holder was rebound to another item in the
                                            // meantime, its views belong to that item and are left
                                            // alone. The item and the list already carry the new
                                            // status for the next bind.
                                            if (binding.viewModel !== item) return
                                            binding.tvName.text = ("取消")
                                            binding.tvName.setTextColor(
                                                    ContextCompat.getColor(binding.root.context, R.color.orange))
                                            binding.tvName.setBackgroundResource(R.drawable.bg_border_orange_corner_style)
                                        }

                                        override fun showError(error: NetworkError) {
                                            super.showError(error)
                                            ToastUtils.show("提醒失败")
                                        }
                                    })
                        } else {
                            ApiClient.appApi.unsubscribeGamesServer(item.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : ApiCallback<ResponseBody>() {
                                        override fun onSuccess(data: ResponseBody) {
                                            ToastUtils.show("已取消提醒")
                                            item.remindStatus = ("off")
                                            // Same write-back as the subscribe path: the status
                                            // goes into the item and the list first, and the views
                                            // change only if the holder still shows this item.
                                            items[position] = item
                                            if (binding.viewModel !== item) return
                                            binding.tvName.text = ("提醒")
                                            binding.tvName.setTextColor(Color.WHITE)
                                            binding.tvName.setBackgroundResource(R.drawable.bg_border_orange_solid_corner_style)
                                        }

                                        override fun showError(error: NetworkError) {
                                            super.showError(error)
                                            ToastUtils.show("取消失败")
                                        }
                                    })
                        }
                    }
                }
            } else {
                // Every other type gets a download button. Missing game fields become empty
                // strings so that AppInfo and Game can still be built. A new GameDownloader is
                // created on each bind.
                GameDownloader(fragment,
                        AppInfo(item.gameId,
                                item.game?.apk?.version ?: "",
                                item.game?.apk?.packageName ?: "",
                                item.game?.updateStatus ?: ""),
                        DownloadButtonHolder(binding.containerDownload,
                                viewModel.repository,
                                Game(item.game?.name ?: "",
                                        id = item.gameId,
                                        icon = item.game?.icon ?: "",
                                        apk = item.game?.apk),
                                pageTrack.append("开服表-游戏[${item.game?.name}]-下载按钮")))
            }
        }
    }
}
