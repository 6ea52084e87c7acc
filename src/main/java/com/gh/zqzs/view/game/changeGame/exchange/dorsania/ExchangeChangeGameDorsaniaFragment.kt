/*
 * Shows, for the one game passed in the fragment arguments, a login-only list of items that can be
 * exchanged for change-game points. The base list fragment gets its content view, adapter and view
 * model from the override methods here; the adapter is a presenter that calls back into this
 * fragment to show an item's detail or to confirm an exchange. A confirmed exchange goes to the
 * view model, whose success, not-enough-points and point-changed streams drive the dialogs, list
 * redraws and points label. binding and viewModel are lateinit, so provideContentView2 and
 * createListViewModel must assign them before onViewCreated uses them.
 */
package com.gh.zqzs.view.game.changeGame.exchange.dorsania

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.list.BaseListAdapter
import app.list.BaseListFragment
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.view.game.changeGame.record.GameInfo
import app.databinding.FragmentChangeGameExchangeDorsaniaBinding as ExchangeChangeGameLibaoBinding
import dialog.ConfirmDialog
import app.gift.ExchangeDorsania
import app.gift.ExchangeDorsaniaPresenter
import app.gift.ExchangeDorsaniaViewModel
import app.gift.GiftCodeDialog
import app.gift.RewardStatus
import account.session.SessionManager
import app.util.GameLauncher
import app.util.IntentRouter2

@Route(path = "intent_exchange_change_game_dorsania", container = "toolbar_container", needLogin = true)
class ExchangeChangeGameDorsaniaFragment : BaseListFragment<ExchangeDorsania, ExchangeDorsania>(), ExchangeDorsaniaPresenter.ExchangeDorsaniaView {

    private lateinit var binding: ExchangeChangeGameLibaoBinding
    private lateinit var viewModel: ExchangeDorsaniaViewModel

    /**
     * Read lazily, so arguments are consulted only on first use; the value is null when the
     * argument is absent.
     */
    private val gameInfo = lazy { arguments?.getParcelable<GameInfo>("game_info") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarColor(R.string.fragment_exchange_change_game_dorsania_title)
        // Without game info only the toolbar title is set: no binding data, listeners or observers
        // are registered.
        if (gameInfo.value == null) {
            return
        }
        binding.gameInfo = gameInfo.value
        binding.changeGamePointText.text = SessionManager.getUserInfo().points.toString()
        binding.exchangePointButton.setOnClickListener { IntentRouter2.openExchangeChangeGamePoint(context) }
        binding.gameContainer.setOnClickListener {
            // The labelled return skips navigation when the game id is null.
            IntentRouter2.openGameDetail(context, gameInfo.value?.gameId ?: return@setOnClickListener, pageTrack)
        }
        // On success the code dialog opens, the emitted item is marked Finish in place, every row
        // is redrawn, then the list and points are reloaded.
        viewModel.exchangeSuccess().observe(viewLifecycleOwner, Observer {
            showDorsaniaDialog(getString(R.string.fragment_exchange_change_game_dorsania_label_exchange_success), it)
            it.status = RewardStatus.Finish
            listAdapter.notifyDataSetChanged()
            viewModel.tapRefresh()
            viewModel.refreshPoint()
        })

        viewModel.pointNotEnough().observe(viewLifecycleOwner, Observer {
            // This local shadows the nullable property, so the confirm lambda keeps a non-null
            // Context.
            val context = context ?: return@Observer
            ConfirmDialog.Builder()
                    .setTitle(getString(R.string.fragment_exchange_change_game_dorsania_dialog_change_game_point_not_enough_title))
                    .setMessage(getString(R.string.fragment_exchange_change_game_dorsania_dialog_change_game_point_not_enough_message))
                    .setConfirmButton(getString(R.string.fragment_exchange_change_game_dorsania_dialog_change_game_point_not_enough_btn_exchange)) { IntentRouter2.openExchangeChangeGamePoint(context) }
                    .show(context)
        })

        // The label is re-read from the session's user info, not from the emitted value.
        viewModel.pointChanged().observe(viewLifecycleOwner, Observer { binding.changeGamePointText.text = SessionManager.getUserInfo().points.toString() })
    }

    override fun provideContentView2(): View {
        // The base class calls this; binding must be set here because onViewCreated reads it.
        binding = ExchangeChangeGameLibaoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createListAdapter(): BaseListAdapter<ExchangeDorsania> = ExchangeDorsaniaPresenter(this)

    override fun createListViewModel(): ExchangeDorsaniaViewModel {
        // The view model is scoped to this fragment, and the game info is handed over here, where
        // viewModel is first assigned.
        viewModel = ViewModelProvider(this).get(ExchangeDorsaniaViewModel::class.java)
        viewModel.setGameInfo(gameInfo.value)
        return viewModel
    }

    override fun showDorsaniaDetail(dorsania: ExchangeDorsania) {
        showDorsaniaDialog(getString(R.string.fragment_exchange_change_game_dorsania_label_dorsania_detail), dorsania)
    }

    override fun showExchangeConfirm(dorsania: ExchangeDorsania) {
        val context = context ?: return
        ConfirmDialog.Builder()
                .setTitle(getString(R.string.fragment_exchange_change_game_dorsania_dialog_exchange_confirm_title))
                .setMessage(getString(R.string.fragment_exchange_change_game_dorsania_dialog_exchange_confirm_message, dorsania.changeGamePoint))
                .setConfirmButton(getString(R.string.fragment_exchange_change_game_dorsania_dialog_exchange_confirm_btn_exchange)) { viewModel.exchange(dorsania) }
                .show(context)
    }

    /**
     * 显示礼包代码对话框
     *
     * @param title  Dialog标题
     * @param dorsania  礼包内容
     */
    private fun showDorsaniaDialog(title: String, dorsania: ExchangeDorsania) {
        // Returns without a dialog if the fragment has no context, there is no game info, or the
        // item has no gift code.
        val context = context ?: return
        val info = gameInfo.value ?: return
        GiftCodeDialog(title, info, dorsania.giftCode ?: return, dorsania.tips) {
            // A missing apk or url is passed on as an empty string.
            GameLauncher.launchGame(context, info.apk?.url ?: "", info.gameId, pageTrack, true)
        }.show(context)
    }

}
