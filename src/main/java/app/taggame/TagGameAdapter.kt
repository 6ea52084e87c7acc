/*
 * Lists the games on a tag detail page. Each row inflates item_game into a GameViewHolder and
 * binds its game. A tap opens the game detail, and the holder gets the fragment, the game and the
 * view model's downloader for its download button. Both actions append the game name to the page
 * track with different labels, so detail and download events are kept apart.
 */
package app.taggame

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.classify.tag.TagGameListFragment
import app.databinding.ItemGameBinding
import app.home.recycler.GameViewHolder
import app.list.BaseListAdapter
import app.model2.Game
import app.util.IntentRouter2

class TagGameAdapter(private val fragment: TagGameListFragment, private val viewModel: TagGameViewModel,
                     private val pageTrack: PageTrack) : BaseListAdapter<Game>() {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemGameBinding>(
                (parent.context as Activity).layoutInflater, R.layout.item_game, parent, false)
        return GameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Game, position: Int) {
        if (holder is GameViewHolder) {
            holder.binding.setGame(item)
            holder.binding.root.setOnClickListener {
                IntentRouter2.openGameDetail(holder.binding.root.context, item.gameId,
                        pageTrack.append("游戏标签详情-游戏[${item.gameName}]"))
            }
            // The downloader belongs to the view model, so every row shares one
            // DownloadController.
            holder.bind(fragment, item, viewModel.downloader,
                    pageTrack.append("游戏标签详情-游戏[${item.gameName}]-下载按钮"))
        }
    }
}
