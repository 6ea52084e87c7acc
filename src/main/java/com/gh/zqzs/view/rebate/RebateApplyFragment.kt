/*
 * Collects and submits one rebate application for the rebate activity and sub-account passed in as
 * arguments. The activity info object is mutable state shared across the screen: zone and role
 * picks are written into it, it is saved to the instance state, and it is read back when the
 * request is built. A pick flows from a select click to the view model, comes back as an observed
 * list shown in a popup, and ends in an apply method that sets the shown value, updates the info
 * and rechecks whether the form is complete. Submitting needs a complete form and a confirmation,
 * and it keeps the button disabled for two seconds; a successful apply returns RESULT_OK and
 * closes the activity.
 */
package com.gh.zqzs.view.rebate

import app.util.IntentRouter2
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.util.addToLifecycle
import com.gh.zqzs.view.game.rebate.SubAccount
import com.gh.zqzs.view.game.rebate.detail.RebateActiviteInfo
import app.model.RebateType
import app.util.takeData
import app.util.putData
import app.util.ClickGuard
import app.util.DialogHelper
import app.util.DisplayUtils
import app.util.KeyboardPaddingHelper
import app.util.ToastUtils
import app.databinding.RebateApplyBinding
import app.ui.PageFragment
import account.session.SessionManager
import dialog.ConfirmDialog
import dialog.OptionsPopup
import app.rebate2.SetContactQqDialog
import app.rebate2.RebateApplyViewModel
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single

@Suppress("DEPRECATION")
@Route(container = "toolbar_container", path = "intent_rebate")
class RebateApplyFragment : PageFragment() {

    /**
     * Assigned in provideContentView2, which has to run before onViewCreated reads the binding.
     */
    lateinit var binding: RebateApplyBinding
    private val viewModel: RebateApplyViewModel by viewModels()

    private lateinit var rebateInfo: RebateActiviteInfo
    private lateinit var subAccount: SubAccount
    private var loadingDialog: Dialog? = null
    /**
     * Only updateSubmitButton writes this, and it starts false, so submit shows the fill-in toast
     * until that method has run with all four values filled.
     */
    private var isFormComplete = false

    companion object {
        const val INTENT_DATA_REBATE_INFO = "rebate_info"
        const val INTENT_DATA_SUB_ACCOUNT = "sub_account"
    }

    override fun provideContentView2(): View {
        binding = RebateApplyBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments win over saved state; if neither holds the info, the activity is finished and
        // onCreate returns before subAccount is assigned.
        rebateInfo = arguments?.takeData(INTENT_DATA_REBATE_INFO, RebateActiviteInfo::class.java)
            ?: savedInstanceState?.takeData(INTENT_DATA_REBATE_INFO, RebateActiviteInfo::class.java)
                    ?: run {
                activity?.finish()
                return
            }

        // The sub-account is read only from arguments, which a fragment keeps across recreation,
        // so it is not saved with the instance state.
        subAccount = arguments?.getParcelable(INTENT_DATA_SUB_ACCOUNT) ?: run {
            activity?.finish()
            return
        }
        // Copies the sub-account id into the info object, so loadDefaultData and the recharge
        // history screen, which receive that object, carry the chosen account.
        rebateInfo.subAccountId = subAccount.accountId
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the mutated info under the key that onCreate falls back to when arguments lack
        // it.
        outState.putData(INTENT_DATA_REBATE_INFO, rebateInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.fragment_rebate_apply_title))

        // Each of these labels gets its first character recolored; see highlightLabel.
        highlightLabel(binding.tvActivityNameLabel)
        highlightLabel(binding.tvSubAccountLabel)
        highlightLabel(binding.tvGameZoneServiceLabel)
        highlightLabel(binding.tvRoleNameLabel)
        highlightLabel(binding.tvContactQqLabel)
        highlightLabel(binding.tvRechargeTimeLabel)

        binding.apply {
            tvActivityNameValue.text = rebateInfo.title
            tvSubAccountValue.text = subAccount.displayName
            // The contact QQ is prefilled from the session user before the text watcher is added,
            // so this prefill does not recheck completeness.
            etContactQqValue.setText(SessionManager.getCurrentUser().qq)

            tvGameZoneServiceSelect.setOnClickListener { onGameZoneSelectClick(it) }
            tvRoleNameSelect.setOnClickListener { onRoleSelectClick(it) }
            tvRechargeTimeSelect.setOnClickListener { onRechargeTimeClick(it) }
            ivContactQqEdit.setOnClickListener { onQqPickClick(it) }
            // Any edit to the QQ field, typed or set in code, rechecks completeness through
            // onTextChanged.
            etContactQqValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateSubmitButton()
                }

                override fun afterTextChanged(s: Editable?) {}

            })
            btnSubmit.setOnClickListener { onSubmitClick(it) }
        }


        // Observers are bound to the view lifecycle, so they stop when the view is destroyed even
        // if the fragment lives on.
        viewModel.applySuccess.observe(viewLifecycleOwner) { onApplySuccess(it) }
        viewModel.gameServerNames.observe(viewLifecycleOwner) { onGameZonesChanged(it) }
        viewModel.roleNames.observe(viewLifecycleOwner) { onRoleNamesChanged(it) }
        viewModel.loading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        viewModel.defaultQq.observe(viewLifecycleOwner) { onRechargeTimeChanged(it) }

        viewModel.loadDefaultData(rebateInfo)
    }

    private fun onQqPickClick(view: View) {
        // The picked QQ is saved as the default through the view model, shown with the cursor
        // moved to its end, and completeness is rechecked.
        SetContactQqDialog.show(requireContext()) { uin ->
            viewModel.saveDefaultContactQq(uin)
            binding.etContactQqValue.setText(uin)
            binding.etContactQqValue.setSelection(binding.etContactQqValue.length())
            updateSubmitButton()
        }
    }

    private fun onSubmitClick(view: View) {
        // The completeness check runs before the rapid-click guard, so a tap on an incomplete form
        // always shows the toast.
        if (!isFormComplete) {
            ToastUtils.showToast(getString(R.string.fragment_rebate_apply_toast_please_complete_the_form))
            return
        }

        if (ClickGuard.isRapidClick()) {
            return
        }

        KeyboardPaddingHelper.hideKeyboardFor(binding.etRemarkValue)

        val rebateType = rebateInfo.rebateType
        // Single-day rebate types warn that the application can't be repeated today; every other
        // type gets the general no-repeat message.
        val tipMsgResId = when (rebateType) {
            RebateType.SingleDaySingleRecharge, RebateType.SingleDayTotalRecharge -> {
                R.string.fragment_rebate_apply_toast_today_can_not_be_repeated
            }

            else -> R.string.fragment_rebate_apply_toast_can_not_be_repeated
        }

        ConfirmDialog.showWithMessageRes(requireContext(), tipMsgResId) {
            // 提交，2秒按钮不可点解决重复提交
            binding.btnSubmit.isEnabled = false
            // A null lannelia id, account id, zone or role is sent as an empty string. Role id and
            // remark are free text and may be empty.
            viewModel.postApplyRebate(
                PostApplyRebate(
                    rebateInfo.gameId,
                    rebateInfo.lanneliaId ?: "",
                    subAccount.accountId ?: "",
                    rebateInfo.gameZone ?: "",
                    rebateInfo.roleName ?: "",
                    binding.etRoleIdValue.text.toString(),
                    binding.etContactQqValue.text.toString(),
                    binding.etRemarkValue.text.toString()
                )
            )
            // Re-enables the button on the main thread two seconds later, whatever the request
            // result is; the disposable is handed to addToLifecycle with this fragment.
            val disposable = Single.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    binding.btnSubmit.isEnabled = true
                }
            addToLifecycle(disposable, this)
        }
    }

    private fun onRechargeTimeClick(view: View) {
        KeyboardPaddingHelper.hideKeyboardFor(binding.etRemarkValue)
        IntentRouter2.openGameRebateRechargeHistory(context, rebateInfo)
    }

    /**
     * False is ignored, so after a failed apply the form stays open for another try.
     */
    private fun onApplySuccess(success: Boolean) {
        if (success) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    /**
     * Precondition: the label text has at least one character, because the span covers index 0 to
     * 1; the rest of the label keeps its own color.
     */
    private fun highlightLabel(labelView: TextView) {
        val str = labelView.text.toString()
        val span = SpannableStringBuilder(str)

        val s = ForegroundColorSpan(Color.parseColor("#FF4455"))
        span.setSpan(s, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        labelView.text = span
    }


    private fun onGameZoneSelectClick(view: View) {
        KeyboardPaddingHelper.hideKeyboardFor(binding.etRemarkValue)
        // Requests the zone list; the result comes back through gameServerNames to
        // onGameZonesChanged.
        viewModel.loadGameServerNamesFor(
            rebateInfo.rebateId,
            rebateInfo.gameId,
            subAccount.accountId ?: ""
        )
    }

    private fun onRoleSelectClick(view: View) {
        KeyboardPaddingHelper.hideKeyboardFor(binding.etRemarkValue)
        // Reads the zone from the shown text rather than from rebateInfo.gameZone.
        val rebateGameZone = binding.tvGameZoneServiceValue.text.toString()
        viewModel.loadRoleNames(
            rebateInfo.rebateId,
            rebateInfo.gameId,
            subAccount.accountId ?: "",
            rebateGameZone
        )
    }

    private fun updateSubmitButton() {
        // Zone and role also count as filled after an empty pick, because the apply methods then
        // show a default label; for example, zone list [""] applies "", shows the default label,
        // and the request later sends zone "".
        isFormComplete = binding.tvGameZoneServiceValue.text.isNotEmpty()
                && binding.tvRoleNameValue.text.isNotEmpty()
                && binding.etContactQqValue.text.isNotEmpty()
                && binding.tvRechargeTimeValue.text.isNotEmpty()
        binding.btnSubmit.setBackgroundResource(
            if (isFormComplete) {
                R.drawable.selector_color_219bfd_pre_288bff_dis_919499_corner_5dp
            } else {
                R.drawable.bg_919499_corner_5dp
            }
        )
    }

    private fun onGameZonesChanged(gameZones: Collection<String>) {
        // A list that is empty or holds one blank entry, such as [" "], means there is no choice:
        // the popup is skipped, and an empty zone is applied only if no zone is shown yet, so an
        // earlier pick is kept.
        if (gameZones.isNotEmpty() && !(gameZones.size == 1 && gameZones.first().isBlank())) {
            val xOffset = DisplayUtils.dipToPx(6f)
            val yOffset = -DisplayUtils.dipToPx(16f)
            OptionsPopup.show(
                binding.tvGameZoneServiceSelect,
                xOffset,
                yOffset,
                Gravity.TOP or Gravity.END,
                gameZones
            ) { service ->
                applyGameZoneService(service)
            }
        } else if (binding.tvGameZoneServiceValue.text.isEmpty()) {
            applyGameZoneService("")
        }
    }

    private fun applyGameZoneService(service: String) {
        // The shown text falls back to a default label while the stored zone stays empty, so the
        // request sends an empty zone.
        binding.tvGameZoneServiceValue.text = service.ifEmpty {
            getString(R.string.fragment_rebate_apply_text_default_game_server)
        }
        rebateInfo.gameZone = service
        updateSubmitButton()

        viewModel.updateRoleNames(service)
    }

    private fun onRoleNamesChanged(roleNames: Collection<String>) {
        // Same rule as for zones: an empty list or a single blank name skips the popup and fills
        // in an empty role only when none is shown.
        if (roleNames.isNotEmpty() && !(roleNames.size == 1 && roleNames.first().isBlank())) {
            val xOffset = DisplayUtils.dipToPx(6f)
            val yOffset = -DisplayUtils.dipToPx(16f)
            OptionsPopup.show(
                binding.tvRoleNameSelect,
                xOffset,
                yOffset,
                Gravity.TOP or Gravity.END,
                roleNames
            ) { name ->
                applyRoleName(name)
            }
        } else if (binding.tvRoleNameValue.text.isEmpty()) {
            applyRoleName("")
        }
    }

    private fun applyRoleName(name: String) {
        binding.tvRoleNameValue.text = name.ifEmpty {
            getString(R.string.fragment_rebate_apply_text_default_role)
        }
        rebateInfo.roleName = name
        updateSubmitButton()
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) {
            // The dialog reference is kept so that the next false value can dismiss it, and it is
            // cleared after dismissal.
            loadingDialog = DialogHelper.showProcessingDialog(requireContext())
        } else {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    private fun onRechargeTimeChanged(rechargeTime: String) {
        binding.tvRechargeTimeValue.text = rechargeTime
    }
}
