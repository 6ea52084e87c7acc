/*
 * Hosts the income list and runs the redeem flow from confirmation dialog to row refresh. Tapping
 * redeem opens a confirmation dialog, and confirming shows a loading state and asks the view model
 * to redeem. The view model answers through refreshSignal with either the row position or -1. On a
 * position, the fragment redraws that row, triggers a list refresh and posts a global refresh
 * event.
 */
package app.quavaria

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.changegame2.ChangeQuavaRiaOutlay
import app.changegame2.RefreshEvent
import app.dialog.CommonDialog
import app.event.EventBus
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.util.findActivity
import app.util.showFragmentLoading
import app.util.hideFragmentLoading
import com.beieryouxi.zqshouyou.R

class IncomeFragment : BaseListFragment<ChangeQuavaRiaOutlay, ChangeQuavaRiaOutlay>(), IncomeAdapter.OnRedeemListener {
    private lateinit var viewModel: IncomeViewModel
    private lateinit var adapter: IncomeAdapter
    /**
     * viewModel is lateinit, so it must be assigned here before onRedeem or onViewCreated read it.
     */
    override fun createListViewModel(): IncomeViewModel {
        viewModel = ViewModelProvider(this)[IncomeViewModel::class.java]
        return viewModel
    }

    override fun createListAdapter(): BaseListAdapter<ChangeQuavaRiaOutlay> {
        adapter = IncomeAdapter(requireContext(), this)
        return adapter
    }

    override fun onRedeem(data: ChangeQuavaRiaOutlay, position: Int) {
        // If no activity can be found from the context, no dialog is shown and nothing is
        // redeemed.
        context?.findActivity()?.let {
            CommonDialog.Builder()
                .setTitle(getString(R.string.fragment_change_game_income_redemption_confirm_dialog_title))
                .setMessage(getString(R.string.fragment_change_game_income_redemption_confirm_dialog_message, data.changeGamePoint))
                .setPositiveButton(getString(R.string.fragment_change_game_income_redemption_confirm_dialog_btn_confirm_redemption)) {
                    // The loading state is cleared only in the refreshSignal observer, which
                    // receives a value on both success and failure.
                    this.showFragmentLoading()
                    viewModel.redeem(data, position)
                }
                .show(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.refreshSignal.observe(viewLifecycleOwner) {
            this.hideFragmentLoading()
            // -1 marks a failed redeem, so only the loading state is cleared; any other value is
            // the row position whose record was changed in place.
            if (it != -1) {
                adapter.notifyItemChanged(it)
                viewModel.tapRefresh()
                EventBus.RxBus.post(RefreshEvent.Refresh)
            }
        }
    }
}
