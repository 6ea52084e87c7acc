/*
 * Lets the user search for a game by typing, with the IME search key, with the search button, or
 * by tapping a saved history tag. Typing runs a suggestion search that is neither saved nor closes
 * the keyboard, while explicit searches hide the keyboard, save the trimmed keyword and log an
 * event. Each search hands the keyword to the view model and reloads the base list. Each
 * searchResults emission rebuilds the loading state, the history tags and a separate results list.
 * The history comes from a comma-separated preference string.
 */
package com.gh.zqzs.view.game.amwayWall.searchGame

import amwaysearch.GameResultAdapter
import amwaysearch.SearchGameAdapter
import amwaysearch.SearchGameForAmwayViewModel
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentSearchGameForAmwayBinding
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Game
import app.ui.SpacingItemDecoration
import app.util.DialogHelper
import app.util.DisplayUtils
import app.util.EventTracker2
import app.util.PrefsUtils
import app.util.ToastUtils
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.widget.TagDrawables
import com.google.android.flexbox.FlexboxLayout
import search.SearchListItemData as SearchListItem
import app.widget.SimpleTextWatcher

@Route(container = "router_container", path = "intent_search_game_for_amway")
class SearchGameForAmwayFragment : BaseListFragment<Game, SearchListItem>() {
    private lateinit var viewModel: SearchGameForAmwayViewModel

    /**
     * Reloaded in onCreate and refreshHistory; tag click handlers index into this list by
     * position.
     */
    private lateinit var historyList: List<String>
    private var searchResults: List<Game> = emptyList()
    /**
     * One-shot switch: setKeywordAndSearch clears it so the next text change is ignored, and the
     * watcher turns it back on.
     */
    private var textChangeEnabled = true

    /**
     * Fixed height cap applied to the history wrapper each time history is shown.
     */
    private val historyMaxHeight = DisplayUtils.dipToPx(86f)
    lateinit var binding: FragmentSearchGameForAmwayBinding

    override fun provideContentView2(): View {
        binding = FragmentSearchGameForAmwayBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createListAdapter(): BaseListAdapter<SearchListItem> {
        return SearchGameAdapter(viewModel, this)
    }

    override fun createListViewModel(): BaseListViewModel<Game, SearchListItem> {
        viewModel = ViewModelProvider(this).get(SearchGameForAmwayViewModel::class.java)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        historyList = loadSearchHistory()
        // viewModel must already be assigned by createListViewModel by the time super.onCreate
        // returns, or this lateinit access throws.
        viewModel.initialize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchButton()
        viewModel.searchResults.observe(viewLifecycleOwner) {
            // Each emission replaces the stored results and re-renders the whole page, history
            // tags included.
            searchResults = it!!
            renderSearchPage()
        }
        swipeRefresh.isEnabled = false
        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.clearInputButton.setOnClickListener { binding.etSearch.setText("") }
        // Only the IME search action is consumed; other actions return false and keep their
        // default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(true, true, false)
                true
            } else {
                false
            }
        }
        binding.etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Skips the suggestion search caused by setKeywordAndSearch's own setText, since
                // that method runs a full search right after.
                if (!textChangeEnabled) {
                    textChangeEnabled = true
                    return
                }

                // Empty text resets to the history view; whitespace-only text such as "  " shows
                // the clear button but starts no search.
                if (s?.isEmpty() == true) {
                    binding.clearInputButton.visibility = View.GONE
                    refreshHistory()
                    clearSearchResults()
                } else {
                    binding.clearInputButton.visibility = View.VISIBLE
                    if (!s.isNullOrBlank()) {
                        // Typing searches without hiding the keyboard or saving history, and marks
                        // the request as a suggestion.
                        search(false, false, true)
                    }
                }
            }
        })
        recyclerView.addItemDecoration(
            SpacingItemDecoration(true, bottom = DisplayUtils.dipToPxWithContext(context, 7f))
        )
    }

    fun setupSearchButton() {
        binding.searchButton.setOnClickListener { search(true, true, false) }
    }

    fun clearSearchResults() {
        // The adapter list is emptied 500 ms later if the input is still empty, while the loading
        // and default views switch immediately.
        recyclerView.postDelayed({
            if (binding.etSearch.text.isEmpty()) {
                listAdapter.dataList.clear()
                listAdapter.notifyDataSetChanged()
            }
        }, 500)
        binding.loadingLayout.loadingView.visibility = View.GONE
        binding.defaultContent.visibility = View.VISIBLE
    }


    /**
     * Rereads the preference so tags reflect keywords saved since the last load; with an empty
     * list both containers are hidden and bindHistoryTags leaves the old tags in place.
     */
    fun refreshHistory() {
        historyList = loadSearchHistory()
        binding.historyContainer.visibility = if (historyList.isEmpty()) View.GONE else View.VISIBLE
        binding.historyWrapper.visibility = if (historyList.isEmpty()) View.GONE else View.VISIBLE
        binding.historyWrapper.setLimitHeight(historyMaxHeight)
        bindHistoryTags(
            requireContext(),
            binding.historyFlex,
            historyList,
            true
        ) { setKeywordAndSearch(historyList[it]) }
    }

    /**
     * Tags already in the flex layout are not removed here, only hidden with their containers.
     */
    fun clearSearchHistory() {
        viewModel.clearHistory()
        historyList = emptyList()
        binding.historyContainer.visibility = View.GONE
        binding.historyWrapper.visibility = View.GONE
    }

    /**
     * Callers pass (true, true, false) from the button, the IME key and history tags, and (false,
     * false, true) while typing.
     */
    private fun search(hideKeyboard: Boolean, saveKeyword: Boolean, isSuggestion: Boolean) {
        if (binding.etSearch.text.isBlank()) {
            ToastUtils.showShort("请先输入游戏名")
            return
        }
        showSearchLoading()
        if (hideKeyboard) {
            binding.etSearch.clearFocus()
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
        }
        if (binding.etSearch.text.isEmpty()) {
            binding.etSearch.setText(binding.etSearch.hint)
            binding.etSearch.setSelection(binding.etSearch.hint.length)
            EventTracker2.trackEvent("search_game_click", "点击搜索（未输入）", binding.etSearch.text.toString())
        } else if (saveKeyword) {
            EventTracker2.trackEvent("search_game_click", "点击搜索（已输入）", binding.etSearch.text.toString())
        }
        if (saveKeyword) {
            // History stores the trimmed keyword while searchKeyword receives the raw text, e.g. "
            // abc " is saved as "abc".
            viewModel.saveSearchHistory(binding.etSearch.text.toString().trim())
        }
        viewModel.setSuggestion(isSuggestion)
        viewModel.searchKeyword(binding.etSearch.text.toString())
        // Reload comes after the keyword and suggestion flag are set so the base list requests
        // with the new values.
        reload()
    }

    private fun setKeywordAndSearch(keyword: String) {
        // Set before setText so the text watcher ignores this change instead of starting a
        // suggestion search.
        textChangeEnabled = false
        binding.clearInputButton.visibility = View.VISIBLE
        showSearchLoading()
        binding.etSearch.setText(keyword)
        binding.etSearch.setSelection(keyword.length)
        search(true, true, false)
    }

    /**
     * Splitting an empty preference gives [""], which remove turns into an empty list; remove
     * drops only the first empty entry.
     */
    private fun loadSearchHistory(): ArrayList<String> {
        val text = PrefsUtils.getString2("search_history")
        val list = ArrayList(text.split(","))
        list.remove("")
        return list
    }

    private fun showSearchLoading() {
        binding.loadingLayout.loadingView.visibility = View.VISIBLE
        binding.defaultContent.visibility = View.GONE
    }

    /**
     * Each call rebinds the clear-history listener and gives the results recycler a new
     * LinearLayoutManager and GameResultAdapter.
     */
    private fun renderSearchPage() {
        binding.loadingLayout.loadingView.visibility = View.GONE
        binding.historyContainer.visibility =
            if (historyList.isEmpty()) View.GONE else View.VISIBLE

        binding.historyWrapper.visibility =
            if (historyList.isEmpty()) View.GONE else View.VISIBLE
        binding.historyWrapper.setLimitHeight(historyMaxHeight)

        bindHistoryTags(
            requireContext(),
            binding.historyFlex,
            historyList,
            true
        ) { setKeywordAndSearch(historyList[it]) }

        binding.clearHistoryButton.setOnClickListener {
            DialogHelper.showAlertIfActivity(requireContext(), "清空记录", "确定清空历史搜索记录？", object : DialogHelper.OnPositiveListener {
                override fun onClick() {
                    clearSearchHistory()
                }
            })
        }
        binding.resultsRecycler.visibility =
            if (searchResults.isEmpty()) View.GONE else View.VISIBLE

        binding.resultsRecycler.apply {
            visibility =
                if (searchResults.isEmpty()) View.GONE else View.VISIBLE
            layoutManager = LinearLayoutManager(context)
            adapter = GameResultAdapter(searchResults, this@SearchGameForAmwayFragment)
        }
    }

    /**
     * fromHistory picks the tag colours and tracking label; both calls in this class pass true.
     */
    private fun bindHistoryTags(
        context: Context,
        layout: FlexboxLayout,
        list: List<String>?,
        fromHistory: Boolean,
        clickListener: (position: Int) -> Unit
    ) {
        // A null or empty list returns before removeAllViews, so previously bound tags stay.
        if (list.isNullOrEmpty()) {
            return
        }

        layout.removeAllViews()
        for (i in list.indices) {
            val tag = TextView(context).apply {
                // Added to the layout first, then given FlexboxLayout params of 28 dp height with
                // 10 dp right and 15 dp bottom margins.
                layout.addView(this)
                layoutParams = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DisplayUtils.dipToPxWithContext(context, 28f)
                ).apply {
                    setMargins(
                        0,
                        0,
                        DisplayUtils.dipToPxWithContext(context, 10f),
                        DisplayUtils.dipToPxWithContext(context, 15f)
                    )
                }

                textSize = 12f
                gravity = Gravity.CENTER
                text = list[i]
                setPadding(
                    DisplayUtils.dipToPxWithContext(context, 10f),
                    0,
                    DisplayUtils.dipToPxWithContext(context, 10f),
                    0
                )
            }

            if (fromHistory) {
                tag.setTextColor(ContextCompat.getColor(requireContext(), R.color.recommendColor))
                tag.background = TagDrawables.getBackground(R.color.colorLightWhite)
            } else {
                tag.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlueTheme))
                tag.background = TagDrawables.getBackground(R.color.colorTagBlue)
            }

            tag.setOnClickListener {
                if (fromHistory) {
                    EventTracker2.trackEvent("search_game_click", "历史搜索", tag.text.toString())
                } else {
                    EventTracker2.trackEvent(
                        "search_game_click",
                        "热门标签",
                        tag.text.toString()
                    )
                }

                // Passes the tag's index, which callers use to look up historyList.
                clickListener(i)
            }
        }
    }


}
