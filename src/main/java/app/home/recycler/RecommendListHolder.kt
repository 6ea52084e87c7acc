/*
 * Lays out recommendation entries in a horizontal row of cells, each a fifth of the screen wide.
 * Each bind creates a new AutoScrollLayoutManager and RecommendAdapter. With more than five
 * entries, bind adds one scroll indicator decoration. Until the holder's first auto scroll has
 * settled, bind also schedules a scroll ahead to index 5 and a scroll back to the start. A click
 * routes through AppRouter with a page track that names the entry, then logs a click event whose
 * fields depend on the entry's type and, for pages, its link.
 */
package app.home.recycler

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRecommendBinding
import app.model2.Recommend
import app.util.EventTracker2
import app.util.AppRouter
import app.util.DisplayUtils
import app.util.intToPx
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.AutoScrollLayoutManager

class RecommendListHolder(private val recyclerView: RecyclerView) : RecyclerView.ViewHolder(recyclerView) {
    /**
     * Becomes true at the first idle scroll state after bind hooks up the listener. From then on,
     * later binds schedule no auto scroll and the listener no longer scrolls back.
     */
    private var autoScrolled = false

    class RecommendAdapter constructor(private val recommendList: List<Recommend>) : RecyclerView.Adapter<RecommendAdapter.RecommendItemHolder>() {
        /**
         * Fixed when the adapter is built: for a 1080 px screen each cell is 216 px, so exactly
         * five cells fill the row.
         */
        private val itemWidth: Int = DisplayUtils.getScreenWidth(App.app) / 5

        private fun setItemWidth(holder: RecommendItemHolder, adapter: RecommendAdapter) {
            val view = holder.binding.root
            val params = holder.binding.root.layoutParams
            params.width = adapter.itemWidth
            view.layoutParams = params
        }

        override fun onBindViewHolder(holder: RecommendItemHolder, position: Int) {
            // The width is set in a posted task because the cell is inflated without a parent, so
            // its layout params may only exist once RecyclerView has added the view.
            holder.binding.root.post { setItemWidth(holder, this) }
            holder.bind(recommendList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendItemHolder {
            // No parent is passed, so the width from setItemWidth, not the root's layout width in
            // the XML, decides the cell size.
            val binding = ItemRecommendBinding.inflate((parent.context as Activity).layoutInflater)
            return RecommendItemHolder(binding)
        }

        override fun getItemCount(): Int {
            return recommendList.size
        }

        class RecommendItemHolder constructor(val binding: ItemRecommendBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(recommend: Recommend) {
                binding.viewModel = recommend
                // The listener is replaced on each bind, so a recycled cell routes to its current
                // entry.
                binding.root.setOnClickListener { onRecommendClick(recommend, it) }
            }

            private fun onRecommendClick(recommend: Recommend, view: View) {
                val context = view.context
                AppRouter.route(context, recommend.type, recommend.link, recommend.name,
                        recommend.showType, recommend.link, recommend.topicName, PageTrack("首页-推荐位[${recommend.name}]"))

                // Event fields depend on the type, and "view" entries switch again on the link.
                // "dream_work_games" and any unmatched type or link log nothing, but routing has
                // already happened above.
                when (recommend.type) {
                    "topic" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "专题",
                            "专题名字", recommend.topicName)
                    "view" -> when (recommend.link) {
                        "game" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "页面",
                                "页面", "新游")
                        "server" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "页面",
                                "页面", "总开服表")
                        "stand_alone_new_game" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "页面",
                                "页面", "单机游戏新游")
                        "class" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "页面",
                                "页面", "分类")
                        "welfare_new_game" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "页面",
                                "页面", "福利网游新游")
                        "common_new_game" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "页面",
                                "页面", "普通网游新游")
                        "rank" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "页面",
                                "页面", "排行榜")
                        "dream_work_games" -> {
                        }
                    }
                    "url" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "链接",
                            "链接", recommend.link)
                    "lannelia" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "版块",
                            "版块", recommend.name)
                    "classify" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "页面",
                            "页面", "精选分类")
                }
            }
        }

        // Draws a horizontal scroll indicator at the bottom of the list
        class ScrollIndicatorDecoration : RecyclerView.ItemDecoration() {
            /**
             * These sizes go through intToPx; the track is 24 units long and the moving thumb is
             * 12.
             */
            private val strokeWidth = intToPx(4)
            private val indicatorLength = intToPx(24)
            private val activeLength = intToPx(12)

            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(c, parent, state)
                // The track is centered: with a 1080 px parent and a 72 px track, it starts at x =
                // 504.
                val startX = (parent.width / 2 - indicatorLength / 2).toFloat()
                // The line sits half a stroke above the bottom edge, so its round stroke stays
                // inside the view.
                val startY = parent.height.toFloat() - (strokeWidth / 2).toFloat()
                val paint = Paint()
                paint.isAntiAlias = true
                paint.color = ContextCompat.getColor(parent.context, R.color.bg_caccce)
                paint.strokeCap = Paint.Cap.ROUND
                paint.strokeWidth = strokeWidth.toFloat()
                c.drawLine(startX, startY, startX + indicatorLength, startY, paint)
                // Extent is the visible width and range is the total content width. diff is
                // therefore the distance left to scroll.
                val extent = parent.computeHorizontalScrollExtent()
                val range = parent.computeHorizontalScrollRange()
                val scrollX = parent.computeHorizontalScrollOffset()
                val diff = (range - extent).toFloat()

                if (diff > 0) {
                    // The thumb moves in proportion to scroll progress. With a 72 px track, a 36
                    // px thumb, scrollX 300 and diff 600, offsetX is 18, halfway along its free
                    // range. At scrollX == diff, the thumb's end meets the track's end.
                    val offsetX = (indicatorLength - activeLength) * (scrollX / diff)
                    paint.color = ContextCompat.getColor(parent.context, R.color.colorBlueTheme)
                    c.drawLine(startX + offsetX, startY, startX + activeLength + offsetX, startY, paint)
                } else {
                    // When the content fits without scrolling (diff <= 0), the whole track is
                    // painted in the theme color.
                    paint.color = ContextCompat.getColor(parent.context, R.color.colorBlueTheme)
                    c.drawLine(startX, startY, startX + indicatorLength, startY, paint)
                }
            }
        }
    }

    private fun scrollToFifthItem(recyclerView: RecyclerView) {
        // Index 5 is the sixth entry, the first one past the five that fit across the screen. The
        // scroll is carried out by the layout manager set in bind.
        recyclerView.smoothScrollToPosition(5)
    }

    fun bind(recommendList: List<Recommend>) {
        // Only rows longer than one screen of five cells get the indicator and the auto scroll.
        if (recommendList.size > 5) {
            // The check keeps repeated binds on the same RecyclerView from stacking indicators
            // that would draw over each other.
            if ((0 until recyclerView.itemDecorationCount).none { recyclerView.getItemDecorationAt(it) is RecommendAdapter.ScrollIndicatorDecoration }) {
                recyclerView.addItemDecoration(RecommendAdapter.ScrollIndicatorDecoration())
            }
            if (!autoScrolled) {
                // A one-second delay comes before the scroll ahead. The adapter and layout manager
                // set below are already in place when it runs.
                recyclerView.postDelayed({
                    scrollToFifthItem(recyclerView)
                }, 1000)
                // Once the first auto scroll settles, scroll back to the start a single time
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // The first idle state of any scroll, including a drag by the user,
                        // triggers the single scroll back to position 0.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && !autoScrolled) {
                            autoScrolled = true
                            recyclerView.smoothScrollToPosition(0)
                        }
                    }
                })

            }
        }
        // A new layout manager and adapter are created on every bind, replacing any from a
        // previous list.
        val layoutManager = AutoScrollLayoutManager(recyclerView.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = RecommendAdapter(recommendList)
    }
}
