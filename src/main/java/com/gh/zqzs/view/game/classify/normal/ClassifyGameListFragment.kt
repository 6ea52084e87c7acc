/*
 * The fragment shows a paged game list narrowed by rows of class tags, a hot/new sort and a popup
 * filter. Classify rows from the view model fill three parallel lists (class ids, chosen tag keys,
 * chosen tag names) and two row adapters; onTagSelected turns the parallel lists into a
 * "class:key" query for the view model. Each change of sort, tag or filter clears the adapter's
 * rows and calls retryLoading so paging restarts from the first page. mViewModel is assigned only
 * in createListViewModel, so that call has to come before onCreate reaches loadClassifies and
 * before createListAdapter runs.
 */
package com.gh.zqzs.view.game.classify.normal

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.classify2.ClassifyGameAdapter
import app.classify2.ClassifyRowAdapter
import app.classify2.ClassifyViewModel
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.widget.DataCallback
import com.gh.zqzs.common.widget.FilterItem
import com.gh.zqzs.common.widget.GameFilterView
import com.gh.zqzs.data.Tag
import com.google.android.material.appbar.AppBarLayout
import app.databinding.FragmentClassifyBinding
import app.model2.Game
import app.model2.GameClassify
import app.util.floatToPx
import app.util.EventTracker2.trackEvent
import kotlin.math.abs

@Route(container = "toolbar_container", path = "intent_classify_page")
class ClassifyGameListFragment : BaseListFragment<Game, Game>() {

    private lateinit var mViewModel: ClassifyViewModel
    private lateinit var mTopAdapter: ClassifyRowAdapter
    private lateinit var mBottomAdapter: ClassifyRowAdapter
    /**
     * Shallow copy of the latest classify list: it holds the same tag objects the row adapters
     * got, so onTagSelected's isSelected changes reach both adapters.
     */
    private lateinit var mClassifyList: ArrayList<GameClassify>
    /**
     * Last selection from the filter popup, handed back to each new popup so earlier picks show
     * again; null until the first pick.
     */
    private var selectData: List<FilterItem>? = null
    /**
     * classNames, selectedTagKeys and selectedTagValues always have one entry per class, in the
     * order of mClassifyList, so a single classIndex addresses all of them.
     */
    private val classNames = ArrayList<String>()
    private val selectedTagKeys = ArrayList<String>()
    private val selectedTagValues = ArrayList<String>()
    private val tagUrl = StringBuilder()
    /**
     * Holds each chosen tag name followed by "·", e.g. "RPG·".
     */
    private val filterLabelBuilder = StringBuilder()

    /**
     * Empty until the sort is first changed, then "最热·" or "最新·"; like the tag label it ends in
     * "·" for the summary trimming below.
     */
    private var sortLabel = ""
    private var filterSuffix = ""
    private var filterSummary = ""
    /**
     * Starts true to match resetFilters, which paints the hot buttons as active.
     */
    private var sortByHot = true
    lateinit var binding: FragmentClassifyBinding

    override fun provideContentView2(): View {
        binding = FragmentClassifyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createListAdapter(): BaseListAdapter<Game> {
        return ClassifyGameAdapter(this, mViewModel, pageTrack)
    }

    override fun createListViewModel(): BaseListViewModel<Game, Game> {
        mViewModel = ViewModelProvider(this).get(ClassifyViewModel::class.java)
        return mViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.loadClassifies()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("分类")
        bindClickListeners()

        // Show the collapsed filter bar once the app bar is mostly scrolled away
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) > appBarLayout.totalScrollRange * 2 / 3) {
                // Integer maths: with totalScrollRange 300 the limit is 300 * 2 / 3 = 200, so an
                // offset of -250 shows the bar and -150 hides it.
                binding.collapsedFilterBar.visibility = View.VISIBLE
                filterSummary = "$filterLabelBuilder$sortLabel$filterSuffix"
                if (filterSummary == "") {
                    binding.filterSummaryText.text = "筛选"
                } else {
                    // Every piece of the summary ends in "·", so dropping the last character turns
                    // "RPG·最新·" into "RPG·最新".
                    binding.filterSummaryText.text = filterSummary.substring(0, filterSummary.length - 1)
                }
            } else {
                binding.collapsedFilterBar.visibility = View.GONE
            }
            // AppBarLayout reports 0 when fully expanded and negative offsets while collapsing, so
            // pull-to-refresh only works with the header fully open.
            swipeRefresh.isEnabled = verticalOffset >= 0
        })

        // The !! throws if the LiveData ever emits null.
        mViewModel.classifyList.observe(viewLifecycleOwner) { newClassifyList ->
            mClassifyList = ArrayList(newClassifyList!!)
            // A new view or a new list starts the parallel lists again, one entry per class.
            classNames.clear()
            selectedTagKeys.clear()
            selectedTagValues.clear()
            newClassifyList.forEach { gameClassify ->
                gameClassify.tags.forEachIndexed { index, tag ->
                    tag.isSelected = index == 0
                }
                classNames.add(gameClassify.id)
                selectedTagKeys.add("all")
                selectedTagValues.add("")
            }
            binding.topClassifyList.layoutManager = LinearLayoutManager(context)
            // Both adapters get the observer's list rather than the copy; onTagSelected later
            // passes the copy in through setRows.
            mTopAdapter = ClassifyRowAdapter(this, true, newClassifyList)
            binding.topClassifyList.adapter = mTopAdapter
            binding.bottomClassifyList.layoutManager = LinearLayoutManager(context)
            mBottomAdapter = ClassifyRowAdapter(this, false, newClassifyList)
            binding.bottomClassifyList.adapter = mBottomAdapter
        }

        binding.gameRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any drag or fling collapses the expanded filter panel.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    binding.filterPanel.visibility = View.GONE
                }
            }
        })
        // Paints the hot sort as active and logs the start-up selection events.
        resetFilters()
    }

    fun bindClickListeners() {
        binding.sortHot.setOnClickListener { setSortByHot(true) }
        binding.sortHotScreen.setOnClickListener { setSortByHot(true) }
        binding.sortNew.setOnClickListener { setSortByHot(false) }
        binding.sortNewScreen.setOnClickListener { setSortByHot(false) }
        // The two anchors mirror each other's checked state, so the one in the header and the one
        // in the collapsed bar always look the same.
        binding.filterAnchor.setOnClickListener {
            binding.filterAnchor.isChecked = !binding.filterAnchor.isChecked
            binding.filterScreenAnchor.isChecked = binding.filterAnchor.isChecked
            showFilterPopup(binding.filterAnchor)
        }
        binding.filterScreenAnchor.setOnClickListener {
            binding.filterScreenAnchor.isChecked = !binding.filterScreenAnchor.isChecked
            binding.filterAnchor.isChecked = binding.filterScreenAnchor.isChecked
            showFilterPopup(binding.filterScreenAnchor)
        }
        binding.collapsedFilterBar.setOnClickListener { showFilterBar() }
    }

    private fun setSortByHot(isHot: Boolean) {
        // Re-tapping the active sort does nothing: no reload and no event.
        if (sortByHot == isHot) {
            return
        }
        sortLabel = if (isHot) "最热·" else "最新·"
        // Expanding the app bar moves the offset back to 0, so the listener hides the collapsed
        // bar.
        expandAppBar()
        updateSortButtons(isHot)
        sortByHot = isHot
        mViewModel.setSortByDownload(isHot)
        // Clears the shown rows before retryLoading so old-sort games do not stay visible while
        // the first page of the new sort loads.
        listAdapter.dataList.clear()
        listAdapter.notifyDataSetChanged()
        retryLoading()
    }

    private fun showFilterBar() {
        trackEvent("classify_page_filter_click", "筛选", "展开筛选")
        binding.collapsedFilterBar.visibility = View.GONE
        binding.filterPanel.visibility = View.VISIBLE
    }

    private fun resetFilters() {
        trackEvent("classify_page_filter_click", "排序", "最热（启动）")
        trackEvent("classify_page_filter_click", "全部大小", "全部大小（启动）")
        // updateSortButtons also logs "最热", so start-up records both the "（启动）" events and a plain
        // sort event.
        updateSortButtons(true)
    }

    private fun expandAppBar() {
        binding.appBar.setExpanded(true)
    }

    /**
     * Paints both button pairs (header and collapsed bar) together so they never disagree; each
     * call also logs a tracking event.
     */
    private fun updateSortButtons(isHot: Boolean) {
        if (isHot) {
            trackEvent("classify_page_filter_click", "排序", "最热")
            binding.sortHot.setTextColor(Color.WHITE)
            binding.sortHot.setBackgroundResource(R.drawable.bg_border_blue_solid_style)
            binding.sortNew.setTextColor(ContextCompat.getColor(requireContext(), R.color.recommendColor))
            binding.sortNew.setBackgroundColor(Color.WHITE)
            binding.sortHotScreen.setTextColor(Color.WHITE)
            binding.sortHotScreen.setBackgroundResource(R.drawable.bg_border_blue_solid_style)
            binding.sortNewScreen.setTextColor(ContextCompat.getColor(requireContext(), R.color.recommendColor))
            binding.sortNewScreen.setBackgroundColor(Color.WHITE)
        } else {
            trackEvent("classify_page_filter_click", "排序", "最新")
            binding.sortHot.setTextColor(ContextCompat.getColor(requireContext(), R.color.recommendColor))
            binding.sortHot.setBackgroundColor(Color.WHITE)
            binding.sortNew.setTextColor(Color.WHITE)
            binding.sortNew.setBackgroundResource(R.drawable.bg_border_blue_solid_style)
            binding.sortHotScreen.setTextColor(ContextCompat.getColor(requireContext(), R.color.recommendColor))
            binding.sortHotScreen.setBackgroundColor(Color.WHITE)
            binding.sortNewScreen.setTextColor(Color.WHITE)
            binding.sortNewScreen.setBackgroundResource(R.drawable.bg_border_blue_solid_style)
        }
    }

    private fun showFilterPopup(anchor: View) {
        // A new popup and filter view are built on every open; earlier choices come back only
        // through selectData.
        val container = RelativeLayout(anchor.context)
        val filterView = GameFilterView(anchor.context)
        container.addView(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val popupWindow = PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Flip the anchors' checked state back when the popup closes
        popupWindow.setOnDismissListener {
            // Flips the anchors again, undoing the flip made by the click that opened the popup,
            // so an open-and-close pair leaves them as they were.
            binding.filterScreenAnchor.isChecked = !binding.filterScreenAnchor.isChecked
            binding.filterAnchor.isChecked = binding.filterScreenAnchor.isChecked
        }
        filterView.setData(GameFilterView.createFilterGroups(), selectData)
        filterView.setOnSelectListener(object : DataCallback {
            override fun onData(selectData: List<FilterItem>, selectMap: HashMap<String, Any>) {
                this@ClassifyGameListFragment.selectData = selectData
                // With two items chosen the anchors read "筛选( 2)"; with none they fall back to
                // "筛选".
                val filterCount = GameFilterView.countSelected(selectData)
                binding.filterAnchor.text = if (filterCount > 0) "筛选( $filterCount)" else "筛选"
                binding.filterScreenAnchor.text = binding.filterAnchor.text
                mViewModel.setFilterMap(selectMap)
                listAdapter.dataList.clear()
                listAdapter.notifyDataSetChanged()
                retryLoading()
                // Closing the popup here also runs the dismiss listener, which resets the anchors.
                popupWindow.dismiss()
            }
        })
        popupWindow.apply {
            animationStyle = R.style.PopupInvalidAnimation
            isTouchable = true
            isFocusable = true
            showAsDropDown(anchor, 0, floatToPx(8.0F))
        }
    }

    /**
     * classIndex selects a class in mClassifyList and the parallel lists; tagIndex selects a tag
     * within that class, where 0 means "all". Only the adapter that reported the tap (top or
     * bottom) is refreshed.
     */
    fun onTagSelected(isBottom: Boolean, tag: Tag, classIndex: Int, tagIndex: Int) {
        mClassifyList[classIndex].tags.forEachIndexed { index, tag ->
            tag.isSelected = index == tagIndex
        }
        if (isBottom) {
            mBottomAdapter.setRows(mClassifyList)
            mBottomAdapter.notifyDataSetChanged()
        } else {
            mTopAdapter.setRows(mClassifyList)
            mTopAdapter.notifyDataSetChanged()
        }
        expandAppBar()
        // Both builders are rebuilt from scratch from the parallel lists on every tap, so old
        // choices never pile up.
        tagUrl.delete(0, tagUrl.length)
        filterLabelBuilder.delete(0, filterLabelBuilder.length)
        if (tagIndex == 0) {
            selectedTagKeys[classIndex] = "all"
            selectedTagValues[classIndex] = ""
        } else {
            selectedTagKeys[classIndex] = tag.id
            selectedTagValues[classIndex] = tag.name
        }
        // Rebuild the "class:tag" query list and the label of the chosen tags
        for (index in classNames.indices) {
            if (selectedTagValues[index] != "") {
                filterLabelBuilder.append("${selectedTagValues[index]}·")
            }
            if (index == classNames.size - 1) {
                tagUrl.append(classNames[index] + ":" + selectedTagKeys[index])
            } else {
                tagUrl.append(classNames[index] + ":" + selectedTagKeys[index] + ",")
            }
        }
        // The view model always receives every class, and unpicked ones are sent as "all".
        mViewModel.setTags(tagUrl.toString())
        listAdapter.dataList.clear()
        listAdapter.notifyDataSetChanged()
        retryLoading()
    }

    /**
     * Same label as the summary uses, minus its single trailing "·".
     */
    fun getFilterText(): String = filterLabelBuilder.removeSuffix("·").toString()
}
