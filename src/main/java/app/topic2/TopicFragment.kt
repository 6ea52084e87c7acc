/*
 * Shows a topic page as a paged list. It reads the topic id and name from the fragment arguments,
 * hands them to TopicViewModel, and renders the rows through TopicDetailAdapter. After data loads,
 * a topic with a non-blank header picture gets a transparent status bar so the picture sits under
 * it, and scrolling then switches the toolbar between a transparent style with white icons and a
 * white style with a title. For "game_video" topics, the same scroll listener pauses the playing
 * video once more than half of it passes the header edge or the list's bottom edge. Outside
 * MainActivity a toolbar with search, download and back buttons is shown, and its download badge
 * follows RxBus events until the view is destroyed.
 */
package app.topic2

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentTopicGameBinding
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Game
import app.model2.IconWallItemListData
import app.search.SearchHintManager
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.intToPx
import cn.jzvd.Jzvd
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.view.MainActivity
import download.DownloadManager
import app.event.EventMessage
import app.event.RxBus
import io.reactivex.disposables.Disposable

class TopicFragment : BaseListFragment<Game, IconWallItemListData>() {

    lateinit var binding: FragmentTopicGameBinding

    private lateinit var mViewModel: TopicViewModel
    private lateinit var mAdapter: TopicDetailAdapter

    /**
     * Status bar height plus the 55-unit toolbar, in pixels, set in onDataLoaded; the scroll
     * listener uses it as the top edge, in screen coordinates, for pausing a video on upward
     * scrolls.
     */
    private var headerHeight: Int = 0
    /**
     * List height captured in onDataLoaded and used as the bottom edge for downward scrolls; it
     * stays 0 until data has loaded.
     */
    private var recyclerHeight: Int = 0
    /**
     * Adapter position of the video now playing, as reported by the adapter's position listener;
     * -1 means none, so the pause checks are skipped.
     */
    private var playingPosition = -1
    // 双击回顶
    private var lastClickTime = 0L
    private var downloadSizeDisposable: Disposable? = null
    // 专题相关信息
    private var topicId = ""
    /**
     * Public because the scroll listener shows it as the toolbar title once the page is scrolled
     * past the picture.
     */
    var topicName = ""

    override fun provideContentView2(): View {
        binding = FragmentTopicGameBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createListAdapter(): BaseListAdapter<IconWallItemListData> {
        // mViewModel is lateinit, so createListViewModel must already have run or this throws.
        mAdapter = TopicDetailAdapter(this, mViewModel, pageTrack)
        mAdapter.setPositionListener {
            playingPosition = it
        }
        return mAdapter
    }

    override fun createListViewModel(): BaseListViewModel<Game, IconWallItemListData> {
        // Missing keys fall back to empty strings, but requireArguments throws if the fragment has
        // no arguments bundle at all.
        topicId = requireArguments().getString("topic_id") ?: ""
        topicName = requireArguments().getString("topic_name") ?: ""
        // The provider is scoped to this fragment, so the same view model survives recreation and
        // gets its id and name written again each time.
        mViewModel = ViewModelProvider(this).get(TopicViewModel::class.java)
        mViewModel.topicName = topicName
        mViewModel.topicId = topicId

        return mViewModel
    }

    override fun onDataLoaded() {
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mViewModel.topicDetail?.top?.picture?.let {
                if (!it.isNullOrBlank()) {
                    activity?.window?.apply {
                        statusBarColor = Color.TRANSPARENT
                        decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    }
                }
            }
        }
        headerHeight = DisplayUtils.getStatusBarHeight(resources) + 55.intToPx()
        // Read after the first load so the list has been laid out; an earlier read would give 0.
        recyclerHeight = recyclerView.height
    }

    override fun onDestroy() {
        // The adapter's video helper is unregistered and every Jzvd player released before the
        // base teardown, so no player outlives the fragment.
        mAdapter.getVideoHelper()?.unregister()
        Jzvd.releaseAllVideos()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The RxBus subscription updates binding views, so it must end with the view; nulling it
        // avoids disposing it twice.
        downloadSizeDisposable?.dispose()
        downloadSizeDisposable = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pauses or resumes the current Jzvd player in step with the fragment lifecycle.
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // 不在 MainActivity 中时显示工具栏
        if (requireActivity() !is MainActivity) {
            binding.toolbarContainer.visibility = View.VISIBLE
            bindListeners()
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mViewModel.topicDetail?.top?.picture?.let {
                    if (!it.isNullOrBlank() && requireActivity() !is MainActivity) {
                        // Pixel distance the list has scrolled from its top, converted to dp
                        // below; at 3x density, 600px gives 200 and switches to the white style.
                        val verticalOffset = this@TopicFragment.recyclerView.computeVerticalScrollOffset()
                        // Past 200dp of scroll the toolbar becomes white with the title, a light
                        // status bar (black below API 23) and dark icons. Below that it stays
                        // transparent over the picture with white icons.
                        if (DisplayUtils.pxToDip(verticalOffset) >= 200) {
                            binding.titleTv.text = topicName
                            binding.toolbarDivider.visibility = View.VISIBLE
                            binding.toolbarContainer.setBackgroundColor(Color.WHITE)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                activity!!.window.statusBarColor = Color.WHITE
                                activity!!.window.decorView.systemUiVisibility =
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                activity!!.window.statusBarColor = Color.BLACK
                            }
                            updateIconTheme(false)
                        } else {
                            binding.titleTv.text = ""
                            binding.toolbarDivider.visibility = View.GONE
                            binding.toolbarContainer.setBackgroundColor(Color.TRANSPARENT)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                activity!!.window.statusBarColor = Color.TRANSPARENT
                                activity!!.window.decorView.systemUiVisibility =
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            }
                            updateIconTheme(true)
                        }
                    }
                }
                // The pause logic runs for every topic's scroll events but acts only on video
                // topics with a known playing row.
                if (mViewModel.topicDetail?.showType == "game_video") {
                    if (playingPosition >= 0) {
                        val manager = recyclerView.layoutManager
                        val playingView = manager?.findViewByPosition(playingPosition)
                        playingView?.apply {
                            val video = playingView.findViewById<Jzvd>(R.id.video_view)
                            if (video != null) {
                                val location = IntArray(2)
                                video.getLocationOnScreen(location)
                                // Screen coordinates, so they compare directly with headerHeight,
                                // which includes the status bar.
                                val videoTop = location[1]
                                val videoBottom = location[1] + video.height
                                // 上滑
                                if (dy > 0) {
                                    // Example: headerHeight 228, video height 400, videoTop 0
                                    // gives 228 > 200, so it pauses; videoTop 40 gives 188, so it
                                    // keeps playing.
                                    if (headerHeight > videoTop) {
                                        // 满足可暂停的条件
                                        if (headerHeight - videoTop > video.height / 2) {
                                            // Marks the row's video as paused and rebinds that
                                            // row; resetting playingPosition stops the check from
                                            // firing again until the adapter reports a new
                                            // position.
                                            mAdapter.items[playingPosition].game?.gameVideo?.isPause =
                                                true
                                            mAdapter.notifyItemChanged(playingPosition)
                                            playingPosition = -1
                                        }
                                    }
                                }
                                // 下滑
                                else {
                                    // Example: recyclerHeight 1800, video height 400, videoBottom
                                    // 2050 gives 250 > 200, so it pauses.
                                    if (recyclerHeight < videoBottom) {
                                        // 满足可暂停的条件
                                        if (videoBottom - recyclerHeight > video.height / 2) {
                                            mAdapter.items[playingPosition].game?.gameVideo?.isPause =
                                                true
                                            mAdapter.notifyItemChanged(playingPosition)
                                            playingPosition = -1
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * True gives the white icons used over the picture, false gives the dark icons used on the
     * white toolbar.
     */
    private fun updateIconTheme(whiteIcons: Boolean) {
        if (whiteIcons) {
            binding.backIv.setImageResource(R.drawable.ic_back_light_white)
            binding.searchIv.setImageResource(R.drawable.ic_search_big_white)
            binding.downloadIv.setImageResource(R.drawable.ic_download_white)
        } else {
            binding.backIv.setImageResource(R.drawable.ic_back)
            binding.searchIv.setImageResource(R.drawable.ic_search_big)
            binding.downloadIv.setImageResource(R.drawable.ic_download)
        }
    }

    private fun bindListeners() {
        // 搜索框
        binding.searchIv.setOnClickListener {
            IntentRouter2.openSearch(
                requireContext(),
                false,
                SearchHintManager.pickHint(),
                pageTrack.merge("图标墙-工具栏")
            )
        }

        // 下载管理
        binding.downloadContainer.setOnClickListener {
            // The download screen opens on tab 1 only when nothing is downloading and an update
            // exists; otherwise it opens on tab 0.
            val openUpdate = (DownloadManager.downloadCount == 0 && DownloadManager.isUpdateAvailable)
            IntentRouter2.openDownload(
                requireContext(),
                if (openUpdate) 1 else 0,
                pageTrack.merge("图标墙-工具栏")
            )
        }

        // 返回按钮
        binding.backIv.setOnClickListener {
            activity?.onBackPressed()
        }

        // Held until the view is destroyed. Because bindListeners only runs outside
        // MainActivity, the badge only updates there.
        downloadSizeDisposable =
            RxBus.toObservable(EventMessage.EventAction.ACTION_UPDATE_DOWNLOAD_SIZE, EventMessage::class.java)
                .subscribe {
                    updateDownloadBadge()
                }

        // 双击回顶
        binding.titleTv.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // A click within 300 ms of the last stored click scrolls to the top without updating
            // lastClickTime. Clicks at 1000 and 1250 scroll; a third click at 1400 is measured
            // against 1000, gives 400, and is only stored.
            if (currentTime - lastClickTime <= 300) {
                recyclerView.scrollToPosition(0)
            } else {
                lastClickTime = currentTime
            }
        }
        // Sets the badge once now, since the RxBus event may not arrive before the toolbar is
        // seen.
        updateDownloadBadge()
    }

    private fun updateDownloadBadge() {
        // A non-zero count shows the number. A zero count shows the update dot if an update
        // exists, and otherwise hides both.
        if (DownloadManager.downloadCount == 0) {
            if (DownloadManager.isUpdateAvailable) {
                binding.downloadCountTv.visibility = View.GONE
                binding.updateDot.visibility = View.VISIBLE
            } else {
                binding.updateDot.visibility = View.GONE
                binding.downloadCountTv.visibility = View.GONE
            }
        } else {
            binding.updateDot.visibility = View.GONE
            binding.downloadCountTv.visibility = View.VISIBLE
            binding.downloadCountTv.text = DownloadManager.downloadCount.toString()
        }
    }

}
