/*
 * A confirmation dialog with a title, a message and two buttons, where each button runs its
 * optional callback and then dismisses. Builder collects the texts, which default to app string
 * resources, along with the callbacks. build() passes the texts to the constructor and then copies
 * the callbacks into private fields, so a dialog made directly with the constructor has no
 * callbacks. The companion helpers wrap Builder for a message-only dialog and show it on the
 * FragmentActivity reached from a context.
 */
package dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.databinding.DialogConfirmBinding
import app.util.dipToPx
import app.util.findActivity
import app.util.getAppString
import base.AppDialogFragment
import com.beieryouxi.zqshouyou.R

class ConfirmDialog(
    private val title: String = "",
    private val message: String = "",
    private val cancelText: String = "",
    private val confirmText: String = "",
) : AppDialogFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before the
     * view exists.
     */
    private lateinit var binding: DialogConfirmBinding
    /**
     * Set only through Builder.build; while null, the matching button just dismisses.
     */
    private var cancelCallback: (() -> Unit)? = null
    private var confirmCallback: (() -> Unit)? = null

    override val closesWhenRecreated = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Before the dialog and its window exist these blocks are skipped, so the sizing applies
        // only once onStart runs with a live dialog.
        dialog?.run {
            window?.run {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                decorView.setPadding(0, 0, 0, 0)
                // Fixed width of 300dp converted to pixels, with height following the content.
                setLayout(dipToPx(300f), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        binding.tvMessage.text = message
        binding.btnCancel.text = cancelText
        // Method references fit View.OnClickListener because they take the clicked View.
        binding.btnCancel.setOnClickListener(::onCancelClicked)
        binding.btnConfirm.text = confirmText
        binding.btnConfirm.setOnClickListener(::onConfirmClicked)
    }

    /**
     * The callback runs before dismissal, while the dialog is still showing.
     */
    private fun onCancelClicked(view: View) {
        cancelCallback?.invoke()
        dismissDialog()
    }

    private fun onConfirmClicked(view: View) {
        confirmCallback?.invoke()
        dismissDialog()
    }

    fun show(context: Context) {
        // Any throwable from finding the activity or showing is printed and swallowed, so callers
        // see no failure.
        try {
            // Returns without showing when the context does not lead to a FragmentActivity; the
            // class name serves as the fragment tag.
            val activity = context.findActivity() as? FragmentActivity ?: return
            showDialog(activity.supportFragmentManager, this::class.java.name)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        // Falls back to dismissDialog when the fragment is not attached to a manager.
        if (fragmentManager != null) {
            super.dismiss()
        } else {
            dismissDialog()
        }
    }

    companion object {

        /**
         * Resolves the string resource id, then delegates to showWithMessage.
         */
        fun showWithMessageRes(
            context: Context,
            message: Int,
            cancelCallback: (() -> Unit)? = null,
            confirmCallback: (() -> Unit)? = null,
        ) = showWithMessage(
            context, getAppString(message), cancelCallback, confirmCallback,
        )

        /**
         * Null callbacks become no-op lambdas, and the title and button texts keep the Builder
         * defaults. The dialog is returned even if show returned early without displaying it.
         */
        fun showWithMessage(
            context: Context,
            message: String,
            cancelCallback: (() -> Unit)?,
            confirmCallback: (() -> Unit)?,
        ): ConfirmDialog {
                val dialog = Builder()
            .setMessage(message)
            .setCancelButton(callback = { cancelCallback?.invoke() })
            .setConfirmButton(callback = { confirmCallback?.invoke() })
            .build()
            dialog.show(context)
            return dialog
        }
    }

    class Builder {
        /**
         * Defaults are resolved when the Builder is created, not when build() runs.
         */
        private var title: String = getAppString(R.string.dialog_common_confirm_title_default)
        private var message: String = ""
        private var cancelText: String = getAppString(R.string.dialog_common_confirm_btn_cancel)
        private var confirmText: String = getAppString(R.string.dialog_common_confirm_btn_confirm)

        private var cancelCallback: (() -> Unit)? = null
        private var confirmCallback: (() -> Unit)? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setMessage(message: String) = apply { this.message = message }

        /**
         * Calling this with no arguments resets the text to the default and clears the callback.
         */
        fun setCancelButton(
            text: String = getAppString(R.string.dialog_common_confirm_btn_cancel),
            callback: (() -> Unit)? = null,
        ) = apply {
            this.cancelText = text
            this.cancelCallback = callback
        }

        fun setConfirmButton(
            text: String = getAppString(R.string.dialog_common_confirm_btn_confirm),
            callback: (() -> Unit)? = null,
        ) = apply {
            this.confirmText = text
            this.confirmCallback = callback
        }

        fun build(): ConfirmDialog {
            // this@Builder is needed because the dialog's own fields share these names inside
            // apply.
            return ConfirmDialog(title, message, cancelText, confirmText).apply {
                cancelCallback = this@Builder.cancelCallback
                confirmCallback = this@Builder.confirmCallback
            }
        }

        fun show(context: Context) {
            build().show(context)
        }
    }
}
