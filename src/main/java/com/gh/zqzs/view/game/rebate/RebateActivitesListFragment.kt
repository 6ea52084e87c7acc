/*
 * Shows a game's rebate activities as a list grouped by category headers, with a row of category
 * tabs kept in step with the list's scroll position, and an account bar for picking the account
 * that applications go through. Loads are started by the view model's loadDatas2 after view
 * creation, pull-to-refresh, retry, returning from login, choosing an account, a refresh event or
 * a failed application. The results come back through the stateLiveData, activitiesLiveData and
 * rebateLiveData observers. Two flags stop the tabs and the list from driving each other in a
 * loop: isTabSwitching marks a tab change made from scrolling, and isAutoScrolling marks a scroll
 * started by a tab tap.
 */
package com.gh.zqzs.view.game.rebate

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.RxBus
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.util.addToLifecycle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.setTabMargins
import app.databinding.RebateActivitesBinding
import app.rebate2.RebateRefreshEvent
import app.model.RebateType
import app.list.LoadState
import app.rebate.RebateAdapter
import app.rebate.RebateViewModel
import app.rebate.SubAccountDialog
import account.session.SessionManager
import app.ui.PageFragment
import app.ui.SpacingItemDecoration
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.ToastUtils

@Route(container = "toolbar_container", path = "intent_game_rebate_activites")
class RebateActivitesListFragment : PageFragment(),
    RebateAdapter.RebateListener {

    /**
     * Assigned in provideContentView2 and read from onViewCreated onward, so no listener may touch
     * it earlier.
     */
    private lateinit var binding: RebateActivitesBinding
    /**
     * Filled from the "game_id" and "game_name" arguments in onViewCreated and copied into the
     * view model; a missing argument becomes an empty string.
     */
    private var gameId = ""
    private var gameName = ""
    private val viewModel by viewModels<RebateViewModel>()
    /**
     * Lazy so the adapter is made only when the view is first set up; the fragment is its listener
     * for item and apply clicks.
     */
    private val adapter by lazy { RebateAdapter(this) }

    /**
     * Set just before updateTabFromScroll selects a tab, so the resulting onTabSelected call is
     * used up here instead of scrolling the list back to that category.
     */
    private var isTabSwitching = false
    /**
     * True from a tab-driven smoothScrollToPosition until the list goes idle, so the scroll
     * callbacks during the animation do not move the tab selection.
     */
    private var isAutoScrolling = false

    private val tabSelectListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (isTabSwitching) {
                isTabSwitching = false
                return
            }
            // Finds the header row whose item is the same instance as the tab's tag; identity is
            // used because each tab holds the exact RebateType object it was built from.
            val list = (binding.gridRecycler.adapter as? RebateAdapter)?.dataList ?: return
            val realPosition = list.indexOfFirst { it is RebateType && it === tab?.tag }
            if (realPosition < 0) return
            isAutoScrolling = true
            binding.gridRecycler.smoothScrollToPosition(realPosition)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Ignores scroll ticks from a tab-driven scroll; otherwise intermediate headers would
            // flicker through the tab row.
            if (isAutoScrolling) {
                return
            }

            updateTabFromScroll()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The only place the auto-scroll flag is cleared, once the smooth scroll has settled.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isAutoScrolling) {
                isAutoScrolling = false
            }
        }
    }

    override fun provideContentView2(): View {
        binding = RebateActivitesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onBindView(view: View) {
        when (view.id) {
            R.id.menu_text -> {
                IntentRouter2.openRebateList(requireContext())
            }
        }
    }

    /**
     * Falls back to an empty game id when the item's info carries none.
     */
    override fun onItemClick(data: RebateActivite) {
        IntentRouter2.openGameRebateDetail(this, data.info.rebateId, data.info.gameId ?: "")
    }

    /**
     * Checks run in order: not logged in sends the user to login, no selected account (or one with
     * an empty id) opens the account dialog, and only then is the default sub-account checked;
     * that check's outcome arrives in the rebateLiveData observer.
     */
    override fun onApplyClick(data: RebateActivite) {
        if (!SessionManager.isLoggedIn()) {
            ToastUtils.showLongToast(getString(R.string.need_login))
            IntentRouter2.openLoginForResult(this)
            return
        }
        val selectedAccount = viewModel.getSelectedAccount()
        if (selectedAccount?.id.isNullOrEmpty()) {
            showAccountDialog()
            return
        }
        viewModel.checkDefaultSubAccount2(data.info)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the list when the result for request code 130 comes back, whatever the result
        // code.
        if (requestCode == 130) {
            viewModel.loadDatas2()
        }
    }

    /**
     * Set by refresh events and consumed once in onResume, so events that arrive while the screen
     * is in the background cause one reload when it returns.
     */
    private var needsRefresh = false

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            viewModel.loadDatas2()
            needsRefresh = false
        }
    }

    private fun onRefreshEvent(event: RebateRefreshEvent) {
        needsRefresh = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarColor(R.string.fragment_game_rebate_activites_title)
        setToolbarVisibility(R.layout.layout_menu_text)
        findViewById<TextView>(R.id.menu_text)?.let {
            it.setText(R.string.fragment_game_rebate_activites_btn_history)
        }
        gameId = arguments?.getString("game_id").orEmpty()
        gameName = arguments?.getString("game_name").orEmpty()

        viewModel.gameId = gameId
        viewModel.gameName = gameName

        // The subscription is tied to the fragment's lifecycle through addToLifecycle; the handler
        // only sets a flag and does not reload at once.
        RxBus.toObservable(RebateRefreshEvent::class.java)
            .subscribe { onRefreshEvent(it) }
            .addToLifecycle(this)

        // Draws the account bar once now, then again on each change of the selected account.
        updateAccountView()
        viewModel.observeSelectedAccount(viewLifecycleOwner) {
            updateAccountView()
        }
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                LoadState.LoadStatus.LOADING -> {
                    binding.listHelper.loadingView.setLoading(true)
                    binding.listHelper.retryTv.visibility = View.GONE
                }
                LoadState.LoadStatus.SUCCESS -> {
                    binding.refreshLayout.isRefreshing = false
                    binding.listHelper.loadingView.setLoading(false)
                    binding.listHelper.retryTv.visibility = View.GONE
                }
                LoadState.LoadStatus.ERROR -> {
                    binding.refreshLayout.isRefreshing = false
                    binding.listHelper.loadingView.setLoading(false)
                    binding.listHelper.retryTv.visibility = View.VISIBLE
                    // The retry listener is set again on every error, and it always triggers a
                    // full reload.
                    binding.listHelper.retryTv.setOnClickListener {
                        viewModel.loadDatas2()
                    }
                }
                else -> {}
            }
        }
        viewModel.rebateLiveData.observe(viewLifecycleOwner) {
            val rebate = it.first
            val success = it.second
            val account = viewModel.getSelectedAccount()
            // A failed check while an account with a non-empty id is selected shows a toast and
            // reloads. Otherwise the rebate page is opened with the current account, which may be
            // null.
            if (!success && account != null && !account.id.isNullOrEmpty()) {
                ToastUtils.showToast(getString(R.string.dialog_select_sub_account_toast_no_default_sub_account))
                viewModel.loadDatas2()
            } else {
                IntentRouter2.openRebate(context, rebate, account)
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadDatas2()
        }
        binding.gridRecycler.addItemDecoration(
            SpacingItemDecoration(
                top = DisplayUtils.dpToPxInContext(context, 12f)
            )
        )
        binding.gridRecycler.adapter = adapter
        binding.gridRecycler.addOnScrollListener(scrollListener)
        // The list mixes RebateType header rows with activity rows; tabs are rebuilt from the
        // headers on every emission.
        viewModel.activitiesLiveData.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) {
                adapter.setData(list)
                attachTabListener(binding.tabLayout) { it.removeAllTabs() }
                binding.emptyPlaceholder.visibility = View.VISIBLE
                return@observe
            }
            binding.emptyPlaceholder.visibility = View.GONE

            val categoryList = list.filterIsInstance<RebateType>()

            // A single category hides the tab row. Zero headers in a non-empty list still leave it
            // visible with no tabs.
            binding.tabLayout.visibility = if (categoryList.size == 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
            adapter.setData(list)
            attachTabListener(binding.tabLayout) {
                it.removeAllTabs()
                categoryList.forEachIndexed { index, category ->
                    val view = createCategoryTab(categoryList, index)
                    val tab = it.newTab().setCustomView(view).setTag(category)
                    it.addTab(tab)
                }

                // Outer tabs get 16dp on their outside edge and 4dp elsewhere; with three tabs,
                // tab 0 gets 16/4, tab 1 gets 4/4 and tab 2 gets 4/16.
                it.setTabMargins { params, position ->
                    params.marginStart =
                        if (position == 0) {
                            DisplayUtils.dpToPx(16f)
                        } else {
                            DisplayUtils.dpToPx(4f)
                        }
                    params.marginEnd = if (position == categoryList.size - 1) {
                        DisplayUtils.dpToPx(16f)
                    } else {
                        DisplayUtils.dpToPx(4f)
                    }
                }
            }
            // Syncs the tab row to the list's current position after rebuilding, because
            // rebuilding leaves the first tab selected.
            updateTabFromScroll()
        }
        viewModel.loadDatas2()

        trackScreenEvent(gameName)
    }

    // 重建tab时先移除监听，避免添加tab时触发列表滚动
    private fun attachTabListener(tabLayout: TabLayout, block: (TabLayout) -> Unit) {
        // The block always runs with the listener detached, and the listener is added back
        // afterwards in every case.
        tabLayout.removeOnTabSelectedListener(tabSelectListener)
        block(tabLayout)
        tabLayout.addOnTabSelectedListener(tabSelectListener)
    }

    private fun updateTabFromScroll() {
        val layoutManager = binding.gridRecycler.layoutManager as? LinearLayoutManager ?: return
        val category = findVisibleCategory(layoutManager, binding.gridRecycler)

        // The flag is set before the adapter check, so it stays set even when the method returns
        // without selecting a tab.
        isTabSwitching = true
        val list = (binding.gridRecycler.adapter as? RebateAdapter)?.dataList ?: return
        val categoryList = list.filterIsInstance<RebateType>()
        // A null or unknown category gives index -1, and getTabAt then returns null.
        val index = categoryList.indexOfFirst { it === category }
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(index))
    }

    private fun findVisibleCategory(
        layoutManager: LinearLayoutManager,
        recyclerView: RecyclerView
    ): RebateType? {
        val list = (binding.gridRecycler.adapter as? RebateAdapter)?.dataList ?: return null
        // When the list cannot scroll further down, the last row counts as the current position,
        // so the final category can be selected even if its header never reaches the top.
        val position = if (recyclerView.canScrollVertically(1)) {
            layoutManager.findFirstVisibleItemPosition()
        } else {
            list.size - 1
        }
        // Walks backwards to the nearest header at or before the position. For rows [A, x, y, B,
        // z] with the first visible row at 2 this returns A; at the bottom, position 4 returns B.
        for (i in list.size - 1 downTo 0) {
            val item = list[i]
            if (position >= i && item is RebateType) {
                return item
            }
        }
        // Reached only when no header sits at or before the position; gives the first row if it is
        // a header, else null.
        return list.getOrNull(0) as? RebateType
    }

    private fun createCategoryTab(categories: List<RebateType>, index: Int): View {
        val layout = FrameLayout(context)

        val tv = TextView(context)
        tv.gravity = Gravity.CENTER
        tv.setBackgroundResource(R.drawable.selector_color_f4f5f6_pre_219bfd_corner_8dp)
        tv.setTextColor(
            ContextCompat.getColorStateList(
                tv.context,
                R.color.selector_nor_222426_pre_ffffff
            )
        )
        tv.setPadding(DisplayUtils.dpToPx(8f), 0, DisplayUtils.dpToPx(8f), 0)
        tv.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(30f)
        )
        tv.text = categories[index].label
        layout.addView(tv)

        // Clicks go to the custom view so a tap can stop any running scroll before the tab is
        // selected.
        layout.setOnClickListener { v ->
            onCategoryTabClicked(index, v)
        }
        return layout
    }

    private fun onCategoryTabClicked(index: Int, v: View) {
        // Stops any fling first so its scroll callbacks cannot move the tab back after the tap.
        binding.gridRecycler.stopScroll()
        // Clears a leftover scroll-driven flag so this selection does scroll the list to the
        // tapped category.
        isTabSwitching = false
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(index))
    }

    private fun updateAccountView() {
        // Logged in with no account shows a warning icon and a prompt to pick one; with an account
        // it shows the account's display name and offers to change it.
        if (SessionManager.isLoggedIn()) {
            val account = viewModel.getSelectedAccount()
            if (account == null) {
                binding.accountLabel.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_exclamation,
                    0,
                    0,
                    0
                )
                binding.accountLabel.setText(R.string.fragment_game_rebate_activites_label_select_account)
                binding.accountControl.setText(R.string.fragment_game_rebate_activites_btn_setting)
            } else {
                binding.accountLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.accountLabel.text = getString(
                    R.string.fragment_game_rebate_activites_label_current_account,
                    account.displayName
                )
                binding.accountControl.setText(R.string.fragment_game_rebate_activites_btn_change)
            }
            binding.accountControl.setOnClickListener {
                onAccountButtonClicked(it)
            }
        } else {
            binding.accountLabel.setText(R.string.fragment_game_rebate_activites_label_login)
            binding.accountControl.setText(R.string.fragment_game_rebate_activites_btn_login)
            binding.accountControl.setOnClickListener {
                onLoginButtonClicked(it)
            }
            // Logging out clears the selected account, so an account from an earlier session is
            // not used.
            viewModel.setSelectedAccount(null)
        }
    }

    private fun onLoginButtonClicked(v: View) {
        IntentRouter2.openLoginForResult(this)
    }

    private fun onAccountButtonClicked(v: View) {
        showAccountDialog()
    }

    /**
     * The dialog gets the current account. Its first callback finishes the host activity; its
     * second stores the chosen account, jumps the list to the top and reloads before running the
     * optional callback.
     */
    private fun showAccountDialog(onChangePopupCallback: (() -> Unit)? = null) {
        SubAccountDialog.show(
            requireContext(),
            gameId,
            viewModel.getSelectedAccount(),
            { activity?.finish() },
            {
                viewModel.setSelectedAccount(it)
                binding.gridRecycler.scrollToPosition(0)
                viewModel.loadDatas2()
                onChangePopupCallback?.invoke()
            }
        )

    }
}
