/*
 * Shows search results with two row kinds: full game rows for items whose normalGame is set and
 * compact rows for items holding liteGame. getItemViewType picks the kind, onCreateItemViewHolder
 * inflates the matching binding, and onBindViewHolder fills it and sets a click that saves the
 * shown name to history through the view model and opens the game's detail page. The tracking
 * label is built from the view model's searchType and keyword at click time, not at bind time.
 */
package search

import android.app.Activity
import android.text.Html
import android.text.TextUtils
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemGameForSearchBinding
import app.databinding.ItemSearchLiteBinding
import app.list.BaseListAdapter
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack

class SearchResultAdapter(private var mFragment: Fragment,
                          private var mViewModel: SearchViewModel,
                          private val mPageTrack: PageTrack) : BaseListAdapter<SearchListItemData>() {

    companion object {}

    override fun areItemsTheSame(oldItem: SearchListItemData, newItem: SearchListItemData): Boolean {
        return true
    }

    /**
     * normalGame wins when both are set; 1 and 2 are the only types onCreateItemViewHolder tells
     * apart.
     */
    override fun getItemViewType(item: SearchListItemData): Int {
        return when {
            item.normalGame != null -> 1
            item.liteGame != null -> 2
            else -> super.getItemViewType(item)
        }
    }

    class GameViewHolder(var binding: ItemGameForSearchBinding) : RecyclerView.ViewHolder(binding.root)

    class LiteViewHolder(var binding: ItemSearchLiteBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Any type other than 1, including the base adapter's default, gets the lite layout.
         */
        return if (viewType == 1) {
            val binding = DataBindingUtil.inflate(
                    (parent.context as Activity).layoutInflater,
                    R.layout.item_game_for_search, parent, false) as ItemGameForSearchBinding
            GameViewHolder(binding)

        } else {
            val binding = DataBindingUtil.inflate(
                    (parent.context as Activity).layoutInflater,
                    R.layout.item_search_game_lite_or_history, parent, false) as ItemSearchLiteBinding
            LiteViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SearchListItemData, position: Int) {

        when (holder) {
            is GameViewHolder -> {
                // The track path is the search label plus the tapped game's name, merged into the
                // page track given to the adapter.
                holder.binding.root.setOnClickListener {
                    mViewModel.saveSearchHistory(item.normalGame!!.displayName)
                    IntentRouter2.openGameDetail(
                            holder.binding.root.context,
                            item.normalGame?.gameId,
                            mPageTrack.merge(buildSearchLabel() + "-游戏[${item.normalGame!!.gameName}]"))
                }
                holder.binding.game = item.normalGame
            }
            is LiteViewHolder -> {
                holder.binding.root.setOnClickListener {
                    mViewModel.saveSearchHistory(item.liteGame!!.displayName)
                    IntentRouter2.openGameDetail(
                            holder.binding.root.context,
                            item.liteGame?.gameId,
                            mPageTrack.merge(buildSearchLabel() + "-游戏[${item.liteGame!!.gameName}]"))
                }
                // The game is bound first, then the name text is overwritten below; displayName
                // falls back to gameName. Example: name abcab with keyword ab splits into empty,
                // c, empty, and joining them with the red-font keyword shows ab highlighted twice,
                // each piece HTML-encoded so markup characters in the name appear as text.
                holder.binding.game = item.liteGame
                // highlights the searched keyword inside the game name
                holder.binding.tvName.text = Html.fromHtml(
                        (item.liteGame?.displayName ?: item.liteGame?.gameName)?.split(item.keyword!!)?.joinToString(
                                "<font color=\"#ff3333\">${TextUtils.htmlEncode(item.keyword)}</font>") { TextUtils.htmlEncode(it) })
            }
        }
    }

    override fun setData(list: List<SearchListItemData>) {
        super.setData(list)
        // Every row is redrawn after the base adapter takes the list, rather than diffed.
        notifyDataSetChanged()
    }

    /**
     * Reads the view model's state when called, e.g. HISTORY with keyword x gives the history
     * label ending in [x]; the when covers all three SearchType values.
     */
    private fun buildSearchLabel(): String {
        return when (mViewModel.searchType) {
            SearchType.DEFAULT -> {
                "搜索-默认搜索[${mViewModel.keyword}]"
            }
            SearchType.HISTORY -> {
                "搜索-历史搜索[${mViewModel.keyword}]"
            }
            SearchType.ACTIVE -> {
                "搜索-主动搜索[${mViewModel.keyword}]"
            }
        }
    }

}
