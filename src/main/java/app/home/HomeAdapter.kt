/*
 * Builds the home page feed list. Each feed item gets a numeric view type from the first of its
 * fields that is not null, a matching holder is inflated for that type, and binding passes the
 * item's data on together with a page-track string built from the page name plus topic or game
 * names. The adapter keeps the last banner and atlas holders it created, so stopAutoPlay and
 * startAutoPlay can pause and resume their scrolling. BannerHolder runs an infinite cycle pager
 * with indicator dots; while pages scroll it blends the background colors of neighbouring banners,
 * posts a toolbar color over RxBus, and stores the current color in the companion bannerColor and
 * in HomeFragment.defaultColor. RecommendBinder holds static helpers that split icon rows into
 * thirds and wire recommend slots to route and log clicks.
 */
package app.home

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.widget.infinitecycleviewpager.HorizontalInfiniteCycleViewPager
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.holder.BigImageGameHolder
import com.gh.zqzs.view.game.holder.VideoGameHolder
import app.databinding.DividerBinding
import app.databinding.ItemBannerBinding2
import app.databinding.IconWallBinding
import app.databinding.ItemGameBinding
import app.databinding.NestedListBinding
import app.databinding.TopicBinding
import app.databinding.VideoCardBinding
import app.databinding.VideoGameBinding
import app.home.recycler.AmwayWallHolder
import app.home.recycler.AtlasTopicHolder
import app.home.recycler.DividerHolder
import app.home.recycler.GameViewHolder
import app.home.recycler.HorizontalBgTopicHolder
import app.home.recycler.HorizontalGameHolder
import app.home.recycler.IconWallHolder
import app.home.recycler.NestedGameListHolder
import app.home.recycler.RecommendListHolder
import app.home.recycler.TimeAxisHolder
import app.home.recycler.TopicBannerHolder
import app.home.recycler.TopicHolder
import app.list.BaseListAdapter
import app.model2.Divider
import app.model2.GameIcon
import app.model2.Recommend
import app.model2.Rotation
import app.model2.ToolbarColor
import app.ui.icon.HorizontalIconAdapter
import app.util.AppRouter
import app.util.DisplayUtils
import app.event.EventMessage
import app.util.EventTracker2
import app.util.IntentRouter2
import app.event.RxBus
import app.util.floatToPx
import androidx.core.graphics.ColorUtils
import home.HomeFragment

/**
 * Acts as its own footer listener, so the footer shows the back-to-top text and a footer click
 * scrolls the fragment to the top.
 */
class HomeAdapter(private var fragment: MainGameFragment, private var viewModel: HomeViewModel) :
    BaseListAdapter<MainGameListItemData>(), BaseListAdapter.FooterListener {

    companion object BannerColor {
        /**
         * Shared by every adapter instance. It holds the parsed background color of the current
         * banner and is written both when banners are bound and when a page is selected.
         */
        var bannerColor: Int = 0
    }

    /**
     * Only the most recently created atlas holder is kept, because each creation of view type 14
     * overwrites it. Autoplay control reaches only that holder.
     */
    private var rotationHolder: TopicBannerHolder? = null
    /**
     * Same rule for view type 13: each new BannerHolder replaces the earlier one here.
     */
    private var bannerHolder: BannerHolder? = null
    /**
     * One track object, built from an empty string, is handed to every holder. Each click merges
     * its own label into it.
     */
    private var pageTrack = PageTrack("")
    private val pageName = "首页"

    init {
        setFooterListener(this)
    }

    override fun onFooterClick() {
        fragment.scrollToTop()
    }
    override fun getFooterText(): String = fragment.getString(R.string.back_to_top)

    // view types, matched in onCreateViewHolder
    override fun getItemViewType(item: MainGameListItemData): Int = when {
        // The order of these checks decides the type, and it does not follow the numbers. The
        // first field that is not null wins. An item with both recommends and game set becomes 3,
        // and ranking (5) is only tested after divider (12).
        item.recommends != null -> 3
        item.game != null -> 1
        item.topic != null -> 2
        item.horizontalTopic != null -> 4
        item.atlasTopic != null -> 6
        item.timeAxis != null -> 7
        item.bigImageGame != null -> 8
        item.amwayWall != null -> 9
        item.bgTopic != null -> 10
        item.iconWall != null -> 11
        item.divider != null -> 12
        item.ranking != null -> 5
        item.banners != null -> 13
        item.atlas != null -> 14
        item.videoGame != null -> 15
        else -> 1
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Most layouts use the fragment's inflater. Type 3 instead takes the inflater from the
        // parent's context, which the cast requires to be an Activity.
        val inflater = fragment.layoutInflater
        return when (viewType) {
            3 -> {
                val view = (parent.context as Activity).layoutInflater
                    .inflate(R.layout.item_recyclerview_for_recommend, parent, false) as RecyclerView
                RecommendListHolder(view)
            }
            1 -> {
                val binding =
                    DataBindingUtil.inflate<ItemGameBinding>(inflater, R.layout.item_game, parent, false)
                GameViewHolder(binding)
            }
            2 -> {
                val binding =
                    DataBindingUtil.inflate<TopicBinding>(inflater, R.layout.item_topic, parent, false)
                TopicHolder(binding)
            }
            5 -> {
                val binding =
                    DataBindingUtil.inflate<NestedListBinding>(
                        inflater,
                        R.layout.item_ranking,
                        parent,
                        false
                    )
                NestedGameListHolder(binding)
            }
            4 -> {
                val view = inflater.inflate(R.layout.item_horizontal_topic, parent, false)
                HorizontalGameHolder(view)
            }

            10 -> {
                val view = inflater.inflate(R.layout.item_horizontal_bg_topic, parent, false)
                HorizontalBgTopicHolder(view, pageTrack, pageName)
            }

            6 -> {
                val view = inflater.inflate(R.layout.item_atlas_topic, parent, false)
                AtlasTopicHolder(fragment, view, pageTrack, pageName)
            }
            7 -> {
                val view = inflater.inflate(R.layout.item_time_axis, parent, false)
                TimeAxisHolder(view, pageTrack, pageName)
            }
            8 -> {
                val binding =
                    DataBindingUtil.inflate<VideoCardBinding>(
                        inflater,
                        R.layout.item_big_image_game,
                        parent,
                        false
                    )
                BigImageGameHolder(binding)
            }
            // This binding is inflated through its generated static inflate, with no layout id
            // passed.
            15 -> {
                val binding =
                    VideoGameBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                VideoGameHolder(binding)
            }
            9 -> {
                val view = inflater.inflate(R.layout.item_amway_wall, parent, false)
                AmwayWallHolder(view, pageTrack, pageName)
            }
            11 -> {
                val binding =
                    DataBindingUtil.inflate<IconWallBinding>(
                        inflater,
                        R.layout.item_icon_wall,
                        parent,
                        false
                    )
                IconWallHolder(binding)
            }
            13 -> {
                val view = inflater.inflate(R.layout.item_banner_for_home_page, parent, false)
                // Kept in the field so stopAutoPlay and startAutoPlay can reach it. The !! only
                // returns the value that was just assigned.
                bannerHolder = BannerHolder(view, pageTrack,pageName)
                bannerHolder!!
            }
            14 -> {
                val view = inflater.inflate(R.layout.item_atlas_viewpager, parent, false)
                // Kept for the same reason as the banner holder. Only the latest atlas pager is
                // controlled.
                rotationHolder = TopicBannerHolder(view, pageTrack,pageName)
                rotationHolder!!
            }
            12 -> {
                val binding =
                    DataBindingUtil.inflate<DividerBinding>(
                        inflater,
                        R.layout.item_divider,
                        parent,
                        false
                    )
                DividerHolder(binding)
            }
            else -> {
                // Any unknown view type falls back to the plain game layout, just as
                // getItemViewType falls back to 1.
                val binding =
                    DataBindingUtil.inflate<ItemGameBinding>(inflater, R.layout.item_game, parent, false)
                GameViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MainGameListItemData, position: Int) {
        when (holder) {
            is GameViewHolder -> {
                // For a game "X" in topic "T" this gives "首页-专题[T]-游戏[X]". A null game or name is
                // rendered as the text "null" by the string template.
                val mTrack = "$pageName-专题[${item.game?.topicName}]-游戏[${item.game?.name}]"

                val binding = holder.binding
                binding.setGame(item.game)
                binding.root.setOnClickListener {
                    val gameId = item.game?.id
                    IntentRouter2.openGameDetail(holder.binding.root.context, gameId, pageTrack.merge(mTrack))
                }

                //过滤topic后面的padding，增加到18
                val prevPosition = position - 1
                val nextPosition = position + 1
                // Horizontal padding is always 16dp. If the previous item is not a game, the row
                // gets top 2 and bottom 10. Otherwise, if the next item is not a game, it gets top
                // 10 and bottom 18. Anything else gets 10 and 10. The first item skips the first
                // branch, and the last item fails the second because nextPosition equals
                // items.size.
                when {
                    prevPosition >= 0 && prevPosition < items.size && items[prevPosition].game == null -> binding.root.setPadding(
                        16F.floatToPx(),
                        2F.floatToPx(),
                        16F.floatToPx(),
                        10F.floatToPx()
                    )
                    nextPosition > 0 && nextPosition < items.size && items[nextPosition].game == null -> binding.root.setPadding(
                        16F.floatToPx(),
                        10F.floatToPx(),
                        16F.floatToPx(),
                        18F.floatToPx()
                    )
                    else -> binding.root.setPadding(16F.floatToPx(), 10F.floatToPx(), 16F.floatToPx(), 10F.floatToPx())
                }

                //立即执行更新绑定数据
                binding.executePendingBindings()

                // An item with no field set also takes this type, so a null game skips the bind.
                // executePendingBindings has already pushed the bound game onto the views, so
                // holder.bind sees them filled in.
                item.game?.let { holder.bind(fragment, it, viewModel.getDownloadController(), pageTrack.merge("$mTrack-下载按钮")) }
            }
            is VideoGameHolder -> {
                val mTrack = "$pageName-专题[${item.videoGame?.topicName}]-游戏[${item.videoGame?.name}]"
                // Type 15 is only assigned when videoGame is not null, so the !! holds for items
                // that reach this holder. The position is passed through to the holder.
                holder.bind(fragment, item.videoGame!!, viewModel.getDownloadController(), pageTrack.merge(mTrack),position)
            }
            is NestedGameListHolder -> {
                // Ranking data is passed through even when it is null, together with the shared
                // download controller.
                holder.bind(item.ranking, fragment, viewModel.getDownloadController())
            }
            is RecommendListHolder -> {
                item.recommends?.let {
                    holder.bind(it)
                }
            }
            is TopicHolder -> {
                val mTrack = "$pageName-专题[${item.topic?.topicName}]"
                holder.bind(item.topic, pageTrack,mTrack)
            }
            is HorizontalGameHolder -> {
                val mTrack = "$pageName-专题[${item.horizontalTopic?.topicName}]"
                holder.bind(item.horizontalTopic?.games, pageTrack,mTrack)
            }
            is HorizontalBgTopicHolder -> {
                holder.bind(item.bgTopic)
            }
            is TimeAxisHolder -> {
                // The flag is true only when the time axis type is exactly "manual_time_axis".
                holder.bindTimeAxis(
                    item.timeAxis!!,
                    item.timeAxis!!.type == "manual_time_axis"
                )
            }
            is AtlasTopicHolder -> {
                holder.bind(item.atlasTopic!!)
            }
            is AmwayWallHolder -> {
                // A new listener is set on every bind and replaces the old one. The track label
                // reads the view's text at click time.
                holder.allTextView.setOnClickListener {
                    openAmwayDetail(holder, it)
                }
                // A missing wall is bound as an empty list instead of null.
                holder.bind(item.amwayWall ?: emptyList())
            }
            is BigImageGameHolder -> {
                holder.bind(fragment, item.bigImageGame, pageTrack, pageName,position)
            }
            is IconWallHolder -> {
                val mTrack = "$pageName-图标墙[${item.iconWall!!.topicName}]"
                holder.bind(item.iconWall, pageTrack.merge(mTrack))
            }
            is DividerHolder -> {
                holder.bind(item.divider!!)
            }
            is BannerHolder -> {
                // Null or empty banner lists are ignored inside bind, so the last shown banners
                // stay in place.
                holder.bind(item.banners)
            }
            is TopicBannerHolder -> {
                item.atlas?.let {
                    // The inner atlas list is cut to atlasImageLimit entries. With a limit of 5
                    // and 8 images, the first 5 are bound; with a limit of 10 and 8 images, all 8
                    // are bound.
                    if(it.atlasImageLimit < it.atlas!!.size) {
                        holder.bind(it.atlas!!.subList(0, it.atlasImageLimit), it)
                    } else {
                        holder.bind(it.atlas, it)
                    }
                }
            }
        }
    }

    private fun openAmwayDetail(holder: AmwayWallHolder, view: View) {
        // The track is "首页-安利墙-" followed by the current text of the holder's allTextView.
        IntentRouter2.openAmwayWall(view.context, pageTrack.merge("$pageName-安利墙-${holder.allTextView.text}"))
    }

    /**
     * Does nothing for a holder that has not been created yet, because both calls are null-safe.
     */
    fun stopAutoPlay() {
        rotationHolder?.pauseTurning()
        bannerHolder?.stopAutoPlay()
    }

    /**
     * Resumes both pagers paused by stopAutoPlay; a holder that was never created is skipped.
     */
    fun startAutoPlay() {
        rotationHolder?.resumeTurning()
        bannerHolder?.startAutoPlay()
    }

    /**
     * The autoPlay flag only gates the toolbar and background color updates. Pager auto scroll is
     * started in bind whatever its value.
     */
    class BannerHolder(
        private var view: View,
        private val pageTrack: PageTrack,
        private val pageName: String,
        private val autoPlay: Boolean = true
    ) : RecyclerView.ViewHolder(view) {

        private val indicatorLayout = view.findViewById<LinearLayout>(R.id.container_indicator)
        private val pager = view.findViewById<HorizontalInfiniteCycleViewPager>(R.id.infiniteCycleViewpager)
        /**
         * Pixel sizes for the indicator row: 5dp is the dot's height, the width of an unselected
         * dot and the gap between dots, while the selected dot is 20dp wide.
         */
        private val indicatorGap = 5F.floatToPx()
        private val indicatorWidth = 20F.floatToPx()
        /**
         * The adapter and the page listener are created lazily, on the first bind that sees
         * changed data, and are then reused.
         */
        private val bannerAdapterLazy = lazy { BannerAdapter() }
        private val pageListenerLazy = lazy { BannerPageListener() }
        //Cache the given images, the newer emit arrived and equals to the old one, there is no need to refresh view.
        private var items = arrayListOf<Rotation>()
        init {
            // Forces a 16:9 banner at full screen width. For a 1080px screen the height is
            // 1080*9/16 = 607, and the indicator bottom margin is 607*0.08 = 48.56, truncated to
            // 48.
            val mScreenWidth = DisplayUtils.getScreenWidth(view.context)
            val params = view.layoutParams
            params.width = mScreenWidth
            params.height = mScreenWidth * 9 / 16
            view.layoutParams = params

            val indicatorParams = indicatorLayout.layoutParams as ViewGroup.MarginLayoutParams
            indicatorParams.bottomMargin =
                (mScreenWidth * 9 / 16 * 0.08).toInt()
            indicatorLayout.layoutParams = indicatorParams
        }

        fun stopAutoPlay() {
            pager.stopAutoScroll()
        }

        fun startAutoPlay() {
            pager.startAutoScroll(true)
        }

        fun bind(items: List<Rotation>?) {
            // Empty or null input returns before the cache is touched, so the previous banners and
            // cache stay as they are.
            if (items == null || items.isEmpty()) return
            // An equal list skips all view work. This avoids resetting the pager when the same
            // data is emitted again.
            if (hasItemsChanged(items)) {
                // Dots are only drawn for more than one banner. The first dot is wide and has no
                // left margin, which marks it as selected; each later dot is small with a 5dp left
                // margin.
                if (items.size > 1) {
                    indicatorLayout.removeAllViews()
                    items.indices.forEach {
                        val indicatorView = View(view.context)
                        val params = LinearLayout.LayoutParams(indicatorGap, indicatorGap)
                        if (it != 0) {
                            params.leftMargin = indicatorGap
                        } else {
                            params.width = indicatorWidth
                        }
                        indicatorView.layoutParams = params
                        indicatorView.setBackgroundResource(R.drawable.bg_placeholder_corner_12dp_white)
                        indicatorLayout.addView(indicatorView)
                    }
                } else {
                    indicatorLayout.removeAllViews()
                }
                //设置自动播放
                pager.startAutoScroll(true)
                // An offscreen limit equal to the banner count keeps every page alive.
                pager.setOffscreenPageLimit(items.size)

                bannerAdapterLazy.value.setData(items)
                // The listener's list is replaced before any scroll callback can read it with the
                // new size.
                pageListenerLazy.value.setData(items)
                // The listener is registered only while no adapter is set, which happens once,
                // because the adapter is assigned a few lines below. Later binds reuse the same
                // listener with updated data, so listeners do not stack up.
                if (pager.adapter == null) {
                    pager.addOnPageChangeListener(pageListenerLazy.value)
                }
                // Takes the color of the banner at the pager's realItem index and mirrors it into
                // HomeFragment.defaultColor.
                bannerColor =
                    parseBannerColor(items[pager.realItem].backgroundColor)
                HomeFragment.defaultColor = bannerColor
                pager.adapter = bannerAdapterLazy.value
            }
        }

        /**
         * Checks whether the new banners differ from the cached banners.
         * Compares the banners by content (equals).
         *
         * @param items The new banners data. Each item is a rotation.
         * @return `true` if the new banners differ from the old ones, `false` otherwise.
         */
        private fun hasItemsChanged(items: List<Rotation>): Boolean {
            // When the data differs, the cache is refreshed as a side effect, so the next call
            // compares against this list.
            if (items.size != this.items.size) {
                this.items.clear()
                this.items.addAll(items)
                return true
            }
            items.forEachIndexed { index, rotation ->
                if (rotation != this.items[index]) {
                    this.items.clear()
                    this.items.addAll(items)
                    return true
                }
            }
            return false
        }

        /**
         * Any string that Color.parseColor rejects, such as an empty or malformed value, falls
         * back to the colorBlueBg resource.
         */
        private fun parseBannerColor(color: String): Int {
            return try {
                Color.parseColor(color)
            } catch (e: Exception) {
                ContextCompat.getColor(view.context, R.color.colorBlueBg)
            }
        }

        /**
         * Posts the blended color, the alpha and the base color as a ToolbarColor event, then
         * paints this view with a top-to-bottom gradient that fades from the color to fully
         * transparent (0).
         */
        private fun updateToolbarColor(color: Int, alpha: Float, displayColor: Int) {
            //如果是自动播放的，才能更改色彩
            if (autoPlay) {
                RxBus.post(
                    EventMessage.EventAction.ACTION_CHANGE_TOOLBAR_COLOR,
                    ToolbarColor(color, alpha,true, displayColor)
                )
                view.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                        color, 0
                    )
                )
            }
        }

        /**
         * Each page is its own view, so isViewFromObject compares the returned object with the
         * view by identity.
         */
        class BannerAdapter : PagerAdapter() {

            private var items: List<Rotation> = emptyList()

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view === `object`
            }

            override fun getCount(): Int {
                return items.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // The page is inflated without a parent, added to the container by hand, and
                // removed again in destroyItem.
                val binding = ItemBannerBinding2.bind(
                    (container.context as Activity)
                        .layoutInflater.inflate(R.layout.item_banner, null)
                )
                // Indexes the list directly, so position must stay below the size reported by
                // getCount.
                val item = items[position]
                binding.setBanner(item)
                binding.bannerImage.setOnClickListener {
                    onBannerClick(item,position,binding, it)
                }
                container.addView(binding.root)
                return binding.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            fun setData(items: List<Rotation>) {
                this.items = items
            }

            private fun onBannerClick(item: Rotation, position: Int, binding: ItemBannerBinding2, view: View) {
                // The logged index is 1-based. Position 0 is logged as "1", and as "1_" followed
                // by the item name.
                EventTracker2.trackEvent("recommend_item_click", "展示序号", (position + 1).toString())
                EventTracker2.trackEvent("recommend_item_click", "展示序号_内容名称", (position+1).toString() +"_"+ item.name)

                val context = binding.root.context
                // Routing runs first. The logging below adds a type-specific event, and types not
                // matched here log only the two index events.
                AppRouter.route(context, item.type, item.link, item.title, item.showType, item.link, item.title, PageTrack("首页-轮播图[${item.title}]"),item.gameId)
                // For "h5" banners an extra event is sent only for the two named activity links;
                // other links add nothing.
                when (item.type) {
                    "h5" -> {
                        when (item.link) {
                            "2020_spring_festival" -> {
                                EventTracker2.trackEvent("recommend_item_click", "轮播图类型", "活动", "活动类型", "春节活动")
                            }
                            "2020_labor_day" -> {
                                EventTracker2.trackEvent("recommend_item_click", "轮播图类型", "活动", "活动类型", "五一活动")
                            }
                        }
                    }
                    "url" -> EventTracker2.trackEvent("recommend_item_click", "轮播图类型", "网页", "网页", item.name)
                    "article" -> EventTracker2.trackEvent("recommend_item_click", "轮播图类型", "文章", "文章", item.name)
                    "topic" -> EventTracker2.trackEvent("recommend_item_click", "轮播图类型", "专题", "专题名字", item.name)
                    "game" -> EventTracker2.trackEvent("recommend_item_click", "轮播图类型", "游戏", "游戏名称", item.name)
                }
            }

        }

        /**
         * Declared inner so it can use the holder's color helpers, the indicator row and the
         * pager.
         */
        inner class BannerPageListener : ViewPager.OnPageChangeListener {

            private var items: List<Rotation> = emptyList()

            /**
             * Updated only when a scroll settles with an offset of 0, which lets the next scroll
             * tell its direction.
             */
            private var lastPosition = 0

            fun setData(items: List<Rotation>) {
                this.items = items
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Alpha is 0 at rest and otherwise capped at 0.8. With lastPosition 2, scrolling
                // forward at offset 0.3 gives 0.3. Scrolling back, position reads 1 and offset
                // 0.7, so 1-0.7 gives 0.3. At offset 0.1 backwards, 0.9 is capped to 0.8.
                val alpha: Float
                when {
                    positionOffset == 0F -> {
                        alpha = 0F
                    }
                    lastPosition != position -> {
                        alpha = if (1 - positionOffset > 0.8F) {
                            0.8F
                        } else {
                            1 - positionOffset
                        }
                    }
                    else -> {
                        alpha = if (positionOffset > 0.8F) {
                            0.8F
                        } else {
                            positionOffset
                        }
                    }
                }
                if (positionOffset == 0F) {
                    lastPosition = position
                }
                // Wraps the pager position into the list. With 4 banners, position 6 maps to 2.
                // The next color wraps from the last banner to the first, so index 3 blends toward
                // index 0.
                val realPosition = position % items.size
                val currentColor =
                    parseBannerColor(items[realPosition].backgroundColor)
                val nextColor =
                    parseBannerColor(items[if (realPosition == items.size - 1) 0 else realPosition + 1].backgroundColor)
                // Mixes the two colors by the scroll offset. At offset 0 the result is exactly the
                // current color.
                val displayColor = ColorUtils.blendARGB(
                    currentColor,
                    nextColor,
                    positionOffset
                )
                updateToolbarColor(displayColor, alpha, currentColor)
            }

            /**
             * Stores the selected page's color in the shared field and in
             * HomeFragment.defaultColor, then resizes the dots. Only the dot whose index equals
             * pager.realItem is wide; all others shrink to the gap size.
             */
            override fun onPageSelected(position: Int) {
                BannerColor.bannerColor =
                    parseBannerColor(items[position % items.size].backgroundColor)
                HomeFragment.defaultColor = BannerColor.bannerColor

                indicatorLayout.let { layout ->
                    for (index in 0 until layout.childCount) {
                        val indicatorView = layout.getChildAt(index)
                        val params = indicatorView.layoutParams
                        if (index == pager.realItem) {
                            params.width = indicatorWidth
                        } else {
                            params.width = indicatorGap
                        }
                        indicatorView.layoutParams = params
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
    }

    object RecommendBinder {

        @JvmStatic
        fun setupIconList(recyclerView: RecyclerView, items: List<GameIcon>?, index: Int, track: PageTrack) {
            // index must be 0, 1 or 2. Any other value leaves childItems unassigned, and reading
            // it throws. For 10 items childSize is 3, giving the ranges [0,3), [3,6) and [6,10).
            if (items == null) return
            // Uses integer division, so the last third takes the remainder.
            val childSize = items.size / 3
            lateinit var childItems: List<GameIcon>
            when (index) {
                0 -> {
                    childItems = items.subList(0, childSize)
                }
                1 -> {
                    childItems = items.subList(childSize, childSize * 2)
                }
                2 -> {
                    childItems = items.subList(childSize * 2, items.size)
                }
            }
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            recyclerView.adapter = HorizontalIconAdapter(childItems,track)
            // Only the middle row is shifted. post defers the 31dp scroll until the queued layout
            // work for the new adapter has run.
            if (index == 1) {
                recyclerView.post { scrollToOffset(recyclerView) }

            }
        }

        private fun scrollToOffset(recyclerView: RecyclerView) {
            recyclerView.scrollBy(DisplayUtils.dipToPx(31F), 0)
        }

        @JvmStatic
        fun setupRecommend(linearLayout: LinearLayout, title: String?, recommend: Recommend?, pageName: String?, track: PageTrack?) {
            // A null recommend hides the whole slot; otherwise the slot is shown and gets a click
            // handler.
            if (recommend == null) {
                linearLayout.visibility = View.GONE
            } else {
                linearLayout.visibility = View.VISIBLE

                linearLayout.setOnClickListener {
                    // The track is merged with "<pageName>-推荐位[<name>]" only when a track is
                    // given; a null track passes null on.
                    AppRouter.route(linearLayout.context, recommend.type, recommend.link, recommend.name, recommend.showType, recommend.link, recommend.topicName, track?.merge("$pageName-推荐位[${recommend.name}]"))
                    // Logging depends on the type. "view" is split further by link, and
                    // "dream_work_games" or any unmatched link or type logs nothing.
                    when (recommend.type) {
                        "url" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "链接", "链接", recommend.link)
                        "topic" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "专题", "专题名字", recommend.topicName)
                        "lannelia" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "版块", "版块", recommend.name)
                        "view" -> {
                            when (recommend.link) {
                                "game" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "页面", "页面", "新游")
                                "rank" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "页面", "页面", "排行榜")
                                "class" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "页面", "页面", "分类")
                                "server" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "页面", "页面", "总开服表")
                                "welfare_new_game" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "页面", "页面", "福利网游新游")
                                "common_new_game" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "页面", "页面", "普通网游新游")
                                "stand_alone_new_game" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "页面", "页面", "单机游戏新游")
                                "dream_work_games" -> {}
                            }
                        }
                        "classify" -> EventTracker2.trackEvent("recommend_item_click", "推荐位名称", recommend.name, "推荐位类型", "页面", "页面", "精选分类")
                    }
                }
            }
        }
    }

}
