/*
 * Shows the outcome of an exchange from a SubUserExchangeResult, choosing the title and the
 * visible sections from its success and failure counts in onViewCreated. The caller's onDismiss
 * callback runs from the fragment's own onDismiss. It therefore fires however the dialog closes:
 * close icon, outside touch or back.
 */
package app.exchange.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.databinding.DialogExchangeResultBinding
import app.util.findActivity
import app.util.DisplayUtils
import base.AppDialogFragment
import com.beieryouxi.zqshouyou.R
import changegame.SubUserExchangeResult

/**
 * 兑换结果弹窗
 */
class ExchangeResultDialog(
    private val result: SubUserExchangeResult = SubUserExchangeResult(),
    private val onDismiss: () -> Unit = {},
) : AppDialogFragment() {

    private lateinit var binding: DialogExchangeResultBinding

    // As in the other dialogs, nothing is shown unless the context leads to a FragmentActivity,
    // and any failure is only printed.
    fun show(context: Context) {
        runCatching {
            context.findActivity().let { (it as? FragmentActivity)?.supportFragmentManager }
                ?.let { show(it, ExchangeResultDialog::class.java.name) }
        }.onFailure {
            it.printStackTrace()
        }
    }

    override val closesWhenRecreated = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogExchangeResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }

    override fun onStart() {
        super.onStart()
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
        // A successCount of zero or less means total failure: only the failed layout is shown, and
        // the amount and sub account count are left untouched.
        if (result.successCount <= 0) {
            binding.tvTitle.text = getString(R.string.dialog_exchange_change_game_point_result_title_failed)
            binding.llExchangeFailed.visibility = View.VISIBLE
        } else {
            // Any success shows the success layout. The title is the full-success text when
            // failedCount is zero or less, and otherwise the mixed-result text.
            binding.tvTitle.text = if (result.failedCount <= 0) {
                getString(R.string.dialog_exchange_change_game_point_result_title_success)
            } else {
                getString(R.string.dialog_exchange_change_game_point_result_title_result)
            }
            binding.clExchangeSuccess.visibility = View.VISIBLE
            // The count covers every attempted sub account, so 3 successes and 2 failures give 5.
            binding.tvSubAccountCount.text = getString(
                R.string.dialog_exchange_change_game_point_result_label_sub_account,
                result.successCount + result.failedCount
            )
            // The amount gets a plus prefix, so 30 is shown as +30.
            binding.tvAmount.text = "+${result.amount}"
        }
        // This check is independent of the branches above, so the failed count appears both for
        // total failure and for mixed results.
        if (result.failedCount > 0) {
            binding.tvExchangeFailedCount.visibility = View.VISIBLE
            binding.tvExchangeFailedCount.text = getString(
                R.string.dialog_exchange_change_game_point_result_label_exchange_failed_count,
                result.failedCount
            )
        }
        binding.ivClose.setOnClickListener { onCloseClick(it) }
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
