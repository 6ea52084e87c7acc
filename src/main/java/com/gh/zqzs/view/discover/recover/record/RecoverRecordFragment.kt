/*
 * Lists the user's recycled accounts and runs a two-step redeem flow for a tapped row. onItemClick
 * stores the account, its position and a processing dialog, then asks the view model for redeem
 * details. The response observer either stops or shows a confirm dialog with the cost breakdown,
 * and confirming posts the redeem. The result observer then updates the row and reloads on
 * success, or shows a follow-up message for one failure code. mDialog holds the most recently
 * shown dialog, and each handler dismisses it first.
 */
package com.gh.zqzs.view.discover.recover.record

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.RecycleAccount
import app.recycle.RecycleAccountViewModel
import app.recycle.RecycleRecordAdapter
import app.recycle.RecycleState
import app.util.DialogHelper
import app.util.ImageLoader
import app.util.IntentRouter2
import app.util.ToastUtils
import app.util.getColorCompat

import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route

import org.json.JSONObject

import app.span.SpanBuilder
import app.span.SpanStyle

@Route(container = "toolbar_container", path = "intent_recover_record", needLogin = true)
class RecoverRecordFragment : BaseListFragment<RecycleAccount, RecycleAccount>(),
    RecycleRecordAdapter.OnItemClickListener {

    /**
     * Set only in createListViewModel; the observers registered in onViewCreated need that to have
     * run before they are reached.
     */
    lateinit var mViewModel: RecycleAccountViewModel
    /**
     * position, mRecycleAccount and mDialog are written by onItemClick and read by both handlers,
     * so a response arriving before any item click would reach an unassigned lateinit field.
     */
    private var position = 0
    private lateinit var mRecycleAccount: RecycleAccount
    private lateinit var mDialog: Dialog

    override fun provideContentView2(): View? {
        return inflateLayout(R.layout.fragment_recover_record)
    }

    override fun createListAdapter(): BaseListAdapter<RecycleAccount> {
        return RecycleRecordAdapter(requireContext(), this)
    }

    override fun createListViewModel(): BaseListViewModel<RecycleAccount, RecycleAccount> {
        mViewModel = ViewModelProvider(this).get(RecycleAccountViewModel::class.java)
        return mViewModel
    }

    override fun onItemClick(recycleAccount: RecycleAccount, position: Int) {
        mRecycleAccount = recycleAccount
        this.position = position
        // The processing dialog is stored after the request is sent; handleRedeemConfirm dismisses
        // it when the response arrives.
        mViewModel.recycleAccount(recycleAccount.id)
        mDialog = DialogHelper.showProcessingDialog(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("回收记录")
        mViewModel.result.observe(viewLifecycleOwner) {
            handleRedeemResult(it)
        }
        mViewModel.response.observe(viewLifecycleOwner) {
            handleRedeemConfirm(it)
        }
    }

    private fun handleRedeemResult(state: RecycleState) {
        mDialog.dismiss()
        when (state) {
            is RecycleState.Success -> {
                ToastUtils.show("已成功赎回小号")
                // Marks the clicked account as redeemed and redraws its row at the stored
                // position, then tapRefresh asks the view model to reload the list.
                mRecycleAccount.status = "redeem"
                recyclerView.adapter?.notifyItemChanged(position)
                mViewModel.tapRefresh()
            }

            is RecycleState.Failed -> {
                // Only error code 4000399 is handled, split by redeemType: "coin" opens a dialog
                // quoting needCoin whose positive button opens the pay page in the browser, and
                // "score" shows a toast. Any other code or type ends with only the dismissed
                // dialog.
                when (state.errorCode) {
                    4000399 -> {
                        when (mRecycleAccount.redeemType) {
                            "coin" -> {
                                mDialog = DialogHelper.createCommonDialog(
                                    requireContext(),
                                    "指趣币不足",
                                    "当前指趣币余额不足（还差${state.needCoin}指趣币），无法赎回小号",
                                    "放弃赎回",
                                    "充值指趣币",
                                    null
                                ) {
                                    IntentRouter2.openBrowser(
                                        context,
                                        "https://app-static.example/web/entrance/payCoin"
                                    )
                                }
                            }

                            "score" ->
                                ToastUtils.show(getString(R.string.fragment_account_recover_toast_balance_not_enough))
                        }
                    }
                }
            }
        }
    }

    private fun handleRedeemConfirm(json: JSONObject) {
        mDialog.dismiss()
        // An error value of 0 ends here with only the processing dialog dismissed; any other value
        // builds the confirm dialog. getInt and getString throw if the key is missing, while
        // optInt falls back to 0.
        if (json.getInt("error") == 0) {
            return
        }
        val recoveryCoin = json.optInt("redeem_coin")
        val serviceChargeCoin = json.optInt("system_fee_coin")
        val recoveryScore = json.optInt("redeem_score")
        val serviceChargeScore = json.optInt("system_fee_score")
        val redeemType = json.getString("redeem_type")
        // On confirm the recycle is posted, the confirm dialog is closed and a fresh processing
        // dialog is stored in mDialog for handleRedeemResult to dismiss.
        mDialog = DialogHelper.showRecoverAccountDialog(requireContext()) {
            mViewModel.postRecycle(mRecycleAccount.id)
            mDialog.dismiss()
            mDialog = DialogHelper.showProcessingDialog(requireContext())
        }
        mDialog.findViewById<TextView>(com.mobile.auth.R.id.title).text = "赎回小号"
        mDialog.findViewById<LinearLayout>(R.id.ll_container).visibility = View.GONE
        val tvRedeemHint = mDialog.findViewById<TextView>(R.id.redeem_hint)
        // The hint shows price plus fee. For example, redeem_type "coin" with redeem_coin 100 and
        // system_fee_coin 10 formats 110, while any type other than "coin" uses the score pair.
        tvRedeemHint.text = SpanBuilder.create()
            .appendRes(R.string.fragment_account_recover_label_confirm_pay_message_prefix)
            .append(
                if (redeemType == "coin")
                    getString(
                        R.string.fragment_account_recover_label_cost_coin,
                        recoveryCoin + serviceChargeCoin
                    )
                else
                    getString(
                        R.string.fragment_account_recover_label_cost_score,
                        recoveryScore + serviceChargeScore
                    ),
                SpanStyle(
                    getColorCompat(R.color.color_ff8a50),
                )
            )
            .appendRes(R.string.fragment_account_recover_label_confirm_pay_message_suffix)
            .build()

        mDialog.findViewById<TextView>(R.id.tv_positive).text = "确定赎回"
        mDialog.findViewById<TextView>(R.id.tv_negative).text = "放弃赎回"
        ImageLoader.loadImageUrlResized(
            mDialog.context,
            mRecycleAccount.icon,
            mDialog.findViewById<ImageView>(R.id.iv_icon)
        )
        mDialog.findViewById<TextView>(R.id.tv_name).text = mRecycleAccount.name
        mDialog.findViewById<TextView>(R.id.tv_mini_account).text = mRecycleAccount.jalsaZa
        mDialog.findViewById<TextView>(R.id.tv_pay_amount)
            .text = "${mRecycleAccount.payAmount}元"

        // These rows split that total: with the same example this row shows 100 and the service
        // charge row shows 10, inside the container made visible at the end.
        mDialog.findViewById<TextView>(R.id.recovery_price_tv).text = if (redeemType == "coin")
            getString(
                R.string.fragment_account_recover_label_cost_coin,
                recoveryCoin
            )
        else
            getString(
                R.string.fragment_account_recover_label_cost_score,
                recoveryScore
            )

        mDialog.findViewById<TextView>(R.id.service_charge_tv).text = if (redeemType == "coin")
            getString(R.string.fragment_account_recover_label_cost_coin, serviceChargeCoin)
        else
            getString(R.string.fragment_account_recover_label_cost_score, serviceChargeScore)

        mDialog.findViewById<LinearLayout>(R.id.recovery_price_container).visibility = View.VISIBLE
    }
}
