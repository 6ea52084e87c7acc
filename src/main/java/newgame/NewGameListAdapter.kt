/*
 * Renders the release-schedule list built by NewGameListViewModel, where each item is a date
 * header, a placeholder for a day without games, or a game row. The row kind is chosen from which
 * field of the item is set, and each kind has its own view holder and layout. Date and game rows
 * turn timestamps into relative-day words or month-day text, and placeholder text depends on the
 * view model's filterType. Load-more is turned off, a refresh scrolls the fragment back to its
 * saved position, and a tap on a game opens its detail page.
 */
package newgame

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDateBinding
import app.databinding.ItemGameBinding
import app.databinding.ItemNoGameBinding
import app.list.BaseListAdapter
import app.util.DateFormatter
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.newgame.NewGameListFragment
import java.text.SimpleDateFormat
import java.util.Date

class NewGameListAdapter(private var mFragment: NewGameListFragment, private var mViewModel: NewGameListViewModel, private val mPageTrack: PageTrack) : BaseListAdapter<NewGameListItemData>() {

    companion object {

        private const val VIEW_TYPE_NEW_GAME = 1
        private const val VIEW_TYPE_DATE = 2
        private const val VIEW_TYPE_NO_GAMES = 3
    }

    class DateViewHolder(private val binding: ItemDateBinding) : RecyclerView.ViewHolder(binding.root) {

        fun getBinding() = binding
    }

    class GameViewHolder(private val binding: ItemGameBinding) : RecyclerView.ViewHolder(binding.root) {

        fun getBinding() = binding
    }

    class NoGameViewHolder(private val binding: ItemNoGameBinding) : RecyclerView.ViewHolder(binding.root) {

        fun getBinding() = binding
    }

    /**
     * The view model fetches the whole schedule in one request, so no load-more row is shown.
     */
    override fun isLoadMoreEnabled(): Boolean = false

    /**
     * Delegates to the fragment so the list returns to its saved scroll position after new data.
     */
    override fun onRefresh() {
        mFragment.scrollToSavedPosition()
    }

    override fun getItemViewType(item: NewGameListItemData): Int {
        // The checks run in this order, so an item with a date is always a header even if other
        // fields are set. An item with no field set falls back to a game row.
        return when {
            item.date != null -> {
                VIEW_TYPE_DATE
            }
            item.game != null -> {
                VIEW_TYPE_NEW_GAME
            }
            item.noGame != null -> {
                VIEW_TYPE_NO_GAMES
            }
            else -> {
                VIEW_TYPE_NEW_GAME
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_NEW_GAME -> {
                val binding: ItemGameBinding = DataBindingUtil.inflate(
                        (parent.context as Activity).layoutInflater,
                        R.layout.item_new_game,
                        parent,
                        false)
                GameViewHolder(binding)
            }
            VIEW_TYPE_DATE -> {
                val binding: ItemDateBinding = DataBindingUtil.inflate(
                        (parent.context as Activity).layoutInflater,
                        R.layout.item_date,
                        parent,
                        false)
                DateViewHolder(binding)
            }
            VIEW_TYPE_NO_GAMES -> {
                val binding: ItemNoGameBinding = DataBindingUtil.inflate(
                        (parent.context as Activity).layoutInflater,
                        R.layout.item_no_game,
                        parent,
                        false)
                NoGameViewHolder(binding)
            }
            else -> {
                val binding: ItemGameBinding = DataBindingUtil.inflate(
                        (parent.context as Activity).layoutInflater,
                        R.layout.item_game,
                        parent,
                        false)
                GameViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: NewGameListItemData, position: Int) {
        if (holder is DateViewHolder) {
            // 0 and 1 are reserved date values with fixed labels. Other values are compared with
            // now minus one day, now, and now plus one day (24 * 60 * 60 * 1000 ms). Any other day
            // is formatted as MM-dd after multiplying by 1000.
            val dateVal = when {
                item.date == 0L -> {
                    "后续"
                }
                item.date == 1L -> {
                    "待定"
                }
                DateFormatter.isSameDay(item.date!!, System.currentTimeMillis() - 24 * 60 * 60 * 1000) -> {
                    "昨天"
                }
                DateFormatter.isSameDay(item.date!!, System.currentTimeMillis()) -> {
                    "今天"
                }
                DateFormatter.isSameDay(item.date!!, System.currentTimeMillis() + 24 * 60 * 60 * 1000) -> {
                    "明天"
                }
                else -> {
                    SimpleDateFormat("MM-dd").format(Date(item.date!! * 1000))
                }
            }
            holder.getBinding().tvDate.text = dateVal
        } else if (holder is NoGameViewHolder) {
            // The placeholder message names the current filter; "all" and unknown filters share
            // the generic text.
            when(mViewModel.filterType) {
                "public_beta" -> {
                    holder.getBinding().tvNoGame.text = "暂无游戏公测"
                }
                "not_delete_private_beta" -> {
                    holder.getBinding().tvNoGame.text = "暂无游戏不删档内测"
                }
                "delete_private_beta" -> {
                    holder.getBinding().tvNoGame.text = "暂无游戏删档内测"
                }
                "all" -> {
                    holder.getBinding().tvNoGame.text = "暂无游戏"
                }
                else -> {
                    holder.getBinding().tvNoGame.text = "暂无游戏"
                }
            }

        } else if (holder is GameViewHolder) {
            val binding = holder.getBinding()
            binding.game = item.game
            // A non-empty aboutTestTime is used as is; otherwise testTime becomes a relative day
            // word or MM-dd.
            val date = when {
                item.game!!.aboutTestTime != "" -> {
                    item.game.aboutTestTime
                }
                DateFormatter.isSameDay(item.game.testTime, System.currentTimeMillis() - 24 * 60 * 60 * 1000) -> {
                    "昨天"
                }
                DateFormatter.isSameDay(item.game.testTime, System.currentTimeMillis()) -> {
                    "今天"
                }
                DateFormatter.isSameDay(item.game.testTime, System.currentTimeMillis() + 24 * 60 * 60 * 1000) -> {
                    "明天"
                }
                else -> {
                    SimpleDateFormat("MM-dd").format(Date(item.game.testTime * 1000))
                }
            }
            // Built as day, space, optional HH:mm, space, then the test type label. Example: a
            // test today at 10:00 of type public_beta gives "今天 10:00 公测". With aboutTestTime set,
            // the time is left out and tvTime is hidden.
            var onLineDate = date
            onLineDate += " "
            if (item.game.aboutTestTime != "") {
                binding.tvTime.visibility = View.GONE
            } else {
                binding.tvTime.visibility = View.VISIBLE
                onLineDate += SimpleDateFormat("HH:mm").format(Date(item.game.testTime * 1000))
            }
            onLineDate += " "
            // Unknown test types add an empty label, which leaves a trailing space.
            val type = when(item.game.testType) {
                "all" -> {
                    "全部"
                }
                "public_beta" -> {
                    "公测"
                }
                "not_delete_private_beta" -> {
                    "不删档内测"
                }
                "delete_private_beta" -> {
                    "删档内测"
                }
                else -> {
                    ""
                }
            }
            onLineDate += type
            binding.tvTime.text = onLineDate
            // The first tag of the first non-empty list wins, checked theme first, then style,
            // then play. With none, the tag text is cleared so a recycled row shows no old tag.
            val tags = item.game.themeTags
            if (tags != null && tags.isNotEmpty()) {
                binding.tvTag.text = tags[0].name
            } else {
                val styleTags = item.game.styleTags
                if (styleTags != null && styleTags.isNotEmpty()) {
                    binding.tvTag.text = styleTags[0].name
                } else {
                    val playTags = item.game.playTags
                    if (playTags != null && playTags.isNotEmpty()) {
                        binding.tvTag.text = playTags[0].name
                    } else {
                        val tagTag = item.game.styleTags
                        if (tagTag != null && tagTag.isNotEmpty()) {
                            binding.tvTag.text = tagTag[0].name
                        } else {
                            binding.tvTag.text = ""
                        }
                    }
                }
            }
            // The click handler is set on every bind, so a recycled holder opens the game of its
            // current item.
            binding.apply {
                root.setOnClickListener {
                    openTestTable(holder, item, binding, it)
                }
                executePendingBindings()
            }
        }
    }

    private fun openTestTable(holder: RecyclerView.ViewHolder, item: NewGameListItemData, binding: ItemGameBinding, view: View) {
        // The context is taken from the row view, and the page track names the game from the
        // binding.
        val context = (holder as GameViewHolder).getBinding().root.context
        IntentRouter2.openGameDetail(
                context,
                item.game!!.id,
                mPageTrack.append("开测表-游戏[${binding.game?.name}]")
        )
    }
}
