/*
 * A base fragment for paged list screens that connects a view model and an adapter, both supplied
 * by a subclass, to a RecyclerView with swipe-to-refresh, a loading view and an error panel. In
 * onViewCreated it observes the view model's refresh state, paging state, output list and float
 * icon results, and sends each one to a handler that switches the spinner, the error panel and the
 * adapter status. More pages are requested from the adapter's load-more callback, when scrolling
 * stops at the last item, and 300 ms after data arrives if fewer than 10 items are shown. On the
 * home tab, the scroll offset sets a toolbar color and alpha posted on the event bus, and a float
 * icon view is created, shown, hidden or removed. onCreate must run before onViewCreated, because
 * the observers use the view model made there.
 */
package app.list

import account.session.SessionManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.floatwindow.FloatIconView
import app.model2.FloatIcon as FloatIconInfo
import app.model2.ToolbarColor
import app.ui.PageFragment
import app.util.DisplayUtils
import app.util.ToastUtils
import app.util.intToPx
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.common.widget.FixLinearLayoutManager
import com.gh.zqzs.common.widget.LoadingView
import com.gh.zqzs.common.widget.swipeRefresh.SwipeRefreshLayout
import com.gh.zqzs.view.MainActivity
import home.HomeFragment
import home.HomeTabContainerFragment
import app.event.EventBus
import app.event.EventMessage
import color.ColorEvaluator

abstract class BaseListFragment<LD, ILD : Any> : PageFragment(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Kept in the companion, so one value is shared by every instance; onScrolled writes it,
         * always within 0 to 1.
         */
        var toolbarAlpha: Float = 0.0f
    }

    protected lateinit var recyclerView: RecyclerView
    protected lateinit var swipeRefresh: SwipeRefreshLayout
    protected lateinit var loadingView: LoadingView
    protected lateinit var errorView: View
    protected lateinit var errorTv: TextView
    protected lateinit var btnView: TextView

    protected lateinit var listAdapter: BaseListAdapter<ILD>
    private lateinit var viewModel: BaseListViewModel<LD, ILD>
    /**
     * Created lazily in handleFloatIcons and removed from the window's decor view in onDestroy.
     */
    private var floatIconView: FloatIconView? = null
    /**
     * Set at the same time as floatIconView; while it is null, onScrolled skips hiding and
     * showing.
     */
    private var vc: ViewConfiguration? = null

    abstract fun createListViewModel(): BaseListViewModel<LD, ILD>

    abstract fun createListAdapter(): BaseListAdapter<ILD>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model and adapter are made once per fragment instance, so onViewCreated finds
        // them ready even when the view is rebuilt.
        viewModel = createListViewModel()
        listAdapter = createListAdapter()
        listAdapter.setOnLoadMoreListener(object : BaseListAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                viewModel.loadMore()
            }
        })
    }

    override fun onDestroy() {
        floatIconView?.let { (activity?.window?.decorView as ViewGroup).removeView(it) }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val listState = recyclerView.layoutManager?.onSaveInstanceState()
        // The key must match the one read in restoreScrollState.
        outState.putParcelable("saved_recycler_view_state", listState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recyclerview)
        swipeRefresh = view.findViewById(R.id.swiperefresh)
        loadingView = view.findViewById(R.id.pg_list_loading)

        errorView = view.findViewById(R.id.piece_list_error)
        errorTv = errorView.findViewById(R.id.tv_error)
        btnView = errorView.findViewById(R.id.btn_error)

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again with the next view.
        viewModel.refreshState.observe(viewLifecycleOwner) { handleRefreshState(it) }
        viewModel.loadMoreState.observe(viewLifecycleOwner) { handlePagingState(it) }

        viewModel.outputList.observe(viewLifecycleOwner) { handleListData(it) }
        viewModel.results.observe(viewLifecycleOwner) { handleFloatIcons(it) }

        swipeRefresh.setOnRefreshListener(this)
        recyclerView.adapter = listAdapter
        // The scroll listener below casts the layout manager to LinearLayoutManager, so an
        // override of createLayoutManager must return that type or a subclass, or the cast fails.
        recyclerView.layoutManager = createLayoutManager()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // A 16:9 height for the screen width minus intToPx(20), using integer division; for
            // example, width 1080 with intToPx(20) = 60 gives 1020 * 9 / 16 = 573.
            private val bannerHeight = (DisplayUtils.getScreenWidth(context) - intToPx(20)) * 9 / 16

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The last visible position must be above itemCount - 2, which means the final
                // item; with 20 items only position 19 qualifies. Loading is skipped when the list
                // is empty, when the end is reached, or while scrolling is still going on.
                if (listAdapter.status != BaseListAdapter.AdapterStatus.REACH_THE_END &&
                        listAdapter.itemCount != 0 &&
                        layoutManager.findLastVisibleItemPosition() > listAdapter.itemCount - 2 &&
                        newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.loadMore()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                vc?.let {
                    // Moves within the touch slop are ignored. vc stays null until
                    // handleFloatIcons creates the float icon, so before that no hide or show
                    // happens. A positive dy hides the icon and a negative dy shows it.
                    if (Math.abs(dy) > it.scaledTouchSlop) {
                        if (dy > 0) {
                            floatIconView?.hide()
                        } else {
                            floatIconView?.show()
                        }
                    }
                }
                // The toolbar is tinted only when a default color is set, the first tab is
                // selected and the host is MainActivity.
                if (HomeFragment.defaultColor != 0
                        && MainActivity.selectedTab == 0
                        && activity is MainActivity) {
                    // 更改 toolbar
                    val offset = this@BaseListFragment.recyclerView.computeVerticalScrollOffset().let {
                        // A negative scroll offset is clamped to 0 so the alpha never drops below
                        // zero.
                        if (it < 0) 0f else it.toFloat()
                    }
                    // At or past the banner height the toolbar is fully opaque. Below it, alpha is
                    // offset / bannerHeight; for example, offset 286 with bannerHeight 573 gives
                    // about 0.5, and the color is blended from defaultColor toward -1 by that
                    // amount.
                    if (offset >= bannerHeight) {
                        toolbarAlpha = 1.0f
                        EventBus.RxBus.post(EventMessage.EventAction.ACTION_CHANGE_TOOLBAR_COLOR, ToolbarColor(-1, 1.0f))
                    } else {
                        toolbarAlpha = offset / bannerHeight
                        if (HomeFragment.defaultColor == -1)
                            EventBus.RxBus.post(EventMessage.EventAction.ACTION_CHANGE_TOOLBAR_COLOR, ToolbarColor(-1, 1.0f))
                        else
                            EventBus.RxBus.post(EventMessage.EventAction.ACTION_CHANGE_TOOLBAR_COLOR, ToolbarColor(
                                    ColorEvaluator.evaluate(HomeFragment.defaultColor, -1, toolbarAlpha),
                                    toolbarAlpha))
                    }
                }
            }
        })
        // The subscription is stored in the view model's disposables, so its lifetime follows that
        // collection and not the view.
        viewModel.disposables.add(EventBus.RxBus.toObservable(EventMessage.EventAction.ACTION_REFRESH_LIST, EventMessage::class.java)
                .subscribe { onRefreshEvent(it) })
        if (savedInstanceState != null)
            // The saved layout manager state is applied 50 ms later, not right away.
            recyclerView.postDelayed({ restoreScrollState(savedInstanceState) }, 50)
    }

    override fun reload() {
        // reload can be reached through onRefresh or refreshWithDelay before onCreate has made the
        // view model, so it is guarded here.
        if (::viewModel.isInitialized) {
            viewModel.refresh()
        }
    }

    override fun onRefresh() {
        reload()
    }

    override fun observeWifiStatus() {
        super.observeWifiStatus()
        // Calling loadInitial here and in onNetworkRestored starts the first load, or repeats it
        // once connectivity returns.
        viewModel.loadInitial()
    }

    override fun onNetworkRestored() {
        viewModel.loadInitial()
    }

    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return FixLinearLayoutManager(context)
    }

    protected fun retryLoading() {
        // Shows the spinner and clears the error panel before the refresh, so the old error is not
        // left visible during the retry.
        loadingView.setLoading(true)
        hideErrorView()
        reload()
    }

    /**
     * LOADING only hides the error panel. SUCCESS and REACH_THE_END stop both indicators. ERROR
     * shows a toast and then picks a panel by network error type; the timeout panel is always
     * shown, while the no-internet and empty panels appear only when the list is empty.
     */
    private fun handleRefreshState(state: LoadState?) {
        if (state == null) {
            return
        }
        when (state.status) {
            LoadState.LoadStatus.LOADING -> hideErrorView()
            LoadState.LoadStatus.SUCCESS,
            LoadState.LoadStatus.REACH_THE_END -> {
                stopRefreshing()
                stopLoading()
                hideErrorView()
            }
            LoadState.LoadStatus.ERROR -> {
                stopRefreshing()
                stopLoading()
                showToast(state.message)
                // When the user is not logged in, the stale items are cleared first, so the
                // itemCount checks below see zero and show a panel.
                if (!SessionManager.isLoggedIn() && listAdapter.items.isNotEmpty()) {
                    listAdapter.items.clear()
                    listAdapter.notifyDataSetChanged()
                }
                when (state.networkErrorType) {
                    LoadState.NetworkErrorType.CONNECT_TIMEOUT -> {
                        showTimeoutState()
                    }
                    LoadState.NetworkErrorType.NO_INTERNET_CONNECTION -> {
                        if (listAdapter.itemCount == 0) {
                            showNoInternetView()
                        }
                    }
                    LoadState.NetworkErrorType.UNKNOWN -> {
                        if (this.listAdapter.itemCount == 0) {
                            showEmptyView()
                        }
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Maps the paging state onto the adapter status. The full-screen spinner starts only when the
     * list is empty, and a no-internet or unknown error marks the adapter as NETWORK_ERROR
     * whatever the list size.
     */
    private fun handlePagingState(state: LoadState?) {
        if (state == null) {
            return
        }
        when (state.status) {
            LoadState.LoadStatus.INITIAL -> {
                listAdapter.status = BaseListAdapter.AdapterStatus.INITIAL
            }
            LoadState.LoadStatus.LOADING -> {
                hideErrorView()
                listAdapter.status = BaseListAdapter.AdapterStatus.LOADING
                if (listAdapter.itemCount == 0) {
                    startLoading()
                }
            }
            LoadState.LoadStatus.REACH_THE_END -> {
                hideErrorView()
                stopLoading()
                listAdapter.status = BaseListAdapter.AdapterStatus.REACH_THE_END
            }
            LoadState.LoadStatus.SUCCESS -> {
                hideErrorView()
                stopLoading()
                if (listAdapter.itemCount != 0) {
                    hideErrorView()
                }
            }
            LoadState.LoadStatus.ERROR -> {
                stopRefreshing()
                stopLoading()
                when (state.networkErrorType) {
                    LoadState.NetworkErrorType.CONNECT_TIMEOUT -> {
                        showTimeoutState()
                    }
                    LoadState.NetworkErrorType.NO_INTERNET_CONNECTION -> {
                        showNetworkErrorView(state.message)
                        if (listAdapter.itemCount == 0) {
                            showNoInternetView()
                        }
                    }
                    LoadState.NetworkErrorType.UNKNOWN -> {
                        showNetworkErrorView(state.message)
                        if (listAdapter.itemCount == 0) {
                            showEmptyView()
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * A null list is ignored and an empty one shows the no-content panel. setData runs right after
     * the 300 ms check is scheduled, so when loadMoreIfNeeded runs it counts the new items.
     */
    private fun handleListData(list: List<ILD>?) {
        list?.let {
            if (list.isEmpty()) {
                showEmptyView()
            } else {
                hideErrorView()
                onDataLoaded()
            }
            recyclerView.postDelayed({ loadMoreIfNeeded() }, 300)
            listAdapter.setData(it)
        }
    }

    /**
     * Subclass should override this method if needed
     */
    open fun onDataLoaded() {
        // by default the method has no implementation
    }

    /**
     * When the number of data is less than 10, load more data
     */
    private fun loadMoreIfNeeded() {
        // For example, 6 items with status LOADING trigger loadMore, while 12 items or
        // REACH_THE_END do not.
        if (listAdapter.itemCount < 10 &&
                listAdapter.status != BaseListAdapter.AdapterStatus.REACH_THE_END) {
            viewModel.loadMore()
        }
    }

    protected fun loadErrorDrawable(errorDrawable: Int = R.drawable.ic_no_content): Drawable {
        // checkNotNull throws IllegalStateException if the resource gives no drawable. The bounds
        // are set because setCompoundDrawables draws using the drawable's own bounds.
        val icon = checkNotNull(ContextCompat.getDrawable(requireContext(), errorDrawable))
        icon.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
        return icon
    }

    /**
     * A non-empty list is handled only while the fragment is visible to the user: the view and vc
     * are created once, attached, and each info is bound in turn. An empty list removes the view
     * with id float_icon from the content container, unless its tag equals 3.
     */
    private fun handleFloatIcons(floatIconInfos: List<FloatIconInfo>) {
        if (floatIconInfos.isNotEmpty()) {
            if (userVisibleHint) {
                if (floatIconView == null) {
                    floatIconView = FloatIconView(requireContext())
                    vc = ViewConfiguration.get(requireContext())
                }
                floatIconView?.attachToActivity()
                floatIconInfos.forEach {
                    floatIconView?.bindFloatIcon(it, pageTrack, getTitle())
                }
            }
        } else {
            val rootView = requireActivity().window.decorView as ViewGroup
            val containerView = rootView.findViewById<ViewGroup>(android.R.id.content) ?: rootView
            val floatIconView = rootView.findViewById<FloatIconView>(R.id.float_icon)
            floatIconView?.let {
                if (floatIconView.tag != 3) {
                    containerView.removeView(it)
                }
            }
        }
    }

    open fun scrollToTop() {
        if (::recyclerView.isInitialized) {
            recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Scrolls to the top and shows the refresh indicator at once, then reloads after 500 ms on the
     * app-wide handler.
     */
    open fun refreshWithDelay() {
        scrollToTop()
        if (::swipeRefresh.isInitialized) {
            swipeRefresh.isRefreshing = true
        }
        App.app.appComponent.handler.postDelayed({ onRefreshDelayed() }, 500)
    }

    private fun onRefreshDelayed() {
        reload()
    }

    fun scrollToPositionDelayed(position: Int) {
        if (::recyclerView.isInitialized) {
            recyclerView.post { scrollRecyclerTo(position) }
        }
    }

    private fun onRefreshEvent(it: EventMessage) {
        // Only a visible fragment placed one, two or three levels below a HomeTabContainerFragment
        // responds to the refresh event.
        if (!userVisibleHint) return
        if ((parentFragment !is HomeTabContainerFragment) &&
                parentFragment?.parentFragment !is HomeTabContainerFragment &&
                parentFragment?.parentFragment?.parentFragment !is HomeTabContainerFragment) {
            return
        }
        refreshWithDelay()
    }

    open fun showNoContentState() {
        // Sets only the icon and text; callers such as showEmptyView make the panel visible.
        errorTv.setCompoundDrawables(null, loadErrorDrawable(), null, null)
        errorTv.text = getString(R.string.no_content)
    }

    open fun showNoInternetState() {
        errorTv.setCompoundDrawables(null, loadErrorDrawable(R.drawable.ic_network_error), null, null)
        errorTv.text = getString(R.string.no_internet)
    }

    /**
     * Makes the panel visible itself, unlike the no-content and no-internet states, because both
     * handlers call it directly.
     */
    open fun showTimeoutState() {
        errorView.visibility = View.VISIBLE
        errorTv.setCompoundDrawables(null, loadErrorDrawable(R.drawable.ic_network_error), null, null)
        errorTv.text = getString(R.string.network_timeout_pull_down_refresh)
    }

    private fun showNetworkErrorView(message: String?) {
        // The message is not used; only the adapter status changes.
        listAdapter.status = BaseListAdapter.AdapterStatus.NETWORK_ERROR
    }

    private fun showEmptyView() {
        errorView.visibility = View.VISIBLE
        showNoContentState()
    }

    private fun showNoInternetView() {
        errorView.visibility = View.VISIBLE
        showNoInternetState()
    }

    private fun hideErrorView() {
        errorView.visibility = View.GONE
        // The text is cleared so a later panel does not show the old message.
        errorTv.text = ""
    }

    fun setErrorButton(btnContent: String, onClickListener: View.OnClickListener) {
        // Guarded because btnView is assigned only in onViewCreated.
        if (::btnView.isInitialized) {
            btnView.visibility = View.VISIBLE
            btnView.text = btnContent
            btnView.setOnClickListener(onClickListener)
        }
    }

    private fun stopRefreshing() {
        swipeRefresh.isRefreshing = false
    }

    fun startLoading() {
        loadingView.setLoading(true)
    }

    private fun stopLoading() {
        loadingView.setLoading(false)
    }

    private fun showToast(message: String?) {
        ToastUtils.show(message)
    }

    private fun restoreScrollState(savedInstanceState: Bundle) {
        val listState: Parcelable? = savedInstanceState.getParcelable("saved_recycler_view_state")
        recyclerView.layoutManager?.onRestoreInstanceState(listState)
    }

    private fun scrollRecyclerTo(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    override fun provideContentView2(): View? {
        // The inflated layout must contain every id looked up in onViewCreated.
        return inflateLayout(R.layout.piece_list)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // On becoming visible, the last request is sent again; on becoming hidden, the float icon
        // is detached. Both need the view model from onCreate.
        if (::viewModel.isInitialized) {
            if (isVisibleToUser) {
                viewModel.resendLastRequest()
            } else {
                floatIconView?.detachFromActivity()
            }
        }
    }
}
