/*
 * Shows a game's voucher list and an account header, backed by a VoucherViewModel that this
 * fragment keeps in mViewModel. mViewModel is assigned inside createListViewModel, so
 * createListAdapter and the observers set up in onCreate depend on that call having run first.
 * onCreate reacts to view-model events: a loaded voucher opens a detail screen, one error code
 * opens the sub-account dialog, and other events show dialogs. The header is redrawn by
 * refreshAccountState whenever the sub-account changes, and picking an account scrolls the list to
 * the top and reloads it.
 */
package com.gh.zqzs.view.game.gamedetail.voucher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentGameVoucherListBinding
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Voucher
import app.rebate.SubAccountDialog
import app.ui.voucher.VoucherAdapter
import app.ui.voucher.VoucherViewModel
import app.util.DialogHelper
import app.util.GameLauncher
import app.util.IntentRouter2
import app.util.ToastUtils
import app.util.observeNonNull
import account.session.SessionManager
import dialog.ConfirmDialog
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import app.resource.ResourceStatus
import app.event.EventBus
import app.event.EventMessage

/**
 * 游戏代金券
 */
@Route(container = "toolbar_container", path = "intent_game_voucher")
class GameVoucherListFragment : BaseListFragment<Voucher, Voucher>() {

    /**
     * Assigned in provideContentView2, so refreshAccountState and the sub-account callbacks may
     * only run after the content view has been inflated.
     */
    private lateinit var binding: FragmentGameVoucherListBinding

    private lateinit var mViewModel: VoucherViewModel

    override fun createListViewModel(): BaseListViewModel<Voucher, Voucher> {
        return ViewModelProvider(this).get(VoucherViewModel::class.java).apply {
            // Missing arguments fall back to empty strings, so gameId2, gameName and extraInfo are
            // never null; extraInfo carries the package name that GameLauncher receives later.
            gameId2 = arguments?.getString("game_id") ?: ""
            gameName = arguments?.getString("game_name") ?: ""
            extraInfo = arguments?.getString("package_name") ?: ""
        }.also { mViewModel = it }
    }

    override fun createListAdapter(): BaseListAdapter<Voucher> {
        return VoucherAdapter(mViewModel, pageTrack)
    }

    override fun provideContentView2(): View {
        binding = FragmentGameVoucherListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 295 combined with RESULT_OK leaves this screen and posts
        // ACTION_DOWNLOAD_GAME; any other result gets only the superclass handling.
        if (requestCode == 295 && resultCode == Activity.RESULT_OK) {
            requireActivity().onBackPressed()
            EventBus.post(EventMessage.EventAction.ACTION_DOWNLOAD_GAME)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mViewModel.vouchersLiveData.observeNonNull(this) {
            when (it.status) {

                // 加载中
                ResourceStatus.LOADING -> {
                    loadingView.setLoading(true)
                }
                // 加载完成
                ResourceStatus.SUCCESS -> {
                    // A SUCCESS resource must carry data, because the !! throws otherwise;
                    // voucherName is copied from name before the voucher is handed to a detail
                    // screen.
                    val voucher = it.data!!
                    voucher.voucherName = voucher.name
                    // The four listed statuses all open the plain voucher detail. Any other status
                    // opens the game voucher detail, which also gets the game id and a bound flag;
                    // for example, a logged-in user with subAccount null passes false.
                    when (voucher.status) {
                        // 已过期
                        "time_out" -> {
                            IntentRouter2.openVoucherDetail(context, voucher)
                        }
                        // 待使用
                        "unused" -> {
                            IntentRouter2.openVoucherDetail(context, voucher)
                        }
                        // 已使用
                        "used" -> {
                            IntentRouter2.openVoucherDetail(context, voucher)
                        }
                        // 使用中
                        "using" -> {
                            IntentRouter2.openVoucherDetail(context, voucher)
                        }
                        else -> {
                            // 登录状态下二级帐号绑定状态
                            val isBoundForLoggedUser = SessionManager.isLoggedIn() && mViewModel.subAccount != null
                            IntentRouter2.openGameVoucherDetail(context, voucher, mViewModel.gameId2, isBoundForLoggedUser)
                        }
                    }
                    // The loading view is cleared only after the detail screen has been requested.
                    loadingView.setLoading(false)
                }
                // 加载失败
                ResourceStatus.ERROR -> {
                    // Only error code 4000526 opens the sub-account dialog, yet every ERROR, that
                    // one included, still clears loading and shows the failure toast below.
                    it.error?.let { error ->
                        if (error.code == 4000526) {
                            // 二级帐号绑定状态失败
                            val ctx = context ?: return@observeNonNull
                            // The first callback opens the game detail screen instead. Choosing an
                            // account stores it, scrolls to the top and reloads, the same steps as
                            // showAccountDialog.
                            SubAccountDialog.show(ctx, mViewModel.gameId2, null, {
                                IntentRouter2.openGameDetail(context, mViewModel.gameId2, pageTrack)
                            }) { subAccount ->
                                mViewModel.subAccount = subAccount
                                binding.recyclerView.scrollToPosition(0)
                                mViewModel.refresh()
                            }
                        }
                    }
                    loadingView.setLoading(false)
                    ToastUtils.show("获取代金券详情失败")
                }
                else -> {
                }
            }
        }

        mViewModel.refreshSignal.observe(this, {
            // Redraws every row from the adapter's current data without reloading the list.
            listAdapter.notifyDataSetChanged()
        })

        mViewModel.retryEvent.observe(this, {
            // The trailing lambda leaves this screen and posts ACTION_DOWNLOAD_GAME, the same two
            // steps as the 295 result in onActivityResult.
            DialogHelper.showContentDialog(requireContext(), getString(R.string.tips), getString(R.string.can_not_receive_while_have_not_create_role), getString(R.string.receive_later), getString(R.string.download_game), null) {
                activity?.onBackPressed()
                EventBus.post(EventMessage.EventAction.ACTION_DOWNLOAD_GAME)
            }
        })

        mViewModel.finishEvent.observe(this, {
            ConfirmDialog.Builder()
                .setMessage(getString(R.string.fragment_voucher_detail_tips_receive_voucher_wraning))
                .setCancelButton(getString(R.string.dialog_common_confirm_btn_confirm))
                .setConfirmButton(getString(R.string.fragment_voucher_detail_btn_goto_game)) {
                    // extraInfo holds the package name taken from the arguments in
                    // createListViewModel.
                    GameLauncher.launchGame(requireContext(), mViewModel.extraInfo, mViewModel.gameId2, pageTrack)
                }
                .show(requireContext())
        })
    }

    override fun onDestroy() {
        // Timers are cancelled before the superclass tears the fragment down.
        mViewModel.cancelTimers()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.fragment_me_voucher))
        setToolbarVisibility(R.layout.layout_menu_text)
        findViewById<TextView>(R.id.menu_text)?.text = getString(R.string.my_voucher)
        // The toolbar is looked up in the hosting activity, so that layout must contain
        // R.id.toolbar or this call throws.
        requireActivity().findViewById<View>(R.id.toolbar).setBackgroundResource(R.color.color_f8f9fa)

        // The header is drawn once right away, then again on each sub-account change through an
        // observer tied to the view lifecycle, which ends when the view is destroyed.
        refreshAccountState()

        mViewModel.observeSubAccount(viewLifecycleOwner) {
            refreshAccountState()
        }

        trackScreenEvent(mViewModel.gameName)
    }

    override fun onBindView(v: View) {
        if (v.id == R.id.menu_text) {
            IntentRouter2.openMyVoucher(requireContext())
        }
    }

    /**
     * Handles three cases: logged out, logged in without a sub-account, and logged in with one.
     * Logging out also clears subAccount, so a selection from the earlier session is not reused.
     */
    private fun refreshAccountState() {
        if (SessionManager.isLoggedIn()) {
            val subAccount = mViewModel.subAccount
            if (subAccount != null) {
                // The same TextView is reused across refreshes, so the warning icon set by the
                // other branch has to be removed here.
                binding.tvCurrentAccount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.tvCurrentAccount.text = getString(
                    R.string.fragment_game_rebate_activites_label_current_account,
                    subAccount.displayName
                )
                binding.tvSelectAccount.setText(R.string.fragment_game_rebate_activites_btn_change)
            } else {
                binding.tvCurrentAccount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_exclamation, 0, 0, 0)
                binding.tvCurrentAccount.setText(R.string.fragment_game_rebate_activites_label_select_account)
                binding.tvSelectAccount.setText(R.string.fragment_game_rebate_activites_btn_setting)
            }
            binding.tvSelectAccount.setOnClickListener { showAccountDialog() }
        } else {
            binding.tvCurrentAccount.setText(R.string.fragment_game_rebate_activites_label_login)
            binding.tvSelectAccount.setText(R.string.fragment_game_rebate_activites_btn_login)
            binding.tvSelectAccount.setOnClickListener { IntentRouter2.openLoginForResult(this) }
            mViewModel.subAccount = null
        }
    }

    private fun showAccountDialog(done: (() -> Unit)? = null) {
        // Unlike the error path in onCreate, the first callback here finishes the whole activity.
        SubAccountDialog.show(requireContext(), mViewModel.gameId2, mViewModel.subAccount, {
            activity?.finish()
        }) { subAccount ->
            mViewModel.subAccount = subAccount
            binding.recyclerView.scrollToPosition(0)
            mViewModel.refresh()
            // done is optional and runs only after the reload has been requested.
            done?.invoke()
        }
    }
}
