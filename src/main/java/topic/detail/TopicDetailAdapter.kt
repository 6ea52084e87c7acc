/*
 * Renders a topic detail list whose first row can be the topic's icon wall while the rest are game
 * rows. getItemViewType gives 100 to rows carrying a topic and 101 to others,
 * onCreateItemViewHolder maps those codes to the icon-wall and game holders, and onBindViewHolder
 * fills each. Game rows open the game detail page on click and get the view model's download
 * controller. TopicIconWallBinder, exposed as a static method for bindings, splits the wall's
 * icons into three horizontally scrolling strips.
 */
package topic.detail

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemGameBinding
import app.databinding.ItemIconWallForTopicDetailBinding
import app.home.recycler.GameViewHolder
import app.list.BaseListAdapter
import app.model2.GameIcon
import app.model2.IconWallItemListData
import app.ui.icon.HorizontalIconAdapter
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.intToPx
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.MainActivity
import com.gh.zqzs.view.game.AutoScrollLayoutManager

class TopicDetailAdapter(
        private val fragment: TopicDetailFragment,
        private val viewModel: TopicDetailViewModel,
        private val pageTrack: PageTrack)
    : BaseListAdapter<IconWallItemListData>() {

    class IconWallViewHolder(val binding: ItemIconWallForTopicDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(item: IconWallItemListData): Int {
        /**
         * These codes must match onCreateItemViewHolder, where any other value throws.
         */
        return if (item.topic != null) 100 else 101
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: IconWallItemListData, position: Int) {
        when (holder) {
            is GameViewHolder -> {
                val binding = holder.binding
                binding.game = item.game
                binding.root.setOnClickListener { onIconClick(binding, item, this, it) }
                // Applies the game binding at once, before holder.bind works with the same views.
                binding.executePendingBindings()
                // item.game is asserted non-null; only rows without a topic reach this branch.
                holder.bind(fragment, item.game!!, viewModel.repository,
                        pageTrack.step("图标墙详情-游戏[${item.game!!.gameName}]-下载按钮"))
            }
            is IconWallViewHolder -> {
                val binding = holder.binding
                if (fragment.requireActivity() is MainActivity) {
                    // Inside MainActivity the strip list gets 16dp converted to pixels on the
                    // left, top and right, none at the bottom.
                    val padding = 16.intToPx()
                    binding.recyclerView.setPadding(padding, padding, padding, 0)
                }
                binding.topic = item.topic
                binding.pageTrack = pageTrack
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            100 -> {
                val binding = DataBindingUtil.inflate<ItemIconWallForTopicDetailBinding>(
                        (parent.context as Activity).layoutInflater, R.layout.item_icon_wall_for_topic_detail,
                        parent, false)
                IconWallViewHolder(binding)
            }
            101 -> {
                val binding = DataBindingUtil.inflate<ItemGameBinding>(
                        (parent.context as Activity).layoutInflater, R.layout.item_game,
                        parent, false)
                GameViewHolder(binding)
            }
            else -> throw IllegalStateException("item type not found")
        }
    }

    object TopicIconWallBinder {
        /**
         * [0, 1, 2]图标墙隔行滚动
         */
        @JvmStatic
        fun setupIconWall(recyclerView: RecyclerView, list: List<GameIcon>?, index: Int,
                          pageTrack: PageTrack) {
            if (!list.isNullOrEmpty()) {
                // Integer division makes three strips with the remainder in the last, e.g. 10
                // icons give ranges 0-3, 3-6 and 6-10, so 3, 3 and 4 icons.
                val dataSize = list.size / 3
                lateinit var subList: List<GameIcon>
                when (index) {
                    0 -> subList = list.subList(0, dataSize)
                    1 -> subList = list.subList(dataSize, dataSize * 2)
                    2 -> subList = list.subList(dataSize * 2, list.size)
                }
                // Each call installs a new auto-scrolling horizontal layout manager and a new
                // adapter.
                recyclerView.layoutManager = AutoScrollLayoutManager(recyclerView.context).apply { orientation = RecyclerView.HORIZONTAL }
                recyclerView.adapter = HorizontalIconAdapter(subList, pageTrack)
                if (index == 1) {
                    // Only the middle strip is shifted by 31dp, so its icons sit offset from the
                    // strips above and below; posting waits until the list is laid out so scrollBy
                    // has content to move.
                    recyclerView.post { scrollToStart(recyclerView) }
                }
            }
        }

        private fun scrollToStart(recyclerView: RecyclerView) {
            recyclerView.scrollBy(DisplayUtils.dipToPx(31.0f), 0)
        }
    }

    companion object {
        private fun onIconClick(binding: ItemGameBinding, item: IconWallItemListData, adapter: TopicDetailAdapter, view: View) {
            // Opens the game's detail page with its id and a track step naming the game.
            IntentRouter2.openGameDetail(binding.root.context, item.game!!.id,
                    adapter.pageTrack.step("图标墙详情-游戏[${item.game!!.name}]"))
        }
    }
}
