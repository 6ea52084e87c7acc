/*
 * Runs the search screen, which shows history tags, hot tags and hot-search tabs while the input
 * is empty, and a result list once a keyword is searched. onCreate reads the arguments and asks
 * the view model to load tags and tabs. onViewCreated wires the listeners and the observers that
 * fill the tag bars. Text entered in etSearch goes through performSearch, which sets the view
 * model's keyword and mode before calling reload(); emptying the input returns to the history view
 * through resetToHistory. The viewModel field is assigned only in createListViewModel, so that
 * must run before anything reads it.
 */
package com.gh.zqzs.view.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.databinding.SearchFragmentBinding
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Game
import app.model2.Search
import app.model2.Topic
import app.search2.SearchResultFragment
import app.ui.SpacingItemDecoration
import app.util.DialogHelper
import app.util.DisplayUtils
import app.util.EventTracker2
import app.util.IntentRouter2
import app.util.KeyboardPaddingHelper
import app.util.PrefsUtils
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.widget.DrawableUtils
import com.google.android.flexbox.FlexboxLayout
import app.widget.SimpleTextWatcher
import search.SearchListItemData
import search.SearchResultAdapter
import search.SearchType
import search.SearchViewModel

@Route(container = "router_container", path = "intent_search")
class SearchFragment : BaseListFragment<Game, SearchListItemData>() {

    private lateinit var viewModel: SearchViewModel
    lateinit var binding: SearchFragmentBinding
    private lateinit var historyList: List<String>
    private lateinit var hotTagList: List<Search>
    /**
     * The history bar is capped at 86 dp and the hot tag bar at 43 dp through setLimitHeight.
     */
    private val historyMaxHeight = DisplayUtils.dipToPx(86f)
    private val hotTagMaxHeight = DisplayUtils.dipToPx(43f)
    /**
     * When true, initialKeyword is put into the input and searched at once; when false it is only
     * shown as the hint.
     */
    private var keywordAsText = false
    private var initialKeyword = ""
    /**
     * This value on etSearch's tag marks that the next non-empty text change came from
     * performSearch copying the hint, so the watcher clears the tag instead of searching again.
     */
    private val consumedTagKey = "consumedKey"
    /**
     * Set to false just before a programmatic setText; the watcher then skips exactly one change
     * and sets it back to true.
     */
    var textWatcherEnabled = true

    override fun provideContentView2(): View {
        binding = SearchFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createListAdapter(): BaseListAdapter<SearchListItemData> {
        // This reads viewModel, so createListViewModel must already have run.
        return SearchResultAdapter(this, viewModel, pageTrack)
    }

    override fun createListViewModel(): BaseListViewModel<Game, SearchListItemData> {
        viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lines throw if arguments is null, and the second also throws if "key_data" is
        // missing, because getString then returns null.
        keywordAsText = arguments?.getBoolean("key_switch")!!
        initialKeyword = arguments?.getString("key_data")!!
        // load local history
        historyList = loadSearchHistory()
        // load hot tags
        viewModel.loadHotTags()
        // load hot search
        viewModel.loadHotSearchTabs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // click: search
        setupSearchClick()
        // observe: hot tags
        viewModel.hotTagsLiveData.observe(viewLifecycleOwner) {
            // A null value throws here; hotTagList must be set before refreshTags reads it.
            hotTagList = it!!
            refreshTags()
        }
        // observe: hot search
        viewModel.hotSearchTabsLiveData.observe(viewLifecycleOwner) { setupHotTabs(it) }
        // disable refresh
        swipeRefresh.isEnabled = false
        // close
        binding.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
        // clear
        binding.ivClear.setOnClickListener { binding.etSearch.setText("") }

        // search
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard's search key starts an explicit search that hides the keyboard and
                // saves the keyword.
                viewModel.searchType = SearchType.ACTIVE
                performSearch(true, true, false)
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }

        // text change
        binding.etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // This skips the change made by a programmatic setText and re-arms the watcher for
                // the next edit.
                if (!textWatcherEnabled) {
                    textWatcherEnabled = true
                    return
                }
                // When the input is emptied, the clear button is hidden and the history view is
                // rebuilt from saved prefs.
                if (s?.isEmpty() == true) {
                    binding.ivClear.visibility = View.GONE
                    reloadHistory()
                    resetToHistory()
                } else {
                    binding.ivClear.visibility = View.VISIBLE
                    // This is true only when performSearch has just copied the hint into the
                    // input, and that search is already running.
                    val consumed = binding.etSearch.tag == consumedTagKey
                    if (!consumed) {
                        viewModel.searchType = SearchType.ACTIVE
                        // This runs an as-you-type search: the keyboard stays open, nothing is
                        // saved and lite mode is set.
                        performSearch(false, false, true)
                    } else {
                        binding.etSearch.tag = null
                    }
                }
            }
        })
        val decoration = SpacingItemDecoration(
            true,
            top = DisplayUtils.dipToPxWithContext(context, 7f)
        )
        recyclerView.addItemDecoration(decoration)

        // initialize keyword if passed from previous page
        initSearchInput()
    }

    fun setupSearchClick() {
        binding.btnSearch.setOnClickListener {
            // With empty text the type is DEFAULT, and performSearch falls back to the hint as the
            // keyword.
            viewModel.searchType = if (binding.etSearch.text.isEmpty()) SearchType.DEFAULT else SearchType.ACTIVE
            performSearch(true, true, false)
        }
    }

    fun reloadHistory() {
        historyList = loadSearchHistory()
        // If the list is empty, addTagViews leaves the old tag views in place, but both containers
        // are hidden here.
        binding.containerHistoryTitle.visibility = if (historyList.isNotEmpty()) View.VISIBLE else View.GONE
        binding.historyFlexContainer.visibility = if (historyList.isEmpty()) View.GONE else View.VISIBLE
        binding.historyFlexContainer.setLimitHeight(historyMaxHeight)
        addTagViews(requireContext(), binding.historyFlex, historyList, true) { index ->
            applyHistoryKeyword(historyList[index])
        }
    }

    override fun showNoContentState() {
        // The drawable is set as the top compound drawable, above the "found nothing" text.
        errorTv.setCompoundDrawables(null, loadErrorDrawable(R.drawable.ic_not_found_contnet), null, null)
        errorTv.text = getString(R.string.found_nothing)
    }

    override fun showTimeoutState() {
        errorView.visibility = View.VISIBLE
        val timeoutDrawable = loadErrorDrawable(R.drawable.ic_network_error)
        errorTv.setCompoundDrawables(null, timeoutDrawable, null, null)
        errorTv.text = getString(R.string.hint_bad_internet_connection)
    }

    // 刷新所有标签栏
    private fun refreshTags() {
        // handle history tags
        binding.containerHistoryTitle.visibility = if (historyList.isNotEmpty()) View.VISIBLE else View.GONE
        // The history bar repeats reloadHistory's steps, but it uses the list already loaded
        // instead of re-reading prefs.
        binding.historyFlexContainer.visibility =
            if (historyList.isNotEmpty()) View.VISIBLE else View.GONE
        binding.historyFlexContainer.setLimitHeight(historyMaxHeight)
        addTagViews(requireContext(), binding.historyFlex, historyList, true) { index ->
            applyHistoryKeyword(historyList[index])
        }
        // handle hot tags
        binding.hotTagTitle.visibility = if (hotTagList.isNotEmpty()) View.VISIBLE else View.GONE
        binding.hotTagFlexContainer.visibility =
            if (hotTagList.isEmpty()) View.GONE else View.VISIBLE
        binding.hotTagFlexContainer.setLimitHeight(hotTagMaxHeight)
        // Tag names come from hotTagList in the same order, so the clicked index picks the
        // matching tagId and name.
        addTagViews(requireContext(), binding.hotTagFlex, toTagNames(hotTagList), false) { index ->
            val tagId = hotTagList[index].tagId
            val tagName = hotTagList[index].name
            IntentRouter2.openTag(context, tagId, tagName, pageTrack.withEvent("搜索-热门标签-标签[${hotTagList[index].name}]"))
        }
        // Clearing happens only after the user confirms in the alert dialog.
        binding.historyClear.setOnClickListener {
            DialogHelper.showAlertIfActivity(requireContext(), "清空记录", "确定清空历史搜索记录？",
                object : DialogHelper.OnPositiveListener {
                    override fun onClick() {
                        clearSearchHistory()
                    }
                })
        }
    }

    /**
     * 初始化搜索输入框
     */
    private fun initSearchInput() {
        // With keywordAsText true, the passed keyword is entered and searched right away, and the
        // caret goes to its end.
        if (keywordAsText) {
            binding.etSearch.setText(initialKeyword)
            binding.etSearch.setSelection(initialKeyword.length)
            viewModel.searchType = SearchType.ACTIVE
            performSearch(true, true, false)
        } else {
            binding.etSearch.hint = initialKeyword
            resetToHistory()
        }

        binding.etSearch.apply {
            requestFocus()
            // The keyboard is shown 100 ms after focus is requested, not at the same time.
            postDelayed({
                KeyboardPaddingHelper.showKeyboard(requireActivity(), this)
            }, 100)
        }
    }

    private fun toTagNames(items: List<Search>): List<String> {
        // This throws if any hot tag has a null name.
        return items.map { it.name!! }
    }

    private fun loadSearchHistory(): ArrayList<String> {
        // History is saved as one comma-separated string, for example "a,b" splits to [a, b].
        val history = PrefsUtils.getString2("search_history")
        val historyArray = history.split(",")
        val result = ArrayList(historyArray)
        // An empty saved string splits to [""], and this removal turns it into an empty list.
        result.remove("") // 就是需要去除！！！
        return result
    }

    /**
     * fromHistory = true      历史标签栏
     * fromHistory = false     热门标签栏
     */
    private fun addTagViews(
        ctx: Context,
        flexBoxLayout: FlexboxLayout,
        tagList: List<String>?,
        fromHistory: Boolean,
        onClickListener: (index: Int) -> Unit
    ) {
        // A null or empty list changes nothing, so earlier tag views stay in the layout.
        if (!tagList.isNullOrEmpty()) {
            // clear
            flexBoxLayout.removeAllViews()
            // add all
            for (i in tagList.indices) {
                val tvTag = TextView(ctx)
                flexBoxLayout.addView(tvTag)
                // Each tag is 28 dp tall and as wide as its text, with a 10 dp right margin and a
                // 15 dp bottom margin.
                val params = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    DisplayUtils.dipToPxWithContext(ctx, 28f)
                )
                params.setMargins(
                    0, 0, DisplayUtils.dipToPxWithContext(ctx, 10f),
                    DisplayUtils.dipToPxWithContext(ctx, 15f)
                )
                tvTag.layoutParams = params
                tvTag.textSize = 12f
                tvTag.gravity = Gravity.CENTER
                tvTag.text = tagList[i]
                tvTag.setPadding(
                    DisplayUtils.dipToPxWithContext(ctx, 10f), 0,
                    DisplayUtils.dipToPxWithContext(ctx, 10f), 0
                )

                // History tags get the recommend colour on a light rounded background, and hot
                // tags get theme blue on a tag-blue background.
                val bg = if (fromHistory) {
                    tvTag.setTextColor(ContextCompat.getColor(requireContext(), R.color.recommendColor))
                    DrawableUtils.createRoundDrawable(R.color.colorLightWhite)
                } else {
                    tvTag.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlueTheme))
                    DrawableUtils.createRoundDrawable(R.color.colorTagBlue)
                }
                tvTag.background = bg
                tvTag.setOnClickListener {
                    if (fromHistory) {
                        EventTracker2.trackEvent("search_game_click", "历史搜索", tvTag.text.toString())
                    } else {
                        EventTracker2.trackEvent("search_game_click", "热门标签", tvTag.text.toString())
                    }
                    // The position is passed back so the caller can look up its own list entry.
                    onClickListener.invoke(i)
                }
            }
        }
    }

    /**
     * Only the containers are hidden here, and the old tag views stay until the next rebuild.
     */
    fun clearSearchHistory() {
        viewModel.clearSearchHistory()
        binding.containerHistoryTitle.visibility = View.GONE
        binding.historyFlexContainer.visibility = View.GONE
    }

    /**
     * This swaps the default panel for the result list.
     */
    private fun showSearchResult() {
        binding.pieceList.searchResultView.visibility = View.VISIBLE
        binding.containerSearchDefault.visibility = View.GONE
    }

    /**
     * hideKeyboard drops focus and the keyboard. saveKeyword marks an explicit search that logs the
     * typed keyword and saves it to history. liteMode turns on the view model's lite mode, used for
     * as-you-type searches.
     */
    private fun performSearch(
        hideKeyboard: Boolean,
        saveKeyword: Boolean,
        liteMode: Boolean
    ) {
        // For an empty input, no search runs when the hint is empty or is the default search hint;
        // only a passed-in hint keyword can be searched.
        if (binding.etSearch.text.isEmpty()) {
            // prevent empty search
            if (binding.etSearch.hint.isEmpty()) {
                return
            }
            // prevent searching the default hint
            if (binding.etSearch.hint.toString() == context?.resources?.getString(R.string.search_hint)) {
                return
            }
        }

        showSearchResult()

        if (hideKeyboard) {
            binding.etSearch.clearFocus()
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
        }
        // using hint as search keyword
        if (binding.etSearch.text.isEmpty()) {
            // Setting the tag first makes the watcher skip the search that this setText would
            // otherwise start.
            binding.etSearch.tag = consumedTagKey
            binding.etSearch.setText(binding.etSearch.hint)
            binding.etSearch.setSelection(binding.etSearch.hint.length)
            EventTracker2.trackEvent("search_game_click", "点击搜索（未输入）", binding.etSearch.text.toString())
        } else {
            // Typed keywords are logged only for explicit searches, because as-you-type searches
            // pass saveKeyword false.
            if (saveKeyword) {
                EventTracker2.trackEvent("search_game_click", "点击搜索（已输入）", binding.etSearch.text.toString())
            }
        }
        if (saveKeyword) {
            viewModel.saveSearchHistory(binding.etSearch.text.toString())
        }
        // The mode and the keyword must be set before reload() so that the list loads with them.
        viewModel.isLiteMode = liteMode
        viewModel.keyword = binding.etSearch.text.toString()
        reload()
    }

    private fun applyHistoryKeyword(keyword: String) {
        viewModel.searchType = SearchType.HISTORY
        // This stops the setText below from starting a lite as-you-type search before the explicit
        // search that follows.
        textWatcherEnabled = false
        binding.ivClear.visibility = View.VISIBLE
        showSearchResult()
        binding.etSearch.setText(keyword)
        binding.etSearch.setSelection(keyword.length)
        performSearch(true, true, false)
    }

    private fun setupHotTabs(tabs: List<Topic>) {
        binding.rlHotTabs.visibility = View.VISIBLE
        binding.vpHot.visibility = View.VISIBLE
        // The first tab is always hot search with a null topic, followed by one tab per Topic, so
        // two topics give three tabs.
        val tabList = listOf(
            getString(R.string.fragment_search_tab_hot_search) to SearchResultFragment.newInstance(null)
        ) + tabs.map { it.topicName to SearchResultFragment.newInstance(it) }

        binding.vpHot.adapter = TabPagerAdapter(tabList, this, childFragmentManager)
        // This keeps up to three pages on each side of the current one alive.
        binding.vpHot.offscreenPageLimit = 3
        binding.tlHot.setupWithViewPager(binding.vpHot)
        binding.tabIndicator.apply {
            setIndicatorWidth(20)
            setupWithTabLayout(binding.tlHot)
            setupWithViewPager(binding.vpHot)
        }
    }

    fun resetToHistory() {
        // The list is emptied 500 ms later if the input is still empty, after the result view has
        // already been hidden.
        recyclerView.postDelayed({
            if (binding.etSearch.text.isEmpty()) {
                listAdapter.dataList.clear()
                listAdapter.notifyDataSetChanged()
            }
        }, 500)
        // Views switch back to the default panel at once, while the list itself is cleared by the
        // delayed task above.
        binding.pieceList.searchResultView.visibility = View.GONE
        binding.containerSearchDefault.visibility = View.VISIBLE
    }
}
