/*
 * Displays a mixed feed in a RecyclerView, where each LanneliaListItem carries one of many
 * optional payloads. getItemViewType picks the first non-null payload as the view type,
 * onCreateItemViewHolder inflates the matching layout and holder, and onBindViewHolder adjusts
 * spacing before passing the payload to that holder. The adapter keeps references to the banner,
 * rotation-atlas and sort-header holders, so the fragment can pause or resume auto-turning and the
 * sort header can change the view model's filter. When it binds, the sort header stores its
 * position in the fragment's scrollThreshold, and its popup scrolls the list back to one row above
 * that position.
 */
package app.lannelia

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.SlideAdapter
import app.home.recycler.AmwayWallHolder
import app.home.recycler.AtlasTopicHolder
import app.home.recycler.DividerHolder
import app.home.recycler.GameViewHolder
import app.home.recycler.HorizontalBgTopicHolder
import app.home.recycler.HorizontalGameHolder
import app.home.recycler.IconWallHolder
import app.home.recycler.NestedGameListHolder
import app.home.recycler.TimeAxisHolder
import app.home.recycler.TopicBannerHolder
import app.home.recycler.TopicHolder
import app.home.recycler.TopicListHolder
import app.list.BaseListAdapter
import app.databinding.DividerBinding
import app.databinding.IconWallBinding
import app.databinding.ItemGameBinding
import app.databinding.NestedListBinding
import app.databinding.SortDialogBinding
import app.databinding.TopicBinding
import app.databinding.TopicListBinding
import app.databinding.TopicNewBinding
import app.databinding.VideoCardBinding
import app.databinding.VideoGameBinding
import app.model2.Rotation
import app.model2.Topic
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.floatToPx
import app.util.intToPx
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.widget.CheckableRelativeLayout
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.MainActivity
import com.gh.zqzs.view.game.lannelia.LanneliaListFragment
import com.gh.zqzs.view.game.holder.BigImageGameHolder
import com.gh.zqzs.view.game.holder.VideoGameHolder
import com.to.aboomy.pager2banner.Banner
import com.to.aboomy.pager2banner.IndicatorView
import kotlin.math.abs

/**
 * The fragment supplies the inflater, host activity, section name and scroll helpers. The view
 * model supplies the repository and sort state. mPageTrack is merged with page-name strings to
 * build the tracking value for each click and download.
 */
class LanneliaAdapter(private var mFragment: LanneliaListFragment,
                     private var mViewModel: LanneliaViewModel,
                     private var mPageTrack: PageTrack) : BaseListAdapter<LanneliaListItem>(), BaseListAdapter.FooterListener {

    /**
     * Set whenever a TYPE_ROTATION holder is created, so if several are created only the last one
     * is kept, and pauseHolders/resumeHolders reach only that one.
     */
    private var mViewPagerHolder: BannerHolder? = null
    /**
     * Set in the same way as mViewPagerHolder, but for TYPE_ROTATION_ATLAS holders; only the most
     * recently created one is kept.
     */
    private var mRotationAtlasHolder: TopicBannerHolder? = null
    /**
     * Assigned only when a TYPE_BOTTOM_TOPIC holder is created. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAnotherTopicHolder: SortHolder

    init {
        // Registers this adapter so the footer row's click and text come from onFooterClick and
        // getFooterText.
        setFooterListener(this)
    }

    /**
     * The checks run in a fixed order and the first non-null field wins, so an item with both
     * rotationList and game is shown as a rotation. An item with no field set falls through to
     * TYPE_GAME.
     */
    override fun getItemViewType(item: LanneliaListItem): Int {
        return when {
            item.rotationList != null -> TYPE_ROTATION
            item.recommendList != null -> TYPE_RECOMMEND
            item.game != null -> TYPE_GAME
            item.topic != null -> TYPE_TOPIC
            item.horizontalTopic != null -> TYPE_HORIZONTAL_GAME
            item.atlas != null -> TYPE_ATLAS
            item.timeAxis != null -> TYPE_TIME_AXIS
            item.rankingTopic != null -> TYPE_RANK
            item.horizontalBgTopic != null -> TYPE_HORIZONTAL_BG_TOPIC
            item.bigImageGame != null -> TYPE_BIG_IMAGE
            item.amwayWall != null -> TYPE_AMWAY
            item.bottomTopic != null -> TYPE_BOTTOM_TOPIC
            item.iconWall != null -> TYPE_ICON_WALL
            item.divider != null -> TYPE_DIVIDER
            item.rotationAtlas != null -> TYPE_ROTATION_ATLAS
            item.videoGame != null -> TYPE_VIDEO
            else -> TYPE_GAME
        }
    }

    /**
     * The branch is chosen by holder class. Each holder was built from this item's view type, so
     * the payload that selected that type is non-null here, which the `!!` reads below depend on.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: LanneliaListItem, position: Int) {

        when (holder) {
            is GameViewHolder -> {
                // Built from string templates, so a null game yields the literal text "null" in
                // both brackets. The same string also prefixes the download-button tracking value.
                val pageName = "${getPageName()}-专题[${item.game?.topicName}]-游戏[${item.game?.name}]"
                holder.binding.apply {
                    setGame(item.game)

                    root.setOnClickListener { onGameClick(holder, item, this@LanneliaAdapter, pageName, it) }
                    // 根据前后条目是否为游戏调整上下内边距

                    val index = position - 1
                    // Treats position as an index into items and spaces a row by its neighbours.
                    // If the row above is not a game, padding is 2dp top and 10dp bottom.
                    // Otherwise, if the row below is not a game, it is 10dp top and 18dp bottom.
                    // Otherwise it is 10dp on both. The first test wins, so a game row between two
                    // non-game rows gets 2/10. A row at position 0 has no row above, so it goes on
                    // to the next test.
                    if (index >= 0 && index < items.size && items[index].game == null) {
                        root.setPadding(16f.floatToPx(), 2f.floatToPx(),
                                16f.floatToPx(), 10f.floatToPx())
                    } else if (position + 1 > 0 && position + 1 < items.size && items[position + 1].game == null) {
                        root.setPadding(16f.floatToPx(), 10f.floatToPx(),
                                16f.floatToPx(), 18f.floatToPx())
                    } else {
                        root.setPadding(16f.floatToPx(), 10f.floatToPx(),
                                16f.floatToPx(), 10f.floatToPx())
                    }
                    // Forces the pending data-binding updates to run now rather than on the next
                    // frame, so a recycled row does not briefly show the previous game.
                    executePendingBindings()
                }
                // A GameViewHolder is also bound to items with no field set, so a null game
                // skips this bind.
                item.game?.let { holder.bind(this.mFragment, it, mViewModel.getRepository(), mPageTrack.merge("$pageName-下载按钮")) }
            }
            is TopicListHolder ->
                holder.bind(item.recommendList, mPageTrack, getPageName())
            is TopicHolder ->
                holder.bind(item.topic, mPageTrack,
                        "${getPageName()}-专题[${item.topic?.topicName}]")
            is BannerHolder ->
                holder.bind(item.rotationList)
            is HorizontalGameHolder -> {
                // Drops only the bottom padding and keeps the other three sides as laid out.
                holder.getView().apply {
                    setPadding(paddingLeft, paddingTop, paddingRight, 0)
                }
                holder.bind(item.horizontalTopic?.games, mPageTrack, "${getPageName()}-专题[${item.horizontalTopic?.topicName}]")
            }
            is HorizontalBgTopicHolder -> {
                // Only RecyclerView.LayoutParams get their bottom margin cleared; any other params
                // type is left as it is.
                val rl = holder.rootView.layoutParams
                if (rl is RecyclerView.LayoutParams) {
                    rl.bottomMargin = 0
                }
                holder.bind(item.horizontalBgTopic)
            }
            is TimeAxisHolder -> {
                holder.view.apply {
                    setPadding(paddingLeft, paddingTop, paddingRight, 0)
                }
                // The second argument is true only when the time axis type is exactly
                // "manual_time_axis".
                holder.bindTimeAxis(item.timeAxis!!, item.timeAxis?.type == "manual_time_axis")
            }
            is NestedGameListHolder ->
                holder.bind(item.rankingTopic, mFragment, mViewModel.getRepository())

            is AmwayWallHolder -> {
                holder.rootView.apply {
                    setPadding(paddingLeft, paddingTop, paddingRight, 0)
                }
                // The listener is set again on every bind and replaces the previous one; the click
                // opens the amway wall with the current label text in its tracking name.
                holder.allTextView.setOnClickListener { onAmwayClick(this, holder, it) }
                // A null list is bound as an empty list rather than skipped.
                holder.bind(item.amwayWall ?: emptyList())
            }
            is BigImageGameHolder ->
                holder.bind(mFragment, item.bigImageGame, mPageTrack, getPageName(), position)

            is AtlasTopicHolder -> {
                holder.rootView.apply {
                    setPadding(paddingLeft, paddingTop, paddingRight, 0)
                }
                holder.bind(item.atlas!!)
            }
            is SortHolder -> {
                // Records the sort header's adapter position. The sort popup's handlers scroll to
                // scrollThreshold - 1, one row above the header.
                mFragment.scrollThreshold = position
                holder.binding.setTopic(item.bottomTopic)
                holder.bind(item.bottomTopic!!, mViewModel, mFragment)
            }

            is IconWallHolder -> {
                val rl = holder.binding.root.layoutParams
                if (rl is RecyclerView.LayoutParams) {
                    rl.bottomMargin = 0
                }
                // The icon wall's topic name is put into the tracking value merged from
                // mPageTrack.
                holder.bind(item.iconWall!!, mPageTrack.merge("${getPageName()}-图标墙[${item.iconWall!!.topicName}]"))
            }
            is DividerHolder -> {
                holder.bind(item.divider!!)
            }
            is TopicBannerHolder -> {
                // atlasImageLimit caps how many images are shown. For example, a limit of 3 with 5
                // images binds the first 3, while a limit of 5 with 5 images binds the whole list.
                // atlas!! throws if the atlas list is null.
                val rotationAtlas = item.rotationAtlas
                if (rotationAtlas != null) {
                    val size = rotationAtlas.atlasImageLimit
                    val rotations = rotationAtlas.atlas!!
                    if (size < rotations.size) {
                        holder.bind(rotations.subList(0, rotationAtlas.atlasImageLimit), rotationAtlas)
                    } else {
                        holder.bind(rotationAtlas.atlas, rotationAtlas)
                    }
                }
            }
            is VideoGameHolder -> {

                val pageName1 = "${getPageName()}-专题[${item.videoGame?.topicName}]-游戏[${item.videoGame?.name}]"
                // The tracking value is built the same way as for plain game rows, but from
                // videoGame, and videoGame!! relies on the view type having been chosen from it.
                holder.bind(mFragment, item.videoGame!!, mViewModel.getRepository(), mPageTrack.merge(pageName1), position)
            }
        }
    }

    /**
     * Tapping the footer row scrolls the fragment's list back to the top.
     */
    override fun onFooterClick() {
        mFragment.scrollToTop()
    }

    override fun getFooterText() = "这里已经是我的底线了~点击回顶部↑"

    companion object {

        /**
         * These values only need to be distinct. getItemViewType produces them and
         * onCreateItemViewHolder maps each one to a layout, so a new type needs an entry in both
         * places.
         */
        private const val TYPE_ROTATION_ATLAS = 15
        private const val TYPE_ROTATION = 2
        private const val TYPE_GAME = 1
        private const val TYPE_TOPIC = 3
        private const val TYPE_HORIZONTAL_GAME = 5
        private const val TYPE_RECOMMEND = 4
        private const val TYPE_RANK = 6
        private const val TYPE_ATLAS = 7
        private const val TYPE_TIME_AXIS = 8
        private const val TYPE_HORIZONTAL_BG_TOPIC = 9
        private const val TYPE_BIG_IMAGE = 10
        private const val TYPE_AMWAY = 11
        private const val TYPE_BOTTOM_TOPIC = 12
        private const val TYPE_ICON_WALL = 13
        private const val TYPE_DIVIDER = 14
        private const val TYPE_VIDEO = 16

        /**
         * This sits in the companion object, so it receives the adapter explicitly to reach
         * mPageTrack. The cast throws ClassCastException for any other holder, but it is only
         * called from the GameViewHolder branch. A null game passes a null id to openGameDetail.
         */
        private fun onGameClick(holder: RecyclerView.ViewHolder, item: LanneliaListItem, adapter: LanneliaAdapter
                                , pageName: String, it: View) {
            val context = (holder as GameViewHolder).binding.root.context
            IntentRouter2.openGameDetail(context, item.game?.id, adapter.mPageTrack.merge(pageName))
        }

        /**
         * The tracking name is the page name plus the text currently shown in allTextView.
         */
        private fun onAmwayClick(adapter: LanneliaAdapter, holder: RecyclerView.ViewHolder, it: View) {
            val pageName = adapter.getPageName() + "-安利墙-${(holder as AmwayWallHolder).allTextView.text}"
            IntentRouter2.openAmwayWall(it.context, adapter.mPageTrack.merge(pageName))
        }
    }

    /**
     * Inflates with the fragment's layoutInflater and attachToRoot false, leaving the RecyclerView
     * to attach the view. Holders that need tracking receive mPageTrack and the page name here, at
     * creation.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = mFragment.layoutInflater
        return when (viewType) {
            TYPE_GAME -> {
                val binding: ItemGameBinding = DataBindingUtil
                        .inflate(layoutInflater, R.layout.item_game, parent, false)
                GameViewHolder(binding)
            }
            TYPE_ROTATION -> {
                val view = layoutInflater.inflate(
                        R.layout.item_banner_viewpager, parent, false)

                // Each created banner holder replaces the stored reference used by pauseHolders
                // and resumeHolders.
                BannerHolder(view, mPageTrack, getPageName()).apply {
                    mViewPagerHolder = this
                }
            }
            TYPE_TOPIC -> {
                val binding: TopicBinding = DataBindingUtil
                        .inflate(layoutInflater, R.layout.item_topic, parent, false)
                TopicHolder(binding)
            }
            TYPE_RECOMMEND -> {
                val binding: TopicListBinding = DataBindingUtil
                        .inflate(layoutInflater, R.layout.item_lannelia_recommend, parent, false)
                TopicListHolder(binding)
            }
            TYPE_HORIZONTAL_GAME -> {
                val view = layoutInflater.inflate(R.layout.item_horizontal_topic, parent, false)
                HorizontalGameHolder(view)
            }
            TYPE_RANK -> {
                val binding: NestedListBinding = DataBindingUtil
                        .inflate(layoutInflater, R.layout.item_ranking, parent, false)
                NestedGameListHolder(binding)
            }
            TYPE_ATLAS -> {
                val view = layoutInflater.inflate(R.layout.item_atlas_topic, parent, false)
                AtlasTopicHolder(mFragment, view, mPageTrack, getPageName())
            }
            TYPE_TIME_AXIS -> {
                val view = layoutInflater.inflate(R.layout.item_time_axis, parent, false)
                TimeAxisHolder(view, mPageTrack, getPageName())
            }
            TYPE_HORIZONTAL_BG_TOPIC -> {
                val view = layoutInflater.inflate(R.layout.item_horizontal_bg_topic, parent, false)

                HorizontalBgTopicHolder(view, mPageTrack, getPageName())
            }
            TYPE_BIG_IMAGE -> {
                val binding: VideoCardBinding = DataBindingUtil
                        .inflate(layoutInflater, R.layout.item_big_image_game, parent, false)

                BigImageGameHolder(binding)
            }
            TYPE_AMWAY -> {
                val view = layoutInflater.inflate(R.layout.item_amway_wall, parent, false)

                AmwayWallHolder(view, mPageTrack, getPageName())
            }
            TYPE_BOTTOM_TOPIC -> {
                val binding: TopicNewBinding = DataBindingUtil
                        .inflate(layoutInflater, R.layout.item_topic_new, parent, false)
                // Every TYPE_BOTTOM_TOPIC creation overwrites the reference, so it always points
                // to the newest sort header holder.
                mAnotherTopicHolder = SortHolder(binding)

                mAnotherTopicHolder
            }
            TYPE_ICON_WALL -> {
                val binding: IconWallBinding = DataBindingUtil
                        .inflate(layoutInflater, R.layout.item_icon_wall, parent, false)
                IconWallHolder(binding)
            }
            TYPE_DIVIDER -> {
                val binding: DividerBinding = DataBindingUtil
                        .inflate(layoutInflater, R.layout.item_divider, parent, false)
                DividerHolder(binding)
            }
            TYPE_ROTATION_ATLAS -> {
                val view = layoutInflater.inflate(
                        R.layout.item_atlas_viewpager, parent, false)

                TopicBannerHolder(view, mPageTrack, getPageName()).apply {
                    mRotationAtlasHolder = this
                }
            }
            TYPE_VIDEO -> {
                // Uses the generated binding's own inflate method instead of DataBindingUtil with
                // a layout id.
                val binding = VideoGameBinding.inflate(layoutInflater, parent, false)
                VideoGameHolder(binding)
            }
            else -> {
                val binding: ItemGameBinding = DataBindingUtil
                        .inflate(layoutInflater, R.layout.item_game, parent, false)
                GameViewHolder(binding)
            }
        }
    }

    /**
     * Returns "游戏库" when the fragment's activity is MainActivity, and otherwise a section label
     * built from lanneliaName. The result prefixes every tracking name in this adapter.
     */
    private fun getPageName(): String {
        return if (mFragment.activity is MainActivity) "游戏库"
        else "版块[ ${mFragment.lanneliaName}]"
    }

    /**
     * Stops auto-turning on the remembered banner and rotation-atlas holders; it does nothing for
     * a holder that was never created.
     */
    fun pauseHolders() {
        mViewPagerHolder?.pauseBanner()
        mRotationAtlasHolder?.pauseTurning()
    }

    /**
     * Restarts auto-turning on the same remembered holders that pauseHolders stops.
     */
    fun resumeHolders() {
        mViewPagerHolder?.startBanner()
        mRotationAtlasHolder?.resumeTurning()
    }

    /**
     * Shows the rotation list in an auto-turning Banner, built once per distinct list.
     */
    class BannerHolder(private val view: View
                       , private val pageTrack: PageTrack
                       , private val pageName: String) : RecyclerView.ViewHolder(view) {
        private val banner = view.findViewById<Banner>(R.id.looping_banner)
        /**
         * Holds the last bound list so that isBannerChanged can skip rebuilding for an equal list.
         */
        private val banners = arrayListOf<Rotation>()

        init {
            // The view is screen width wide, and its height is 9/16 of the screen width minus
            // 16dp. For example, at 1080px wide and density 3, the height is (1080 - 48) * 9 / 16
            // = 580 after integer division.
            val screenWidth = view.context.resources.displayMetrics.widthPixels
            val height = (screenWidth - 16.intToPx()) * 9 / 16
            view.layoutParams = ViewGroup.LayoutParams(screenWidth, height)
        }

        /**
         * Lists of different sizes count as changed. For lists of the same size, only the icons are
         * compared position by position, so changes in other fields do not trigger a rebind. A
         * changed list replaces the stored copy.
         */
        private fun isBannerChanged(list: List<Rotation>): Boolean {
            if (list.size != banners.size) {
                banners.clear()
                banners.addAll(list)
                return true
            }
            for (i in 0 until list.size)
                if (list[i].icon != banners[i].icon) {
                    banners.clear()
                    banners.addAll(list)
                    return true
                }
            return false
        }

        fun pauseBanner() {
            banner.stopTurning()
        }

        fun startBanner() {
            banner.startTurning()
        }

        fun bind(list: List<Rotation>?) {
            // A null or empty list leaves the banner showing whatever it had before.
            if (list.isNullOrEmpty()) return
            if (!isBannerChanged(list)) return

            // Places the page indicator centred horizontally along the bottom, 5dp above the edge.
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            layoutParams.bottomMargin = 5.intToPx()
            val myIndicator = IndicatorView(view.context)
                    .setIndicatorColor(Color.WHITE)
                    .setIndicatorSelectorColor(Color.WHITE)
                    .setIndicatorRadius(2.5f)
                    .setIndicatorSelectedRatio(4.0f)
                    .setIndicatorSpacing(0.0f)
                    .setParams(layoutParams)
            // Sets 8dp page margins, scale transform, a 5-second auto-turn and the indicator, then
            // attaches a new SlideAdapter over the list. The context cast throws if the view's
            // context is not an Activity.
            banner.apply {
                setPageMargin(8.intToPx(), 8.intToPx())
                addPageTransformer(ScalePageTransformer())
                setAutoTurningTime(5000L)
                setIndicator(myIndicator)
                        .setAdapter(SlideAdapter(((view.context) as Activity).layoutInflater, list, pageTrack, pageName))
            }
        }

    }

    /**
     * The sort header above the bottom topic list. It shows the current sort label and opens a
     * popup with three sort choices, pushing each choice to the view model and the fragment's
     * labels.
     */
    class SortHolder(@Suppress("MemberVisibilityCanBePrivate")
                     val binding: TopicNewBinding)
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * The lateinit fields are set by bind. The popup handlers read fragment and viewModel, and
         * the popup can only be opened through the click listener that bind installs.
         */
        private lateinit var topic: Topic
        /**
         * Empty until the first bind, then kept across rebinds and updated by each popup choice,
         * so a choice the user made survives a later rebind.
         */
        private var sortType = ""
        private lateinit var viewModel: LanneliaViewModel
        private lateinit var fragment: LanneliaListFragment
        /**
         * Created on the first showSortPopup call and reused for each later one.
         */
        lateinit var mPopupWindow: PopupWindow

        /**
         * The order hot, updated, score matches the indices 0, 1 and 2 passed to
         * setCheckedSortItem.
         */
        private val sortItems = arrayListOf<CheckableRelativeLayout>()

        fun bind(topic: Topic, viewModel: LanneliaViewModel, fragment: LanneliaListFragment) {
            this.topic = topic
            this.viewModel = viewModel
            this.fragment = fragment
            // Only the first bind takes the topic's sort type, and topic.sortType!! throws if that
            // is null.
            if (sortType.isBlank()) {
                sortType = topic.sortType!!
            }
            // Every bind sets the refresh flag and the sort field from the topic id, before the
            // sort-type branch below changes the filter type.
            viewModel.setNeedsRefresh(true)
            viewModel.setSortField(topic.topicId)
            // "created", "as_created" and "download" all show the hot label and apply filter
            // "hot". A value outside the listed ones changes no labels and no filter.
            when (sortType) {
                "created", "hot",
                "as_created", "download" -> {
                    // For example, a count of 12 shows "共12款游戏".
                    fragment.gameCountTv.text = "共" + topic.count + "款游戏"
                    fragment.sortTypeTv.text = fragment.getString(R.string.hot_recommend)
                    binding.tvSortType.text = fragment.getString(R.string.hot_recommend)
                    viewModel.changeFilterType("hot")
                }
                "updated" -> {
                    fragment.gameCountTv.text = "共" + topic.count + "款游戏"
                    fragment.sortTypeTv.text = fragment.getString(R.string.update_newest)
                    binding.tvSortType.text = fragment.getString(R.string.update_newest)
                    viewModel.changeFilterType("updated")
                }
                "score" -> {
                    fragment.gameCountTv.text = "共" + topic.count + "款游戏"
                    fragment.sortTypeTv.text = fragment.getString(R.string.highest_score)
                    binding.tvSortType.text = fragment.getString(R.string.highest_score)
                    viewModel.changeFilterType("score")
                }
            }
            binding.tvSortType.setOnClickListener {
                showSortPopup(binding.tvSortType)
            }
        }

        fun showSortPopup(relativeView: View) {

            // The popup and its click handlers are built only once; later calls just sync the
            // check marks and show it again.
            if (!this::mPopupWindow.isInitialized) {
                val layoutInflater = (binding.root.context as Activity).layoutInflater

                // No parent is given because the view becomes the popup's content rather than part
                // of this layout.
                val sortTypeBinding = DataBindingUtil.inflate<SortDialogBinding>(layoutInflater, R.layout.dialog_show_sort_type, null, false)

                // The popup is 75dp wide, and its height wraps its content.
                mPopupWindow = PopupWindow(sortTypeBinding.root, DisplayUtils.dipToPx(75F), ViewGroup.LayoutParams.WRAP_CONTENT)

                sortTypeBinding.apply {
                    hotCheckItem.initView()
                    updatedCheckItem.initView()
                    scoreCheckItem.initView()
                    sortItems.add(hotCheckItem)
                    sortItems.add(updatedCheckItem)
                    sortItems.add(scoreCheckItem)

                    // Each of the three handlers sets both labels, scrolls to one row above the
                    // sort header, checks its item, changes the filter, stores the new sort type
                    // and closes the popup. For example, with the header at position 8 it scrolls
                    // to position 7.
                    hotContainer.setOnClickListener {
                        binding.tvSortType.text = fragment.getString(R.string.hot_recommend)
                        fragment.sortTypeTv.text = fragment.getString(R.string.hot_recommend)
                        fragment.scrollToPositionDelayed(fragment.scrollThreshold - 1)
                        setCheckedSortItem(0)
                        viewModel.changeFilterType("hot")
                        sortType = "hot"
                        mPopupWindow.dismiss()
                    }
                    updatedContainer.setOnClickListener {
                        binding.tvSortType.text = fragment.getString(R.string.update_newest)
                        fragment.sortTypeTv.text = fragment.getString(R.string.update_newest)
                        fragment.scrollToPositionDelayed(fragment.scrollThreshold - 1)
                        setCheckedSortItem(1)
                        viewModel.changeFilterType("updated")
                        sortType = "updated"
                        mPopupWindow.dismiss()
                    }
                    scoreContainer.setOnClickListener {
                        binding.tvSortType.text = fragment.getString(R.string.highest_score)
                        fragment.sortTypeTv.text = fragment.getString(R.string.highest_score)
                        fragment.scrollToPositionDelayed(fragment.scrollThreshold - 1)
                        setCheckedSortItem(2)
                        viewModel.changeFilterType("score")
                        sortType = "score"
                        mPopupWindow.dismiss()
                    }
                }
                // Sets the same root view that was already passed to the PopupWindow constructor.
                mPopupWindow.contentView = sortTypeBinding.root
                // With outside-touchable and focusable both set, a touch outside the popup or the
                // back key closes it.
                mPopupWindow.isOutsideTouchable = true
                mPopupWindow.isFocusable = true
            }


            // Syncs the check marks with the current sortType before showing; an unlisted sortType
            // leaves the previous marks unchanged.
            when (sortType) {
                "created", "hot",
                "as_created", "download" -> setCheckedSortItem(0)
                "updated" -> setCheckedSortItem(1)
                "score" -> setCheckedSortItem(2)
            }
            // Drops the popup below the label, shifted 3dp left and 10dp up.
            mPopupWindow.showAsDropDown(relativeView, -DisplayUtils.dipToPx(3F), -DisplayUtils.dipToPx(10F))
        }

        /**
         * An index from 0 to 2 leaves exactly one item checked; any other index unchecks all of
         * them.
         */
        private fun setCheckedSortItem(index: Int) {
            for (i in 0 until sortItems.size) {
                sortItems[i].setChecked(i == index)
            }
        }
    }

    /**
     * Changes only the vertical scale, so neighbouring pages keep their width and only look
     * shorter.
     */
    class ScalePageTransformer : ViewPager2.PageTransformer {

        override fun transformPage(page: View, position: Float) {
            // Pages within one page of centre scale linearly from 1.0 at the centre towards 0.8.
            // For example, position 0 gives 1.0 and position ±0.5 gives 0.9. Pages further away
            // on either side are held at 0.8.
            if (position >= -1 && position <= 1) {
                page.scaleY = 0.8f + (1 - abs(position)) * (1 - 0.8f)
            } else {
                page.scaleY = 0.8f
            }
        }
    }
}
