/*
 * Renders the rows of the played-games list. Each Game is bound into the reserved-game row layout.
 * Its download button is wired to the view model's shared downloader. A tap on the row opens the
 * game's detail page. Both actions get a page-track path built from the game's name, so their
 * events are tied to that row.
 */
package app.mygames

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.home.recycler.ReservedViewHolder
import app.databinding.GameReservedBinding
import app.list.BaseListAdapter
import app.model2.Game
import app.util.IntentRouter2
import com.gh.zqzs.data.PageTrack

class PlayedGameAdapter(private var fragment: PlayedGameFragment,
                        private var viewModel: PlayedGameViewModel, private val pageTrack: PageTrack)
    : BaseListAdapter<Game>() {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The cast assumes the RecyclerView sits inside an Activity context; any other context
        // makes it throw ClassCastException.
        val binding = GameReservedBinding.inflate((parent.context as Activity).layoutInflater, parent, false)
        return ReservedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Game, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is ReservedViewHolder) {
            val pageName = "我的游戏-玩过的-游戏[${item.gameName}]"
            holder.binding.item = item
            holder.bindDownloadButton(fragment, item, viewModel.downloader, pageTrack.withPath("$pageName-下载按钮"))
            holder.binding.root.setOnClickListener {
                IntentRouter2.openGameDetail(fragment.context, item.gameId, pageTrack.withPath(pageName))
            }
            // Forces the binding to apply now, so a recycled row doesn't briefly show the previous
            // item.
            holder.binding.executePendingBindings()
        }
    }
}
