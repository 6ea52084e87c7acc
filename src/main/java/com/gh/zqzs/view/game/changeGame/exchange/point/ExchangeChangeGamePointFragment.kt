/*
 * Shows the user's sub-accounts from ChangeGamePointViewModel, lets the user pick up to ten, and
 * submits their points for exchange through a confirm dialog, a bound-phone check and a
 * verify-code dialog. The picked accounts live in selectedSubAccounts. The adapter reads that list
 * through isSubAccountSelected and changes it through onSubAccountChecked, and updateBottomBar
 * redraws the summary after each change. Both the debounced search box and reload push the keyword
 * into the view model before fetching. LiveData observers handle the exchange result by closing
 * the verify dialog, clearing the selection and showing a result dialog; closing that dialog
 * reloads the list and the balance.
 */
package com.gh.zqzs.view.game.changeGame.exchange.point

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import changegame.ChangeGamePointViewModel
import changegame.ChangeGameSubUser
import changegame.SubAccount
import changegame.SubAccountAdapter
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.util.autoDispose
import com.gh.zqzs.common.util.textChanges
import app.databinding.ExchangeChangeGamePointBinding
import app.exchange.dialog.ExchangeResultDialog
import app.exchange.dialog.ExchangeConfirmDialog
import app.exchange.dialog.VerifyCodeDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import account.session.SessionManager
import app.span.SpanBuilder
import app.span.SpanStyle
import app.span.SpanTextApplier
import app.ui.SpacingItemDecoration
import app.util.DisplayUtils
import app.util.ImageLoader
import app.util.IntentRouter2
import app.util.ToastUtils
import app.util.findActivity
import app.util.getColorCompat
import app.comment.setWealthLevelImage
import app.webview.loadRichHtml
import java.util.concurrent.TimeUnit

@Route(container = "toolbar_container", path = "intent_exchange_change_game_point", needLogin = true)
class ExchangeChangeGamePointFragment : BaseListFragment<ChangeGameSubUser, ChangeGameSubUser>(),
        SubAccountAdapter.Listener {

    private val viewModel by viewModels<ChangeGamePointViewModel>()

    private val adapter by lazy {
        SubAccountAdapter(this)
    }

    /**
     * Entries are matched by id rather than by object identity, so copies that arrive in a later
     * load still count as selected.
     */
    private val selectedSubAccounts = ArrayList<SubAccount>()

    private lateinit var binding: ExchangeChangeGamePointBinding

    /**
     * Holds the most recently created verify dialog, so the refresh and exchange-result observers
     * can show an error on it or dismiss it.
     */
    private var verifyDialog: VerifyCodeDialog? = null

    /**
     * Stays true until the first load finishes. This stops the first onResume from starting a
     * second load on top of the one started in onCreate; after that, every return to the screen
     * reloads.
     */
    private var firstResume = true

    override fun provideContentView2(): View {
        binding = ExchangeChangeGamePointBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createListAdapter(): BaseListAdapter<ChangeGameSubUser> {
        return adapter
    }

    override fun createListViewModel(): BaseListViewModel<ChangeGameSubUser, ChangeGameSubUser> {
        return viewModel
    }

    /**
     * Flattens the sub-accounts of all loaded items, treating a null list as empty. Each selected
     * entry is then replaced by the loaded account with the same id, so totals use current points.
     * For example, if id 5 was selected at 100 points and reloads at 80, the bar shows 80. A
     * selected account missing from the new data keeps its old copy.
     */
    override fun onDataLoaded() {
        super.onDataLoaded()
        firstResume = false
        val subUsers = adapter.items
        val all = selectedSubAccounts
        val newList = ArrayList<SubAccount>().apply {
            subUsers.forEach {
                addAll(it.subAccounts ?: emptyList())
            }
        }
        // Swap each selected account for its freshly loaded copy, if present
        val updatedAll = all.map { subAccount ->
            newList.find {
                it.id == subAccount.id
            } ?: subAccount
        }
        selectedSubAccounts.clear()
        selectedSubAccounts.addAll(updatedAll)
        updateBottomBar()
    }

    override fun onSubAccountChecked(subAccount: SubAccount, checked: Boolean) {
        val size = selectedSubAccounts.size
        // At most 10 sub accounts can be selected
        if (checked && size == 10) {
            ToastUtils.show(getString(R.string.item_exchange_change_game_point_sub_account_toast_max_select_sub_account))
            return
        }
        // Removing by id first means checking an account again never adds a duplicate. Because the
        // limit test above runs before this, a check event for an account that is already selected
        // is also refused once the list holds ten.
        selectedSubAccounts.removeAll { it.id == subAccount.id }
        if (checked) {
            selectedSubAccounts.add(subAccount)
        }
        updateBottomBar()
    }

    override fun reload() {
        // Reads the text on screen directly instead of the debounced value, so a reload right
        // after typing uses the current input.
        viewModel.setKeyword(binding.etGameName.text.toString())
        super.reload()
    }

    override fun isSubAccountSelected(subAccount: SubAccount): Boolean {
        return selectedSubAccounts.find {
            it.id == subAccount.id
        } != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts here, before the view exists; the view-bound observers are attached later
        // in onViewCreated.
        viewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            return
        }
        // Reloads when the user comes back, for example from the personal center after binding a
        // phone, or from the value list.
        reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarColor(R.string.fragment_exchange_change_game_point_title)
        binding.rvSubAccount.addItemDecoration(
                SpacingItemDecoration(
                        bottom = DisplayUtils.dipToPx(12f)
                )
        )
        binding.tvNickname.text = SessionManager.getCurrentUser().nickname
        binding.tvPointBalance.text = SessionManager.getUserInfo().points.toString()
        binding.tvPointBalance.setOnClickListener {
            IntentRouter2.openChangeGameValueList(context, pageTrack)
        }
        binding.tvExchangeRule.setOnClickListener {
            IntentRouter2.openChangeGamePointExchangeRule(context)
        }
        binding.tvSubAccountLimit.setOnClickListener {
            ToastUtils.show(getString(R.string.fragment_exchange_change_game_point_toast_select_sub_account_limit))
        }
        binding.btnConfirm.setOnClickListener {
            // The bar holding this button is already hidden when nothing is selected; this guard
            // also covers a stray click.
            if (selectedSubAccounts.isEmpty()) {
                return@setOnClickListener
            }
            val activity = context?.findActivity() ?: return@setOnClickListener
            val confirmDialog = ExchangeConfirmDialog(selectedSubAccounts) {
                // An account with no bound phone cannot reach the verify-code step; instead, the
                // user is sent to the personal center.
                if (SessionManager.getCurrentUser().mobile.isEmpty()) {
                    ToastUtils.show(getString(R.string.item_exchange_change_game_point_sub_account_toast_please_bind_phone))
                    IntentRouter2.openPersonalCenter(context, true)
                } else {
                    verifyDialog = VerifyCodeDialog {
                        // Passes the live selection list itself along with the entered code.
                        viewModel.exchange(selectedSubAccounts, it)
                    }
                    verifyDialog?.show(activity)
                }
            }
            confirmDialog.show(activity)
        }
        ImageLoader.loadImageWithError(
                context,
                SessionManager.getCurrentUser().icon,
                binding.ivIcon,
                R.drawable.ic_pikaqiu
        )
        binding.ivWealthLevel.setImageResource(R.color.transparent)
        // Uses -1 when the user info has no VIP level.
        val wealthLevel = SessionManager.getUserInfo().vipLevel?.level ?: -1
        setWealthLevelImage(wealthLevel, binding.ivWealthLevel)
        binding.ivClearInput.setOnClickListener {
            binding.etGameName.setText("")
        }
        // Waits until typing pauses for 200 ms and drops repeats of the same keyword. Each new
        // keyword toggles the clear button and refreshes the list. The subscription is disposed
        // with the view lifecycle.
        binding.etGameName.textChanges()
                .debounce(200, TimeUnit.MILLISECONDS)
                .map {
                    it.toString()
                }
                .distinctUntilChanged()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { keyword ->
                    if (keyword.isBlank()) {
                        binding.ivClearInput.isVisible = false
                    } else {
                        binding.ivClearInput.isVisible = true
                    }
                    viewModel.setKeyword(keyword)
                    viewModel.refresh()
                }
                .autoDispose(viewLifecycleOwner)
        // A blank rule hides the rule section, but the content is still loaded into the web view.
        viewModel.ruleHtmlLiveData().observe(viewLifecycleOwner) {
            if (it.isBlank()) {
                binding.clExchangeRule.isVisible = false
            } else {
                binding.clExchangeRule.isVisible = true
            }
            binding.webviewExchangeSimpleRule.loadRichHtml(it, this)
        }
        // Every emission here is shown as an error hint on the open verify dialog, if there is
        // one.
        viewModel.refreshLiveData().observe(viewLifecycleOwner) {
            verifyDialog?.showErrorTips()
        }
        viewModel.exchangeResultLiveData().observe(viewLifecycleOwner) { subUsers ->
            verifyDialog?.dismiss()
            // Clearing before the result dialog appears prevents the accounts just exchanged from
            // being submitted again.
            selectedSubAccounts.clear()
            updateBottomBar()
            val activity = context?.findActivity() ?: return@observe
            ExchangeResultDialog(subUsers) {
                reload()
                viewModel.refreshPointBalance()
            }.show(activity)
        }
        viewModel.pointBalanceLiveData().observe(viewLifecycleOwner) {
            // The value shown is re-read from SessionManager; the emitted value is ignored.
            binding.tvPointBalance.text = SessionManager.getUserInfo().points.toString()
        }
        updateBottomBar()
    }

    private fun updateBottomBar() {
        // With nothing selected, the whole bottom bar is hidden, including the confirm button.
        if (selectedSubAccounts.isEmpty()) {
            binding.clBottomOperation.isVisible = false
            return
        }
        binding.clBottomOperation.isVisible = true
        selectedSubAccounts.run {
            // Builds "label1 N label2 P label3", with N as the number of selected accounts and P
            // as the sum of their points, both bold, coloured and 16dp. For example, two accounts
            // with 30 and 50 points give N = 2 and P = 80.
            val selected = SpanBuilder.create()
                    .appendRes(R.string.item_exchange_change_game_point_sub_account_label_current_selected_1)
                    .appendText(
                            text = selectedSubAccounts.size.toString(),
                            style = SpanStyle(
                                    color = getColorCompat(R.color.color_009988),
                                    isBold = true,
                                    textSize = DisplayUtils.dpToPx(16f)
                            )
                    )
                    .appendRes(R.string.item_exchange_change_game_point_sub_account_label_current_selected_2)
                    .appendText(
                        text = selectedSubAccounts.sumBy { it.points }.toString(),
                        style = SpanStyle(
                            color = getColorCompat(R.color.color_009988),
                            isBold = true,
                            textSize = DisplayUtils.dpToPx(16f)
                        )
                    )
                    .appendRes(R.string.item_exchange_change_game_point_sub_account_label_current_selected_3)
            SpanTextApplier.applyTo(binding.tvCurrentSelected, selected)
        }
    }
}
