/*
 * Shows a modal dialog asking the user to accept the user agreement and the privacy policy, with
 * both names as links that open those pages. Only the confirm button records acceptance through
 * DeviceIdentifier and then runs onConfirm. Cancel, back and outside taps just close the dialog.
 */
package app.login

import android.app.Activity
import android.app.Dialog
import android.view.Window
import android.view.WindowManager
import app.activity.ActivityStack
import app.databinding.DialogPrivacyConfirmBinding
import app.tracking.DeviceIdentifier
import app.span.SpanBuilder
import app.span.SpanStyle
import app.span.setSpanText
import app.util.getColorCompat
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R

object PrivacyConfirmDialog {

    /**
     * 显示隐私政策确认弹窗
     * @param activity 弹窗所在Activity，为null时使用栈顶Activity
     * @param noDimBehind 是否去掉背景变暗
     * @param onConfirm 点击同意后的回调
     */
    fun show(activity: Activity? = null, noDimBehind: Boolean = false, onConfirm: () -> Unit): Dialog {
        // Falls back to the top Activity on the stack when no Activity is given.
        val dialogActivity = activity ?: ActivityStack.getInstance().topActivity()
        val dialog = Dialog(dialogActivity, R.style.TransparentDialog)
        val binding = DialogPrivacyConfirmBinding.inflate(dialog.layoutInflater, null, false)

        binding.tvMessage.setSpanText(
            SpanBuilder.create()
                .append(R.string.dialog_privacy_policy_confirm_label_please_read)
                .appendClickable(
                    R.string.dialog_privacy_policy_confirm_label_agreement,
                    SpanStyle(getColorCompat(R.color.color_219bfd))
                ) { _, _ ->
                    IntentRouter2.openAgreement(dialogActivity)
                }
                .append(R.string.dialog_privacy_policy_confirm_label_split_char)
                .appendClickable(
                    R.string.dialog_privacy_policy_confirm_label_privacy,
                    SpanStyle(getColorCompat(R.color.color_219bfd))
                ) { _, _ ->
                    IntentRouter2.openPrivacyPolicy(dialogActivity)
                }
        )

        // Acceptance is recorded before the dialog closes and before onConfirm runs, so the
        // callback already sees the accepted state.
        binding.btnConfirm.setOnClickListener {
            DeviceIdentifier.acceptPrivacy()
            dialog.dismiss()
            onConfirm()
        }
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        if (noDimBehind) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // requestWindowFeature must come before setContentView, which is why the content is set
        // only after it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        // Outside taps and back close the dialog without recording acceptance or calling
        // onConfirm.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }
}
