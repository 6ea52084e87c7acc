/*
 * Shows a paged list of new games, with a strip of five time tabs (indexes 0 to 4) and four type
 * buttons above it. Tapping a time tab highlights it and jumps the list to a group start position
 * held by the view model. Scrolling the list re-highlights the tab whose position is at the top. A
 * type button sets the view model's filterType, empties the list and reloads it. The view model
 * must exist before the adapter is built, because the adapter receives it.
 */
package com.gh.zqzs.view.game.newgame

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NewGameListBinding
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.NewGameItem
import app.search.SearchHintManager
import app.ui.SpacingItemDecoration
import app.util.DisplayUtils
import app.util.EventTracker2
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.view.MainActivity
import download.DownloadManager
import home.HomeTabContainerFragment
import newgame.NewGameListAdapter
import newgame.NewGameListItemData
import newgame.NewGameListViewModel

/**
 * 介绍: 内测游戏页
 */
@Route(container = "toolbar_container", path = "intent_servers_test")
class NewGameListFragment : BaseListFragment<NewGameItem, NewGameListItemData>() {

    /**
     * Inflated in provideContentView2; every other view method reads it, so they may only run
     * after the content view is created.
     */
    private lateinit var binding: NewGameListBinding
    /**
     * Assigned in createListViewModel; createListAdapter passes it on, so that method must run
     * first or the lateinit read throws.
     */
    private lateinit var viewModel: NewGameListViewModel
    /**
     * Zero until onViewCreated reads the display width, and stays zero if there is no context
     * then.
     */
    private var screenWidth = 0
    /**
     * Holds the highlighted type button; switchTypeTab copies the highlight color from it.
     */
    private lateinit var currentTypeButton: TextView
    private var currentTypeId = R.id.btn_type_one
    /**
     * Defaults to 2, the today tab, which onViewCreated also selects.
     */
    private var selectedTabIndex = 2

    /**
     * Has three outcomes: a non-zero download count shows the number, a zero count with an update
     * shows only the dot, and otherwise both are hidden.
     */
    private fun updateDownloadBadge() {
        if (DownloadManager.downloadCount == 0) {
            if (DownloadManager.isUpdateAvailable) {
                binding.tvDownloadCount.visibility = View.GONE
                binding.updateDot.visibility = View.VISIBLE
            } else {
                binding.updateDot.visibility = View.GONE
                binding.tvDownloadCount.visibility = View.GONE
            }
        } else {
            binding.updateDot.visibility = View.GONE
            binding.tvDownloadCount.apply {
                visibility = View.VISIBLE
                text = DownloadManager.downloadCount.toString()
            }
        }
    }

    /**
     * Moves the highlight without a color lookup: the old button's current color is saved before
     * it is greyed, then given to the new button. Clicking the already active type returns early,
     * so it does not reload.
     */
    private fun switchTypeTab(id: Int) {
        if (currentTypeId == id) {
            return
        }
        val selectedColor = currentTypeButton.currentTextColor
        currentTypeButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextSubtitleDesc))
        when (id) {
            R.id.btn_type_one -> {
                currentTypeButton = binding.btnTypeOne
                viewModel.filterType = "all"
            }
            R.id.btn_type_two -> {
                currentTypeButton = binding.btnTypeTwo
                viewModel.filterType = "public_beta"
            }
            R.id.btn_type_three -> {
                currentTypeButton = binding.btnTypeThree
                viewModel.filterType = "not_delete_private_beta"
            }
            R.id.btn_type_four -> {
                currentTypeButton = binding.btnTypeFour
                viewModel.filterType = "delete_private_beta"
            }
        }
        currentTypeButton.setTextColor(selectedColor)
        currentTypeId = id
        // The old filter's rows are cleared and redrawn as empty before reload(), so they do not
        // show while the new filter loads.
        binding.hintView.visibility = View.GONE
        listAdapter.items.clear()
        listAdapter.notifyDataSetChanged()
        reload()
    }
   
    /**
     * Stores the index for scrollToSavedPosition and centers the tab in the strip. Example: with a
     * screen 1080 wide, a tab at left 600 and width 120 gives 600 - 540 + 60 = 120, so the tab's
     * center at 660 lands at 120 + 540.
     */
    private fun updateTabSelection(position: Int) {
        selectedTabIndex = position
        val selectedTab = binding.tabContainer.getChildAt(position)
        // 让选中的标签滚动到屏幕中间
        val left = selectedTab.left - screenWidth / 2 + selectedTab.width / 2
        binding.tabScrollView.smoothScrollTo(left, 0)
        // Casts every child of tabContainer to TextView, then gives the chosen one the white text
        // on blue background and the rest the black text on placeholder background.
        for (i in 0 until binding.tabContainer.childCount) {
            val tv = binding.tabContainer.getChildAt(i) as TextView
            if (i == position) {
                tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                tv.setBackgroundResource(R.drawable.bg_border_blue_solid_style_second)
            } else {
                tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
                tv.setBackgroundResource(R.drawable.bg_placeholder_corner_5px)
            }
        }
    }

    override fun provideContentView2(): View {
        binding = NewGameListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createListAdapter(): BaseListAdapter<NewGameListItemData> {
        return NewGameListAdapter(this, viewModel, pageTrack)
    }

    override fun createListViewModel(): BaseListViewModel<NewGameItem, NewGameListItemData> {
        // Reads category from the "type" argument; it is null when that argument is absent.
        viewModel = ViewModelProvider(this).get(NewGameListViewModel::class.java)
        viewModel.category = arguments?.getString("type")
        return viewModel
    }

    /**
     * Repeats the jumps made by the tab click handlers, using the last selected tab. The later tab
     * falls back to the last item when laterPosition is not above zero.
     */
    fun scrollToSavedPosition() {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        when (selectedTabIndex) {
            0 -> {
                layoutManager.scrollToPositionWithOffset(0, 0)
            }
            1 -> {
                layoutManager.scrollToPositionWithOffset(viewModel.yesterdayPosition, 0)
            }
            2 -> {
                layoutManager.scrollToPositionWithOffset(viewModel.todayPosition, 0)
            }
            3 -> {
                layoutManager.scrollToPositionWithOffset(viewModel.tomorrowPosition, 0)
            }
            4 -> {
                if (viewModel.laterPosition > 0) {
                    layoutManager.scrollToPositionWithOffset(viewModel.laterPosition, 0)
                } else {
                    layoutManager.scrollToPositionWithOffset(recyclerView.adapter!!.itemCount - 1, 0)
                }
            }
        }
    }

    /**
     * Handles the toolbar menu that onViewCreated installs outside MainActivity. Both items attach
     * a child track whose name is the page title plus a suffix; search also logs an entry event.
     */
    override fun onBindView(view: View) {
        val trackName = getString(R.string.test_table) + "-工具栏"
        val toolbarTrack = pageTrack.child(trackName)
        if (view.id == R.id.menu_download) {
            IntentRouter2.openDownload(requireContext(),toolbarTrack)
        } else if (view.id == R.id.menu_search) {
            IntentRouter2.openSearch(requireContext(),false,
                SearchHintManager.pickHint(),
                toolbarTrack)

            EventTracker2.trackEvent("click_enter_search_page_event", "位置", getString(R.string.test_table) + getString(R.string.page))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside MainActivity but not under HomeTabContainerFragment, the layout's own top bar is
        // shown. Under that parent it keeps its layout default. In any other activity, the
        // container toolbar gets a title and the search and download menu.
        if (requireActivity() is MainActivity) {
            if (parentFragment !is HomeTabContainerFragment) {
                binding.topBarContainer.visibility = View.VISIBLE
                binding.topBar.topBarContent.visibility = View.VISIBLE
            }
        } else {
            setTitle(getString(R.string.test_table))
            setToolbarVisibility(R.layout.layout_menu_search_and_download)
        }

        bindClickListeners()
        screenWidth = context?.resources?.displayMetrics?.widthPixels ?: 0

        // Adds half a dip of top spacing to every row except the first.
        val dividerPara = DisplayUtils.dipToPxWithContext(context, 0.5f)
        recyclerView.addItemDecoration(SpacingItemDecoration(noFirstSpacing = true, top = dividerPara))

        // 列表滚动时同步选中对应的时间标签
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Only exact matches change the tab, so a fast fling that skips a group start leaves
            // the old tab highlighted. The earlier tab fires five rows before yesterday; for
            // example, yesterday at 12 triggers at 7. The checks run in order, so when two
            // positions are equal the earlier branch wins.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = this@NewGameListFragment.recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (firstVisibleItemPosition == viewModel.yesterdayPosition - 5) {
                    updateTabSelection(0)
                } else if (firstVisibleItemPosition == viewModel.yesterdayPosition) {
                    updateTabSelection(1)
                } else if (firstVisibleItemPosition == viewModel.todayPosition) {
                    updateTabSelection(2)
                } else if (firstVisibleItemPosition == viewModel.tomorrowPosition) {
                    updateTabSelection(3)
                } else if (firstVisibleItemPosition == viewModel.laterPosition) {
                    updateTabSelection(4)
                }
            }
        })

        // Refreshes the badge on each refreshLiveData emission, only while the view lifecycle is
        // active.
        viewModel.refreshLiveData.observe(viewLifecycleOwner) {
            updateDownloadBadge()
        }

        // The offset is 0 when the app bar is fully expanded and negative while it collapses.
        // Pull-to-refresh is allowed only at 0, so it does not compete with expanding the bar.
        binding.appBar.addOnOffsetChangedListener { _, verticalOffset ->
            swipeRefresh.isEnabled = verticalOffset >= 0
        }
        // Sets this before any type click can reach switchTypeTab, matching the initial
        // currentTypeId.
        currentTypeButton = binding.btnTypeOne
        // Highlights and centers the today tab only; the list itself is not scrolled here.
        updateTabSelection(2)
    }

    /**
     * Each time tab first updates the highlight, then jumps the list with offset 0 so the group
     * start sits at the top. The four type buttons all go through switchTypeTab with their own id.
     */
    fun bindClickListeners() {
        binding.tabEarlier.setOnClickListener {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            updateTabSelection(0)
            layoutManager.scrollToPositionWithOffset(0, 0)
        }

        binding.tabYesterday.setOnClickListener {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            updateTabSelection(1)
            layoutManager.scrollToPositionWithOffset(viewModel.yesterdayPosition, 0)
        }
        binding.tabToday.setOnClickListener {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            updateTabSelection(2)
            layoutManager.scrollToPositionWithOffset(viewModel.todayPosition, 0)
        }

        binding.tabTomorrow.setOnClickListener {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            updateTabSelection(3)
            layoutManager.scrollToPositionWithOffset(viewModel.tomorrowPosition, 0)
        }

        binding.tabLater.setOnClickListener {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            updateTabSelection(4)
            if (viewModel.laterPosition > 0) {
                layoutManager.scrollToPositionWithOffset(viewModel.laterPosition, 0)
            } else {
                // 没有该分组时滚动到列表末尾
                layoutManager.scrollToPositionWithOffset(recyclerView.adapter!!.itemCount - 1, 0)
            }
        }
        binding.btnTypeOne.setOnClickListener {
            switchTypeTab(it.id)
        }
        binding.btnTypeTwo.setOnClickListener {
            switchTypeTab(it.id)
        }
        binding.btnTypeThree.setOnClickListener {
            switchTypeTab(it.id)
        }
        binding.btnTypeFour.setOnClickListener {
            switchTypeTab(it.id)
        }
        binding.btnDownload.setOnClickListener {
            // Matches the condition under which updateDownloadBadge shows the update dot, and
            // passes 1 in that case, otherwise 0.
            val hasUpdate = DownloadManager.downloadCount == 0 && DownloadManager.isUpdateAvailable

            IntentRouter2.openDownload(context, if (hasUpdate) 1 else 0,pageTrack.child("找新游-工具栏"))

        }
        binding.btnSearch.setOnClickListener {
            IntentRouter2.openSearch(context,false,
                SearchHintManager.pickHint(),
                pageTrack.child("找新游-工具栏"))
            // The location label here is a fixed string, while onBindView builds its label from
            // string resources.
            EventTracker2.trackEvent("click_enter_search_page_event", "位置", "找新游页")
        }
    }

}
