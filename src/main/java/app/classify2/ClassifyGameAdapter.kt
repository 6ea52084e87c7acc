/*
 * Binds game rows in the classify game list. Each row gets the game's data, a click that opens the
 * game detail page, and a download button set up through GameViewHolder with the view model's
 * repository. A tracking label is built from the fragment's current filter text, so both the row
 * click and the download button report where they came from.
 */
package app.classify2

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemGameBinding
import app.home.recycler.GameViewHolder
import app.list.BaseListAdapter
import app.model2.Game
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.classify.normal.ClassifyGameListFragment

// 作用：分类页面中的游戏列表adapter，展示游戏
class ClassifyGameAdapter(
    private val fragment: ClassifyGameListFragment,
    private val viewModel: ClassifyViewModel,
    private val pageTrack: PageTrack
) : BaseListAdapter<Game>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Game, position: Int) {
        if (holder is GameViewHolder) {
            val filterText = fragment.getFilterText()
            // With filter text "热门" and a game named X the label is "分类-热门-游戏[X]"; with empty
            // filter text the filter segment is left out.
            val name = if (filterText.isNotEmpty()) {
                "分类-$filterText-游戏[${item.gameName}]"
            } else {
                "分类-游戏[${item.gameName}]"
            }

            holder.binding.setGame(item)
            holder.binding.root.setOnClickListener {
                IntentRouter2.openGameDetail(
                    holder.binding.root.context,
                    item.gameId,
                    pageTrack.append(name)
                )
            }
            // The download button reuses the row label with "-下载按钮" appended, so its track differs
            // from a tap on the row itself.
            holder.bind(
                fragment,
                item,
                viewModel.getRepository(),
                pageTrack.append("$name-下载按钮")
            )
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater comes from the parent's context cast to Activity, so the list must live in
        // an Activity context or the cast throws.
        val binding = DataBindingUtil.inflate<ItemGameBinding>(
            (parent.context as Activity).layoutInflater,
            R.layout.item_game,
            parent,
            false
        )
        return GameViewHolder(binding)
    }

}
