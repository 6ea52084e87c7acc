/*
 * Hosts the voucher list filtered by the "type" argument, pairing VoucherCenterAdapter with
 * VoucherViewModel. It redraws rows when the model's timers change a voucher's status, and offers
 * a download dialog when a game id arrives on gameIdEvent. When destroyed, it cancels the model's
 * timers.
 */
package app.voucher

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.VoucherCenter
import app.util.DialogHelper
import app.util.IntentRouter2
import app.util.observeNonNull
import com.beieryouxi.zqshouyou.R

class VoucherFragment : BaseListFragment<VoucherCenter, VoucherCenter>() {
    private lateinit var viewModel: VoucherViewModel
    override fun createListAdapter(): BaseListAdapter<VoucherCenter> {
        // Reads viewModel, so createListViewModel must have run first or the lateinit access
        // throws.
        return VoucherCenterAdapter(viewModel, pageTrack, getString(R.string.receive_voucher_center))
    }

    override fun createListViewModel(): BaseListViewModel<VoucherCenter, VoucherCenter> {
        viewModel = ViewModelProvider(this).get(VoucherViewModel::class.java)
        // A missing argument becomes an empty string, replacing the model's default of "all".
        viewModel.type = requireArguments().getString("type") ?: ""
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.refreshEvent.observe(this) {
            // Statuses are changed in place on existing items, so the whole adapter is redrawn.
            listAdapter.notifyDataSetChanged()
        }
        viewModel.gameIdEvent.observeNonNull(this) { gameId ->
            DialogHelper.showContentDialog(
                requireContext(),
                getString(R.string.tips),
                getString(R.string.can_not_receive_while_have_not_create_role),
                getString(R.string.receive_later),
                getString(R.string.download_game), null
            ) {
                IntentRouter2.openGameDetailAndDownload(context, gameId, pageTrack)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending status messages so none fire after the screen is gone.
        viewModel.cancelTimeouts()
    }
}
