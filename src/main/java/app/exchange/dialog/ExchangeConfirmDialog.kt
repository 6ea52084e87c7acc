/*
 * Shows a 300dp confirmation dialog that summarises the selected sub accounts before an exchange.
 * onViewCreated builds the message once from the list size and the summed amounts, then wires the
 * buttons. The agreement checkbox gates confirm: an unchecked tap only shows a toast, while a
 * checked tap calls onConfirm and then dismisses. Closing by the icon, an outside touch or back
 * never calls onConfirm.
 */
package app.exchange.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import app.databinding.DialogExchangeConfirmBinding
import app.util.findActivity
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.ToastUtils
import app.util.getColorCompat
import base.AppDialogFragment
import com.beieryouxi.zqshouyou.R
import changegame.SubAccount
import app.span.SpanBuilder
import app.span.SpanStyle
import app.span.SpanTextApplier

/**
 * 兑换确认弹窗
 */
class ExchangeConfirmDialog(
    private val selectedSubAccounts: List<SubAccount> = emptyList(),
    private val onConfirm: () -> Unit = {},
) : AppDialogFragment() {

    // Set in onCreateView; every handler below reads it, so none of them may run before the view
    // is inflated.
    private lateinit var binding: DialogExchangeConfirmBinding

    // Shows nothing unless the context leads to a FragmentActivity. Any exception along the way,
    // such as showing after state was saved, is caught and only its stack trace is printed.
    fun show(context: Context) {
        runCatching {
            context.findActivity().let { (it as? FragmentActivity)?.supportFragmentManager }
                ?.let { show(it, ExchangeConfirmDialog::class.java.name) }
        }.onFailure {
            it.printStackTrace()
        }
    }

    override val closesWhenRecreated = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogExchangeConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart because the dialog's window exists by then: full-screen flag, no
        // decor padding, 300dp wide and as tall as its content.
        dialog?.window?.apply {
            setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            decorView.setPadding(0, 0, 0, 0)
            setLayout(DisplayUtils.dipToPx(300f), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With two accounts whose amounts are 10 and 20, the message reads label 1, a highlighted
        // 2, label 2, a highlighted 30, then label 3; an empty list gives 0 and 0.
        SpanTextApplier.setSpanText(
            binding.tvMessage,
            SpanBuilder.create()
                .appendRes(R.string.dialog_exchange_change_game_point_confirm_label_selected_sub_account_1)
                .appendText(
                    text = selectedSubAccounts.size.toString(),
                    spanStyle = SpanStyle(
                        textColor = getColorCompat(R.color.color_009988),
                        isUnderlined = true,
                        textSize = DisplayUtils.dipToPx(16f)
                    )
                )
                .appendRes(R.string.dialog_exchange_change_game_point_confirm_label_selected_sub_account_2)
                .appendText(
                    text = selectedSubAccounts.map { it.amount }.sum().toString(),
                    spanStyle = SpanStyle(
                        textColor = getColorCompat(R.color.color_009988),
                        isUnderlined = true,
                        textSize = DisplayUtils.dipToPx(16f)
                    )
                )
                .appendRes(R.string.dialog_exchange_change_game_point_confirm_label_selected_sub_account_3)
        )

        binding.btnProtocol.setOnClickListener { onProtocolClick(it) }
        // The checkbox listener only swaps the confirm background, and the button stays clickable
        // either way, so onConfirmClick re-checks the box itself.
        binding.cbAgreement.setOnCheckedChangeListener(::onAgreementChanged)
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
    }

    private fun onProtocolClick(view: View) {
        IntentRouter2.openChangeGamePointExchangeRule(context)
    }

    private fun onAgreementChanged(buttonView: CompoundButton, isChecked: Boolean) {
        binding.btnConfirm.setBackgroundResource(if (isChecked) R.drawable.bg_219bfd_corner_18dp else R.drawable.bg_90ccff_corner_18dp)
    }

    private fun onConfirmClick(view: View) {
        if (!binding.cbAgreement.isChecked) {
            ToastUtils.show(getString(R.string.dialog_exchange_change_game_point_confirm_toast_please_read_protocol))
            return
        }
        // The callback runs before dismissal, while the fragment is still attached;
        // dismissAllowingStateLoss then closes it even if state has already been saved.
        onConfirm.invoke()
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun dismiss() {
        // Uses dismissAllowingStateLoss instead of super.dismiss when fragmentManager is null.
        if (fragmentManager != null) {
            super.dismiss()
        } else {
            dismissAllowingStateLoss()
        }
    }
}
