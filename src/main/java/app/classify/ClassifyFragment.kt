/*
 * Shows a paged game list for one category and lets the user narrow it with tag chips, a sort
 * choice and a filter panel. Each control writes its choice into ClassifyViewModel (categoryId,
 * tag ids, sort or filter params), then reloadList empties the adapter and asks the base list to
 * load again with those params. Selected tags live in selectedTags, keyed by their position in the
 * tag grid, and that same key is the view tag of each chip, which keeps map, grid selection and
 * chip row in step. The binding flags tagsOpen, sortOpen and filterOpen are kept so that opening
 * one closes the other two.
 */
package app.classify

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.FragmentClassifyBinding2
import app.databinding.ItemClassifyTagBinding
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Game
import app.util.getApiRepository
import app.util.getApp
import app.util.getAppComponent
import app.base.ViewModelFactory
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.widget.DataCallback
import com.gh.zqzs.common.widget.FilterItem
import com.gh.zqzs.common.widget.GameFilterView
import com.gh.zqzs.data.NewClassify
import com.gh.zqzs.view.MainActivity

class ClassifyFragment : BaseListFragment<Game, Game>() {

    private lateinit var viewModel: ClassifyViewModel

    /**
     * Chosen tags keyed by their position in the tag grid adapter; the same key is stored on the
     * chip view so removeTag can find both.
     */
    private val selectedTags = HashMap<Int, NewClassify.FirstCategory.SecondCategory>()

    /**
     * Set from arguments or setCategory; blank means no fixed category, so the tag panel is forced
     * open and the empty flag set instead of loading by id.
     */
    private var classifyId = ""

    private var classifyData: NewClassify? = null

    /**
     * Sentinel sent for category_id or category_ids when that field should not narrow the list.
     */
    private val allId = "all"

    /**
     * Last filter selection, handed back to the filter view so reopening it shows the previous
     * choice; resetFilter sets it to an empty list.
     */
    private var filterData: List<FilterItem>? = null

    var type: String = ""
        private set

    lateinit var binding: FragmentClassifyBinding2

    override fun provideContentView2(): View {
        binding = FragmentClassifyBinding2.inflate(layoutInflater)
        return binding.root
    }

    override fun createListAdapter(): BaseListAdapter<Game> {
        // Inside MainActivity the inherited page track gets an extra label merged in; elsewhere it
        // is passed on unchanged.
        val pageTrack = if (activity is MainActivity) {
            pageTrack.merge("首页分类Tab")
        } else {
            pageTrack
        }
        return GameListAdapter(this, viewModel, pageTrack)
    }

    /**
     * viewModel is lateinit and createListAdapter passes it to the adapter, so this has to run
     * before createListAdapter.
     */
    override fun createListViewModel(): BaseListViewModel<Game, Game> {
        viewModel = ViewModelProvider(this, ViewModelFactory(ClassifyViewModel(getApp(), getAppComponent(), getApiRepository()))).get(ClassifyViewModel::class.java)
        classifyData = arguments?.getParcelable("sort_new_classify")
        classifyId = arguments?.getString("classify_id") ?: ""
        // A missing argument turns into the text "null" here, because toString is called on the
        // nullable result.
        type = arguments?.getString("type").toString()
        viewModel.categoryId = classifyId
        return viewModel
    }

    /**
     * Joins the selected tag names with 、 in the map's iteration order; index counts entries so no
     * separator follows the last name, e.g. tags A and B give "A、B". One tag gives its name alone,
     * and an empty map or a blank result gives the fallback label.
     */
    fun getSelectedTagsLabel(): String {
        var selectedTag = ""
        var index = -1
        selectedTags.forEach { element ->
            index++
            if (selectedTags.size > 1) {
                selectedTag = selectedTag
                    .plus(
                        if (index != selectedTags.size - 1) {
                            "${element.value.name}、"
                        } else {
                            element.value.name
                        }
                    )
            } else {
                selectedTag = element.value.name
            }
        }
        if (selectedTag.isBlank()) {
            selectedTag = "全部标签"
        }
        return selectedTag
    }

    /**
     * Rebuilds the chip row from scratch, one chip per map entry, each carrying its key as view
     * tag so its close button can hand that key to removeTag.
     */
    private fun showSelectedTags(selectedTags: HashMap<Int, NewClassify.FirstCategory.SecondCategory>) {
        binding.selectedContainer.removeAllViews()
        selectedTags.forEach {
            val tagView = ItemClassifyTagBinding.inflate(layoutInflater, binding.selectedContainer, false)
            tagView.root.tag = it.key
            tagView.tagName.text = it.value.name

            tagView.closeButton.setOnClickListener { view ->
                val position = tagView.root.tag as Int
                removeTag(position)
            }

            binding.selectedContainer.addView(tagView.root)
        }
        binding.selectedContainer.visibility = View.VISIBLE
    }

    /**
     * Drops one tag by key from the map, then from the grid selection and chip row, recomputes
     * category_ids and reloads. The loop stops at the first chip whose tag matches; if none
     * matches, the count text is not refreshed.
     */
    private fun removeTag(position: Int) {
        selectedTags.remove(position)
        val childCount = binding.selectedContainer.childCount
        for (i in 0 until childCount) {
            val child = binding.selectedContainer.getChildAt(i)
            if (child.tag == position) {
                val adapter = binding.tagRecycler.adapter as GameClassifyAdapter
                adapter.deselectItem(child.tag as Int)
                updateChosenCount()
                binding.selectedContainer.removeView(child)
                break
            }
        }
        // Remaining ids are joined with commas, e.g. ids 5 and 9 give "5,9"; with none left the
        // sentinel is used and all chip and selection state is cleared.
        var tagId = ""
        if (selectedTags.isNotEmpty()) {
            selectedTags.forEach {
                tagId = tagId.plus(
                    if (tagId.isBlank()) {
                        it.value.id
                    } else {
                        ",${it.value.id}"
                    }
                )
            }
        } else {
            tagId = allId
            binding.selectedContainer.visibility = View.GONE
            clearSelectedTags()
        }
        // With no tags left the list returns to the fragment's own category; with tags the
        // category widens to all so only the tags narrow it.
        viewModel.categoryId = if (tagId == allId) {
            classifyId
        } else {
            allId
        }
        viewModel.setTagIds(tagId)
        reloadList()
    }

    /**
     * Both labels get the same text built from the current size of selectedTags, so call it after
     * every change to the map.
     */
    private fun updateChosenCount() {
        binding.chosenText.text = "${getString(R.string.chosen)}(${selectedTags.size}${getString(R.string.piece)})"
        binding.tagCountText.text = "${getString(R.string.chosen)}(${selectedTags.size}${getString(R.string.piece)})"
    }


    /**
     * Creates the tag grid only on the first call, since later calls find an adapter already set,
     * then opens or toggles the tag panel. Passing true forces the panel open instead of toggling
     * it.
     */
    private fun loadCategories(isCheckedCategory: Boolean = false) {
        val adapter = binding.tagRecycler.adapter

        if (adapter == null) {
            val itemList = viewModel.buildCategoryItems(classifyData)

            binding.tagRecycler.run {
                layoutManager = GridLayoutManager(requireContext(), 3).apply {
                    // Category headers take the whole row, tags one cell each
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return when (itemList[position].title) {
                                null -> 1
                                else -> 3
                            }
                        }
                    }
                }

                // Called on each toggle with the grid position, the new state and the tag; the map
                // is updated, the bar shown only while something is selected, and the clear and
                // confirm listeners are set again each time.
                this.adapter = GameClassifyAdapter(itemList, this@ClassifyFragment) { position, isSelected, tag ->
                    if (isSelected) {
                        selectedTags[position] = tag
                    } else {
                        selectedTags.remove(position)
                    }

                    if (selectedTags.isNotEmpty()) {
                        binding.selectedBar.visibility = View.VISIBLE
                    } else {
                        binding.selectedBar.visibility = View.GONE
                    }

                    updateChosenCount()
                    binding.clearTagsButton.setOnClickListener { clearSelectedTags() }

                    // Confirm sends the joined ids as category_ids with category_id set to all, so
                    // the tags alone decide the list, then closes the panel and reloads.
                    binding.confirmButton.setOnClickListener {
                        var selected = ""

                        // Ids joined with commas, e.g. ids 3 and 7 give "3,7"; an empty map gives
                        // an empty string.
                        selectedTags.forEach {
                            selected = selected.plus(
                                if (selected.isBlank()) {
                                    it.value.id
                                } else {
                                    ",${it.value.id}"
                                }
                            )
                        }

                        binding.categoryVisible = true
                        viewModel.categoryId = allId
                        viewModel.setTagIds(selected)
                        // While any tag is selected every chip is rebuilt. With none left, the
                        // last toggled position is removed, which also clears the chip row.
                        if (selectedTags.isNotEmpty()) {
                            showSelectedTags(selectedTags)
                        } else {
                            removeTag(position)
                        }
                        hideTagPanel()
                        reloadList()
                    }
                }
            }
        }

        // A null flag counts as closed, so the first call opens the panel; opening it closes sort
        // and filter so only one panel shows.
        binding.tagsOpen = if (binding.tagsOpen == null || isCheckedCategory) {
            true
        } else {
            !binding.tagsOpen!!
        }
        if (binding.tagsOpen == true) {
            binding.sortOpen = false
            binding.filterOpen = false
        }
    }

    private fun hideTagPanel() {
        binding.tagsOpen = false
    }

    /**
     * A blank category hides the category bar and forces the tag panel open; otherwise the bar
     * shows and the tag panel closes. Sort and filter close in both cases.
     */
    private fun refreshPanels() {
        if (classifyId.isBlank()) {
            binding.categoryVisible = false
            loadCategories(true)
        } else {
            binding.categoryVisible = true
            hideTagPanel()
        }
        binding.sortOpen = false
        binding.filterOpen = false

    }

    /**
     * Wires the toolbar and sort buttons; filter results arrive through the listener set in
     * onViewCreated.
     */
    fun bindClickListeners() {

        binding.categoryButton.setOnClickListener { onCategoryClick(it) }
        binding.sortButton.setOnClickListener { toggleSortPanel(it) }
        binding.filterButton.setOnClickListener { toggleFilterPanel(it) }

        binding.hotButton.setOnClickListener { onHotSortClick(it) }
        binding.newestButton.setOnClickListener { onNewestSortClick(it) }
        binding.scoreButton.setOnClickListener { onScoreSortClick(it) }
        binding.hideSortButton.setOnClickListener { hideSortPanel(it) }

    }

    private fun onCategoryClick(view: View) {
        binding.categoryVisible = true
        loadCategories()
    }

    /**
     * Same toggle rule as the tag panel: null opens, and opening closes the other two panels.
     */
    private fun toggleSortPanel(view: View) {
        binding.sortOpen = if (binding.sortOpen == null) {
            true
        } else {
            !binding.sortOpen!!
        }
        if (binding.sortOpen == true) {
            binding.tagsOpen = false
            binding.filterOpen = false
        }
    }

    private fun toggleFilterPanel(view: View) {
        // The filter groups are rebuilt on every press, with true passed outside MainActivity, and
        // the previous selection is passed back in.
        binding.filterView.setFilterData(GameFilterView.createFilterGroups(activity !is MainActivity), filterData)
        binding.filterOpen = if (binding.filterOpen == null) {
            true
        } else {
            !binding.filterOpen!!
        }
        if (binding.filterOpen == true) {
            binding.tagsOpen = false
            binding.sortOpen = false
        }
    }

    /**
     * Codes 0, 1 and 2 select the hot, newest and score orders mapped in setSortType.
     */
    private fun onHotSortClick(view: View) {
        setSortType(0)
    }

    private fun onNewestSortClick(view: View) {
        setSortType(1)
    }

    private fun onScoreSortClick(view: View) {
        setSortType(2)
    }

    private fun hideSortPanel(view: View) {
        binding.sortOpen = false
    }

    /**
     * Bound to the mask view only when the host is MainActivity, from onViewCreated.
     */
    private fun onMaskClick(view: View) {
        binding.filterOpen = false
    }

    /**
     * Empties the adapter at once so stale results don't stay on screen, shows loading, then
     * reloads with the view model's current params.
     */
    private fun reloadList() {
        listAdapter.dataList.clear()
        listAdapter.notifyDataSetChanged()
        loadingView.setLoading(true)
        reload()
    }

    /**
     * Reset button of the empty state: drops tags, sort and filter and goes back to the fragment's
     * own category. A blank category reopens the tag panel instead of reloading.
     */
    private fun onResetClick(view: View) {
        clearSelectedTags()
        resetSort()
        resetFilter()
        viewModel.categoryId = classifyId
        if (classifyId.isBlank()) {
            loadCategories(true)
        } else {
            reloadList()
        }
    }

    /**
     * Clears the grid selection, if the grid exists yet, and the map, and sends the all sentinel
     * for category_ids; it does not reload on its own.
     */
    private fun clearSelectedTags() {
        (binding.tagRecycler.adapter as GameClassifyAdapter?)?.resetSelection()
        selectedTags.clear()
        binding.tagCountText.text = "${getString(R.string.all_tag)}"
        binding.selectedBar.visibility = View.GONE
        viewModel.setTagIds(allId)
        binding.selectedContainer.removeAllViews()
        binding.selectedContainer.visibility = View.GONE
    }

    /**
     * Restores the hot order, the same as code 0 in setSortType, without reloading.
     */
    private fun resetSort() {
        viewModel.setSortType("hot:-1")
        binding.hotSelected = true
        binding.newestSelected = false
        binding.scoreSelected = false
        binding.sortText.text = "${getString(R.string.defaul_sort)}"
    }

    /**
     * Maps the code to a server sort key and label. A code outside 0 to 2 only clears all three
     * highlights; in every case the panel closes and the list reloads.
     */
    private fun setSortType(type: Int) {
        binding.hotSelected = type == 0
        binding.newestSelected = type == 1
        binding.scoreSelected = type == 2

        if (type == 0) {
            viewModel.setSortType("hot:-1")
            binding.sortText.text = "${getString(R.string.defaul_sort)}"
        } else if (type == 1) {
            viewModel.setSortType("online_time:-1")
            binding.sortText.text = "${getString(R.string.newest)}"
        } else if (type == 2) {
            viewModel.setSortType("official_score_float:-1")
            binding.sortText.text = "${getString(R.string.score)}"
        }
        binding.sortOpen = false

        reloadList() // 触发列表刷新逻辑
    }

    /**
     * Clears the remembered selection and writes the default filter values back into the view
     * model; it does not reload.
     */
    private fun resetFilter() {
        filterData = listOf()
        viewModel.initFilterDefaults()
        binding.filterText.text = "${getString(R.string.filter)}"
    }

    /**
     * binding is inflated in provideContentView2, so the listeners and panel state can only be set
     * up here, after the base view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        refreshPanels()
        (binding.filterView).setOnSelectListener(object : DataCallback {
            // Remembers the selection for reopening, closes the panel, shows the count on the
            // button, replaces the view model's filter params with the query map and reloads. A
            // count of 0 shows the plain label.
            override fun onData(selectData: List<FilterItem>, queryMap: HashMap<String, Any>) {
                filterData = selectData
                binding.filterOpen = false
                val count = GameFilterView.countSelected(selectData)
                if (count > 0) {
                    binding.filterText.text = "${getString(R.string.filter)}($count)"
                } else {
                    binding.filterText.text = getString(R.string.filter)
                }
                viewModel.setFilterParams(queryMap)
                reloadList()
            }

        })
        binding.hotSelected = true
        binding.emptyVisible = classifyId.isBlank()
        if (activity is MainActivity) {
            view.findViewById<View>(R.id.mask_view2).setOnClickListener(::onMaskClick)
        }
    }

    /**
     * Replaces the empty-list message and shows a reset button wired to onResetClick.
     */
    override fun showNoContentState() {
        errorTv.text = getString(R.string.no_match_game)
        btnView.apply {
            visibility = View.VISIBLE
            text = getString(R.string.reset)
            setOnClickListener(::onResetClick)
        }
    }

    /**
     * Clears tags, sort and filter before switching. It reloads whenever the new id is non-blank,
     * so the list matches the reset sort and filter. A blank id instead leaves the tag panel open
     * through refreshPanels.
     */
    fun setCategory(id: String, type: String) {
        clearSelectedTags()
        resetSort()
        resetFilter()
        this.classifyId = id
        this.type = type
        if (!classifyId.isBlank()) {
            viewModel.categoryId = classifyId
            reloadList()
        }
        refreshPanels()
        binding.emptyVisible = classifyId.isBlank()
    }

}
