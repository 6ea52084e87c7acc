/*
 * Shows a list of vouchers that a user can buy with points, asks them to confirm each exchange,
 * then shows a success dialog that can launch the game. The list adapter reports taps through the
 * VoucherListener callbacks. Those callbacks call GameVoucherExchangeViewModel, whose LiveData
 * (exchangeState, toastEvent, userInfo) is observed in onViewCreated. That observation relies on
 * createListViewModel having already set the lateinit viewModel. Float icons are loaded by
 * FloatViewModel, drawn by FloatIconManager, switched as the list scrolls, and removed in
 * onDestroy.
 */
package com.gh.zqzs.view.game.changeGame.v8exchange

import app.util.IntentRouter2
import account.session.SessionManager
import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentChangeGameV8ExchangeBinding as FragmentExchangeV8Binding
import app.gift.RewardStatus
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.model2.Game
import app.model2.UserInfo
import app.util.findActivity
import app.util.AppRouter
import app.util.DialogHelper
import app.util.GameLauncher
import app.util.ImageLoader
import app.dialog.CommonDialog
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.data.PageTrack
import changegame2.VoucherListAdapter
import changegame2.ChangeGameVoucher
import changegame2.ExchangeSuccessDialog as ExchangeDialog
import changegame2.ChangeGameVoucherInfo as ExchangeInfo
import changegame2.GameVoucherExchangeViewModel
import kotlin.math.abs
import app.model2.FloatIcon as FloatIconEntity
import welfare.FloatIconManager
import welfare.FloatViewModel

/**
 * Login is required before this page opens, and it is hosted in the toolbar_container container.
 */
@Route(container = "toolbar_container", path = "intent_change_game_center_v8_exchange", needLogin = true)
class V8ExchangeFragment : BaseListFragment<ChangeGameVoucher, ChangeGameVoucher>(), VoucherListAdapter.VoucherListener {

    /**
     * Assigned only in createListViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: GameVoucherExchangeViewModel
    /**
     * Assigned in provideContentView2, so the views exist before onViewCreated uses them.
     */
    private lateinit var binding: FragmentExchangeV8Binding
    /**
     * Lazy because getString needs the fragment to be attached to a context.
     */
    private val centerTrack by lazy { PageTrack(getString(R.string.fragment_change_game_center_page_track)) }
    private val floatManager: FloatIconManager by lazy { FloatIconManager() }
    private val floatViewModel: FloatViewModel by viewModels()
    private val pageSource = FloatViewModel.FloatType.CHANGE_GAME_CENTER_V8_EXCHANGE
    private val pageName = "change_game_center_v8_exchange"

    /**
     * Receives each emission of floatData and hands the whole list to the manager for the hosting
     * activity.
     */
    private fun onListChanged(list: List<FloatIconEntity>) {
        floatManager.showFloatIcons(activity, true, centerTrack, list)
    }

    private fun onOpenClick(view: View) {
        IntentRouter2.openExchangeChangeGamePoint(context)
    }

    /**
     * The Unit value from toastEvent carries nothing. The dialog is skipped if the fragment is
     * detached, and its button opens the point-exchange page with the captured context.
     */
    private fun showPointNotEnoughDialog(unit: Unit) {
        val ctx = context ?: return
        CommonDialog.Builder().setTitle(getString(R.string.fragment_exchange_change_game_dorsania_dialog_change_game_point_not_enough_title))
                .setMessage(getString(R.string.fragment_exchange_change_game_dorsania_dialog_change_game_point_not_enough_message))
                .setPositiveButton(getString(R.string.fragment_exchange_change_game_dorsania_dialog_change_game_point_not_enough_btn_exchange)) {
                    IntentRouter2.openExchangeChangeGamePoint(ctx)
                }
                .show(ctx)
    }

    private fun onExchangeStateChanged(state: GameVoucherExchangeViewModel.ExchangeState) {
        when (state) {
            is GameVoucherExchangeViewModel.ExchangeState.Success -> {
                // Destructuring depends on the component order of Success: game, exchange info,
                // voucher.
                val (game, exchangeInfo, voucher) = state
                val ctx = context ?: return
                ExchangeDialog(voucher) {
                    // If the game has no apk, an empty package name is passed on.
                    GameLauncher.launchGame(ctx, game.apk?.packageName ?: "", game.gameId, PageTrack(getString(R.string.fragment_change_game_v8_exchange_page_track_exchange_voucher)), true)
                }.show(ctx)
                // The item is marked finished locally and the whole list redrawn, so its button
                // changes before the refresh arrives.
                exchangeInfo.status = RewardStatus.Finish
                listAdapter.notifyDataSetChanged()
            }
            is GameVoucherExchangeViewModel.ExchangeState.Failure -> {}
        }
        // Runs after both success and failure, so the list is reloaded whatever the outcome.
        viewModel.tapRefresh()
    }

    private fun onPointsChanged(info: UserInfo) {
        // The emitted info is ignored; the text is read again from SessionManager.
        binding.pointsText.text = SessionManager.getUserInfo().points.toString()
    }

    override fun provideContentView2(): View {
        binding = FragmentExchangeV8Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun createListAdapter(): BaseListAdapter<ChangeGameVoucher> {
        return VoucherListAdapter(this)
    }

    override fun createListViewModel(): GameVoucherExchangeViewModel {
        viewModel = ViewModelProvider(this).get(GameVoucherExchangeViewModel::class.java)
        return viewModel
    }

    /**
     * A full reload also fetches the float icons again, not just the voucher list.
     */
    override fun reload() {
        super.reload()
        floatViewModel.loadFloat(pageSource)
    }

    override fun onVoucherClick(game: Game, exchangeInfo: ExchangeInfo) {
        // If there is no context or no activity behind it, the tap does nothing. The confirm
        // dialog shows the point cost, and the exchange starts only from its positive button.
        context?.also { ctx ->
            val activity = ctx.findActivity() ?: return
            CommonDialog.Builder().setTitle(getString(R.string.dialog_exchange_voucher_confirm_title))
                    .setMessage(getString(R.string.dialog_exchange_voucher_confirm_label_exchange_tips, exchangeInfo.changeGamePoint))
                    .setPositiveButton(getString(R.string.dialog_exchange_voucher_confirm_btn_confirm)) {
                        viewModel.exchangeVoucher(game, exchangeInfo)
                    }.show(activity)
        }
    }

    override fun onGameClick(game: Game) {
        IntentRouter2.openGameDetail(context, game.gameId, centerTrack)
    }

    override fun onDestroy() {
        // Removed before super.onDestroy, while activity can still be returned.
        floatManager.removeFloatView(activity)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarColor(R.string.fragment_change_game_v8_exchange_title)

        // Float icons are loaded here once, and again on every reload.
        floatViewModel.loadFloat(pageSource)
        floatViewModel.floatData.observe(viewLifecycleOwner, {
            onListChanged(it)
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Read once when the listener is created, from the device's scaled touch slop.
            private val touchSlop =
                    ViewConfiguration.get(requireContext()).scaledTouchSlop

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Small moves are ignored. With a slop of 8, dy 5 does nothing, dy 12 calls
                // onStart and dy -12 calls onStop.
                if (abs(dy) > touchSlop) {
                    if (dy > 0) {
                        floatManager.onStart()
                    } else {
                        floatManager.onStop()
                    }
                }
            }
        })


        activity?.also { act ->
            DialogHelper.showPopupAnnouncement(act, null, {
                AppRouter.route(act,
                        it.rightButtonType, it.rightButtonHref, it.popUpName, it.showType, it.rightButtonHref,
                        it.popUpName, centerTrack.append("-页面弹窗"))
            }, pageName)
        }

        val ctx = context

        SessionManager.getCurrentUser().icon.also {
            // The user's icon is loaded, with the bundled drawable shown if loading fails.
            ImageLoader.loadImageWithError(ctx, it, binding.icon, R.drawable.ic_pikaqiu)
        }

        // Sets the points before userInfo first emits, so the field is not blank.
        binding.pointsText.text = SessionManager.getUserInfo().points.toString()

        binding.exchangeButton.setOnClickListener {
            onOpenClick(it)
        }

        viewModel.toastEvent.observe(viewLifecycleOwner, {
            // Each toastEvent emission opens the not-enough-points dialog.
            showPointNotEnoughDialog(it)
        })

        viewModel.exchangeState.observe(viewLifecycleOwner, {
            onExchangeStateChanged(it)
        })

        viewModel.userInfo.observe(viewLifecycleOwner, {
            onPointsChanged(it)
        })
    }
}
