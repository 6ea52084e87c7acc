/*
 * Shows the leaderboard as a pager with one RankGameListFragment per topic, plus toolbar shortcuts
 * to download and search. Topics arrive from RankTopicViewModel's live data and rebuild the pager.
 * A load-state update shows the error view, and tapping it reloads. A switch-tab event from RxBus
 * saves a target topic id, selected now if topics are loaded or after the next rebuild. Under
 * MainActivity, custom tab views are inflated and recoloured on each page change; elsewhere the
 * tab layout is bound straight to the pager.
 */
package com.gh.zqzs.view.game.rank

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.MainActivity
import rank.RankGameListFragment
import rank.RankTopicViewModel
import app.search.SearchHintManager
import app.event.RxBus
import app.event.EventMessage
import app.util.DisplayUtils
import app.util.EventTracker2
import app.util.IntentRouter2
import app.model2.Topic
import app.databinding.ViewPagerBindingBase
import app.list.LoadState
import app.ui.PageFragment
import io.reactivex.disposables.Disposable

/**
 * Registered under the route path "intent_leader_board" with its content placed in
 * "toolbar_container"; the route table is read from this annotation.
 */
@Route(container = "toolbar_container", path = "intent_leader_board")
class RankGameFragment : PageFragment() {

    private lateinit var mBinding: ViewPagerBindingBase

    private lateinit var mViewModel: RankTopicViewModel

    /**
     * Topics currently shown, index-aligned with mFragmentList and with the tab views, so a pager
     * position indexes all three.
     */
    private val rankItems = ArrayList<Topic>()
    private val mFragmentList = ArrayList<Fragment>()
    private var disposable: Disposable? = null

    /**
     * Topic id asked for by the last switch-tab event; kept so a rebuild that happens after the
     * event can still select it.
     */
    private var targetId = ""

    /**
     * Ensures the launch tab event is tracked only on the first pager setup, not on every reload.
     */
    private var firstTabPending = true

    /**
     * Held so that a rebuild can detach the previous listener before adding a new one; otherwise
     * each reload would stack another listener and track every page switch several times.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun provideContentView2(): View {
        mBinding = ViewPagerBindingBase.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onBindView(v: View) {
        // Both toolbar actions carry this track, built from the rank title plus a toolbar suffix.
        val track: PageTrack = pageTrack.append(getString(R.string.rank) + "-工具栏")
        when (v.id) {
            R.id.menu_download -> {
                IntentRouter2.openDownload(requireContext(), track)
            }
            R.id.menu_search -> {
                IntentRouter2.openSearch(requireContext(), false, SearchHintManager.pickHint(), track)
                EventTracker2.trackEvent("click_enter_search_page_event", "位置", getString(R.string.rank) + getString(R.string.page))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewModel = ViewModelProvider(this).get(RankTopicViewModel::class.java)
        // Subscribed in onCreate rather than in the view callbacks so events are received for the
        // fragment's whole life, even without a view; disposed in onDestroy.
        disposable = RxBus.toObservable(EventMessage.EventAction.ACTION_SWITCH_TO_SPECIFIC_RANK_TAB, EventMessage::class.java)
                .subscribe { onSwitchTabEvent(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.rank))
        setToolbarVisibility(R.layout.layout_menu_search_and_download)
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added fresh if it is recreated.
        mViewModel.getTopicsLiveData().observe(viewLifecycleOwner) { list -> onRankListChanged(list) }
        mViewModel.loadState.observe(viewLifecycleOwner) { loadState -> onRankLoadError(loadState) }
        mBinding.errorView.setOnClickListener { view ->
            onRetryClick(mBinding, view) }
    }

    private fun setupViewPager() {
        //init view pager
        val adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return mFragmentList.size
            }

            override fun getItem(position: Int): Fragment = mFragmentList[position]

            // Ids come from the topic id's hash, so the same topic gets the same id across
            // rebuilds, whatever its position.
            override fun getItemId(position: Int): Long = rankItems[position].topicId.hashCode().toLong()

            override fun getPageTitle(position: Int): CharSequence? {
                return rankItems[position].topicName
            }
        }
        // The fragments are rebuilt on each list change. The adapter keys each page by its topic
        // id, so a topic already shown keeps its fragment and a new topic gets one of these.
        mFragmentList.clear()
        // Each page gets its topic's id, image and name as arguments under the keys the list
        // fragment reads.
        rankItems.forEachIndexed { index, topic ->
            val bundle = Bundle()
            bundle.putString("key_id", topic.topicId)
            bundle.putString("key_data", topic.image)
            bundle.putString("key_topic_tab", topic.topicName)
            val fragment = RankGameListFragment().withArguments(bundle)
            mFragmentList.add(fragment)
        }
        mBinding.viewPager.adapter = adapter
        // A limit equal to the page count keeps every topic page alive once created, so swiping
        // back does not reload it.
        mBinding.viewPager.offscreenPageLimit = rankItems.size
        // Under MainActivity the library tab layout is hidden and replaced by plain TextViews in
        // tabContainer, whose colours are managed here.
        if (requireActivity() is MainActivity) {
            mBinding.tabLayout.visibility = View.GONE
            mBinding.tabContainer.removeAllViews()
            rankItems.forEachIndexed { index, rankItem ->
                val textView = layoutInflater.inflate(R.layout.item_tab_for_homepage, mBinding.tabContainer, false) as TextView
                textView.text = rankItem.topicName
                textView.setOnClickListener { onTabClicked(mBinding, index, it) }
                mBinding.tabContainer.addView(textView)
            }
            mBinding.tabContainer.visibility = View.VISIBLE
            // Highlights the first tab, matching the pager's first page after the adapter is set.
            updateTabColors(0)
        } else {
            // 设置排行榜悬浮Tab
            if (rankItems.size > 4) {
                // 设置排行榜每个item等宽
                val width = requireContext().resources.displayMetrics.widthPixels / 4
                // With more than four topics each tab is a quarter of the screen, e.g. 1080 px / 4
                // = 270 px, converted to dip; with four or fewer the tabs share the width equally.
                mBinding.tabLayout.tabWidth = DisplayUtils.pxToDip(width)
            } else {
                mBinding.tabLayout.setTabSpaceEqual(true)
            }
            //将ViewPager与Tab关联
            mBinding.tabLayout.setViewPager(mBinding.viewPager)
        }
        pageChangeListener?.let { mBinding.viewPager.removeOnPageChangeListener(it) }
        //监听ViewPager的滑动
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Tracks the selected topic's name, and under MainActivity moves the highlight since
            // the custom tabs are not bound to the pager.
            override fun onPageSelected(position: Int) {
                // 统计排行榜页面Tab的切换
                EventTracker2.trackEvent("rank_page_switch_tab", "Tab", rankItems[position].topicName)
                if (requireActivity() is MainActivity) {
                    updateTabColors(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        mBinding.viewPager.addOnPageChangeListener(pageChangeListener!!)
        // onPageSelected is not called for the page shown first, so its launch event is sent here.
        if (firstTabPending) {
            firstTabPending = false
            EventTracker2.trackEvent("rank_page_switch_tab", "Tab", rankItems[mBinding.viewPager.currentItem].topicName + "（启动）")
        }
        //set specific rank fragment
        if (!targetId.isBlank()) {
            // Selecting without animation jumps straight to the requested topic; an id matching no
            // topic leaves the current page as is.
            rankItems.forEachIndexed { index, rankItem ->
                if (targetId == rankItem.topicId)
                    mBinding.viewPager.setCurrentItem(index, false)
            }
        }
    }

    private fun onRankListChanged(list: List<Topic>?) {
        // A null or empty list is ignored, so the previous pager and any error or loading state
        // stay as they are.
        if (list.isNullOrEmpty()) return
        mBinding.errorView.visibility = View.GONE
        mBinding.loadingView.setLoading(false)
        rankItems.clear()
        rankItems.addAll(list)
        setupViewPager()
    }

    /**
     * Any load-state update shows the error view; the state value itself is not inspected.
     */
    private fun onRankLoadError(loadState: LoadState) {
        mBinding.loadingView.setLoading(false)
        mBinding.errorView.visibility = View.VISIBLE
    }

    private fun onTabClicked(binding: ViewPagerBindingBase, position: Int, view: View) {
        // Setting the item fires onPageSelected, which updates the tab colours.
        binding.viewPager.currentItem = position
    }

    /**
     * Only the tab at position gets white text on the blue background; all others get black text
     * on the placeholder background.
     */
    private fun updateTabColors(position: Int) {
        for (i in 0 until mBinding.tabContainer.childCount) {
            val child = mBinding.tabContainer.getChildAt(i) as TextView
            if (i == position) {
                child.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                child.setBackgroundResource(R.drawable.bg_border_blue_solid_style_second)
            } else {
                child.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
                child.setBackgroundResource(R.drawable.bg_placeholder_corner_5px)
            }
        }
    }

    /**
     * The error view is hidden and loading shown right away; the next topic list or load-state
     * update from the view model replaces that state.
     */
    private fun onRetryClick(binding: ViewPagerBindingBase, view: View) {
        mViewModel.loadRankTopics()
        binding.errorView.visibility = View.GONE
        binding.loadingView.setLoading(true)
    }

    private fun onSwitchTabEvent(message: EventMessage) {
        // Stored even when topics are not loaded yet, so setupViewPager selects it once the list
        // arrives.
        targetId = message.data as String
        if (!rankItems.isEmpty()) {
            rankItems.forEachIndexed { index, rankItem ->
                if (targetId == rankItem.topicId) {
                    mBinding.viewPager.setCurrentItem(index, false)
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        /* 重写setUserVisibleHint方法,是父级Fragment保持对子Fragment可见性的一致 */
        try {
            // Only the page currently shown receives the visibility change; the other kept-alive
            // pages are left untouched.
            mFragmentList.forEachIndexed { index, fragment ->
                if (index == mBinding.viewPager.currentItem) {
                    fragment.setUserVisibleHint(isVisibleToUser)
                }
            }
        } catch (throwable: Throwable) {
            // Any exception while forwarding visibility is printed and swallowed so the hint
            // change itself still completes.
            throwable.printStackTrace()
        }

    }

    /**
     * Besides the parent's handling, a status change triggers a fresh topic load.
     */
    override fun observeWifiStatus() {
        super.observeWifiStatus()
        mViewModel.loadRankTopics()
    }

    /**
     * Restored connectivity reloads the topics, which rebuilds the pager when a non-empty list
     * arrives.
     */
    override fun onNetworkRestored() = mViewModel.loadRankTopics()
}
