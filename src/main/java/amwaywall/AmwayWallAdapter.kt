/*
 * Binds each amway wall entry to an inflated item_for_amway_wall row with two click targets. The
 * game area opens the game's detail page, and the comment area opens the recommendation's comment.
 * Each passes the page track, extended with a label that holds the game's name.
 */
package amwaywall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAmwayWallBinding
import app.list.BaseListAdapter
import app.model2.AmwayWallEntity
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.amwayWall.AmwayWallListFragment

/** Rows of the amway wall page: the game opens its detail, the recommendation opens the comment. */
class AmwayWallAdapter(
    private val viewModel: AmwayWallListViewModel,
    private val fragment: AmwayWallListFragment,
    private val pageTrack: PageTrack
) : BaseListAdapter<AmwayWallEntity>() {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_for_amway_wall, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: AmwayWallEntity, position: Int) {
        // Holders of any other type are passed over and left unbound.
        if (holder is ItemHolder) {
            holder.binding.setAmwayWall(item)
            holder.binding.gameContainer.setOnClickListener {
                // Uses the nested game's id when a game is present, otherwise the entry's own
                // gameId.
                IntentRouter2.openGameDetail(it.context, item.game?.gameId ?: item.gameId, pageTrack.append("安利墙-游戏[${item.game?.gameName}]"))
            }
            holder.binding.commentContainer.setOnClickListener {
                IntentRouter2.openCommentDetail(it.context, item.id, pageTrack.append("安利墙-游戏[${item.game?.gameName}]-评论正文"))
            }
        }
    }

    class ItemHolder(val binding: ItemAmwayWallBinding) : RecyclerView.ViewHolder(binding.root)
}
