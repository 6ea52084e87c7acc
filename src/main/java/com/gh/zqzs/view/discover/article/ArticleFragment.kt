/*
 * Shows a game's articles as classify tabs in a view pager, with a keyword search list layered
 * over them. onCreate asks ArticleViewModel for the classify list. The observers set in
 * onViewCreated then either rebuild the tabs and pages or show the retry button. Typing, the
 * search key, the search button and the clear button all lead to showSearchResult. It creates,
 * shows, hides or re-keys a single ArticleListFragment, and listAdded records whether that list is
 * visible.
 */
package com.gh.zqzs.view.discover.article

import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import app.article.ArticleViewModel
import app.databinding.ArticleBinding
import app.list.LoadState
import app.model2.ArticleClassify
import app.ui.LoadingFragment
import app.util.KeyboardPaddingHelper
import app.util.ToastUtils
import app.widget.SimpleTextWatcher as TextWatcherAdapter

/**
 * The search result list is hosted in the view with id list_container, added through this
 * fragment's child fragment manager.
 */
@Route(path = "intent_article", container = "router_container")
class ArticleFragment : LoadingFragment() {

    /**
     * Read from the key_id argument in onCreate and passed to every tab page and to the search
     * list; stays empty when the argument is missing.
     */
    private var gameId = ""
    private lateinit var viewModel: ArticleViewModel
    lateinit var binding: ArticleBinding
    /**
     * The one search list, created on the first non-empty search or recovered in onCreate, then
     * reused.
     */
    private var listFragment: ArticleListFragment? = null

    // Whether the search result list is currently shown
    private var listAdded = false

    /**
     * Kept index-aligned with tabs: initViewPager appends one page per tab in tab order, and the
     * adapter reads both lists by the same position.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabs = ArrayList<ArticleClassify>()


    /**
     * Replaces the tabs and pages with each delivery from the classify list.
     */
    private fun onTabsLoaded(tabList: List<ArticleClassify>) = with(binding) {
        loadingLayout.loadingView.setLoading(false)
        loadingLayout.retryButton.visibility = View.GONE
        tabs.clear()
        fragments.clear()
        // A fixed first tab goes ahead of the loaded ones, so three loaded classifies give four
        // pages.
        tabs.add(ArticleClassify("", "全部"))
        tabs.addAll(tabList)
        initViewPager()
    }

    /**
     * Expects tabs filled and fragments empty; each page gets the game id and its own tab's
     * classify.
     */
    private fun initViewPager() = with(binding) {
        val pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = fragments.size
            override fun getPageTitle(position: Int): CharSequence = tabs[position].name
            override fun getItem(position: Int): Fragment = fragments[position]
        }
        for (tab in tabs) {
            fragments.add(ArticleListFragment().withArguments(Bundle().apply {
                putString("key_id", gameId)
                putString("key_data", tab.classify)
            }))
        }
        viewPager.adapter = pagerAdapter
        // Keeps every page alive instead of only the neighbours of the current one.
        viewPager.offscreenPageLimit = tabs.size
        tabLayout.setViewPager(viewPager)
    }

    /**
     * Only the search action is consumed; returning false lets the editor handle the others.
     */
    private fun onEditorAction(view: TextView, action: Int, event: KeyEvent?): Boolean {
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardPaddingHelper.hideKeyboard(activity)
            // Emptiness is judged on the untrimmed text, so input of only spaces counts as
            // non-empty and searches with an empty keyword.
            showSearchResult(binding.etInput.text.isEmpty(), binding.etInput.text.toString().trim())
            return true
        }
        return false
    }

    private fun onSearchClick(view: View) {
        val keyword = binding.etInput.text

        // Unlike the editor action, the button refuses blank input with a toast.
        if (keyword.isBlank()) {
            ToastUtils.show(getString(R.string.search_keyword))
        } else {
            KeyboardPaddingHelper.hideKeyboard(activity)
            showSearchResult(false, binding.etInput.text.toString().trim())
        }
    }

    private fun onClearClick(view: View) {
        KeyboardPaddingHelper.hideKeyboard(activity)
        showSearchResult(true, "")
    }

    private fun onRetryClick(view: View) = with(binding) {
        loadingLayout.loadingView.setLoading(true)
        loadingLayout.retryButton.visibility = View.GONE
        viewModel.loadClassifyList(gameId)
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onLoadError(loadState: LoadState) = with(binding) {
        loadingLayout.loadingView.setLoading(false)
        loadingLayout.retryButton.visibility = View.VISIBLE
    }

    /**
     * Non-empty input has three cases: with no list yet, one is created and added with the
     * keyword; a hidden list is re-keyed and shown; a visible one is only re-keyed. For example,
     * typing 'a' adds the list, clearing hides it and sets listAdded false, and typing 'b' shows
     * it again with keyword 'b'.
     */
    private fun showSearchResult(isEmpty: Boolean, keyWord: String) {
        binding.clearBtn.visibility = if (isEmpty) View.GONE else View.VISIBLE
        // Uses the childFragmentManager, which also hosts the pager pages.
        childFragmentManager.beginTransaction().also { fragmentTransaction ->
            if (isEmpty) {
                listAdded = false
                // Clearing fires the text watcher again with empty text, which runs this branch
                // once more.
                binding.etInput.text.clear()
                listFragment?.let {
                    fragmentTransaction.hide(it)
                }
            } else {
                listFragment.let {
                    if (it == null) {
                        val fragment = ArticleListFragment().apply {
                            arguments = Bundle().apply {
                                putString("key_id", gameId)
                            }
                            // The new fragment has no view model yet, so this only stores the
                            // keyword for createListViewModel to pass on.
                            updateKeyword(keyWord)
                        }
                        listAdded = true
                        listFragment = fragment
                        fragmentTransaction.add(R.id.list_container, fragment)
                    } else if (!listAdded) {
                        it.updateKeyword(keyWord)
                        fragmentTransaction.show(it)
                    } else {
                        it.updateKeyword(keyWord)
                    }
                }
            }
            fragmentTransaction.commit()
        }
    }

    override fun provideContentView2(): View = ArticleBinding.inflate(layoutInflater).also { binding = it }.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ArticleViewModel::class.java)
        gameId = arguments?.getString("key_id") ?: ""
        // A search list restored with this fragment is taken up again rather than added twice.
        listFragment = childFragmentManager.findFragmentById(R.id.list_container) as? ArticleListFragment
        viewModel.loadClassifyList(gameId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setImageResource(R.drawable.ic_back)
        binding.backButton.setOnClickListener(this::onBackClick)
        binding.titleView.text = arguments?.getString("game_show_name") ?: ""
        binding.navigationSubTitle.text = arguments?.getString("game_version_suffix") ?: ""
        // The subtitle is hidden when game_version_suffix is missing or blank.
        binding.navigationSubTitle.visibility = if (binding.navigationSubTitle.text.isBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        bindListeners()
        viewModel.getClassifyList().observe(viewLifecycleOwner) { tabs ->
            onTabsLoaded(tabs)
        }
        viewModel.getErrorState().observe(viewLifecycleOwner) { state ->
            onLoadError(state)
        }
        // Every edit re-runs the search, so the list follows the text as typed and hides once the
        // field is empty.
        binding.etInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                showSearchResult(binding.etInput.text.isEmpty(), binding.etInput.text.toString().trim())
            }
        })

        binding.etInput.setOnEditorActionListener { view, action, event ->
            onEditorAction(view, action, event)
        }
    }

    fun bindListeners() {
        binding.searchButton.setOnClickListener { onSearchClick(it) }
        binding.clearBtn.setOnClickListener { onClearClick(it) }
        binding.loadingLayout.retryButton.setOnClickListener { onRetryClick(it) }
    }
}
