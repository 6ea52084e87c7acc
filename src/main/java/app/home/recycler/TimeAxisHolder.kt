/*
 * Shows a topic's games as a horizontal strip inside a home-page list row. TimeAxisHolder owns one
 * RecyclerView, one LinearLayoutManager and a nested TimeAxisAdapter. bindTimeAxis passes the
 * Topic to the adapter, attaches both, then scrolls toward the topic's toDayPosition. The adapter
 * picks one of two row layouts for the whole strip from the showAll flag and binds each Game into
 * it. It also gives the first item a leading margin, opens the game detail screen on tap with a
 * tracking path, and colours a left marker by the game's state.
 */
package app.home.recycler

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.zhiqu.sdk.util.TimeUtils
import app.databinding.ItemCustomTimeAxisBinding
import app.databinding.ItemTimeAxisGameBinding
import app.model2.Game
import app.model2.Topic
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.intToPx

class TimeAxisHolder(val view: View, private val pageTrack: PageTrack, private val pageName: String) :
    RecyclerView.ViewHolder(view) {
    private var timeAxis: Topic? = null
    private val recyclerView: RecyclerView = view.findViewById(R.id.container_game)
    private val layoutManager = LinearLayoutManager(view.context)
    private val adapter: TimeAxisAdapter = TimeAxisAdapter(pageTrack, pageName)

    fun bindTimeAxis(timeAxis: Topic, showAll: Boolean) {
        // When the topic equals the one last bound, all work is skipped, so the strip keeps its
        // scroll position.
        if (timeAxis == this.timeAxis) {
            return
        }
        this.timeAxis = timeAxis
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        // This must run before the adapter is attached, because getItemCount reads the lateinit
        // dataList and would throw if the RecyclerView asked for it first.
        adapter.setTimeAxis(timeAxis, showAll)
        recyclerView.adapter = adapter

        // Position 0 already sits at the start, so only a later index is scrolled to, with an
        // offset of intToPx(16) from the left edge.
        if (timeAxis.toDayPosition > 0) {
            (recyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(timeAxis.toDayPosition, intToPx(16))
        }
    }

    class TimeAxisAdapter(private val pageTrack: PageTrack, private val pageName: String) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val defaultViewType = 0
        private val timeAxisViewType = 1
        private lateinit var dataList: List<Game>
        private var showAll = false
        private lateinit var timeAxis: Topic
        fun setTimeAxis(timeAxis: Topic, showAll: Boolean) {
            this.timeAxis = timeAxis
            // This throws if the topic's games list is null; an empty list gives an empty strip.
            this.dataList = timeAxis.games!!
            this.showAll = showAll
        }

        override fun getItemCount(): Int = dataList.size
        /**
         * Every item in one strip gets the same type: showAll selects the custom layout, otherwise
         * the plain game layout is used.
         */
        override fun getItemViewType(position: Int): Int {
            return if (showAll) {
                timeAxisViewType
            } else {
                defaultViewType
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is GameItemHolder) {
                val game = dataList[position]
                holder.binding.viewModel = game
                val params: ViewGroup.MarginLayoutParams =
                    holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
                // The explicit zero is needed because holders are recycled: a view first bound at
                // position 0 and reused at position 5 would otherwise keep the 16dp margin.
                params.leftMargin = if (position == 0) {
                    DisplayUtils.dipToPx(16f)
                } else {
                    DisplayUtils.dipToPx(0f)
                }
                holder.binding.root.layoutParams = params
                // The tracking path joins pageName, the topic name and the game name, so each
                // tapped game reports where it was opened from.
                holder.binding.root.setOnClickListener {
                    IntentRouter2.openGameDetail(
                        holder.binding.root.context,
                        game.gameId,
                        pageTrack.merge("$pageName-时间轴[${timeAxis.topicName}]-游戏[${game.gameName}]")
                    )
                }
                // The marker is blue only when relativeTime equals this exact literal, and grey
                // for any other value.
                if (game.relativeTime == "今天") {
                    holder.binding.imageLeft.setBackgroundResource(R.drawable.oval_blue_bg)
                } else {
                    holder.binding.imageLeft.setBackgroundResource(R.drawable.oval_light_gray)
                }

            } else if (holder is CustomTimeAxisHolder) {
                val game = dataList[position]
                holder.binding.game = game
                holder.binding.timeAxis = timeAxis
                holder.binding.showFirstLine = timeAxis.isShowFirstLine
                holder.binding.showSecondLine = timeAxis.isShowSecondLine
                val params: ViewGroup.MarginLayoutParams =
                    holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
                // This is the same first-item margin reset as in the plain layout.
                params.leftMargin = if (position == 0) {
                    DisplayUtils.dipToPx(16f)
                } else {
                    DisplayUtils.dipToPx(0f)
                }
                holder.binding.root.layoutParams = params
                holder.binding.root.setOnClickListener {
                    IntentRouter2.openGameDetail(
                        holder.binding.root.context,
                        game.gameId,
                        pageTrack.merge("$pageName-时间轴[${timeAxis.topicName}]-游戏[${game.gameName}]")
                    )

                }
                // The marker is blue when a start is set but no end, or when the end lies after
                // TimeUtils.getTime(). For example, start 0 with end 0 falls through to grey, and
                // start 0 with a future end is blue. A set start with a past end is grey.
                if (game.pointStartTime != 0L && game.pointEndTime == 0L) {
                    holder.binding.imageLeft.setBackgroundResource(R.drawable.oval_blue_bg)
                } else if (game.pointStartTime == 0L && game.pointEndTime > TimeUtils.getTime()) {
                    holder.binding.imageLeft.setBackgroundResource(R.drawable.oval_blue_bg)
                } else if (game.pointStartTime != 0L && game.pointEndTime > TimeUtils.getTime()) {
                    holder.binding.imageLeft.setBackgroundResource(R.drawable.oval_blue_bg)
                } else {
                    holder.binding.imageLeft.setBackgroundResource(R.drawable.oval_light_gray)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Any viewType other than defaultViewType builds the custom layout, and parent.context
            // must be an Activity or the cast throws.
            return if (viewType == defaultViewType) {
                val binding = DataBindingUtil.inflate<ItemTimeAxisGameBinding>(
                    (parent.context as Activity).layoutInflater,
                    R.layout.item_time_axis_game,
                    parent,
                    false
                )
                GameItemHolder(binding)
            } else {
                val binding =
                    DataBindingUtil.inflate<ItemCustomTimeAxisBinding>(
                        (parent.context as Activity).layoutInflater,
                        R.layout.item_custom_time_axis,
                        parent,
                        false
                    )
                CustomTimeAxisHolder(binding)
            }
        }

        class GameItemHolder(val binding: ItemTimeAxisGameBinding) :
            RecyclerView.ViewHolder(binding.root)


        class CustomTimeAxisHolder(val binding: ItemCustomTimeAxisBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
