/*
 * Shows the user's sell-out trade items in a list built on the base list classes, with a drop-down
 * popup that filters the list by status and per-item actions: change price, pause, resume, take
 * down, delete, cancel review, open detail and show the rejection reason. Each action that changes
 * an item stores the item in changeMyTradeSellout and its row in selectedPosition, calls the view
 * model and shows a processing dialog. The statusResult observer then closes that dialog and uses
 * the returned result string to update or remove that same row directly in the adapter. Both
 * fields must therefore be set before the view-model call.
 */
package app.sell

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.databinding.TradeBuyinBinding2
import dialog.ConfirmDialog
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.MyTradeSellout
import app.util.DialogHelper
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.ToastUtils
import com.beieryouxi.zqshouyou.R

class SellOutFragment : BaseListFragment<MyTradeSellout, MyTradeSellout>(), SellAdapter.SellListener {

    /**
     * Set in provideContentView2, so setupListeners and the filter popup can only run after the
     * view is inflated.
     */
    lateinit var binding: TradeBuyinBinding2
    /**
     * The price-edit dialog from op 1. The observer dismisses it only on a "changePrice" result,
     * so it stays open when validation fails.
     */
    private lateinit var mDialog: Dialog
    /**
     * The item the current action applies to. The status observer patches it and writes it back at
     * selectedPosition, so it must be assigned before any result reaches the observer.
     */
    private lateinit var changeMyTradeSellout: MyTradeSellout
    /**
     * Root of the filter popup layout. It is inflated once, on the first showFilterPopup call, and
     * reused after that.
     */
    lateinit var contentView: View
    lateinit var mPopupWindow: PopupWindow

    // 使用 "all", "sale", "review", "unavailable", "sell_out" 作为唯一标识
    private var filterType: String = "all"

    /**
     * Kept so the status observer can edit adapter.items and send row notifications without a full
     * reload.
     */
    private lateinit var adapter: SellAdapter
    lateinit var mViewModel: SellViewModel

    override fun createListAdapter(): BaseListAdapter<MyTradeSellout> {
        adapter = SellAdapter(requireContext(), this)
        return adapter
    }

    /**
     * sellStatus starts as "all", the same as filterType's default, so the first load matches the
     * filter label.
     */
    override fun createListViewModel(): BaseListViewModel<MyTradeSellout, MyTradeSellout> {
        mViewModel = ViewModelProvider(this).get(SellViewModel::class.java)
        // 初始设置为获取所有状态
        mViewModel.sellStatus = "all"
        return mViewModel
    }

    override fun provideContentView2(): View {
        binding = TradeBuyinBinding2.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()

        // 添加观察者处理商品状态变化
        mViewModel.statusResult.observe(viewLifecycleOwner) { result ->
            // 关闭加载对话框
            mProcessingDialog.dismiss()

            // 根据操作结果更新UI
            when(result) {
                "sale" -> {
                    // The observer mutates the cached item locally instead of reloading, so only
                    // this row is redrawn.
                    changeMyTradeSellout.status = "sale"
                }
                "unavailable" -> {
                    changeMyTradeSellout.status = "unavailable"
                }
                "delete" -> {
                    // 删除项目并更新UI

                    // 检查是否需要显示暂无数据视图
                    if (selectedPosition == 0 && adapter.items.size == 1) {
                        // 如果是第一个且只有一个项目，直接显示暂无数据视图
                        mViewModel.outputList.value = emptyList()
                    } else{
                        // 使用adapter的数据列表
                        val items = adapter.items
                        // Example: with 5 items and selectedPosition 2, item 2 is removed and rows
                        // 2 and 3, which shifted up, are rebound by the range notification below.
                        items.removeAt(selectedPosition)
                        // 通知适配器数据已更改
                        adapter.notifyItemRemoved(selectedPosition)
                        // The count is the number of rows after the removed one, so every shifted
                        // row gets rebound.
                        adapter.notifyItemRangeChanged(selectedPosition, adapter.items.size - selectedPosition)
                    }
                    // Without this return, the shared write-back below would put the deleted item
                    // into the slot that now holds the next row, or past the end of the list.
                    return@observe // 重要：删除操作后直接返回
                }
                "pause" -> {
                    changeMyTradeSellout.status = "pause"
                }
                "changePrice" -> {
                    // newPrice was stored only after the dialog input passed validation, so it
                    // always differs from the old price and is at least 6.
                    changeMyTradeSellout.price = newPrice
                    // The price dialog closes only after the server result arrives. Until then,
                    // the processing dialog is shown over it.
                    mDialog.dismiss()
                }
            }

            // 更新列表中的项目
            val items = adapter.items
            // Every result other than "delete" reaches this point, including strings not matched
            // above, and those write the unchanged item back and rebind its row.
            items[selectedPosition] = changeMyTradeSellout
            adapter.notifyItemChanged(selectedPosition)
        }
    }

    fun setupListeners() {
        binding.filterLayout.setOnClickListener {
            showFilterPopup()
        }
    }

    /**
     * 显示筛选弹出框
     */
    private fun showFilterPopup() {
        // Dims the activity window to half alpha while the popup is open. The dismiss listener
        // restores it to 1.0.
        binding.filterArrow.setImageResource(R.drawable.ic_solid_arrow_up)
        val layoutParams: WindowManager.LayoutParams = requireActivity().window.attributes
        layoutParams.alpha = 0.5f
        requireActivity().window.attributes = layoutParams
        // The popup and its click handlers are built once. Later calls only re-highlight the
        // current option and show it again.
        if (!::mPopupWindow.isInitialized) {
            contentView = layoutInflater.inflate(R.layout.dialog_show_sell_out_type, null)
            mPopupWindow = PopupWindow(
                contentView,
                DisplayUtils.dipToPx(120f),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // Each option updates three things together: filterType for the highlight, the header
            // label, and the view model's sellStatus that the reload sends.
            contentView.findViewById<TextView>(R.id.tv_all).setOnClickListener {
                filterType = "all"
                binding.filterText.text = "全部"
                mViewModel.sellStatus = "all"
                reload()
                mPopupWindow.dismiss()
            }
            contentView.findViewById<TextView>(R.id.tv_review).setOnClickListener {
                filterType = "review"
                binding.filterText.text = "审核中"
                // One filter option can cover several server statuses, joined with commas. Here,
                // review groups three statuses.
                mViewModel.sellStatus = "submit,review,not_pass"
                reload()
                mPopupWindow.dismiss()
            }
            contentView.findViewById<TextView>(R.id.tv_sale).setOnClickListener {
                filterType = "sale"
                binding.filterText.text = "已上架"
                mViewModel.sellStatus = "sale,pause"
                reload()
                mPopupWindow.dismiss()
            }
            contentView.findViewById<TextView>(R.id.tv_unavailable).setOnClickListener {
                filterType = "unavailable"
                binding.filterText.text = "已下架"
                mViewModel.sellStatus = "unavailable,customer_unavailable,auto_unavailable"
                reload()
                mPopupWindow.dismiss()
            }
            contentView.findViewById<TextView>(R.id.tv_sell_out).setOnClickListener {
                filterType = "sell_out"
                binding.filterText.text = "已出售"
                mViewModel.sellStatus = "sell_out"
                reload()
                mPopupWindow.dismiss()
            }
            mPopupWindow.contentView = contentView
            mPopupWindow.isOutsideTouchable = true
            mPopupWindow.isFocusable = true
            // On dismiss, the window alpha and the arrow are restored and every option's
            // background is reset, so at most one option is highlighted on the next show.
            mPopupWindow.setOnDismissListener {
                layoutParams.alpha = 1.0f
                requireActivity().window.attributes = layoutParams
                binding.filterArrow.setImageResource(R.drawable.ic_solid_arrow_down)
                // The popup layout's root must be a LinearLayout. Otherwise this cast throws the
                // first time the popup is dismissed.
                for (i in 0 until (contentView as LinearLayout).childCount) {
                    (contentView as LinearLayout).getChildAt(i)
                        .setBackgroundResource(R.drawable.shape_bg_white_coner)
                }
            }
        }
        // The first and last options get top-corner and bottom-corner shapes so they fit the
        // popup's rounded ends. The middle options get a flat colour.
        when (filterType) {
            "all" -> contentView.findViewById<TextView>(R.id.tv_all)
                .setBackgroundResource(R.drawable.shape_bg_gray_top_coner)

            "sale" -> contentView.findViewById<TextView>(R.id.tv_sale)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorLightWhite))

            "review" -> contentView.findViewById<TextView>(R.id.tv_review)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorLightWhite))

            "unavailable" -> contentView.findViewById<TextView>(R.id.tv_unavailable)
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorLightWhite))

            "sell_out" -> contentView.findViewById<TextView>(R.id.tv_sell_out)
                .setBackgroundResource(R.drawable.shape_bg_gray_bottom_coner)
        }
        // Anchored below the filter bar and shifted 16dp to the right.
        mPopupWindow.showAsDropDown(
            binding.filterLayout,
            DisplayUtils.dipToPx(16f), // 偏移量
            0  // 垂直偏移量
        )
    }

    /**
     * Set to false by onDataLoaded. Any onResume before the first completed load skips reload, and
     * every onResume after it reloads the current filter.
     */
    private var isFirstResume = true // 为 true 时 onResume 不刷新数据

    override fun onDataLoaded() {
        isFirstResume = false
    }

    override fun onResume() {
        super.onResume()
        // 如果不是首次onResume，则刷新数据
        if (!isFirstResume) {
            reload()
        }
    }

    // 修改后的价格
    private var newPrice: Int = 0

    // 加载动画dialog
    private lateinit var mProcessingDialog: Dialog

    // 显示加载对话框
    private fun showProcessingDialog() {
        // The processing dialog is created by DialogHelper on first use. Later calls re-show the
        // same instance, which the status observer dismisses.
        if (!::mProcessingDialog.isInitialized) {
            mProcessingDialog = DialogHelper.showProcessingDialog(requireContext())
        } else {
            mProcessingDialog.show()
        }
    }

    /**
     * selectedPosition is recorded for every op, but ops 0, 2, 3 and 7 set changeMyTradeSellout
     * only when their confirm button is pressed, so cancelling leaves it unchanged.
     */
    override fun onOperation(op: Int, obj: Any?, position: Int) {
        // 保存当前选中项的位置
        selectedPosition = position

        when (op) {
            1 -> {
                // Op 1 opens the price editor. etPrice and editThree are declared before the
                // dialog so the confirm lambda and the watcher can capture them. They are assigned
                // right after the dialog is created, before the user can interact with it.
                changeMyTradeSellout = obj as MyTradeSellout
                var etPrice: EditText? = null
                var editThree: EditText? = null
                mDialog = DialogHelper.showEditPersonalInfoDialog(requireContext(), "修改价格", "小号总充值", null) {
                    if (etPrice!!.text.isBlank()) {
                        ToastUtils.showToast("请输入价格")
                    } else if (etPrice!!.text.toString().toInt() < 6) {
                        ToastUtils.showToast("价格不能低于6元")
                    } else {
                        val price: Int = etPrice!!.text.toString().toInt()
                        // An unchanged price shows a toast and makes no request, and the dialog
                        // stays open.
                        if (price == changeMyTradeSellout.price) {
                            ToastUtils.showToast("价格没有变化，无需修改")
                        } else {
                            newPrice = etPrice!!.text.toString().toInt()
                            // 显示加载动画
                            mViewModel.updatePrice(changeMyTradeSellout.id, "changePrice", newPrice)
                            showProcessingDialog()
                        }
                    }
                }
                // A read-only line showing the item's pay_amount in red. The background, padding
                // and focus are removed so it reads as text, not as an input.
                val editContent =  mDialog.findViewById<EditText>(R.id.edit_content)
                editContent.setText(Html.fromHtml("总充值：<font color='#ff4147'>" + changeMyTradeSellout.pay_amount + "元</font>"))
                editContent.background = null
                editContent.setPadding(0, 0, 0, 0)
                editContent.isFocusable = false
                etPrice =  mDialog.findViewById<EditText>(R.id.edit_tow)
                val divider =  mDialog.findViewById<View>(R.id.divider)
                divider.visibility = View.VISIBLE
                etPrice!!.hint = "请输入价格"
                etPrice!!.background = null
                etPrice!!.setPadding(0, 0, 0, 0)
                // The text is prefilled before the watcher is attached, so this setText does not
                // trigger the hint update. editThree is filled separately at the end.
                etPrice!!.setText(changeMyTradeSellout.price.toString())
                etPrice!!.visibility = View.VISIBLE
                etPrice!!.inputType = InputType.TYPE_CLASS_NUMBER
                // Digits only and at most 4 characters, so toInt stays between 0 and 9999 and
                // never overflows.
                etPrice!!.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(4)))
                etPrice!!.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // Updates the estimate on each edit. A blank field or a value of 5 or less
                    // shows the fixed minimum-price text instead.
                    override fun afterTextChanged(s: Editable?) {
                        if (s.toString().isNotBlank()) {
                            val num = s.toString().toInt()
                            if (num > 5) {
                                editThree!!.setText(getGuessPriceText(num))
                            } else {
                                editThree!!.setText("最低售价6元")
                            }
                        } else {
                            editThree!!.setText("最低售价6元")
                        }
                    }
                })
                // The third field is a non-focusable, orange read-only line that shows the
                // estimate for the current price.
                editThree = mDialog.findViewById<EditText>(R.id.edit_three)
                editThree!!.background = null
                editThree!!.setPadding(0, 0, 0, 0)
                editThree!!.setTextColor(ContextCompat.getColor(requireContext(), R.color.orange))
                editThree!!.visibility = View.VISIBLE
                editThree!!.isFocusable = false
                editThree!!.setText(getGuessPriceText(changeMyTradeSellout.price))
            }

            // Op 0 pauses the sale after confirmation. The result "pause" sets the row's status
            // locally.
            0 -> {
                // 暂停出售
                DialogHelper.showMessageDialog(
                    requireContext(), "暂停出售", "暂停后，你的商品将不会被检索到（后续可以手动恢复），确定" +
                            "暂停出售吗？", "确定", "取消", object : DialogHelper.OnPositiveListener {
                        override fun onClick() {
                            changeMyTradeSellout = obj as MyTradeSellout
                            // 显示加载动画
                            mViewModel.updateStatus(changeMyTradeSellout.id, "pause")
                            showProcessingDialog()
                        }
                    }, null
                )
            }

            // Op 3 resumes a paused sale. The result "sale" sets the row's status locally.
            3 -> {
                // 恢复出售
                DialogHelper.showMessageDialog(
                    requireContext(), "恢复出售", "恢复后，买家直接购买即可完成交易，确定恢复出售吗？", "确定", "取消",
                    object : DialogHelper.OnPositiveListener {
                        override fun onClick() {
                            changeMyTradeSellout = obj as MyTradeSellout
                            // 显示加载动画
                            mViewModel.updateStatus(changeMyTradeSellout.id, "sale")
                            showProcessingDialog()
                        }
                    }, null
                )
            }

            // Op 2 takes the item down. It uses updateStatus with "unavailable", and the matching
            // result marks the row unavailable.
            2 -> {
                // 下架取回
                DialogHelper.showMessageDialog(
                    requireContext(), "下架取回", "下架后，商品不能恢复上架，小号将解除冻结状态，回到你的账号中", "确定下架",
                    "暂不下架", object : DialogHelper.OnPositiveListener {
                        override fun onClick() {
                            changeMyTradeSellout = obj as MyTradeSellout
                            // 显示加载动画
                            mViewModel.updateStatus(changeMyTradeSellout.id, "unavailable")
                            showProcessingDialog()
                        }
                    }, null
                )
            }

            // Op 4 only navigates. It calls the view model with nothing and shows no processing
            // dialog.
            4 -> {
                changeMyTradeSellout = obj as MyTradeSellout
                IntentRouter2.openGoodsDetail(context, changeMyTradeSellout.id, changeMyTradeSellout.game_id)
            }

            // Op 7 deletes the record. The "delete" result removes the row, or empties the list
            // when it was the only item.
            7 -> {
                DialogHelper.showMessageDialog(
                    requireContext(),
                    "提示",
                    "确定删除商品记录吗？",
                    "确定删除",
                    "暂不删除",
                    object : DialogHelper.OnPositiveListener {
                        override fun onClick() {
                            changeMyTradeSellout = obj as MyTradeSellout
                            mViewModel.deleteSell(changeMyTradeSellout.id, "delete")
                            showProcessingDialog()
                        }
                    }, null
                )
            }

            // Op 6 shows obj as text in a single-button message dialog with no positive listener,
            // so no state changes.
            6 -> {
                DialogHelper.showMessageDialog(
                    requireContext(), "审核不通过", obj.toString(), "知道了", "", null, null
                )
            }
        }
    }

    private var selectedPosition = 0 // 当前选中项的位置

    // 根据总点数获取竞猜价格文本
    private fun getGuessPriceText(pointsTotal: Int): String {
        // Example: 6 gives (6-5)*100 = 100, 99 gives 9400, 100 gives 100*95 = 9500. Values below 6
        // give the lowest-price string.
        return if (pointsTotal in 6..99) {
            getString(R.string.fragment_sell_account_label_guess_price, (pointsTotal - 5) * 100)
        } else if (pointsTotal >= 100) {
            getString(R.string.fragment_sell_account_label_guess_price, pointsTotal * 95)
        } else {
            getString(R.string.fragment_sell_account_label_lowest_price)
        }
    }

    /**
     * The confirm handler records the same two fields the status observer reads, then calls
     * cancelReview with the item id.
     */
    override fun onItemTap(obj: MyTradeSellout, position: Int) {
        ConfirmDialog.Builder()
            .setTitle(getString(R.string.fragment_sell_out_label_cancel_review))
            .setMessage(getString(R.string.fragment_sell_out_label_cancel_review_message))
            .setCancelButton(getString(R.string.fragment_sell_out_btn_not_cancel))
            .setConfirmButton(getString(R.string.fragment_sell_out_btn_confirm)) {
                changeMyTradeSellout = obj
                selectedPosition = position
                // Like the other operations, this sets changeMyTradeSellout and selectedPosition
                // first so the status observer can update this row.
                mViewModel.cancelReview(obj.id)
                showProcessingDialog()
            }.show(requireContext())

    }
}
