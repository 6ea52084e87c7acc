/*
 * Binds reserved games into ReservedViewHolder rows. Each row switches between a reservation view
 * and a download view according to the game's downloadStatus. Its download button is wired to the
 * view model's shared downloader, and a click on the row opens the game detail page. Both actions
 * carry a PageTrack path built from the game name.
 */
package app.reserved

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GameReservedBinding
import app.home.recycler.ReservedViewHolder
import app.list.BaseListAdapter
import app.model2.Game
import app.util.IntentRouter2
import com.gh.zqzs.data.PageTrack

class ReservedAdapter(private var mFragment: ReservedFragment,
                      private var mViewModel: ReservedViewModel, private val mPageTrack: PageTrack) : BaseListAdapter<Game>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Game, position: Int) {
        if (holder is ReservedViewHolder) {
            val pagePath = "我的游戏-已预约-游戏[${item.gameName}]"
            holder.binding.item = item
            // Only "reservation" shows the reserved view; any other value, including null, shows
            // the download view.
            if (item.downloadStatus == "reservation") {
                holder.binding.downloadView.visibility = View.GONE
                holder.binding.reservedView.visibility = View.VISIBLE
            } else {
                holder.binding.downloadView.visibility = View.VISIBLE
                holder.binding.reservedView.visibility = View.GONE
            }
            holder.bindDownloadButton(mFragment, item, mViewModel.downloader, mPageTrack.withPath("$pagePath-下载按钮"))
            holder.binding.root.setOnClickListener {
                IntentRouter2.openGameDetail(mFragment.context, item.gameId, mPageTrack.withPath(pagePath))
            }
            // Applies the new item to the binding immediately instead of on the next frame, so a
            // recycled row does not briefly show the previous game.
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // parent.context must be an Activity; any other context makes this cast throw.
        val holderBinding = GameReservedBinding.inflate((parent.context as Activity).layoutInflater, parent, false)
        return ReservedViewHolder(holderBinding)
    }


}
