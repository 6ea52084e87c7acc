/*
 * Binds game search results into numbered rows. A click on a row records a "search_game_click"
 * event with the fragment's topic name and the game name. It then opens the game detail with a
 * page track extended by a segment built from both names.
 */
package app.search2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchResultItemBinding
import app.list.BaseListAdapter
import app.model2.Game
import app.util.EventTracker2
import app.util.IntentRouter2
import com.gh.zqzs.data.PageTrack

class SearchResultAdapter(private val fragment: SearchResultFragment, private val mPageTrack: PageTrack) :
    BaseListAdapter<Game>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Game, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is ViewHolder) {
            val binding = holder.binding
            binding.item = item
            // Rank is 1-based: position 0 shows "1".
            binding.rank.text = "${position + 1}"

            binding.root.setOnClickListener {
                // Read at click time, so the value is whatever the fragment holds when the row is
                // tapped.
                val topicName = fragment.topicName
                EventTracker2.trackEvent("search_game_click", topicName, item.gameName)
                // With topic "A" and game "B" the appended segment is "搜索-A-游戏[B]".
                val gameTrack = mPageTrack.append("搜索-$topicName-游戏[${item.gameName}]")
                IntentRouter2.openGameDetail(binding.root.context, item.gameId, gameTrack)
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against the parent without attaching, so the item root's layout_* attributes
        // are resolved against the RecyclerView.
        val binding = SearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: SearchResultItemBinding) : RecyclerView.ViewHolder(binding.root)
}
