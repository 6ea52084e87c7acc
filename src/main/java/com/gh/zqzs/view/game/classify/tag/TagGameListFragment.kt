/*
 * Shows a paged list of games for one tag, with a hot/new sort switch and a filter panel. The base
 * list fragment supplies the hooks. createListAdapter reads mViewModel, so it must run after
 * createListViewModel, which sets the view model's keyword from the "tag_id" argument. A sort
 * change or a confirmed filter passes new parameters to the view model, empties the adapter and
 * calls retryLoading, so the list is fetched again from its start. Opening the panel with the
 * toggle and confirming a selection each flip the toggle's checked state and the panel's
 * visibility, so the two actions work as a pair.
 */
package com.gh.zqzs.view.game.classify.tag

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.widget.DataCallback
import com.gh.zqzs.common.widget.FilterItem
import com.gh.zqzs.common.widget.GameFilterView
import app.databinding.FragmentTagGameBinding
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Game
import app.taggame.TagGameAdapter
import app.taggame.TagGameViewModel
import app.ui.SpacingItemDecoration
import app.util.DisplayUtils

@Route(container = "toolbar_container", path = "intent_tag")
class TagGameListFragment : BaseListFragment<Game, Game>() {

    private lateinit var mViewModel: TagGameViewModel
    private lateinit var mBinding: FragmentTagGameBinding
    /**
     * Last selection the panel reported back, passed to show so the panel reopens with it ticked;
     * null until the first confirm.
     */
    private var selectedFilters: List<FilterItem>? = null
    /**
     * Starts true to match the hot tab styled in onViewCreated; switchSort compares against it so
     * tapping the already selected tab does not reload.
     */
    private var sortByHot = true
    private var sortPrefix = ""

    override fun provideContentView2(): View {
        val view = inflateLayout(R.layout.fragment_tag_game)
        mBinding = FragmentTagGameBinding.bind(view)
        return view
    }

    override fun createListAdapter(): BaseListAdapter<Game> =
        TagGameAdapter(this, mViewModel, pageTrack)

    override fun createListViewModel(): BaseListViewModel<Game, Game> {
        mViewModel = ViewModelProvider(this).get(TagGameViewModel::class.java)
        // The fragment must be opened with a "tag_id" argument, otherwise the non-null assertion
        // throws NullPointerException here.
        mViewModel.setKeyword(arguments?.getString("tag_id")!!)
        return mViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tagName = arguments?.getString("tag_name") ?: ""
        setTitle(tagName)
        bindClickListeners()
        recyclerView.setBackgroundResource(R.color.color_ffffff)
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                top = DisplayUtils.dipToPxWithContext(context, 0.5f)
            )
        )
        mBinding.filterView.setOnSelectListener(object : DataCallback {
            override fun onData(selectData: List<FilterItem>, queryMap: HashMap<String, Any>) {
                // Confirming reverses what the toggle's click did on opening: it flips the checked
                // state back and hides the panel below.
                mBinding.filterToggle.isChecked = !mBinding.filterToggle.isChecked
                selectedFilters = selectData

                val filterCount = GameFilterView.getSelectedCount(selectData)
                // For example, two selected filters give the label "筛选( 2)", and zero selected
                // filters give the plain "筛选".
                mBinding.filterToggle.text = if (filterCount > 0) "筛选( $filterCount)" else "筛选"

                mBinding.filterView.visibility = if (mBinding.filterView.visibility == View.GONE) View.VISIBLE else View.GONE

                mViewModel.setFilterParams(queryMap)
                // The old rows are cleared and redrawn before retryLoading, so results for the
                // previous filters are not shown while the new request is pending.
                listAdapter.dataList.clear()
                listAdapter.notifyDataSetChanged()
                retryLoading()
            }
        })

        // 默认选中最热
        selectHotTab()
        trackScreenEvent(tagName)
    }

    fun bindClickListeners() {
        mBinding.hotTab.setOnClickListener { switchSort(true) }
        mBinding.newTab.setOnClickListener { switchSort(false) }

        mBinding.filterToggle.setOnClickListener {
            val filterView = mBinding.filterView
            mBinding.filterToggle.isChecked = !mBinding.filterToggle.isChecked
            filterView.show(GameFilterView.buildFilterData(), selectedFilters)
            filterView.visibility = if (filterView.visibility == View.GONE) View.VISIBLE else View.GONE
        }
    }

    private fun selectHotTab() {
        // Only restyles the tabs; it does not change sortByHot or the view model, so no extra load
        // is triggered on creation.
        updateTabStyles(true)
    }

    private fun switchSort(byHot: Boolean) {
        if (sortByHot == byHot) return

        sortPrefix = if (byHot) "最热·" else "最新·"
        updateTabStyles(byHot)
        sortByHot = byHot

        // true selects ordering by download count for the hot tab, and false selects the other
        // ordering for the new tab.
        mViewModel.setSortByDownload(byHot)
        listAdapter.dataList.clear()
        listAdapter.notifyDataSetChanged()
        retryLoading()
    }

    /**
     * When selected is true, the hot tab gets the solid blue background with white text and the
     * new tab gets white with the accent text colour. When it is false, the two tabs swap styles.
     */
    private fun updateTabStyles(selected: Boolean) {
        if (selected) {
            mBinding.hotTab.setTextColor(Color.WHITE)
            mBinding.hotTab.setBackgroundResource(R.drawable.bg_border_blue_solid_style)
            mBinding.newTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.recommendColor))
            mBinding.newTab.setBackgroundColor(Color.WHITE)
        } else {
            mBinding.hotTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.recommendColor))
            mBinding.hotTab.setBackgroundColor(Color.WHITE)
            mBinding.newTab.setTextColor(Color.WHITE)
            mBinding.newTab.setBackgroundResource(R.drawable.bg_border_blue_solid_style)
        }
    }
}
