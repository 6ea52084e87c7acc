/*
 * Shows a game's gift list grouped by category, with a horizontal category tab strip kept in step
 * with the vertical list and a row showing the selected sub-account. The view model supplies the
 * list, the load status and the selected sub-account, and the fragment observes all three. Each
 * new list rebuilds the tabs; tapping a tab scrolls the list, and scrolling the list reselects a
 * tab. Two flags, isTabSwitching and isAutoScrolling, stop those two paths from setting each other
 * off. Login, logout and refresh events only set needsReload, so the actual reload waits for the
 * next onResume.
 */
package com.gh.zqzs.view.game.gamedetail.dorsania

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
import app.ui.PageFragment
import app.ui.SpacingItemDecoration
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.util.autoDispose
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.setTabMargins
import app.databinding.GameDorsaniaListBinding
import app.rebate.SubAccountDialog
import app.event.EventMessage
import app.event.RxBus
import dorsania.DorsaniaAdapter
import dorsania.DorsaniaRefreshType
import dorsania.DorsaniaType
import dorsania.SubAccountDorsaniaViewModel
import app.list.LoadState
import account.session.SessionManager
import app.util.DisplayUtils
import app.util.IntentRouter2
import io.reactivex.Observable

@Route(container = "toolbar_container", path = "intent_game_gift")
class GameDorsaniaListFragment : PageFragment() {

    private lateinit var binding: GameDorsaniaListBinding
    private val viewModel: SubAccountDorsaniaViewModel by viewModels()

    private var gameId = ""
    private var packageName = ""
    /**
     * Built lazily on first access, which happens in onViewCreated after packageName is read from
     * the arguments; touching it earlier would fix the adapter to the empty default.
     */
    private val adapter: DorsaniaAdapter by lazy { DorsaniaAdapter(this, viewModel, packageName) }
    /**
     * Scrolls the list to the category of the selected tab. When scrollToCurrentCategory selects a
     * tab from code, isTabSwitching is true, so the call only clears the flag and returns instead
     * of moving the list the user is scrolling.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (isTabSwitching) {
                isTabSwitching = false
                return
            }
            val targetCategory = tab?.tag as? DorsaniaType
            val categoryList = (binding.rvContent.adapter as? DorsaniaAdapter)?.items ?: return
            val position = categoryList.indexOfFirst {
                // Identity match works because each tab's tag is the same DorsaniaType object
                // that sits in the adapter list; tabs are rebuilt whenever the list changes.
                it is DorsaniaType && it === targetCategory
            }
            // Nothing matched, for example a tab with no DorsaniaType tag, so the list is left
            // where it is.
            if (position < 0) return
            // Set before the smooth scroll so onScrolled does not reselect tabs for every category
            // passed during the animation; onScrollStateChanged clears it once the scroll goes
            // idle.
            isAutoScrolling = true
            binding.rvContent.smoothScrollToPosition(position)
        }
    }
    /**
     * Set by RxBus events and read in onResume, so several events before returning to the page
     * give a single reload.
     */
    private var needsReload = false

    /**
     * True while a tab is being selected from code; the tab view click handler clears it so a user
     * tap is never ignored.
     */
    private var isTabSwitching = false
    private var isAutoScrolling = false

    override fun provideContentView2(): View {
        binding = GameDorsaniaListBinding.inflate(layoutInflater)
        return binding.root
    }

    fun scrollToTopAndRefresh() {
        // 账号切换成功：滚动到顶部 + 刷新礼包列表
        binding.rvContent.scrollToPosition(0)
        viewModel.loadDatas()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 130) {
            // 登录页返回：刷新账号状态
            refreshAccountState()
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsReload) {
            // The chosen sub-account is cleared before reloading because a login, logout or
            // refresh event may have made it stale.
            viewModel.setSubAccount(null)
            viewModel.loadDatas()
            needsReload = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarColor(R.string.game_info_tab_dorsania)

        // Missing arguments fall back to empty strings rather than failing.
        gameId = arguments?.getString("game_id") ?: ""
        packageName = arguments?.getString("package_name") ?: ""
        viewModel.setGameId(gameId)

        // Disposed together with the fragment through autoDispose; it only marks the list for
        // reload.
        RxBus.toObservable(DorsaniaRefreshType::class.java).subscribe {
            needsReload = true
        }.autoDispose(this)

        Observable.merge(
                RxBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java),
                RxBus.toObservable(EventMessage.EventAction.ACTION_LOGOUT, EventMessage::class.java)
        ).subscribe {
            needsReload = true
        }.autoDispose(this)

        // 登录状态区域
        refreshAccountState()
        // Redraws the account row whenever the selected sub-account changes, including when
        // refreshAccountState itself clears it.
        viewModel.observeSubAccount(viewLifecycleOwner) {
            refreshAccountState()
        }

        // 加载状态
        viewModel.getStatusLive().observe(viewLifecycleOwner) { loadState ->
            when (loadState.status) {
                LoadState.LoadStatus.LOADING -> {
                    // LOADING leaves the pull-to-refresh indicator as it is; only SUCCESS and
                    // ERROR stop it.
                    binding.piece.progressView.setLoading(true)
                    binding.piece.retryTv.visibility = View.GONE
                }
                LoadState.LoadStatus.SUCCESS -> {
                    binding.refreshLayout.isRefreshing = false
                    binding.piece.progressView.setLoading(false)
                    binding.piece.retryTv.visibility = View.GONE
                }
                LoadState.LoadStatus.ERROR -> {
                    binding.refreshLayout.isRefreshing = false
                    binding.piece.progressView.setLoading(false)
                    binding.piece.retryTv.visibility = View.VISIBLE
                    // The retry listener is set again on each error and replaces the earlier one.
                    binding.piece.retryTv.setOnClickListener { viewModel.loadDatas() }
                }
                else -> {}
            }
        }

        binding.refreshLayout.setOnRefreshListener { viewModel.loadDatas() }
        binding.rvContent.addItemDecoration(SpacingItemDecoration(top = DisplayUtils.dip2px(context, 12f)))
        binding.rvContent.adapter = adapter
        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only scrolls not started by a tab tap update the selected tab.
                if (!isAutoScrolling) scrollToCurrentCategory()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 自动滚动停止后重置标记
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isAutoScrolling) {
                        isAutoScrolling = false
                    }
                }
            }
        })

        // 分类列表
        viewModel.getListLive().observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) {
                binding.llEmptyTips.visibility = View.VISIBLE
                // The adapter is emptied and the tabs are removed inside rebindTabListener, so
                // removing them cannot fire the selection listener.
                adapter.setData(list)
                rebindTabListener(binding.tlCategory) { it.removeAllTabs() }
                return@observe
            } else {
                binding.llEmptyTips.visibility = View.GONE
            }
            // 分类
            val categories = list.filterIsInstance<DorsaniaType>()
            // A single category hides the strip; an empty list never reaches this line.
            binding.tlCategory.visibility = if (categories.size == 1) { View.GONE } else { View.VISIBLE }
            adapter.setData(list)

            // Tabs are added in the same order as the categories in the list, which is what
            // scrollToCurrentCategory relies on when it maps a category index to a tab index.
            rebindTabListener(binding.tlCategory) {
                it.removeAllTabs()
                categories.forEachIndexed { position, category ->
                    it.addTab(it.newTab().setCustomView(createCategoryTabView(categories, position)).setTag(category))
                }
                // 给tab添加边距：第一个左侧边距为16，最后一个右侧边距为16，其余为4
                it.setTabMargins { params, position ->
                    params.marginStart = if (position == 0) DisplayUtils.dp2px(16f) else DisplayUtils.dp2px(4f)
                    // With three categories, tab 0 gets 16dp start and 4dp end, tab 1 gets 4dp on
                    // both sides, and tab 2 gets 4dp start and 16dp end; a single tab gets 16dp on
                    // both sides.
                    params.marginEnd = if (position == categories.size - 1) DisplayUtils.dp2px(16f) else DisplayUtils.dp2px(4f)
                }
            }

            // 当前显示条目和tab位置同步
            scrollToCurrentCategory()
        }

        // The first load starts only after every observer above is registered.
        viewModel.loadDatas()

        setTitle(arguments?.getString("game_name") ?: "")
    }

    /**
     * 解绑-修改-绑定 tab 选中监听
     */
    private fun rebindTabListener(tabLayout: TabLayout, block: (TabLayout) -> Unit) {
        // Removing and adding tabs can change the selected tab and call onTabSelected, which would
        // scroll the list, so the listener is detached for the duration of the block.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        block(tabLayout)
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
    }

    private fun createCategoryTabView(categories: List<DorsaniaType>, position: Int): View {
        val view = FrameLayout(context)
        val contentView = TextView(context)
        contentView.gravity = Gravity.CENTER
        contentView.setBackgroundResource(R.drawable.selector_color_f4f5f6_pre_219bfd_corner_8dp)
        contentView.setTextColor(ContextCompat.getColorStateList(contentView.context, R.color.selector_nor_222426_pre_ffffff))
        contentView.setPadding(DisplayUtils.dp2px(8f), 0, DisplayUtils.dp2px(8f), 0)
        // The height is fixed at 30dp.
        contentView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(30f))
        contentView.text = categories[position].getLabel()
        view.addView(contentView)
        // The click stops any running fling so onScrolled cannot reselect a tab, and it clears
        // isTabSwitching so onTabSelected scrolls. Selecting the tab that is already selected goes
        // to onTabReselected, which does nothing.
        view.setOnClickListener {
            binding.rvContent.stopScroll()
            isTabSwitching = false
            binding.tlCategory.selectTab(binding.tlCategory.getTabAt(position))
        }
        return view
    }

    /**
     * 根据当前屏幕显示礼包，同步 tab。
     */
    private fun scrollToCurrentCategory() {
        val layoutManager = binding.rvContent.layoutManager as? LinearLayoutManager ?: return
        // 获取listItem分类
        val listCategory = findVisibleCategory(layoutManager, binding.rvContent)
        // 同步当前选择tab
        isTabSwitching = true
        val categoryList = (binding.rvContent.adapter as? DorsaniaAdapter)?.items ?: return
        // The index is counted among category items only, which matches the tab order built in the
        // list observer.
        val categoryIndex = categoryList.asSequence().filter { it is DorsaniaType }.indexOfFirst { it === listCategory }
        binding.tlCategory.selectTab(binding.tlCategory.getTabAt(categoryIndex))
    }

    /**
     * 返回首个可见位置（含）之前最近的分类，找不到时取列表第一项的分类
     */
    private fun findVisibleCategory(layoutManager: LinearLayoutManager, recyclerView: RecyclerView): DorsaniaType? {
        val categoryList = (binding.rvContent.adapter as? DorsaniaAdapter)?.items ?: return null
        // Example: with items [category A, gift, gift, category B, gift] and first visible
        // position 4, the loop checks i=4 (a gift), then i=3, which is category B, and 4 >= 3, so
        // B is returned.
        var position = layoutManager.findFirstVisibleItemPosition()
        // 已滚动到底部时取最后一项
        if (!recyclerView.canScrollVertically(1)) {
            // At the bottom the last categories may never reach the top of the screen, so the
            // search starts from the last item and the last category is chosen.
            position = categoryList.lastIndex
        }
        // 当前position 更改为<= position 下最近分类
        for (i in categoryList.lastIndex downTo 0) {
            val category = categoryList[i]
            //<=为true后不再往下走，退出
            if (position >= i && category is DorsaniaType) return category
        }
        // Reached only when no category sits at or before the position, for example when the first
        // visible position is -1; it then returns item 0 if that item is a category, otherwise
        // null.
        return categoryList.getOrNull(0) as? DorsaniaType
    }

    /**
     * The row has three states: logged in with a sub-account, logged in without one, and logged
     * out.
     */
    private fun refreshAccountState() {
        if (SessionManager.isLoggedIn()) {
            // 检查是否已有选中账号
            val account = viewModel.getSubAccount()
            if (account != null) {
                binding.tvCurrentAccount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.tvCurrentAccount.text = getString(R.string.fragment_game_dorsania_list_label_current_account, account.name)
                binding.tvSelectAccount.setText(R.string.fragment_game_dorsania_list_btn_change)
            } else {
                binding.tvCurrentAccount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_exclamation, 0, 0, 0)
                binding.tvCurrentAccount.setText(R.string.fragment_game_dorsania_list_label_select_account)
                binding.tvSelectAccount.setText(R.string.fragment_game_dorsania_list_btn_setting)
            }
            // The button opens the sub-account dialog with no extra success callback.
            binding.tvSelectAccount.setOnClickListener { selectAccount(null) }
        } else {
            binding.tvCurrentAccount.setText(R.string.fragment_game_dorsania_list_label_login)
            binding.tvSelectAccount.setText(R.string.fragment_game_dorsania_list_btn_login)
            // The login page returns to onActivityResult, which refreshes this row again.
            binding.tvSelectAccount.setOnClickListener { IntentRouter2.openLoginForResult(this) }
            // 未登录时清除已选账号
            viewModel.setSubAccount(null)
        }
    }

    /**
     * Cancelling the dialog finishes the host activity. Choosing an account stores it in the view
     * model before the list reloads, then runs onSuccess if one was given.
     */
    private fun selectAccount(onSuccess: (() -> Unit)?) {
        SubAccountDialog.show(
                requireContext(),
                gameId,
                viewModel.getSubAccount(),
                {
                    // 取消选择账号，结束当前页面，等同于返回
                    activity?.finish()
                },
                {
                    // 选择账号成功：滚动到顶部 + 刷新礼包列表
                    viewModel.setSubAccount(it)
                    // Runs after setSubAccount so that the reload uses the newly chosen account.
                    scrollToTopAndRefresh()
                    onSuccess?.invoke()
                }
        )
    }
}
