/*
 * Shows the recharge records behind one rebate as a list that cannot be pulled to refresh.
 * onCreate reads the rebate, game and sub-account ids and the rebate type from the arguments
 * before the base class starts. createListViewModel copies the ids into the view model, and
 * createListAdapter passes the type to the adapter. The type also picks the page title and the two
 * column headers. If there is no rebate id, the hosting activity is closed.
 */
package com.gh.zqzs.view.rebate.recharge_history

import android.os.Bundle
import android.view.View
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import app.databinding.FragmentRebateRechargeHistoryBinding
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model.RebateType
import app.model2.Recharge
import app.util.getApp
import recharge.RechargeHistoryAdapter
import recharge.RechargeHistoryViewModel

@Route(container = "toolbar_container", path = "intent_game_rebate_recharge_history")
class RebateRechargeHistoryFragment : BaseListFragment<Recharge, Recharge>() {

    private lateinit var binding: FragmentRebateRechargeHistoryBinding
    /**
     * Empty or Unknown until onCreate reads the arguments; an empty rebateId makes onCreate close
     * the activity.
     */
    private var rebateId = ""
    private var gameId = ""
    private var subAccountId = ""
    private var activityType = RebateType.Unknown

    override fun provideContentView2(): View {
        binding = FragmentRebateRechargeHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createListAdapter(): BaseListAdapter<Recharge> {
        // Uses activityType as it stands when the base class asks for the adapter, so the argument
        // must already have been read.
        return RechargeHistoryAdapter(this.activityType)
    }

    override fun createListViewModel(): BaseListViewModel<Recharge, Recharge> {
        val viewModel = RechargeHistoryViewModel(getApp())
        viewModel.rebateId = this.rebateId
        viewModel.gameId = this.gameId
        viewModel.subAccountId = this.subAccountId
        return viewModel
    }

    override fun showNoContentState() {
        super.showNoContentState()
        // The base class sets the empty state first, then this replaces its text with a
        // recharge-specific message.
        errorTv.text = getString(R.string.fragment_recharge_history_label_no_content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        rebateId = arguments?.getString("rebate_id") ?: ""
        gameId = arguments?.getString("game_id") ?: ""
        subAccountId = arguments?.getString("sub_account_id") ?: ""
        // Bundle.getInt gives 0 for a missing key, so -1 reaches fromIndex only when there is no
        // arguments bundle at all.
        activityType = RebateType.fromIndex(arguments?.getInt("rebate_activite_type") ?: -1)
        if (rebateId.isEmpty()) {
            // super.onCreate is still called on this path, because a Fragment must call it before
            // returning from onCreate.
            super.onCreate(savedInstanceState)
            activity?.finish()
            return
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.fragment_recharge_history_title, activityType.label))
        // A single-day single-recharge rebate lists each payment with its time and amount; every
        // other type shows per-day time and total-amount headers.
        when (activityType) {
            RebateType.SingleDaySingleRecharge -> {
                binding.timeColumnTitle.setText(R.string.fragment_recharge_history_label_column_time)
                binding.moneyColumnTitle.setText(R.string.fragment_recharge_history_label_column_money_single)
            }
            RebateType.SingleDayTotalRecharge -> {
                binding.timeColumnTitle.setText(R.string.fragment_recharge_history_label_column_time_day)
                binding.moneyColumnTitle.setText(R.string.fragment_recharge_history_label_column_money)
            }
            else -> {
                binding.timeColumnTitle.setText(R.string.fragment_recharge_history_label_column_time_day)
                binding.moneyColumnTitle.setText(R.string.fragment_recharge_history_label_column_money)
            }
        }
        swipeRefresh.isEnabled = false
    }
}
