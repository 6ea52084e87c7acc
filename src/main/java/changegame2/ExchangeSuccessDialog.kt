/*
 * Dialog fragment shown after a voucher exchange: it fills its labels from the given Voucher and,
 * on confirm, closes itself and then runs the supplied callback. The voucher and callback come in
 * through the constructor, not through fragment arguments. show(Context) looks up the hosting
 * FragmentActivity and adds the dialog through its support fragment manager, doing nothing when
 * none is found.
 */
package changegame2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.databinding.DialogExchangeSuccessBinding
import app.model2.Voucher
import app.util.DateFormatter
import app.util.DisplayUtils
import app.util.StringUtils
import app.util.findActivity
import com.beieryouxi.zqshouyou.R
import base.AppDialogFragment

/**
 * 兑换弹窗
 */
class ExchangeSuccessDialog(
    private val voucher: Voucher = Voucher(),
    private val openGameDetailPage: () -> Unit = {}
) : AppDialogFragment() {

    private lateinit var binding: DialogExchangeSuccessBinding

    override fun dismiss() {
        // 弹窗有且只有fragmentManager非null时，才调用dismiss()方法销毁弹窗，否则用dismissAllowingStateLoss()方法销毁弹窗
        if (fragmentManager != null) {
            super.dismiss()
        } else {
            // dismissAllowingStateLoss lets the dismissal go through even after the host's state
            // has been saved.
            dismissAllowingStateLoss()
        }
    }

    override val closesWhenRecreated = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogExchangeSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

            // Zero decor padding keeps the window background from shrinking the 300dp content.
            decorView.setPadding(0, 0, 0, 0)

            // Fixed width of 300dp converted to pixels; the height follows the content.
            setLayout(DisplayUtils.dipToPx(300f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            tvDiscountMoney.text = getString(R.string.dialog_exchange_voucher_success_label_price, voucher.discountMoney)
            // A threshold above zero is shown through StringUtils.floatToString; zero or less
            // shows the no-threshold hint instead.
            tvUsageLimit.text =
                if (voucher.usageMoney > 0f) {
                    getString(R.string.dialog_exchange_voucher_success_label_usage_limit, StringUtils.floatToString(voucher.usageMoney))
                } else {
                    getString(R.string.dialog_exchange_voucher_success_label_zero_hint)
                }
            tvVoucherName.text = voucher.voucherName
            // A positive invalidTime wins; if it is 0 or less, endTime is formatted instead.
            val date = if (voucher.invalidTime > 0) voucher.invalidTime else voucher.endTime
            tvExpiryDate.text = getString(R.string.dialog_exchange_voucher_success_label_expiry_date, DateFormatter.formatDotMinute(date))
            btnConfirm.setOnClickListener { onConfirmClick(it) }
        }
    }

    private fun onConfirmClick(view: View) {
        // Dismissed first, so the dialog is already closing when the game page opens.
        dismiss()
        openGameDetailPage()
    }

    fun show(context: Context) {
        try {
            // A null result or an activity that is not a FragmentActivity both end as null and
            // return silently.
            val activity = context.findActivity()?.takeIf { it is FragmentActivity } as? FragmentActivity
            if (null == activity) return

            show(activity.supportFragmentManager, ExchangeSuccessDialog::class.java.name)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
