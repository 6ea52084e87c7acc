/*
 * Asks the user for a contact QQ number in a dialog fragment. Callers use show(), which finds the
 * hosting FragmentActivity, shows the dialog and attaches the confirm callback. Confirm trims the
 * input, checks it, passes it to the callback and then dismisses. The window is 300dp wide, uses
 * the full-screen flag and can be cancelled by tapping outside. Any dismiss of the custom dialog
 * first hides the keyboard for the QQ field.
 */
package app.rebate2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.databinding.DialogSetContactQqBinding
import base.AppDialogFragment
import app.util.findActivity
import app.util.DisplayUtils
import app.util.KeyboardPaddingHelper
import app.util.ToastUtils
import com.beieryouxi.zqshouyou.R

class SetContactQqDialog : AppDialogFragment() {

    private lateinit var binding: DialogSetContactQqBinding
    /**
     * Set by show(). When it is null, a valid confirm only dismisses the dialog.
     */
    private var onConfirm: ((String) -> Unit)? = null

    override val closesWhenRecreated = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSetContactQqBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, the base dialog is returned, and it lacks the
        // keyboard-hiding dismiss.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        return object : Dialog(activity, R.style.DialogWindowTransparent) {
            override fun dismiss() {
                KeyboardPaddingHelper.hideKeyboardFor(binding.etQq)
                super.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.setOnClickListener(this::onCancelClick)
        binding.btnConfirm.setOnClickListener(this::onConfirmClick)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            decorView.setPadding(0, 0, 0, 0)
            // The width of 300dp is converted to pixels, and the height wraps the content.
            val width = DisplayUtils.dipToPx(300f)
            setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun dismissSafely() {
        // 没有 FragmentManager 时直接关闭
        if (fragmentManager != null) {
            super.dismissSafely()
        } else {
            dismiss()
        }
    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val qq = binding.etQq.text.toString().trim()
        when {
            qq.isEmpty() -> ToastUtils.show(getString(R.string.dialog_set_contact_qq_toast_should_input_qq))
            // Example: "12345" shows the wrong-input toast, while "123456" passes. Nothing checks
            // for digits or an upper length.
            qq.length < 6 -> ToastUtils.show(getString(R.string.dialog_set_contact_qq_toast_input_qq_wrong))
            else -> {
                // The callback runs before the dialog closes.
                onConfirm?.invoke(qq)
                dismiss()
            }
        }
    }

    companion object {

        /**
         * 显示设置默认联系人 QQ 弹窗。
         */
        fun show(context: Context, callback: ((String) -> Unit)?): SetContactQqDialog? {
            // Returns null, without showing anything, when the context does not lead to a
            // FragmentActivity.
            val activity = context.findActivity() as? FragmentActivity ?: return null
            val fragment = SetContactQqDialog()
            // Any exception from showing is printed and swallowed, and the fragment is still
            // returned with its callback set.
            try {
                fragment.showDialog(activity.supportFragmentManager, SetContactQqDialog::class.java.name)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            fragment.onConfirm = callback
            return fragment
        }

    }

}
