/*
 * Lists games found by the amway search as plain text rows. One row type serves two adapters:
 * SearchGameAdapter fills it from the view model's paged SearchListItemData, and GameResultAdapter
 * from a fixed list of games. Each row shows the game's name. A tap sends the game's id, name,
 * icons, corner mark and comment status to the score page.
 */
package amwaysearch

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.list.BaseListAdapter
import app.model2.Game
import app.util.DisplayUtils
import app.util.IntentRouter2
import search.SearchListItemData

/** One row a found game; tapping it opens the score page to publish an amway for the game. */
internal class GameRowHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {
    /**
     * The listener is set again on every bind, so a recycled row opens the game it shows now, not
     * the one it was first made for.
     */
    fun bind(game: Game) {
        textView.text = game.name
        textView.setOnClickListener { openAmway(it, game) }
    }

    companion object {
        fun create(parent: ViewGroup): GameRowHolder {
            // Gives 12 dp of padding on all sides, turned into pixels for the screen's density.
            val padding = DisplayUtils.dipToPxWithContext(parent.context, 12f)
            return GameRowHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
            })
        }

        private fun openAmway(view: View, game: Game) {
            // A game with no comment passes an empty status string.
            IntentRouter2.openScore(view.context, game.id, game.name, game.icon, game.originalIcon,
                game.cornerMark, game.comment?.status ?: "", true)
        }
    }
}

class SearchGameAdapter(
    private val viewModel: SearchGameForAmwayViewModel,
    private val fragment: Fragment
) : BaseListAdapter<SearchListItemData>() {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GameRowHolder.create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SearchListItemData, position: Int) {
        // Only items that carry a normalGame fill the row. The cast holds because
        // onCreateItemViewHolder makes only GameRowHolder.
        item.normalGame?.let { (holder as GameRowHolder).bind(it) }
    }
}

class GameResultAdapter(
    private val games: List<Game>,
    private val fragment: Fragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GameRowHolder.create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GameRowHolder).bind(games[position])
    }

    override fun getItemCount() = games.size
}
