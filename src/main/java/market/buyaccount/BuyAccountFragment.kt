/*
 * Shows a paged list of accounts for sale, narrowed by a game filter and ordered by one of four
 * sort choices. Two popups, plus an RxBus switch event, write the chosen game, sort order and sale
 * status into BuyAccountViewModel. reload() then clears the adapter and asks the base list
 * fragment to load again, and the ViewModel's loadPage reads those values. So each setter call
 * must come before the reload() that follows it. A "game_id" argument presets the game filter when
 * the ViewModel is created and hides the game-filter row once the view exists.
 */
package market.buyaccount

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feedback.GameListAdapter
import app.network.ApiCallback
import app.network.ApiClient
import app.databinding.FragmentBuyAccountBinding
import app.event.EventMessage
import app.event.RxBus
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Game
import app.model2.SellingAccountEntity
import app.util.DisplayUtils
import app.util.EventTracker2
import app.util.KeyboardPaddingHelper
import com.gh.zqzs.common.util.autoDispose
import com.beieryouxi.zqshouyou.R
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * sortType is a popup highlight key, not a request value. Its default "all" matches the
 * ViewModel's default sort order and sale status, so the first highlighted row agrees with the
 * first load.
 */
class BuyAccountFragment : BaseListFragment<SellingAccountEntity, SellingAccountEntity>() {
    /**
     * Highlight keys map to sort rows: "all" is 最新发布 (tv_all), "success" is 价格最低 (tv_review),
     * "cancel" is 价格最高 (tv_sale), "unavailable" is 已成交 (tv_unavailable).
     */
    private var sortType: String = "all"
    lateinit var binding: FragmentBuyAccountBinding
    /**
     * Built on the first showSortPopup call and reused afterwards; onSortPopupDismiss depends on
     * contentView, which is set in the same step.
     */
    lateinit var mPopupWindow: PopupWindow
    private lateinit var mBuyAccountListAdapter: BuyAccountAdapter
    private lateinit var mViewModel: BuyAccountViewModel

    /**
     * Built once, together with its adapter, text watcher and result list, so all of these persist
     * between showings.
     */
    lateinit var selectGamePopupWindow: PopupWindow
    /**
     * Each search request is added here, and whatever is still held is released in onDestroy.
     * The RxBus listener ends with the view.
     */
    private val disposables = CompositeDisposable()

    private fun onBuyAccountSwitch(event: EventMessage) {
        // event.data must be a Pair. Its first element becomes the game filter and its second is
        // shown as the game label; any other payload throws ClassCastException.
        val pair = event.data as Pair<*, *>
        mViewModel.setGameIdFilter(pair.first.toString())
        binding.tvSelectGame.text = pair.second.toString()
        binding.tvSelectGame.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.colorBlueTheme)
        )
        binding.btnResetGame.visibility = View.VISIBLE
        reload()
        // Runs half a second later, after reload() has already cleared the list and started a new
        // load.
        recyclerView.postDelayed(Runnable { this.scrollListToTop() }, 500)
    }

    private fun scrollListToTop() {
        recyclerView.scrollToPosition(0)
    }

    private fun showSelectGamePopup() {
        // Dims the whole activity window to half opacity while the popup is open; the dismiss
        // listener sets it back to 1.
        val window = requireActivity().window
        val attributes = window.attributes
        attributes.alpha = 0.5f
        window.attributes = attributes

        if (!this::selectGamePopupWindow.isInitialized) {
            val popupView: View = layoutInflater.inflate(R.layout.dialog_local_game_list, null)
            val gameRecyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerView)
            val suggestGameLoadText = popupView.findViewById<LinearLayout>(
                R.id.dialog_suggest_game_load
            )
            val etSearch = popupView.findViewById<EditText>(R.id.et_search)
            val searchView = popupView.findViewById<LinearLayout>(R.id.search_view)
            val searchBottomView = popupView.findViewById<FrameLayout>(R.id.bottom_view)
            val closeDialog = popupView.findViewById<ImageView>(R.id.close_dialog)
            val title = popupView.findViewById<TextView>(R.id.tv_title)
            closeDialog.setOnClickListener(View.OnClickListener(
                { view: View? -> this.dismissSelectGamePopup(view) }
            ))
            suggestGameLoadText.visibility = View.GONE
            title.text = "请选择游戏"
            searchView.visibility = View.VISIBLE
            searchBottomView.visibility = View.GONE
            gameRecyclerView.setLayoutManager(GridLayoutManager(getContext(), 2))
            // Shared by the adapter and the text watcher: the watcher replaces its contents and
            // notifies the adapter.
            val searchResults = ArrayList<Game>()
            // Holds the latest search request so the next keystroke can drop it before a new one
            // is sent.
            var searchDisposable: Disposable? = null
            gameRecyclerView.setAdapter(
                GameListAdapter(
                    searchResults,
                    requireContext(),
                    { item: Game ->
                        mViewModel.setGameIdFilter(item.gameId)
                        binding.tvSelectGame.text = item.displayName
                        binding.tvSelectGame.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorBlueTheme
                            )
                        )
                        binding.btnResetGame.visibility = View.VISIBLE
                        // Dismissing fires the dismiss listener, which restores the window's
                        // opacity.
                        selectGamePopupWindow.dismiss()
                        reload()
                        EventTracker2.trackEvent("buy_account_click", "选择游戏", item.gameName)
                        // Clearing the text fires onTextChanged with blank text, which empties the
                        // results, so the next opening starts with an empty grid.
                        etSearch.text.clear()
                    }
                )
            )
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // CompositeDisposable.remove also disposes the request. If "a" is still
                    // loading when "ab" is typed, the "a" request is dropped, so older results
                    // cannot overwrite newer ones.
                    searchDisposable?.let { disposables.remove(it) }
                    if (s.toString().isNotBlank()) {
                        // Asks for page 1 with up to 40 games; each successful reply replaces the
                        // whole result list.
                        disposables.add(ApiClient.appApi.searchGames(s.toString(), 1, 40)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : ApiCallback<List<Game>>() {
                                override fun onSuccess(data: List<Game>) {
                                    searchResults.clear()
                                    searchResults.addAll(data)
                                    gameRecyclerView.getAdapter()?.notifyDataSetChanged()
                                }
                            }).also { searchDisposable = it }
                        )
                    } else {
                        // Blank or whitespace-only text sends no request and just empties the
                        // grid.
                        searchResults.clear()
                        gameRecyclerView.getAdapter()?.notifyDataSetChanged()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            selectGamePopupWindow =
                PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Outside touches do not close this popup; it closes only through the close button or
            // when a game is picked. Focusable lets the search field take the keyboard.
            selectGamePopupWindow.setOutsideTouchable(false)
            selectGamePopupWindow.isFocusable = true
            selectGamePopupWindow.setTouchable(true)
            selectGamePopupWindow.setOnDismissListener(PopupWindow.OnDismissListener(
                {
                    // Restores opacity through the attributes object captured when the popup was
                    // first built.
                    this.restoreWindowAlpha(attributes)
                })
            )
        }
        // Shown centered over the fragment's root view on every call, including reuse.
        selectGamePopupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0)
        val etSearch = selectGamePopupWindow.getContentView()
            .findViewById<EditText>(R.id.et_search)
        etSearch.requestFocus()
        // The keyboard opens 200 ms after focus is requested rather than at the same moment.
        etSearch.postDelayed(Runnable {
            KeyboardPaddingHelper.showKeyboard(
                requireActivity(), etSearch
            )
        }, 200)
    }

    private fun dismissSelectGamePopup(view: View?) {
        selectGamePopupWindow.dismiss()
    }

    private fun restoreWindowAlpha(params: WindowManager.LayoutParams) {
        // When popup dismisses, set the alpha back to 1f (fully opaque)
        params.alpha = 1f
        requireActivity().window.attributes = params
    }

    lateinit var contentView: View

    private fun showSortPopup() {
        // The arrow points up while the popup is open; onSortPopupDismiss sets it back to down.
        binding.ivSortArrow.setImageResource(R.drawable.ic_solid_arrow_up)

        // 设置背景透明效果
        val window = requireActivity().window
        val params = window.attributes
        params.alpha = 0.5f // 设置透明度
        window.attributes = params

        if (!this::mPopupWindow.isInitialized) {
            contentView = layoutInflater.inflate(R.layout.dialog_show_sell_out_type, null)
            // Fixed width of 120 dp and wrap-content height, shown as a dropdown under the sort
            // control.
            mPopupWindow = PopupWindow(
                contentView, DisplayUtils.dipToPx(120f), ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 获取 TextView 引用
            val tvAll = contentView.findViewById<TextView>(R.id.tv_all)
            tvAll.text = ("最新发布")
            tvAll.setOnClickListener(View.OnClickListener { v ->
                this.sortByLatestPublish(v)
            })

            val tvReview = contentView.findViewById<TextView>(R.id.tv_review)
            tvReview.text = ("价格最低")
            tvReview.setOnClickListener(View.OnClickListener { v ->
                this.sortByPriceAsc(v)
            })

            val tvSale = contentView.findViewById<TextView>(R.id.tv_sale)
            tvSale.text = ("价格最高")
            tvSale.setOnClickListener(View.OnClickListener { v ->
                this.sortByPriceDesc(v)
            })

            val tvUnavailable = contentView.findViewById<TextView>(R.id.tv_unavailable)
            tvUnavailable.text = ("已成交")
            tvUnavailable.setOnClickListener(View.OnClickListener { v ->
                this.sortBySoldOut(v)
            })

// 隐藏已成交类型标签
            val tvSellOut = contentView.findViewById<TextView>(R.id.tv_sell_out)
            tvSellOut.visibility = View.GONE

            mPopupWindow.setContentView(contentView)
            mPopupWindow.setOutsideTouchable(true)
            mPopupWindow.setFocusable(true)
            mPopupWindow.setOnDismissListener(PopupWindow.OnDismissListener {
                this.onSortPopupDismiss(params)
            })

            // Sits inside the one-time build block, so this event is logged only on the first
            // opening.
            EventTracker2.trackEvent("buy_account_click", "排序", "首次弹出下拉菜单")
        }

        // Highlights the row for the current choice. The top and bottom rows get rounded gray
        // drawables, while the middle rows get a flat divider color. Any other key highlights
        // nothing.
        when (sortType) {
            "success" -> contentView.findViewById<TextView>(R.id.tv_review)
                .setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.colorDivide)
                )

            "cancel" -> contentView.findViewById<TextView>(R.id.tv_sale)
                .setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.colorDivide)
                )

            "unavailable" -> contentView.findViewById<TextView>(R.id.tv_unavailable)
                .setBackgroundResource(R.drawable.shape_bg_gray_bottom_coner)

            "all" -> contentView.findViewById<TextView>(R.id.tv_all)
                .setBackgroundResource(R.drawable.shape_bg_gray_top_coner)
        }
        // Anchored directly below llSort with no offset.
        mPopupWindow.showAsDropDown(binding.llSort, 0, 0)
    }

    private fun sortByLatestPublish(v: View?) {
        sortType = "all"
        binding.tvSort.text = "最新发布"
        mViewModel.setSortOrder("reviewed_time:-1")
        // Only the sold-out option changes the sale status. Each other option sets "sale" again,
        // so leaving sold-out restores it.
        mViewModel.setSaleStatus("sale")
        reload()
        EventTracker2.trackEvent("buy_account_click", "排序", "最新发布")
        mPopupWindow.dismiss()
    }

    private fun sortByPriceAsc(v: View?) {
        sortType = "success"
        binding.tvSort.text = "价格最低"
        mViewModel.setSortOrder("price:1")
        mViewModel.setSaleStatus("sale")
        reload()
        EventTracker2.trackEvent("buy_account_click", "排序", "价格最低")
        mPopupWindow.dismiss()
    }

    private fun sortByPriceDesc(v: View?) {
        sortType = "cancel"
        binding.tvSort.text = "价格最高"
        mViewModel.setSortOrder("price:-1")
        mViewModel.setSaleStatus("sale")
        reload()
        EventTracker2.trackEvent("buy_account_click", "排序", "价格最高")
        mPopupWindow.dismiss()
    }

    private fun sortBySoldOut(v: View?) {
        sortType = "unavailable"
        binding.tvSort.text = "已成交"
        // Sold-out is the only choice that changes the sale status, and it orders results by
        // finish_time descending.
        mViewModel.setSaleStatus("sell_out")
        mViewModel.setSortOrder("finish_time:-1")
        reload()
        EventTracker2.trackEvent("buy_account_click", "排序", "已成交")
        mPopupWindow.dismiss()
    }

    private fun onSortPopupDismiss(params: WindowManager.LayoutParams) {
        params.alpha = 1f // 恢复透明度
        requireActivity().window.attributes = params
        binding.ivSortArrow.setImageResource(R.drawable.ic_solid_arrow_down)
        // contentView must be a LinearLayout. Every child, including the hidden tv_sell_out, is
        // reset to white so that only one highlight shows the next time the popup opens.
        val childCount = (contentView as LinearLayout).getChildCount()

        repeat(childCount) { i ->
            (contentView as LinearLayout).getChildAt(i)
                .setBackgroundResource(R.drawable.shape_bg_white_coner)
        }
    }

    override fun provideContentView2(): View {
        // binding is first assigned here, so it must not be used before the base class calls this
        // method.
        binding = FragmentBuyAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createListAdapter(): BaseListAdapter<SellingAccountEntity> {
        // The adapter is also kept in this field so that reload() can clear it.
        mBuyAccountListAdapter = BuyAccountAdapter(requireContext())
        return mBuyAccountListAdapter
    }

    override fun createListViewModel(): BaseListViewModel<SellingAccountEntity, SellingAccountEntity> {
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so it outlives
        // configuration changes of the fragment.
        mViewModel = ViewModelProvider(this).get(
            BuyAccountViewModel::class.java
        )
        // With a "game_id" argument, the list starts filtered to that game and sorted by
        // "status:1,reviewed_time:-1". Any choice from the sort popup later replaces this sort
        // order.
        val gameId = getArguments()?.getString("game_id")
        if (gameId != null) {
            mViewModel.setGameIdFilter(gameId)
            mViewModel.setSortOrder("status:1,reviewed_time:-1")
        }
        return mViewModel
    }

    override fun showNoContentState() {
        // Empty state: the load-error image above the "no trade info" text.
        errorTv.setCompoundDrawables(null, loadErrorDrawable(), null, null)
        errorTv.text = getString(R.string.no_trade_info)
    }

    override fun reload() {
        // Clears the rows shown right away so that items from the previous filter do not stay on
        // screen while the new load runs.
        mBuyAccountListAdapter.dataList.clear()
        mBuyAccountListAdapter.notifyDataSetChanged()
        super.reload()
    }

    public override fun getDefaultTitle(): String {
        return "小号交易"
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, search requests still in flight no longer deliver to the popup's grid.
        disposables.dispose()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        // This subscription ends with the view lifecycle, while search requests are ended in
        // onDestroy.
        RxBus.toObservable(
            EventMessage.EventAction.ACTION_SWITCH_TO_BUY_ACCOUNT_LIST,
            EventMessage::class.java
        )
            .subscribe { event: EventMessage -> this.onBuyAccountSwitch(event) }.autoDispose(viewLifecycleOwner)

        // Same argument that createListViewModel reads; here it only hides the game-filter row and
        // its divider.
        val gameId = getArguments()?.getString("game_id")
        if (gameId != null) {
            // 已指定游戏时隐藏游戏筛选
            binding.llGameFilter.visibility = View.GONE
            binding.gameFilterDivider.visibility = View.GONE
        }
    }

    fun bindClickListeners() {
        binding.llSort.setOnClickListener(View.OnClickListener { _view: View? -> this.showSortPopup() })
        binding.btnResetGame.setOnClickListener(View.OnClickListener { view: View? -> this.onResetGameFilter(view) })
        binding.tvSelectGame.setOnClickListener(View.OnClickListener { _view: View? -> this.showSelectGamePopup() })
    }

    private fun onResetGameFilter(unused: View?) {
        // "all" is the ViewModel's default game filter. The sort choice is left unchanged.
        mViewModel.setGameIdFilter("all")
        binding.tvSelectGame.text = ("选择游戏 >")
        binding.tvSelectGame.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.recommendColor)
        )
        // Re-measures the label after its text changes back to the placeholder.
        binding.tvSelectGame.requestLayout()
        reload()
        // The reset button is hidden only after reload() has been called; a later game choice
        // shows it again.
        binding.btnResetGame.visibility = View.GONE
    }
}
