/*
 * Turns a list of ClassifyListItem rows into three kinds of row: an auto-turning game banner with
 * dot indicators, a topic header drawn by TopicHolder, and a three-column grid of games.
 * getItemViewType picks the kind from which fields of the item are set, onCreateItemViewHolder
 * builds the matching holder, and onBindViewHolder dispatches on the holder's class. The banner
 * holder ties its turning to the hosting fragment's lifecycle, pausing and resuming with it, but
 * only while its row is attached to the window. Game taps open the game detail page with a
 * PageTrack title that records where the tap came from.
 */
package com.gh.zqzs.view.game.classify.newClassify

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.classify.ChoiceClassifyFragment
import app.databinding.ItemBannerBinding
import app.databinding.ItemGridGameBinding
import app.databinding.TopicBinding
import app.home.recycler.TopicHolder
import app.list.BaseListAdapter
import app.model2.ChoiceCategory
import app.model2.ClassifyListItem
import app.model2.Game
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.floatToPx
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.data.PageTrack
import com.to.aboomy.pager2banner.Banner

class ChoiceClassifyListAdapter(
    private val fragment: ChoiceClassifyFragment,
    private val pageTrack: PageTrack
) : BaseListAdapter<ClassifyListItem>() {
    companion object {
        private const val TYPE_ROTATION = 1
        private const val TYPE_GAME_LIST = 2
        private const val TYPE_TOPIC = 3
    }

    /**
     * Checks run in order. Rotation data wins over everything, and a topic with no games becomes a
     * topic header. Anything else, including an item with both games and a topic, is drawn as a
     * game grid.
     */
    override fun getItemViewType(item: ClassifyListItem): Int {
        if (item.rotationDates != null) {
            return TYPE_ROTATION
        } else if (item.games == null && item.topic != null) {
            return TYPE_TOPIC
        }

        return TYPE_GAME_LIST
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent's context must be an Activity, or this cast throws.
        val inflater = (parent.context as Activity).layoutInflater

        return if (viewType == TYPE_ROTATION) {
            RotationGameViewHolder(inflater.inflate(R.layout.item_viewpager_for_new_classify, parent, false))
        } else if (viewType == TYPE_TOPIC) {
            TopicHolder(TopicBinding.inflate(inflater, parent, false))
        } else {
            // Game-grid rows use item_grid_topic, whose root must be a RecyclerView because
            // TopicViewHolder casts it.
            TopicViewHolder(inflater.inflate(R.layout.item_grid_topic, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ClassifyListItem, position: Int) {
        if (holder is RotationGameViewHolder) {
            holder.bind(item.rotationDates, pageTrack, fragment)
        } else if (holder is TopicViewHolder) {
            // The grid's tracking title comes from the topic of the row before it,
            // dataList[position - 1], so a grid row is expected to follow its topic header row.
            holder.bindGames(item.games!!, pageTrack.withTitle("精选Tab-专题" + "[${dataList[position - 1].topic?.topicName}]"))
        } else if (holder is TopicHolder) {
            holder.bind(item.topic, pageTrack, "精选Tab-专题" + "[${item.topic?.topicName}]")
        }
    }

    class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var recyclerView: RecyclerView = itemView as RecyclerView

        fun bindGames(games: List<Game>, pageTrack: PageTrack) {
            // A new three-column layout manager and adapter are set on every bind, so a recycled
            // row shows only the games of the item now bound.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
            recyclerView.adapter = TopicGameAdapter(games, pageTrack)
        }

        class TopicGameAdapter(
            private val dataList: List<Game>,
            private val pageTrack: PageTrack
        ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            override fun getItemCount(): Int {
                return dataList.size
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val binding = DataBindingUtil.inflate<ItemGridGameBinding>(
                    (parent.context as Activity).layoutInflater, R.layout.item_grid_game, parent, false
                )

                return GameItemViewHolder(binding)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                if (holder is GameItemViewHolder) {
                    val horizontalGame = dataList[position]
                    holder.binding.apply {
                        game = horizontalGame
                        // Each cell opens the game detail page and appends the game name to the
                        // tracking title of its topic.
                        root.setOnClickListener { _ ->
                            IntentRouter2.openGameDetail(
                                holder.binding.root.context, horizontalGame.gameId,
                                pageTrack.withTitle("游戏" + "[${horizontalGame.gameName}]")
                            )
                        }
                    }

                }
            }

            class GameItemViewHolder(val binding: ItemGridGameBinding) : RecyclerView.ViewHolder(binding.root)
        }
    }

    /**
     * Implements LifecycleObserver so that the pause and resume handlers below start and stop the
     * banner's turning.
     */
    class RotationGameViewHolder(view: View) : RecyclerView.ViewHolder(view), LifecycleObserver {
        private var rootView: View = view
        private var banner: Banner = view.findViewById(R.id.looping_banner)
        private var indicatorContainer: LinearLayout = rootView.findViewById(R.id.container_indicator)
        /**
         * Holds the fragment lifecycle from the last bind. The attach listener uses it to stop
         * observing while the row is off screen and to observe again when it returns.
         */
        private var boundLifecycle: Lifecycle? = null

        /**
         * The unselected dot size and the selected dot width are converted once through floatToPx,
         * from 5 and 20.
         */
        private val dotSize: Int = floatToPx(5f)
        private val selectedDotWidth: Int = floatToPx(20f)

        init {
            // observe the fragment lifecycle only while this row is attached
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    boundLifecycle?.addObserver(this@RotationGameViewHolder)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    boundLifecycle?.removeObserver(this@RotationGameViewHolder)
                }
            })
            // highlight the indicator of the selected banner page
            banner.setOuterPageChangeListener(object : ViewPager2.OnPageChangeCallback() {
                // Every dot is resized. The dot at the selected position gets the wide blue shape
                // and all others the small gray oval. Reassigning layoutParams makes the new width
                // take effect, and the left margins set in bind are kept.
                override fun onPageSelected(position: Int) {
                    val childCount = indicatorContainer.childCount
                    for (i in 0 until childCount) {
                        val indicatorChild = indicatorContainer.getChildAt(i)
                        val layoutParams = indicatorChild.layoutParams
                        if (i == position) {
                            layoutParams.width = selectedDotWidth
                            indicatorChild.setBackgroundResource(R.drawable.bg_blue_theme_fillet_retangle)
                        } else {
                            layoutParams.width = dotSize
                            indicatorChild.setBackgroundResource(R.drawable.shape_bg_gray_oval)
                        }
                        indicatorChild.layoutParams = layoutParams
                    }
                }
            })
        }

        fun bind(list: List<ChoiceCategory.ChoiceCategoryData>?, pageTrack: PageTrack, fragment: ChoiceClassifyFragment) {
            // Null or empty data returns before anything changes, leaving the banner and dots from
            // any earlier bind in place.
            if (list.isNullOrEmpty()) return


            // Leaves the previous lifecycle first, so a recycled holder is never observed by two
            // fragments. Adding an observer to a lifecycle that is already resumed delivers
            // ON_RESUME right away, which starts turning.
            boundLifecycle?.removeObserver(this)
            boundLifecycle = fragment.lifecycle
            fragment.lifecycle.addObserver(this)
            banner.setAutoTurningTime(5000) // set autoturning time
            banner.setAdapter(BannerAdapter(list, pageTrack, fragment))

            // Dots appear only for two or more pages. For example, three items give widths 20, 5
            // and 5, with the first marked selected and each later dot offset by a left margin of
            // 5. A single item clears the dots.
            if (list.size> 1) {
                indicatorContainer.removeAllViews()
                // fill with the indicator
                for (i in list.indices) {
                    val dotView = View(rootView.context)
                    val layoutParams = LinearLayout.LayoutParams(dotSize, dotSize)
                    if (i == 0) {
                        layoutParams.width = selectedDotWidth
                        dotView.setBackgroundResource(R.drawable.bg_blue_theme_fillet_retangle)
                    } else {
                        layoutParams.leftMargin = dotSize
                        dotView.setBackgroundResource(R.drawable.shape_bg_gray_oval)
                    }
                    dotView.layoutParams = layoutParams
                    indicatorContainer.addView(dotView)
                }
            } else {
                indicatorContainer.removeAllViews()
            }

        }

        /**
         * Reached only while the holder is registered with boundLifecycle, that is after a bind
         * and while the row is attached.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onLifeCyclePause() {
            banner.stopTurning()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onLifeCycleResume() {
            banner.startTurning()
        }

        class BannerAdapter(
            mDataList: List<ChoiceCategory.ChoiceCategoryData>,
            private val pageTrack: PageTrack,
            private val fragment: ChoiceClassifyFragment
        ) : RecyclerView.Adapter<BannerAdapter.BannerItemViewHolder>() {
            private var items: List<ChoiceCategory.ChoiceCategoryData> = mDataList
            /**
             * Computed once per adapter as a 16:9 height for the screen width minus floatToPx(95).
             * With a 1080 px screen and 285 px of margin, integer math gives (1080 - 285) * 9 / 16
             * = 447. requireContext throws if the fragment has no context when the adapter is
             * built.
             */
            private val itemHeight: Int = (DisplayUtils.getScreenWidth(fragment.requireContext()) - floatToPx(95f)) * 9 / 16

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemViewHolder {
                // Falls back to the application context when the fragment has no activity.
                val activity = fragment.activity
                val inflater: LayoutInflater =
                    LayoutInflater.from(
                        activity ?: App.app
                    )
                val binding: ItemBannerBinding = ItemBannerBinding.inflate(inflater, parent, false)

                return BannerItemViewHolder(binding)
            }

            override fun onBindViewHolder(holder: BannerItemViewHolder, position: Int) {
                holder.binding.apply {
                    // This return inside apply leaves onBindViewHolder itself, because apply is
                    // inline.
                    if (items.isEmpty()) return

                    // Each page's container is set to itemHeight, so all banner pages share one
                    // height.
                    itemContainer.apply {
                        layoutParams = layoutParams.apply {
                            height = itemHeight
                        }
                    }

                    val choiceData = items[position]
                    // The game must be non-null here. Its id is captured for the click below.
                    val game = (choiceData.game)!!

                    bind(choiceData)

                    // Opens game detail with the banner's pageTrack unchanged, unlike the grid
                    // cells, which add the game name.
                    root.setOnClickListener { _ ->
                        IntentRouter2.openGameDetail(
                            fragment.requireContext(), game.gameId, pageTrack
                        )
                    }
                }

            }

            override fun getItemCount(): Int = items.size

            class BannerItemViewHolder(val binding: ItemBannerBinding) : RecyclerView.ViewHolder(binding.root)
        }
    }
}
