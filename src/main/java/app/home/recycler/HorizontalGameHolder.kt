/*
 * Shows a horizontally scrolling row of games inside one item of a parent list. Each bind sets a
 * horizontal LinearLayoutManager on the inner list, gives the nested adapter the games and
 * page-tracking values, and then attaches it. The adapter binds each game's title and spacing. A
 * click may first log an event when tracking is on, then opens the game's detail page with a
 * tracking path built from the page name and the game name. setData must run before the adapter is
 * attached, because the game list is lateinit.
 */
package app.home.recycler

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHorizontalGameBinding
import app.model2.Game
import app.util.EventTracker2
import app.util.DisplayUtils
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack

class HorizontalGameHolder(view: View, private val mShowTracking: Boolean = false) : RecyclerView.ViewHolder(view) {

    private val recyclerView: RecyclerView = view.findViewById(R.id.container_game)
    /**
     * The layout manager and adapter are built once per holder and reused on every bind, so only
     * their settings and data change.
     */
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(itemView.context)
    private val adapter: HorizontalGameAdapter = HorizontalGameAdapter(mShowTracking)

    /**
     * A null data list throws NullPointerException at the !! below. setData runs before the
     * adapter is attached so that getItemCount can already read the list.
     */
    fun bind(data: List<Game>?, pageTrack: PageTrack, pageName: String) {
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        adapter.setData(data!!, pageTrack, pageName)
        // Attaching the adapter again makes the RecyclerView lay out from the new data; setData
        // itself calls no notify method.
        recyclerView.adapter = adapter
    }

    fun getView(): View {
        return itemView
    }

    class HorizontalGameAdapter
    constructor(private val showTracking: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Reading this before setData has run throws UninitializedPropertyAccessException, for
        // example from getItemCount.
        private lateinit var mDataList: List<Game>
        private var pageTrack: PageTrack? = null
        private var pageName: String? = null

        fun setData(dataList: List<Game>, pageTrack: PageTrack, pageName: String) {
            this.mDataList = dataList
            this.pageTrack = pageTrack
            this.pageName = pageName
        }

        // The cast holds because the click listener is only set for GameItemHolder instances. With
        // pageName "Home" and game "Foo", merge receives "Home-游戏[Foo]". If pageTrack is null,
        // null is passed on.
        private fun onItemClick(game: Game, holder: RecyclerView.ViewHolder, view: View) {
            if (showTracking) {
                EventTracker2.trackEvent("game_detail_page_click", "猜你喜欢的游戏", game.gameName)
            }
            IntentRouter2.openGameDetail((holder as GameItemHolder).binding.root.context, game.gameId, pageTrack?.merge("$pageName-游戏[${game.gameName}]"))
        }

        override fun getItemCount(): Int {
            return mDataList.size
        }


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is GameItemHolder) {
                val game = mDataList[position]
                val binding = holder.binding
                binding.game = game
                // A blank displayName, meaning empty or whitespace only, falls back to gameName.
                binding.title.text = if (game.displayName.isBlank()) game.gameName else game.displayName
                val lp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                // The last item has no trailing margin
                if (position == mDataList.size - 1) {
                    lp.rightMargin = 0
                } else {
                    // Both branches set the margin because recycled views keep the margin from
                    // their last position. With three games, positions 0 and 1 get 12 dp converted
                    // to pixels, and position 2 gets 0.
                    lp.rightMargin = DisplayUtils.dipToPx(12f)
                }

                // Assigning the params again makes the view request a layout, so the changed
                // margin takes effect.
                binding.root.layoutParams = lp

                binding.root.setOnClickListener { view -> this.onItemClick(game, holder, view) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The parent's context must be an Activity, or the cast throws. attachToRoot is false
            // because RecyclerView adds the view itself.
            val binding = DataBindingUtil.inflate<ItemHorizontalGameBinding>((parent.context as Activity).layoutInflater, R.layout.item_horizontal_game, parent, false)
            return GameItemHolder(binding)
        }

        class GameItemHolder
        (val binding: ItemHorizontalGameBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
