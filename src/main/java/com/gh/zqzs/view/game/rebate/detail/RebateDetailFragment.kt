/*
 * Shows one rebate activity's details and drives its apply button. onViewCreated reads the rebate
 * and game ids from the arguments and closes the activity if either is missing. It then wires four
 * view-model LiveData observers, hands the view model the arguments and calls refresh. The
 * refreshed pair fills the text views, the HTML web view and the button, and button taps branch on
 * the activity's apply status. The subAccount field is set by each refresh and by the selection
 * dialog, and it decides whether a tap asks the user to pick a sub-account first.
 */
package com.gh.zqzs.view.game.rebate.detail

import account.session.SessionManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.event.RxBus
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.js.WebJsBridge
import com.gh.zqzs.view.game.rebate.SubAccount
import app.databinding.FragmentRebateDetailBinding
import app.rebate2.RebateRefreshEvent
import app.model.RebateDetailViewModel
import app.model.RebateType
import app.rebate.ApplyStatus
import app.rebate.SubAccountDialog
import app.ui.PageFragment
import app.util.showFragmentLoading
import app.util.hideFragmentLoading
import app.util.takeData
import app.util.IntentRouter2
import app.util.ToastUtils
import java.text.DecimalFormat

@Route(path = "intent_game_rebate_detail", container = "toolbar_container")
class RebateDetailFragment : PageFragment() {

    private lateinit var binding: FragmentRebateDetailBinding
    private val viewModel by viewModels<RebateDetailViewModel>()

    /**
     * Both ids stay empty strings until onViewCreated reads them from the arguments; an empty
     * value makes the page close.
     */
    private var rebateId = ""
    private var gameId = ""
    /**
     * Holds null whenever no sub-account with a non-empty id is known, which is what makes
     * handleActivityClick open the selection dialog.
     */
    private var subAccount: SubAccount? = null

    override fun provideContentView2(): View {
        binding = FragmentRebateDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Only the toolbar menu text, whose label is set in onViewCreated, is handled here; tapping it
     * opens the rebate list.
     */
    override fun onBindView(view: View) {
        if (view.id == R.id.menu_text) {
            IntentRouter2.openRebateList(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rebateId = arguments?.getString("rebate_id") ?: ""
        gameId = arguments?.getString("game_id") ?: ""
        // A missing id finishes the hosting activity before any observer is registered or any
        // view-model call is made.
        if (rebateId.isEmpty() || gameId.isEmpty()) {
            activity?.finish()
            return
        }

        setToolbarColor(R.string.fragment_game_rebate_detail_title)
        setToolbarVisibility(R.layout.layout_menu_text)
        val menuText = findViewById(R.id.menu_text) as TextView?
        menuText?.setText(R.string.fragment_game_rebate_activites_btn_history)

        val fragment = this
        viewModel.refreshLiveData.observe(viewLifecycleOwner) { bindActivityInfo(fragment, it) }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { showLoading(fragment, it) }
        viewModel.payCountLiveData.observe(viewLifecycleOwner) { onUserPayCountChanged(fragment, it) }
        viewModel.payStatusLiveData.observe(viewLifecycleOwner) {
            onApplyStateChanged(fragment, it)
        }
        // The ids, the optional rebate info and the optional sub-account are passed before
        // refresh() is called, so they are already set when it runs; its result comes back through
        // refreshLiveData to bindActivityInfo.
        viewModel.setRebateId(rebateId)
        viewModel.setGameId(gameId)
        viewModel.setRebateInfo(arguments?.let { it.takeData("rebate_info", RebateActiviteInfo::class.java) })
        viewModel.setSubAccount(arguments?.getParcelable("sub_account"))
        viewModel.refresh()
    }

    /**
     * The apply flow for CanApply. If the user is not logged in, it shows a tip, opens login and
     * stops. If no sub-account is held, it shows the dialog, and on selection this method runs
     * again with subAccount set. It then reaches loadPayStatus, whose answer returns through
     * payStatusLiveData to onApplyStateChanged.
     */
    private fun handleActivityClick(activityInfo: RebateActiviteInfo) {
        if (!SessionManager.isLoggedIn()) {
            ToastUtils.showTip(getString(R.string.need_login))
            IntentRouter2.openLogin(requireContext())
            return
        }

        if (subAccount?.id.isNullOrEmpty()) {
            selectSubAccount(activityInfo) { handleActivityClick(activityInfo) }
        } else {
            viewModel.loadPayStatus(activityInfo)
        }
    }

    private fun selectSubAccount(
            activityInfo: RebateActiviteInfo,
            onSelected: (() -> Unit)?) {

        // The first callback finishes the hosting activity. The second stores the chosen
        // sub-account before calling onSelected, so the retried handleActivityClick sees it and
        // does not reopen the dialog.
        SubAccountDialog.show(requireContext(),
                activityInfo.rebateId ?: "",
                subAccount,
                {
                    activity?.finish()
                },
                {
                    subAccount = it
                    if (null != onSelected) {
                        onSelected()
                    }
                })
    }

    /**
     * The Boolean says whether a default sub-account exists. If it is false while a sub-account
     * with an id is held, the fragment shows a toast, posts ApplyStatusChanged and refreshes
     * instead of navigating. Otherwise it opens the rebate page with the held sub-account, which
     * may be null.
     */
    private fun onApplyStateChanged(fragment: RebateDetailFragment,
                                    payStatePair: Pair<RebateActiviteInfo, Boolean>) {
        val (activityInfo, hasDefaultSubAccount) = payStatePair
        val selectSubAccount = fragment.subAccount
        if (!hasDefaultSubAccount && selectSubAccount != null && !selectSubAccount.id.isNullOrEmpty()) {
            ToastUtils.showToast(fragment.getString(R.string.dialog_select_sub_account_toast_no_default_sub_account))
            RxBus.post(RebateRefreshEvent.ApplyStatusChanged)
            viewModel.refresh()
        } else {
            IntentRouter2.openRebate(fragment.context, activityInfo, selectSubAccount)
        }
    }

    private fun bindActivityInfo(fragment: RebateDetailFragment,
                                 activityInfoPair: Pair<RebateActiviteInfo, SubAccount>) {
        val activityInfo = activityInfoPair.first
        val subAccount = activityInfoPair.second
        // A sub-account whose id is null or empty is stored as null, so the next apply tap asks
        // the user to select one.
        fragment.subAccount = if (subAccount.id.isNullOrEmpty()) {
            null
        } else {
            subAccount
        }

        binding.apply {
            tvActivityTitle.text = activityInfo.title
            tvGameVersionSuffix.text = activityInfo.gameVersionSuffix
            // A blank suffix hides its view instead of leaving an empty gap.
            tvGameVersionSuffix.visibility = if (activityInfo.gameVersionSuffix.isBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            tvActivityDescription.text = activityInfo.description
            tvActivityTime.text = activityInfo.formatActivityTime(true)
            // The rule label and value are shown or hidden together, and only when a rule text
            // exists.
            if (activityInfo.rule.isNullOrEmpty()) {
                tvRuleLabel.visibility = View.GONE
                tvRuleValue.visibility = View.GONE
            } else {
                tvRuleLabel.visibility = View.VISIBLE
                tvRuleValue.visibility = View.VISIBLE
                tvRuleValue.text = activityInfo.rule
            }

            setupWebView(this@RebateDetailFragment, activityInfo)
            // The button receives the sub-account from the pair as delivered, not the normalised
            // field, so its id may be empty.
            setupApplyButton(this, fragment, activityInfo, subAccount)
        }
    }

    private fun setupWebView(fragment: RebateDetailFragment, activityInfo: RebateActiviteInfo) {
        binding.webViewActivityDetail.apply {
            setBackgroundColor(Color.TRANSPARENT)
            // The background is made transparent so the page's own background shows behind the
            // HTML content.
            background.alpha = 0
            settings.useWideViewPort = false
            // The bridge object gives the page's script a way to call into the fragment; the
            // appended image-click script relies on it.
            addJavascriptObject(WebJsBridge(fragment), null)
            webViewClient = object : WebViewClient() {
                // Links with a scheme other than http(s) are handed to other apps
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    var scheme: String
                    try {
                        val uri = Uri.parse(url)
                        scheme = uri.scheme ?: ""
                        // The comparison ignores case. For example, "tel:123" parses to scheme
                        // "tel", so an ACTION_VIEW intent is started and true is returned, which
                        // keeps the WebView from loading it.
                        if (!"https".equals(scheme, true)
                                && !"http".equals(scheme, true)) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = uri
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // Clearing the component and the selector leaves the data URI and the
                            // BROWSABLE category to decide which app handles the intent.
                            intent.component = null
                            intent.selector = null
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            fragment.startActivity(intent)
                            return true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return true
                    }
                    // http and https URLs fall through to the default handling.
                    return super.shouldOverrideUrlLoading(view, url)
                }
            }

            // The appended script opens tapped images through the JS bridge
            loadDataWithBaseURL(
                    null,
                    """${activityInfo.content}
                    <script>
                        var objs = document.getElementsByTagName('img');
                        for (let index = 0; index < objs.length; index++) {
                            objs[index].onclick = function(){
                                var arg = '{"data":"'+this.src+'"}';
                                window._dsbridge.call("openWebImage", arg);
                            };
                        }
                    </script>
                    """,
                    "text/html",
                    "utf-8",
                    null)
        }
    }

    /**
     * Each listed status sets a label and a background, and any other status hides the operation
     * area. The click listener is set again on every bind and captures that bind's activityInfo
     * and subAccount.
     */
    private fun setupApplyButton(binding: FragmentRebateDetailBinding,
                                 fragment: RebateDetailFragment,
                                 activityInfo: RebateActiviteInfo,
                                 subAccount: SubAccount) {

        // The area is made visible first because a previous bind with an unlisted status may have
        // hidden it.
        binding.flOperation.visibility = View.VISIBLE
        when (activityInfo.applyStatus) {
            ApplyStatus.AutoGrant -> {
                binding.btnRebateApply.setText(R.string.fragment_game_rebate_activites_btn_auto_grant)
                binding.btnRebateApply.setBackgroundResource(R.drawable.bg_90cdfe_corner_5dp)
            }
            ApplyStatus.ContactCustomService -> {
                binding.btnRebateApply.setText(R.string.fragment_game_rebate_activites_btn_custom_service)
                binding.btnRebateApply.setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
            }
            ApplyStatus.CanApply -> {
                binding.btnRebateApply.setText(R.string.fragment_game_rebate_activites_btn_apply)
                binding.btnRebateApply.setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
            }
            ApplyStatus.HaveApplied -> {
                binding.btnRebateApply.setText(R.string.fragment_game_rebate_activites_btn_have_applied)
                binding.btnRebateApply.setBackgroundResource(R.drawable.bg_90cdfe_corner_5dp)
            }
            ApplyStatus.NotReached -> {
                binding.btnRebateApply.setText(R.string.fragment_game_rebate_activites_btn_not_reached)
                binding.btnRebateApply.setBackgroundResource(R.drawable.bg_90cdfe_corner_5dp)
            }
            ApplyStatus.NotBegin -> {
                binding.btnRebateApply.setText(R.string.fragment_game_rebate_activites_btn_not_begin)
                binding.btnRebateApply.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
            }
            ApplyStatus.HaveStop -> {
                binding.btnRebateApply.setText(R.string.fragment_game_rebate_activites_btn_have_stop)
                binding.btnRebateApply.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
            }
            else -> binding.flOperation.visibility = View.GONE
        }

        binding.btnRebateApply.setOnClickListener {
            onApplyButtonClick(activityInfo, fragment, subAccount, it)
        }
    }

    private fun onApplyButtonClick(activityInfo: RebateActiviteInfo,
                                   fragment: RebateDetailFragment,
                                   selectSubAccount: SubAccount, view: View) {
        // Only CanApply enters the apply flow. Only NotReached on a non-single-day type asks for
        // the pay count, which returns through payCountLiveData to onUserPayCountChanged.
        when (activityInfo.applyStatus) {
            ApplyStatus.AutoGrant -> ToastUtils.showToast(fragment.getString(R.string.fragment_game_rebate_detail_toast_auto_grant))
            ApplyStatus.ContactCustomService -> IntentRouter2.openCustomerServicePage(fragment.context)
            ApplyStatus.CanApply -> fragment.handleActivityClick(activityInfo)
            ApplyStatus.HaveApplied -> ToastUtils.showToast(fragment.getString(R.string.fragment_game_rebate_detail_toast_have_applied))
            ApplyStatus.NotReached -> {
                // For single-day single-recharge rebates the fragment shows a no-order toast and
                // does not request the pay count.
                if (activityInfo.rebateType == RebateType.SingleDaySingleRecharge) {
                    ToastUtils.showToast(fragment.getString(R.string.fragment_game_rebate_detail_toast_no_order))
                } else {
                    val gameId = activityInfo.gameId
                    val rebateId = activityInfo.rebateId ?: ""
                    val subAccountId = selectSubAccount.id
                    // A null rebate id or sub-account id is sent as an empty string.
                    fragment.viewModel.getUserPayCount(rebateId, gameId, subAccountId ?: "")
                }
            }
            ApplyStatus.NotBegin -> ToastUtils.showToast(fragment.getString(R.string.fragment_game_rebate_detail_toast_not_begin))
            ApplyStatus.HaveStop -> ToastUtils.showToast(fragment.getString(R.string.fragment_game_rebate_detail_toast_have_stop))
            else -> {
            }
        }
    }

    private fun showLoading(fragment: RebateDetailFragment, isLoading: Boolean) {
        if (isLoading) {
            fragment.showFragmentLoading()
        } else {
            fragment.hideFragmentLoading()
        }
    }

    /**
     * The Int minimum is widened to Float for the comparison. For example, payCount 100.5 against
     * minimum 100 posts ApplyStatusChanged and refreshes. Against 49.5, the toast shows "49.5" and
     * "100", because "0.##" keeps at most two decimals and drops trailing zeros, so 30.0 prints as
     * "30".
     */
    private fun onUserPayCountChanged(fragment: RebateDetailFragment, userPayCount: UserPayCount) {
        if (userPayCount.payCount >= userPayCount.minRechargeMoney) {
            ToastUtils.showToast(fragment.getString(R.string.fragment_game_rebate_detail_toast_page_refresh))
            RxBus.post(RebateRefreshEvent.ApplyStatusChanged)
            fragment.viewModel.refresh()
        } else {
            ToastUtils.showToast(fragment.getString(R.string.fragment_game_rebate_detail_toast_not_reached,
                    DecimalFormat("0.##").format(userPayCount.payCount),
                    DecimalFormat("0.##").format(userPayCount.minRechargeMoney)))
        }
    }
}
