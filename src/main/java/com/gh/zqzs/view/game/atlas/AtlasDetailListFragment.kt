/*
 * Shows the contents of one atlas, switching between a single-column list and a two-column grid
 * depending on the loaded result. The view model is keyed by the "atlas_id" argument, which
 * becomes an empty keyword if missing. When a result arrives, the observer stores its title and
 * "one_in_a_row" flag and passes them to the adapter. It then applies padding or a spacing
 * decoration and rebuilds the layout manager, so createLayoutManager picks the matching layout.
 */
package com.gh.zqzs.view.game.atlas

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.AtlasContent
import app.search.SearchHintManager
import app.util.DisplayUtils
import app.util.EventTracker2
import app.util.IntentRouter2
import app.util.intToPx
import atlas.AtlasAdapter
import atlas.AtlasViewModel
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.view.MainActivity

@Route(container = "toolbar_container", path = "intent_atlas_detail")
class AtlasDetailListFragment : BaseListFragment<AtlasContent, AtlasContent>() {

    private lateinit var adapter: AtlasAdapter
    lateinit var viewModel: AtlasViewModel
    private var atlasName = ""
    /**
     * Starts false, so the adapter, and any layout manager built before the first result, use grid
     * settings.
     */
    private var oneInARow = false
    private var lastClickTime = 0L

    override fun createListAdapter(): BaseListAdapter<AtlasContent> {
        // Receives atlasName and oneInARow as they are at creation, "" and false, and later values
        // reach it only through setRatio and setMarginEnabled.
        adapter = AtlasAdapter(requireContext(), atlasName, oneInARow, pageTrack,"图集详情")
        return adapter
    }

    override fun createListViewModel(): BaseListViewModel<AtlasContent, AtlasContent> {
        viewModel = ViewModelProvider(this).get(AtlasViewModel::class.java)
        viewModel.keyword = requireArguments().getString("atlas_id") ?: ""
        return viewModel
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        if (oneInARow) {
            return super.createLayoutManager()
        }

        val layoutManager = GridLayoutManager(context, 2)
        // 最后一项（非首项）占满整行
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Each position takes one span except the last, which takes both; position 0 never
            // does, so a lone item stays half width. With 5 items, positions 0 to 3 return 1 and
            // position 4 returns 2.
            override fun getSpanSize(position: Int): Int {
                return if (position == 0 || position !=
                        adapterOf().itemCount - 1) {
                    1
                } else {
                    layoutManager.spanCount
                }
            }

        }
        return layoutManager
    }

    override fun onBindView(view: View) {
        val toolbarTrack = pageTrack.child("图集详情-工具栏")
        when (view.id) {
            R.id.menu_download -> IntentRouter2.openDownload(requireContext(), toolbarTrack)
            R.id.menu_search -> {
                IntentRouter2.openSearch(requireContext(), false, SearchHintManager.pickHint(), toolbarTrack)
                EventTracker2.trackEvent("click_enter_search_page_event", "位置", "图集详情${getString(R.string.page)}")
            }
            R.id.navigation_title -> {
                // A first tap, or one more than 300 ms after the recorded time, only records the
                // time; a tap within 300 ms scrolls to the top without updating it.
                if (System.currentTimeMillis() - lastClickTime > 300) {
                    lastClickTime = System.currentTimeMillis()
                } else {
                    recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every emission of result; title, toolbar menu and screen tracking apply only
        // when the host is not MainActivity.
        viewModel.result.observe(viewLifecycleOwner, {
            if (activity !is MainActivity) {
                setTitle(it.title)
                setToolbarVisibility(R.layout.layout_menu_search_and_download)
                startManualTrackFragmentAppViewScreen(it.title)
            }
            oneInARow = (it.type == "one_in_a_row")
            atlasName = it.title
            adapter.setRatio(atlasName)
            adapter.setMarginEnabled(oneInARow)

            if(oneInARow){
                val padding=16.intToPx()
                recyclerView.setPadding(padding,0,padding,0)
            }else{
                val bodyMargin = DisplayUtils.dipToPx(6f)
                val leftRightPadding = DisplayUtils.dipToPx(16f)
                val topPadding = DisplayUtils.dipToPx(25f)
                // Positions 0 and 1 get the 25 dp top offset and every item a 16 dp bottom offset;
                // even positions get 16 dp left and 6 dp right, odd ones the reverse, so position
                // 3 gets left 6 dp and right 16 dp.
                recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        outRect.set(0, 0, 0, 0)
                        when (parent.getChildLayoutPosition(view)) {
                            0 -> {
                                outRect.set(leftRightPadding, topPadding, bodyMargin, leftRightPadding)
                            }
                            1 -> {
                                outRect.set(bodyMargin, topPadding, leftRightPadding, leftRightPadding)
                            }
                            else -> {
                                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                                    outRect.set(leftRightPadding, 0, bodyMargin, leftRightPadding)
                                } else {
                                    outRect.set(bodyMargin, 0, leftRightPadding, leftRightPadding)
                                }
                            }
                        }
                    }
                })
            }
            recyclerView.run {
                // Clearing first makes the RecyclerView drop the old manager before the one built
                // for the new oneInARow value is set.
                layoutManager = null
                layoutManager = createLayoutManager()
            }
        })
    }

    private fun adapterOf(): BaseListAdapter<AtlasContent> = listAdapter
}
