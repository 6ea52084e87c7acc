/*
 * Shows one rebate application through RebateViewModel. onViewCreated sets the title and maps
 * loadingLiveData to showFragmentLoading or hideFragmentLoading. It binds each RebateActiviteInfo
 * that rebateInfoLiveData emits, then stores the rebate_apply_id argument in the view model's
 * gameId and calls loadData. bindInfo fills texts, status colour, notice and an orders list, and
 * Binder wires a row's detail button to IntentRouter2.
 */
package com.gh.zqzs.view.rebate.apply_detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.FragmentRebateApplyDetailBinding
import app.ui.PageFragment
import app.util.DateFormatter
import app.util.IntentRouter2
import app.util.hideFragmentLoading
import app.util.showFragmentLoading
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.view.game.rebate.detail.RebateActiviteInfo
import rebate.RebateRecordAdapter
import rebate.RebateViewModel

/** One rebate application: the activity, the zone and role applied with, its status and counted orders. */
@Route(container = "toolbar_container", path = "intent_rebate_apply_detail")
class RebateApplyDetailFragment : PageFragment() {

    /**
     * Set in provideContentView2; bindInfo relies on it being set before any info arrives.
     */
    private lateinit var binding: FragmentRebateApplyDetailBinding
    /**
     * viewModels() scopes the model to this fragment, so it outlives view recreation.
     */
    private val viewModel by viewModels<RebateViewModel>()

    override fun provideContentView2(): View {
        // Inflated with no parent and attachToRoot false; the caller takes the returned root.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_rebate_apply_detail, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.fragment_rebate_apply_detail_title))
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed and avoids
        // duplicate observers when the view is recreated.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) showFragmentLoading() else hideFragmentLoading()
        }
        viewModel.rebateInfoLiveData.observe(viewLifecycleOwner) { bindInfo(it) }
        // A missing arguments bundle or key leaves gameId null.
        viewModel.gameId = arguments?.getString("rebate_apply_id")
        viewModel.loadData()
    }

    private fun bindInfo(info: RebateActiviteInfo) {
        binding.tvApplyDetailTitle.text = info.title
        // When rebateApplyStatus is null, the status view keeps whatever text and colour it had.
        info.rebateApplyStatus?.let {
            binding.tvApplyDetailStatus.text = it.text
            binding.tvApplyDetailStatus.setTextColor(it.textColor)
        }
        // A null zone or role is shown as an empty value after its label.
        binding.tvApplyDetailZone.text = getString(R.string.fragment_rebate_apply_detail_label_game_zone, info.gameZone.orEmpty())
        binding.tvApplyDetailRole.text = getString(R.string.fragment_rebate_apply_detail_label_role_name, info.roleName.orEmpty())
        binding.tvApplyDetailTime.text = getString(R.string.fragment_rebate_apply_detail_label_apply_time, DateFormatter.formatMinute(info.applyTime))
        binding.tvApplyDetailNotice.text = info.rebateNotification
        // The notice row is hidden when the notification text is empty.
        binding.tvApplyDetailNotice.visibility = if (info.rebateNotification.isEmpty()) View.GONE else View.VISIBLE
        // Each bind builds a new adapter from the rebate type, which may be null. A null orders
        // list is shown as an empty one.
        val adapter = RebateRecordAdapter(requireContext(), info.rebateType)
        adapter.setRecords(info.orders.orEmpty())
        binding.rvApplyDetailRecords.adapter = adapter
    }

    object Binder {
        /** The record row's detail button opens the application it shows. */
        @JvmStatic
        fun bindRebateDetail(view: TextView, info: RebateActiviteInfo?) {
            // The listener reads info captured at bind time; a null info passes a null activityId
            // to the router.
            view.setOnClickListener { IntentRouter2.openRebateApplyDetail(it.context, info?.activityId) }
        }
    }
}
