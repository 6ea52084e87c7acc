/*
 * Shows a lannelia topic list that doubles as the game library screen when hosted in MainActivity,
 * where the status bar and second container are removed and the title comes from resources.
 * Elsewhere the name comes from the "lannelia_name" argument or is loaded by the view model, and
 * its LiveData drives the title and screen tracking. A scroll listener toggles the floating title
 * bar against scrollThreshold and pauses the playing video once over half of it leaves the visible
 * area. View model signals drive the download badges and padding, and onDataLoaded chains up to
 * two extra page loads.
 */
package com.gh.zqzs.view.game.lannelia

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lannelia.LanneliaAdapter
import app.lannelia.LanneliaListItem
import app.lannelia.LanneliaViewModel
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Topic
import app.search.SearchHintManager
import navigation.BackHandler
import app.util.DisplayUtils
import app.util.EventTracker2
import app.util.IntentRouter2
import cn.jzvd.Jzvd
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.view.MainActivity
import com.gh.zqzs.view.game.holder.VideoGameHolder
import download.DownloadManager

/**
 * Registered under the "intent_lannelia" route and shown inside "toolbar_container".
 */
@Route(container = "toolbar_container", path = "intent_lannelia")
class LanneliaListFragment : BaseListFragment<Topic, LanneliaListItem>(), BackHandler {

    var lanneliaName = ""
        private set
    private lateinit var viewModel: LanneliaViewModel
    /**
     * Counts automatic extra loads made by onDataLoaded; it is never reset, so at most two happen
     * over the fragment's life.
     */
    private var retryCount = 0
    lateinit var titleContainer: RelativeLayout
    lateinit var gameCountTv: TextView
    lateinit var sortTypeTv: TextView
    /**
     * Used only through safe calls, so a layout without the badge views leaves them untouched.
     */
    private var downloadRedDot: TextView? = null
    private var downloadSmallRedDot: TextView? = null
    private var lastClickTime = 0L

    /**
     * Screen y of the list's top edge, used with screenHeight as the visible top and bottom bounds
     * for pausing video; both stay 0 until the posted block in onViewCreated runs.
     */
    private var recyclerTop = 0
    private var screenHeight = 0

    /**
     * 悬浮标题栏显示的位置阈值
     * 显示 [item.position] >= [scrollThreshold]
     * 隐藏 [item.position] < [scrollThreshold]
     */
    var scrollThreshold = 99999

    private lateinit var adapter: LanneliaAdapter

    /**
     * The same fragment serves two screens. Inside MainActivity it uses the game-library layout,
     * elsewhere the lannelia layout.
     */
    override fun provideContentView2(): View {
        return if (context is MainActivity) {
            inflateLayout(R.layout.fragment_game_library)
        } else {
            inflateLayout(R.layout.fragment_lannelia)
        }
    }

    override fun createListAdapter(): BaseListAdapter<LanneliaListItem> {
        // The adapter takes viewModel, so createListViewModel must already have assigned it;
        // otherwise the lateinit read throws.
        adapter = LanneliaAdapter(this, viewModel, pageTrack)
        return adapter
    }

    override fun createListViewModel(): BaseListViewModel<Topic, LanneliaListItem> {
        viewModel = ViewModelProvider(this).get(LanneliaViewModel::class.java)
        // A missing "lannelia_id" argument throws here.
        viewModel.setLanneliaId(arguments?.getString("lannelia_id")!!)
        return viewModel
    }

    override fun getDefaultTitle(): String {
        return getString(R.string.activity_main_game_library)
    }

    override fun onBindView(view: View) {
        val toolbarTrack = pageTrack.child(getPageTitle())
        when (view.id) {
            R.id.menu_download -> IntentRouter2.openDownload(requireContext(), toolbarTrack)
            R.id.menu_search -> {
                IntentRouter2.openSearch(requireContext(), false, SearchHintManager.pickHint(), toolbarTrack)
                EventTracker2.trackEvent("click_enter_search_page_event", "位置", "版块${getString(R.string.page)}")
            }
            R.id.navigation_title -> {
                if (System.currentTimeMillis() - lastClickTime > 300) {
                    lastClickTime = System.currentTimeMillis()
                } else {
                    recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // An absent argument leaves the name empty, which makes onViewCreated ask the view model
        // to load it.
        lanneliaName = arguments?.getString("lannelia_name") ?: ""
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        // Pauses the adapter's holders and Jzvd's shared playback together; onResume resumes both.
        super.onPause()
        (listAdapter as LanneliaAdapter).pauseHolders()
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        (listAdapter as LanneliaAdapter).resumeHolders()
        Jzvd.goOnPlayOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbarButtons(view)
        titleContainer = view.findViewById(R.id.title_container)
        gameCountTv = view.findViewById(R.id.tv_game_count)
        sortTypeTv = view.findViewById(R.id.tv_sort_type)
        downloadRedDot = view.findViewById(R.id.download_red_dot)
        downloadSmallRedDot = view.findViewById(R.id.download_small_red_dot)
        val isMain =activity is MainActivity
        // Outside MainActivity the name either is loaded or seeds nameLiveData directly, so the
        // observer below is the single place that sets title and tracking.
        if (!isMain) {
            setToolbarVisibility(R.layout.layout_menu_search_and_download)
            if (lanneliaName.isEmpty()) {
                //获取版块名字
                viewModel.loadLanneliaName()
            } else {
                viewModel.nameLiveData.value = lanneliaName //设置版块名字
            }
            viewModel.nameLiveData.observe(viewLifecycleOwner) {
                setTitle(it)
                lanneliaName = it
                startManualTrackFragmentAppViewScreen(it)
            }
        } else {
            (view as ViewGroup).run {
                // Requires the root view to be a ViewGroup; it detaches the status bar and second
                // container.
                removeView(view.findViewById(R.id.status_bar))
                removeView(view.findViewById(R.id.second_container))
            }
        }
        // Posted so the view has been laid out; before layout the on-screen location is not yet
        // valid. screenHeight is used as the visible bottom edge.
        recyclerView.post {
            val location = IntArray(2)
            recyclerView.getLocationOnScreen(location)
            recyclerTop = location[1]//获取recyclerView距离屏幕顶部的距离
            screenHeight = DisplayUtils.getScreenHeight(context)//获取屏幕高度
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // Only linear layout managers are checked; the floating title shows once the
                    // first visible position reaches scrollThreshold.
                    if (layoutManager.findFirstVisibleItemPosition() >= scrollThreshold) {
                        titleContainer.visibility = View.VISIBLE
                    } else {
                        titleContainer.visibility = View.GONE
                    }
                }
                //滑动时判断视频视窗部分是否隐藏(视窗大部分已隐藏则暂停播放)
                if (VideoGameHolder.playingPosition >= 0) {
                    val videoView = layoutManager?.findViewByPosition(VideoGameHolder.playingPosition)
                            ?.findViewById<Jzvd>(R.id.video_view)
                    videoView?.let {
                        val viewLocation = IntArray(2)
                        videoView.getLocationOnScreen(viewLocation)
                        val topMargin = viewLocation[1]//视频顶部距离屏幕顶部距离
                        val bottomMargin = viewLocation[1] + videoView.height//视频底部距离屏幕顶部距离
                        // With recyclerTop 200, a 240 px video whose top is at 50 is 150 px
                        // hidden, more than 120, so it is paused; a dy of 0 takes the bottom-edge
                        // branch. Pausing marks the item's gameVideo paused, rebinds it and sets
                        // playingPosition to -1, so later scrolls skip this block.
                        if (dy > 0) {
                            //往上滑-->只关注使顶部隐藏
                            if (recyclerTop > topMargin && recyclerTop - topMargin > videoView.height / 2) {
                                adapterOf().items[VideoGameHolder.playingPosition].videoGame?.gameVideo?.isPause = true
                                adapterOf().notifyItemChanged(VideoGameHolder.playingPosition)
                                VideoGameHolder.playingPosition = -1
                            }
                        } else {
                            //往下滑-->只关注使底部隐藏
                            if (screenHeight < bottomMargin && bottomMargin - screenHeight > videoView.height / 2) {
                                adapterOf().items[VideoGameHolder.playingPosition].videoGame?.gameVideo?.isPause = true
                                adapterOf().notifyItemChanged(VideoGameHolder.playingPosition)
                                VideoGameHolder.playingPosition = -1
                            }
                        }

                    }
                }
            }
        })

        sortTypeTv.setOnClickListener { onSortClick(it) }
        viewModel.refreshSignal.observe(viewLifecycleOwner) { onDownloadChanged(it) }
        viewModel.loadMoreSignal.observe(viewLifecycleOwner) { onPaddingChanged(it) }
    }

    fun initToolbarButtons(view: View) {
        view.findViewById<View>(R.id.btn_download)?.setOnClickListener { onDownloadClick() }
        view.findViewById<View>(R.id.iv_search)?.setOnClickListener { onSearchClick() }
    }

    /**
     * The changed flag is not read; badges update only when the context is MainActivity.
     */
    private fun onDownloadChanged(changed: Boolean) {
        if (context is MainActivity) {
            updateRedDots()
        }
    }

    private fun updateRedDots() {
        // A nonzero download count shows the large badge with the count; with zero downloads the
        // small dot shows only if an update is available, otherwise both hide.
        if (DownloadManager.downloadCount == 0) {
            if (DownloadManager.isUpdateAvailable) {
                downloadRedDot?.visibility = View.GONE
                downloadSmallRedDot?.visibility = View.VISIBLE
            } else {
                downloadSmallRedDot?.visibility = View.GONE
                downloadRedDot?.visibility = View.GONE
            }
        } else {
            downloadSmallRedDot?.visibility = View.GONE
            downloadRedDot?.let {
                it.visibility = View.VISIBLE
                it.text = DownloadManager.downloadCount.toString()
            }
        }
    }

    /**
     * 移除 recyclerView 的 padding
     */
    private fun onPaddingChanged(changePadding: Boolean) {
        if (changePadding) {
            recyclerView.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * The popup belongs to the adapter's mAnotherTopicHolder and is anchored to sortTypeTv.
     */
    private fun onSortClick(view: View) {
        (listAdapter as LanneliaAdapter).mAnotherTopicHolder.showSortPopup(sortTypeTv)
    }

    private fun onSearchClick() {
        IntentRouter2.openSearch(context, false, SearchHintManager.pickHint(), pageTrack.child(getPageTitle()))
        EventTracker2.trackEvent("click_enter_search_page_event", "位置", "榜单页")
    }

    private fun onDownloadClick() {
        // Passes 1 when nothing is downloading but an update is available, otherwise 0.
        IntentRouter2.openDownload(context, if (DownloadManager.downloadCount
                == 0 && DownloadManager.isUpdateAvailable)
            1
        else
            0, pageTrack.child(getPageTitle()))
    }

    private fun adapterOf(): LanneliaAdapter = adapter

    // 最多自动再加载两次
    override fun onDataLoaded() {
        // After a load with a non-empty data source, a loadMore is posted 100 ms later on
        // gameCountTv; an empty source schedules nothing and uses no retry.
        if (retryCount < 2) {
            if (!viewModel.getDataSource().isEmpty()) {
                retryCount++
                gameCountTv.postDelayed({ reloadData() }, 100)
            }
        }
    }

    private fun reloadData() {
        viewModel.loadMore()
    }

    override fun onBackPressed(): Boolean {
        val jzvd = Jzvd.CURRENT_JZVD
        // A fullscreen Jzvd returns to normal size and the back press is consumed; otherwise false
        // passes it on.
        return if (jzvd != null && jzvd.screen == Jzvd.SCREEN_FULLSCREEN) {
            jzvd.gotoScreenNormal()
            true
        } else {
            false
        }
    }

    private fun getPageTitle() = if (activity is MainActivity) "游戏库-工具栏" else "版块[ $lanneliaName]-工具栏"
}
