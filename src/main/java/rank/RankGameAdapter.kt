/*
 * Binds a ranking list in a RecyclerView in which an optional header image row may sit at position
 * 0, above the game rows. onCreateItemViewHolder picks a holder from the view type that
 * getItemViewType gives. onBindViewHolder then fills it: an image row loads its URL, and a game
 * row gets its game in the binding, a medal or number for its rank, and a click that opens the
 * game's detail page. How a rank is shown depends on whether row 0 is a header, and this is read
 * again before each game row is bound.
 */
package rank

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseRankItemBinding
import app.list.BaseListAdapter
import app.util.ImageLoader
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack

class RankGameAdapter(
        private val mFragment: RankGameListFragment,
        private val mViewModel: RankGameListViewModel,
        private val mPageTrack: PageTrack
) : BaseListAdapter<RankGameListItemData>() {

    /**
     * Set when a header row is bound, and refreshed from the row type at position 0 before each
     * game row is bound, so game ranks do not depend on the header having been bound first.
     */
    private var hasHeader = false

    /**
     * Type 1 marks a header row, which has no game but has an image, as mapItems in
     * RankGameListViewModel builds it from headerTitle; every other item is type 2, including one
     * with both fields null.
     */
    override fun getItemViewType(item: RankGameListItemData): Int {
        return when {
            item.game == null && item.image != null -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: RankGameListItemData, position: Int) {
        if (holder is ImageViewHolder) {
            hasHeader = true
            // The image cannot be null here, because only items with a non-null image get type 1
            // and so an ImageViewHolder.
            holder.loadImage(item.image!!)
        } else if (holder is GameViewHolder) {
            val binding = holder.binding
            binding.game = item.game
            hasHeader = getItemViewType(0) == 1

            // A header image takes position 0, so the rank shown is one less than position + 1
            when (position) {
                // A game is bound at position 0 only when there is no header, so that game is
                // first and gets the gold medal; with a header, row 0 is the image row.
                0 -> when (hasHeader) {
                    true -> {

                    }
                    else -> {
                        binding.tvRank.visibility = View.GONE
                        binding.ivRank.visibility = View.VISIBLE
                        binding.ivRank.setBackgroundResource(R.drawable.ic_gold)
                    }
                }

                // Example: with a header, position 1 holds the first game and gets gold; without a
                // header it holds the second game and gets silver.
                1 -> {
                    binding.tvRank.visibility = View.GONE
                    binding.ivRank.visibility = View.VISIBLE
                    binding.ivRank.setBackgroundResource(when (hasHeader) {
                        true -> R.drawable.ic_gold
                        else -> R.drawable.ic_silver
                    })
                }

                2 -> {
                    binding.tvRank.visibility = View.GONE
                    binding.ivRank.visibility = View.VISIBLE
                    binding.ivRank.setBackgroundResource(when (hasHeader) {
                        true -> R.drawable.ic_silver
                        else -> R.drawable.ic_copper
                    })
                }

                // Without a header, position 3 holds the fourth game and shows the number 4
                // instead of a medal.
                3 -> when (hasHeader) {
                    true -> {
                        binding.tvRank.visibility = View.GONE
                        binding.ivRank.visibility = View.VISIBLE
                        binding.ivRank.setBackgroundResource(R.drawable.ic_copper)
                    }
                    else -> {
                        binding.ivRank.visibility = View.GONE
                        binding.tvRank.visibility = View.VISIBLE
                        binding.tvRank.text = (position + 1).toString()
                    }
                }

                else -> {
                    binding.ivRank.visibility = View.GONE
                    binding.tvRank.visibility = View.VISIBLE
                    // Example: position 5 shows 5 with a header and 6 without one.
                    binding.tvRank.text = if (hasHeader) position.toString() else (position + 1).toString()
                }
            }
            // Applies the new game binding at once rather than waiting for the next frame, so the
            // row's content matches its item before it is drawn.
            binding.executePendingBindings()
            // The listener is set on every bind and replaces the one left from the row's earlier
            // item.
            binding.root.setOnClickListener { view -> openGameDetail(binding, item, view) }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            // The parent's context is cast to Activity, so this adapter works only inside a view
            // with an Activity context; any other context throws ClassCastException.
            val view = (parent.context as Activity).layoutInflater
                    .inflate(R.layout.item_rank_image, parent, false)
            ImageViewHolder(view)
        } else {
            val binding = DataBindingUtil.inflate<BaseRankItemBinding>((parent.context as Activity)
                    .layoutInflater, R.layout.item_rank_game, parent, false)
            GameViewHolder(binding)
        }
    }

    /**
     * Passes the bound game's id, which is null if there is no game, along with a page track
     * extended by a label that names the view model's topicTab and the game's showName.
     */
    private fun openGameDetail(binding: BaseRankItemBinding, item: RankGameListItemData, view: View) {
        IntentRouter2.openGameDetail(binding.root.context, binding.game?.id,
                mPageTrack.append("榜单-${mViewModel.topicTab}Tab-游戏[${item.game?.showName}]"))
    }

    companion object

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looked up once when the holder is created and reused on every bind.
         */
        private val ivImage = view.findViewById<ImageView>(R.id.iv_rank_image)

        fun loadImage(url: String) {
            ImageLoader.loadImageUrlResized(itemView.context, url, ivImage)
        }
    }

    class GameViewHolder(val binding: BaseRankItemBinding) : RecyclerView.ViewHolder(binding.root)
}
