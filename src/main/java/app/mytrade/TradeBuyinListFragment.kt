/*
 * Shows the user's purchase orders as a paged list with a status filter popup, and runs browser,
 * cancel, delete, login-help and detail actions from the row buttons. onItemAction saves the row
 * position, and once the user confirms a cancel or delete it saves the order, asks
 * TradeBuyinViewModel to act on it and shows a processing dialog. The view model's status event
 * comes back to onOrderStatusChanged, which closes that dialog and updates the adapter at the
 * saved position. Choosing a filter stores it in the view model before reload so the next page
 * request uses it. Returning to the screen reloads the list, but only after the first load has
 * finished.
 */
package app.mytrade

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.MyTradeBuyin

import app.databinding.TradeBuyinBinding2
import app.executor.AppExecutors
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.util.DialogHelper
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.ToastUtils

import org.json.JSONObject

class TradeBuyinListFragment : BaseListFragment<MyTradeBuyin, MyTradeBuyin>(), BuyInAdapter.BuyInListener {
    private var statusFilter = "all" // 当前筛选状态
    private lateinit var adapter: BuyInAdapter // 订单列表Adapter
    /**
     * Row index of the last item action. onOrderStatusChanged edits the adapter at this index, so
     * it must still point to the row that was acted on when the result arrives.
     */
    private var position = 0
    lateinit var binding: TradeBuyinBinding2

    private var isFirstLoad = true // 为 false 时 onResume 会重新加载列表
    private lateinit var mProcessingDialog: Dialog
    lateinit var mPopupWindow: PopupWindow // 筛选订单状态的弹窗
    lateinit var contentView: View // 弹窗的根布局

    /**
     * Assigned only when the user confirms a cancel or delete, or opens a detail page.
     * onOrderStatusChanged reads it, so a status signal must not arrive before one of those
     * actions.
     */
    lateinit var mMyTradeBuyin: MyTradeBuyin // 当前操作的订单
    lateinit var mViewModel: TradeBuyinViewModel

    /**
     * 处理订单状态变化
     */
    private fun onOrderStatusChanged(type: String?) {
        // 关闭处理中的弹窗
        mProcessingDialog.dismiss()
        // Only "cancel" and "delete" change the list. Any other signal, such as the view model's
        // error signal, only closes the dialog.
        when (type) {
            "cancel" -> {
                ToastUtils.show("订单已取消")
                // Changes the status on the local copy and rebinds that one row instead of
                // reloading the page.
                mMyTradeBuyin.status = "cancel"
                adapter.items.set(position, mMyTradeBuyin)
                adapter.notifyItemChanged(position)
            }
            "delete" -> {
                // 删除的是仅剩的一个订单时直接展示空列表，否则局部刷新
                if (position == 0) {
                    if (adapter.items.size == 1) {
                        // Posting an empty list to the data source clears the whole list, so the
                        // empty state shows.
                        mViewModel.dataSource.items.postValue(emptyList())
                    } else {
                        adapter.items.removeAt(position)
                        adapter.notifyItemRemoved(position)
                        // For example, removing row 0 of 3 leaves 2 items, so rows 0 and 1 are
                        // rebound.
                        adapter.notifyItemRangeChanged(position, adapter.items.size)
                    }
                } else {
                    adapter.items.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    // Rebinds the rows after the removed one so the positions they report stay
                    // current. For example, removing row 2 of 5 leaves 4 items, so 4 - 2 = 2 rows
                    // (2 and 3) are rebound.
                    adapter.notifyItemRangeChanged(position, adapter.items.size - position)
                }
            }
        }
    }

    /**
     * 创建并显示订单状态的筛选弹窗
     */
    private fun showStatusPopup() {
        binding.filterArrow.setImageResource(R.drawable.ic_solid_arrow_up)
        val lp = requireActivity().window.attributes
        // Dims the activity window to half while the popup shows. The dismiss listener sets it
        // back to 1.
        lp.alpha = 0.5f
        requireActivity().window.attributes = lp
        // The popup and its listeners are built on the first open. Later opens only reapply the
        // highlight and show it.
        if (!::mPopupWindow.isInitialized) {
            contentView = layoutInflater.inflate(R.layout.dialog_show_sell_out_type, null)
            mPopupWindow = PopupWindow(
                contentView,
                DisplayUtils.dipToPx(120f), ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val allButton = contentView.findViewById<TextView>(R.id.tv_all)
            allButton.setOnClickListener {
                statusFilter = "all"
                binding.filterText.text = "全部"
                // The filter is passed to the view model before reload, so the reloaded pages
                // request the new status.
                mViewModel.setStatusFilter(statusFilter)
                reload()
                mPopupWindow.dismiss()
            }
            val reviewButton = contentView.findViewById<TextView>(R.id.tv_review)
            reviewButton.text = "已购买"
            reviewButton.setOnClickListener {
                statusFilter = "success"
                binding.filterText.text = "已购买"
                mViewModel.setStatusFilter(statusFilter)
                reload()
                mPopupWindow.dismiss()
            }
            val onSaleButton = contentView.findViewById<TextView>(R.id.tv_sale)
            onSaleButton.text = "已取消"
            onSaleButton.setOnClickListener {
                statusFilter = "cancel"
                binding.filterText.text = "已取消"
                mViewModel.setStatusFilter(statusFilter)
                reload()
                mPopupWindow.dismiss()
            }
            // The shared layout has two more options that this screen hides.
            contentView.findViewById<TextView>(R.id.tv_unavailable).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tv_sell_out).visibility = View.GONE
            mPopupWindow.contentView = contentView
            mPopupWindow.isOutsideTouchable = true
            mPopupWindow.isFocusable = true
            mPopupWindow.setOnDismissListener {
                lp.alpha = 1f
                requireActivity().window.attributes = lp
                binding.filterArrow.setImageResource(R.drawable.ic_solid_arrow_down)
                // On dismiss, every option's background is reset, so on the next open only the
                // option for the current filter is highlighted.
                val childCount: Int = (contentView as LinearLayout).childCount
                for (i in 0 until childCount) {
                    (contentView as LinearLayout).getChildAt(i).setBackgroundResource(R.drawable.shape_bg_white_coner)
                }
            }
        }
        // Highlights the option that matches the current filter. The first and last options use
        // corner shapes, and the middle one uses a plain color.
        when (statusFilter) {
            "all" -> {
                val allButton = contentView.findViewById<TextView>(R.id.tv_all)
                allButton.setBackgroundResource(R.drawable.shape_bg_gray_top_coner)
            }
            "success" -> {
                val reviewButton = contentView.findViewById<TextView>(R.id.tv_review)
                reviewButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorLightWhite))
            }
            "cancel" -> {
                val onSaleButton = contentView.findViewById<TextView>(R.id.tv_sale)
                onSaleButton.setBackgroundResource(R.drawable.shape_bg_gray_bottom_coner)
            }
        }
        mPopupWindow.showAsDropDown(binding.filterLayout, DisplayUtils.dipToPx(16f), 0)
    }

    /**
     * 取消订单页面所有的计时器
     */
    private fun cancelCountdowns() {
        // The timers belong to the adapter. Each one is cancelled so no countdown keeps running.
        if (adapter.timers.size > 0) {
            for (countDownTimer in adapter.timers) {
                countDownTimer.cancel()
            }
        }
    }

    //创建页面根布局
    override fun provideContentView2(): View {
        binding = TradeBuyinBinding2.inflate(layoutInflater)
        return binding.root
    }

    //创建ListAdapter实例
    override fun createListAdapter(): BaseListAdapter<MyTradeBuyin> {
        adapter = BuyInAdapter(requireContext(),this)
        return adapter
    }

    //创建ListViewModel实例
    override fun createListViewModel(): BaseListViewModel<MyTradeBuyin, MyTradeBuyin> {
        mViewModel = ViewModelProvider(this).get(
            TradeBuyinViewModel::class.java)
        // Sets the initial "all" filter so the first page request carries a status.
        mViewModel.setStatusFilter(statusFilter)
        return mViewModel
    }

    /**
     * 处理订单item上按钮的点击事件
     */
    override fun onItemAction(action: Int, data: Any?, position: Int) {
        // Saved before any dialog opens, so the result handler can find the row later.
        this.position = position
        when (action) {
            // 打开购买账号网页
            0 -> {
                val attachData: JSONObject = JSONObject()
                // The order's fields are packed into a JSON string that is passed along when the
                // browser opens.
                attachData.put("orderId", (data as MyTradeBuyin).orderId)
                attachData.put("account", data.account)
                attachData.put("goodsName", data.goodsName)
                attachData.put("price", data.price)
                IntentRouter2.openBrowser(requireContext(), "https://app-static.tradeapp.example/web/entrance/buy/account", true, attachData.toString())
            }
            // 取消支付
            1 -> {
                val context = requireContext()
                DialogHelper.createCommonDialog(
                    context, "提示",
                    "取消支付后，商品可能会被其他人抢走，确定取消吗？",
                    "暂不取消", "取消支付", null
                ) {
                    // The order is captured only on confirmation. The processing dialog opens
                    // after the request starts and is closed by onOrderStatusChanged.
                    mMyTradeBuyin = data as MyTradeBuyin
                    mViewModel.cancelOrder(mMyTradeBuyin.orderId,"cancel")
                    showProcessingDialog()
                }
            }
            // 小号登录说明
            3 -> {
                val context = requireContext()
                val text: String = this.resources.getString(R.string.how_to_login_hint)
                DialogHelper.showMessageDialog(
                    context,
                    "小号登录说明",
                    text,
                    "知道了",
                    "",
                    null,
                    null
                )
            }
            // 删除订单
            2 -> {
                val context = requireContext()
                DialogHelper.createCommonDialog(
                    context, "提示", "确定删除订单吗？",
                    "暂不删除", "确定删除", null
                ) {
                    mMyTradeBuyin = data as MyTradeBuyin
                    mViewModel.deleteOrder(mMyTradeBuyin.orderId,"delete")
                    showProcessingDialog()
                }
            }
            // 订单详情
            4 -> {
                mMyTradeBuyin = data as MyTradeBuyin
                IntentRouter2.openOrderDetail(context, mMyTradeBuyin)
            }
        }
    }

    override fun onDataLoaded() {
        isFirstLoad = false
    }

    override fun isLoadingBlocked(): Boolean {
        // Schedules cancellation of every countdown on the app executor each time this check runs.
        // The blocking decision itself is left to the base class.
        AppExecutors.getInstance().getExecutor().execute { cancelCountdowns() }
        return super.isLoadingBlocked()
    }

    override fun onResume() {
        super.onResume()
        // Skipped until onDataLoaded has run once, so the initial load is not repeated.
        if (!isFirstLoad) {
            reload()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        // mViewModel must already be assigned by createListViewModel. The observer follows the
        // view lifecycle, so it stops when the view is destroyed.
        mViewModel.getStatusEvent().observe(viewLifecycleOwner)  { signal: String? ->
            onOrderStatusChanged(signal)
        }
    }

    private fun showProcessingDialog() {
        // The dialog is created on first use and shown again on later calls.
        if (!::mProcessingDialog.isInitialized) mProcessingDialog = DialogHelper.showProcessingDialog(requireContext()) else mProcessingDialog.show()
    }

    fun setupClickListeners() {
        binding.filterLayout.setOnClickListener(View.OnClickListener { showStatusPopup() })
    }
}
