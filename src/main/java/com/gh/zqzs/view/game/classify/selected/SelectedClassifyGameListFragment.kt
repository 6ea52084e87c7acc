/*
 * Shows a two-column grid of classify entries alongside a left-side drawer of primary tags, each
 * of which reveals its sub-tags as links. The fragment creates SelectedClassifyViewModel with the
 * "classify_id" argument and the "choice" sort. The view model's getListData2 LiveData feeds
 * bindTagList, which rebuilds both the drawer's tag column and its sub-tag flex box from scratch
 * on every emission. onViewCreated relies on binding and mViewModel already being set by
 * provideContentView2 and createListViewModel. The drawer listener reloads data and swaps the menu
 * icon each time the drawer opens or closes.
 */
package com.gh.zqzs.view.game.classify.selected

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.classify3.ClassifyImageAdapter
import app.classify3.SelectedClassifyViewModel
import app.databinding.SelectedClassifyGameBinding
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.ClassifyView
import app.search.SearchHintManager
import app.util.ApkInstaller
import app.util.AppRouter
import app.util.DisplayUtils
import app.util.EventTracker2
import app.util.IntentRouter2
import app.util.PrefsUtils
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.widget.CheckableRelativeLayout

@Route(container = "toolbar_container", path = "intent_game_classify")
class SelectedClassifyGameListFragment : BaseListFragment<ClassifyView, ClassifyView>() {

    /**
     * One checkable row per primary tag, in list order, so that selectTag can check the row at an
     * index and uncheck the rest; bindTagList clears and refills it.
     */
    private val tagLayouts = ArrayList<CheckableRelativeLayout>()

    lateinit var mDrawerLayout: DrawerLayout
    lateinit var binding: SelectedClassifyGameBinding

    lateinit var mViewModel: SelectedClassifyViewModel

    /**
     * Vertical padding in px for each sub-tag view, set in onViewCreated; a sub-tag built before
     * then gets 0.
     */
    private var itemPadding = 0

    override fun provideContentView2(): View {
        binding = SelectedClassifyGameBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createListAdapter(): BaseListAdapter<ClassifyView> {
        return ClassifyImageAdapter(requireContext(), this, pageTrack)
    }

    override fun createListViewModel(): BaseListViewModel<ClassifyView, ClassifyView> {
        mViewModel = ViewModelProvider(this).get(SelectedClassifyViewModel::class.java)
        // The value is read from the fragment arguments and may be null; the sort key is fixed to
        // "choice" for this screen.
        mViewModel.classifyId = requireArguments().getString("classify_id")
        mViewModel.sort = "choice"
        return mViewModel
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // The grid has two columns. For example, with 5 items, positions 0 to 3 each take one
        // column and position 4 takes the full row; a single item at position 0 stays one column
        // wide.
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Only the last item (other than the first one) spans the whole row
                return if (position != 0 && position == listAdapter.itemCount - 1) {
                    layoutManager.spanCount
                } else {
                    1
                }
            }
        }
        return layoutManager
    }

    override fun onBindView(v: View) {
        // Toolbar navigation is tagged with a track derived from the page track so the destination
        // can attribute where it was opened from.
        val newTrack = pageTrack.merge("精选分类-工具栏")
        when (v.id) {
            R.id.menu_download -> IntentRouter2.openDownload(requireContext(), newTrack)
            R.id.menu_search -> {
                IntentRouter2.openSearch(requireContext(), false, SearchHintManager.pickHint(), newTrack)
                EventTracker2.trackEvent("click_enter_search_page_event", "位置", "精选分类${getString(R.string.page)}")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDrawerLayout = view.findViewById(R.id.drawerLayout)

        setTitle("精选分类")
        setToolbarVisibility(R.layout.layout_menu_search_and_download)

        // These dp values are converted to px once here and handed to ItemSpacingDecoration;
        // itemPadding is kept for createSubTagView.
        val itemSpacing = DisplayUtils.dipToPx(6f)
        val itemPaddingLeftRight = DisplayUtils.dipToPx(16f)
        val itemPaddingTop = DisplayUtils.dipToPx(25f)
        itemPadding = DisplayUtils.dipToPx(5f)

        recyclerView.addItemDecoration(ItemSpacingDecoration(itemPaddingLeftRight, itemPaddingTop, itemSpacing))

        // Observing with viewLifecycleOwner stops the callback once this fragment's view is
        // destroyed; a null emission is treated as a load failure by bindTagList.
        mViewModel.getListData2().observe(this@SelectedClassifyGameListFragment.viewLifecycleOwner, { bindTagList(it) })

        binding.iconMenu.setOnClickListener { onNavigationClicked(it) }

        mDrawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            // Every open, whether by the menu icon, the hint or openDrawerWithBackIcon, triggers a
            // reload and shows the back icon; onDrawerClosed restores the menu icon.
            override fun onDrawerOpened(drawerView: View) {
                mViewModel.loadData()
                binding.iconMenu.setImageResource(R.drawable.ic_back_black)
            }

            override fun onDrawerClosed(drawerView: View) {
                binding.iconMenu.setImageResource(R.drawable.ic_menu_black)
            }
        })

        // Briefly open the side menu as a hint for the first three times
        var count = PrefsUtils.getInt2("sp_key_show_side_menu_times${ApkInstaller.getKeySuffix()}", 0)
        // The counter is stored before the hint runs, so it counts the first three times this view
        // is created, not three completed hints; the drawer opens after 500 ms and closes at 5000
        // ms.
        if (count < 3) {
            PrefsUtils.putInt2("sp_key_show_side_menu_times${ApkInstaller.getKeySuffix()}", ++count)
            view.postDelayed({ showSideMenuHint() }, 500)
            view.postDelayed({ hideSideMenuHint() }, 5000)
        }
    }

    /**
     * A non-null list, even an empty one, hides the hint text and replaces all tag and sub-tag
     * views. A null list instead shows a retry prompt whose click sets a loading text and calls
     * loadData.
     */
    private fun bindTagList(list: List<ClassifyView>?) {
        if (list != null) {
            binding.textHintContent.visibility = View.GONE
            tagLayouts.clear()
            binding.tagContainer.removeAllViews()
            binding.flexBoxContainer.removeAllViews()

            list.forEachIndexed { index, tag ->
                val layout = layoutInflater.inflate(R.layout.item_classify_tag, binding.tagContainer, false)
                        as CheckableRelativeLayout
                tagLayouts.add(layout)
                val view = layout.findViewById<TextView>(R.id.tv_tag_name)
                view.text = tag.name
                // When index 0 is reached, tagLayouts holds only this first layout, so
                // selectTag(0) checks it; later rows are added afterward and are left as inflated.
                // The first tag's sub-tags are shown without a click.
                if (index == 0) {
                    selectTag(0)
                    tag.subTags?.forEachIndexed { _, subTag ->
                        binding.flexBoxContainer.addView(createSubTagView(tag.name, subTag))
                    }
                    // A full-width view 10 px tall is appended after the sub-tags as trailing
                    // space in the flex box.
                    binding.flexBoxContainer.addView(TextView(view.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10) })
                }
                // Clicking a tag name marks that row checked and swaps the flex box contents for
                // its sub-tags, followed by the same 10 px spacer.
                view.setOnClickListener {
                    selectTag(index)
                    binding.flexBoxContainer.removeAllViews()
                    tag.subTags?.forEachIndexed { _, subTag ->
                        binding.flexBoxContainer.addView(createSubTagView(tag.name, subTag))
                    }
                    binding.flexBoxContainer.addView(TextView(view.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10) })
                }
                binding.tagContainer.addView(layout)
            }
        } else {
            binding.textHintContent.apply {
                visibility = View.VISIBLE
                text = "加载失败，点击重试"
                setOnClickListener {
                    text = "加载中..."
                    mViewModel.loadData()
                }
            }
        }
    }

    private fun selectTag(tagIndex: Int) {
        for (i in 0 until tagLayouts.size) {
            tagLayouts[i].isChecked = i == tagIndex
        }
    }

    /**
     * A null sub-tag produces a view with no text, whose click passes nulls for every route field.
     */
    private fun createSubTagView(primaryCategoryTagName: String, subTag: ClassifyView.SubTag?): TextView {
        val view = TextView(context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        view.text = subTag?.title
        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.recommendColor))
        view.textSize = 12f
        view.setPadding(0, itemPadding, 0, itemPadding)
        view.isSingleLine = true
        view.setOnClickListener {
            // The id and value are passed twice. The track label combines the primary tag name and
            // the sub-tag title.
            AppRouter.route(view.context, subTag?.type, subTag?.id, subTag?.value, subTag?.extra,
                    subTag?.id, subTag?.value, pageTrack.merge("精选分类-侧滑菜单[ $primaryCategoryTagName·${subTag?.title}]"))
        }
        return view
    }

    private fun onNavigationClicked(view: View) {
        mDrawerLayout.openDrawer(GravityCompat.START)
    }

    private fun showSideMenuHint() {
        mDrawerLayout.openDrawer(GravityCompat.START)
    }

    private fun hideSideMenuHint() {
        mDrawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Opens the drawer and sets the back icon directly, then calls loadData; the drawer listener's
     * onDrawerOpened also does both once the open completes.
     */
    fun openDrawerWithBackIcon() {
        mDrawerLayout.openDrawer(GravityCompat.START)
        binding.iconMenu.setImageResource(R.drawable.ic_back_black)
        mViewModel.loadData()
    }


    /**
     * Sizes are in px. Positions 0 and 1 form the first row and alone receive topGap above them.
     */
    class ItemSpacingDecoration(private val outerGap: Int,
                                private val topGap: Int,
                                private val innerGap: Int) :
            RecyclerView.ItemDecoration() {

        /**
         * outerGap is 16dp, topGap 25dp and innerGap 6dp as passed in onViewCreated. Even positions
         * get 16dp left and 6dp right, odd ones the mirror, so both outer edges get 16dp and the
         * gap between columns is 6 + 6 = 12dp.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Starts from zero so that no offsets left over from a previous call carry into the
            // branch chosen below.
            outRect.set(0, 0, 0, 0)
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.set(outerGap, topGap, innerGap, 0)
            } else if (parent.getChildLayoutPosition(view) == 1) {
                outRect.set(innerGap, topGap, outerGap, 0)
            } else if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.set(outerGap, 0, innerGap, 0)
            } else {
                outRect.set(innerGap, 0, outerGap, 0)
            }
        }
    }
}
