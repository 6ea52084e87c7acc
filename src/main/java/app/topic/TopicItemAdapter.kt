/*
 * Renders the topic list as one optional header row followed by game rows, choosing the view type
 * by whether an item carries a topic. Game rows bind through GameViewHolder using the fragment,
 * the view model's download repository, and a track path that includes the tab when one is given.
 * The header sizes its cover as a 16:9 box, inset with rounded corners when hosted by
 * MainActivity. It routes cover taps to the header link and shows the description either collapsed
 * or in full.
 */
package app.topic

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemGameBinding
import app.databinding.ItemTopicHeaderBinding
import app.home.recycler.GameViewHolder
import app.list.BaseListAdapter
import app.model2.IconWallItemListData
import app.util.AppRouter
import app.util.BindingAdapters
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.intToPx
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.MainActivity

class TopicItemAdapter(
    private var mFragment: TopicFragment,
    private var mViewModel: TopicViewModel,
    private val mPageTrack: PageTrack,
    private val mTopicTab: String
) : BaseListAdapter<IconWallItemListData>() {

    /**
     * Cover height inside MainActivity is the screen width less 16dp on each side, times 9/16 with
     * integer division. On a 1080px screen at 3x density that is (1080 - 96) * 9 / 16 = 553.
     */
    private val mainCoverHeight: Int = ((DisplayUtils.getScreenWidth(mFragment.requireContext())
            - DisplayUtils.dipToPx(32f))
            * 9 / 16)

    /**
     * Full-width 16:9 cover height; for example, 1080 * 9 / 16 = 607 after integer division.
     */
    private val coverHeight: Int = DisplayUtils.getScreenWidth(App.app) * 9 / 16

    companion object {
        const val TYPE_TOPIC_HEADER = 0
        const val TYPE_GAME_ITEM = 1
    }

    override fun getItemViewType(item: IconWallItemListData): Int {
        return if (item.topic != null) TYPE_TOPIC_HEADER else TYPE_GAME_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: IconWallItemListData, position: Int) {
        if (holder is GameViewHolder) {
            // Game rows must carry a game, because the !! below throws otherwise.
            val game = item.game
            // 专题详情[#专题名#]-#专题tab#-游戏[#游戏名字#]
            val currentPath = if (mTopicTab.isNotEmpty()) {
                "专题详情[${mViewModel.topicName}]-${mTopicTab}Tab-游戏[${game!!.name}]"
            } else {
                "专题详情[${mViewModel.topicName}]-游戏[${game!!.name}]"
            }
            val binding = holder.binding
            binding.game = game
            binding.root.setOnClickListener {
                IntentRouter2.openGameDetail(binding.root.context, game.id, mPageTrack.append(currentPath))
            }
            // Flushes the data binding now, so the row shows this game at once instead of on the
            // next frame, before the holder's own bind runs.
            binding.executePendingBindings()
            holder.bind(mFragment, game, mViewModel.repository, mPageTrack.append("$currentPath-下载按钮"))
        } else if (holder is TopicHeaderViewHolder) {
            val binding = holder.binding
            binding.topic = item.topic
            val paramsCover = binding.ivCover.layoutParams as ViewGroup.MarginLayoutParams
            paramsCover.height = if (mFragment.requireActivity() is MainActivity) mainCoverHeight else coverHeight
            if (mFragment.requireActivity() is MainActivity) {
                val base = 16.intToPx()
                // These margins match the 32dp subtracted in mainCoverHeight, so the inset cover
                // keeps its 16:9 shape.
                paramsCover.setMargins(base, base, base, 0)
                BindingAdapters.setCornerRadius(binding.ivCover, 6.intToPx().toFloat())
            }

            binding.ivCover.layoutParams = paramsCover
            val info = item.topic?.top
            if (info != null) {
                if (!info.hrefLink.isBlank()) {
                    binding.ivCover.setOnClickListener {
                        with(info) {
                            AppRouter.route(
                                binding.root.context,
                                hrefType,
                                hrefLink,
                                hrefName,
                                hrefType,
                                hrefLink,
                                hrefName,
                                mPageTrack.append("专题详情[${mViewModel.topicName}]顶部大图"),
                                sortType = mViewModel.topicDetail?.sortType
                            )
                        }
                    }
                }

                if (!info.color.isBlank()) {
                    // Color.parseColor throws on a string it cannot parse.
                    binding.tvContent.setTextColor(Color.parseColor(info.color))
                }

                // Marking the info as expanded from the callback makes later rebinds of this row
                // take the full-text branch.
                if (info.intercept && info.line > 0 && !info.isExpand) {
                    binding.tvContent.setExpandableText(info.content1, info.line) {
                        info.isExpand = true
                    }
                } else {
                    binding.tvContent.text = info.content1
                }
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TOPIC_HEADER -> TopicHeaderViewHolder(
                ItemTopicHeaderBinding.inflate(mFragment.layoutInflater, parent, false)
            )

            else -> GameViewHolder(
                DataBindingUtil.inflate<ItemGameBinding>(
                    (parent.context as Activity).layoutInflater,
                    R.layout.item_game, parent, false
                )
            )
        }
    }

    class TopicHeaderViewHolder(val binding: ItemTopicHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
