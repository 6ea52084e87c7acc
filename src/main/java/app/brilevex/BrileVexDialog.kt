/*
 * Shows a dialog for confirming an account sale with an SMS code. The companion's
 * showBrileVexDialog fetches the "sell" copywriting list, picks the SELLING_READ text, builds the
 * dialog with the caller's two callbacks and shows it on the activity found from the context.
 * Inside the dialog, the send-code button clears the code field and hands the button to the
 * caller. Submit checks the confirm box and the code before passing the code on as an Int. The
 * binding is only set in onCreateView, so every handler that reads it runs after the view exists.
 */
package app.brilevex

import account.session.SessionManager
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.databinding.DialogBrileVexBinding
import base.AppDialogFragment
import app.model2.CopyWritingType
import app.model2.CopyWritings
import app.network.ApiCallback
import app.network.ApiClient
import app.util.findActivity
import app.util.DisplayUtils
import app.util.StringUtils
import app.util.ToastUtils
import app.webview.loadRichHtml
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.util.autoDispose
import com.gh.zqzs.common.util.withLoading
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BrileVexDialog(
    copyWritings: String = "",
    onClickSendCode: (Button) -> Unit = {},
    onClickSubmit: (Int) -> Unit = {}
) : AppDialogFragment() {
    // Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
    // The click handlers are only attached in onViewCreated, so they always see it set.
    lateinit var binding: DialogBrileVexBinding
    private val copyWriting: String
    private val onClickSendCode: (Button) -> Unit
    private val onClickSubmit: (Int) -> Unit
    // Optional; when null, dismissal runs with no extra callback.
    private var dismissListener: (() -> Unit)? = null

    init {
        this.copyWriting = copyWritings
        this.onClickSendCode = onClickSendCode
        this.onClickSubmit = onClickSubmit
    }

    fun setOnDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    // A stale code is cleared before a new one is requested, so an old code cannot be submitted
    // with the new request. The button goes to the caller so it can change that button's state
    // itself.
    private fun onSendCodeClick(bt: Button, view: View?) {
        val etCode: EditText = binding.etCode
        if (!etCode.text.isBlank()) {
            etCode.text.clear()
        }
        onClickSendCode(bt)
    }

    private fun onSubmitClick(view: View?) {
        // The confirm box is checked first, so when both the box and the code are missing, only
        // the confirm toast is shown.
        if (!binding.cbConfirm.isChecked) {
            ToastUtils.show(getString(R.string.dialog_sell_account_hint_toast_please_confirm))
            return
        }
        if (binding.etCode.text.isBlank()) {
            ToastUtils.show(getString(R.string.dialog_sell_account_hint_toast_please_input_code))
            return
        }
        // Only emptiness is checked above, so text that is not digits, or a value past Int range
        // such as 9999999999, is reported as a missing code. Leading zeros are lost: "0123" is passed on as 123.
        val code: Int = binding.etCode.text.toString().toIntOrNull() ?: run {
            ToastUtils.show(getString(R.string.dialog_sell_account_hint_toast_please_input_code))
            return
        }
        onClickSubmit(code)
    }

    override val closesWhenRecreated = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBrileVexBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    // The listener runs after the base class has handled the dismissal, and it also runs when the
    // user cancels by back press or outside touch.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            val window: Window? = dialog.getWindow()
            if (window != null) {
                // The window is made full screen, and its decor padding is cleared so the 300 dp
                // width applies to the content itself. The height follows the content.
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                window.getDecorView().setPadding(0, 0, 0, 0)
                window.setLayout(
                    DisplayUtils.dipToPx(300f),
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
        // Both back press and a touch outside the window cancel the dialog, and either one leads
        // to onDismiss.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true)
        }
        if (dialog != null) {
            dialog.setCancelable(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener { v -> onCloseClick(v) }

        // The user's mobile number is only shown after StringUtils.maskMiddle has processed it.
        binding.tvSendCodeHint.text = getString(
            R.string.dialog_sell_account_hint_label_send_code,
            StringUtils.maskMiddle(SessionManager.getCurrentUser().mobile)
        )

        val btnGetCode: Button = binding.btnGetCode
        btnGetCode.setOnClickListener { v -> onSendCodeClick(btnGetCode, v) }

        binding.btnSubmit.setOnClickListener { v -> onSubmitClick(v) }

        // The fragment is passed in along with the copywriting HTML chosen by the companion.
        binding.webviewDesc.loadRichHtml(copyWriting, this)
    }


    override fun dismiss() {
        // When no FragmentManager is attached, dismissAllowingStateLoss is used instead of the
        // normal dismiss.
        if (getFragmentManager() != null) {
            super.dismiss()
        } else {
            dismissAllowingStateLoss()
        }
    }

    // Nothing is shown unless the context resolves to a FragmentActivity. Any Throwable thrown
    // while showing is printed and swallowed, so the caller gets no signal of failure. The class
    // name is used as the fragment tag.
    fun show(context: Context) {
        try {
            val activity: Activity? = context.findActivity()
            if (activity is FragmentActivity) {
                show(
                    activity.getSupportFragmentManager(),
                    BrileVexDialog::class.java.getName()
                )
            } else {
                return
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The dialog is created only in onSuccess, so a failed copywriting request shows no
         * dialog. onShowDialog gets the dialog before it is shown, which lets the caller keep a
         * reference or set a dismiss listener first.
         */
        fun showBrileVexDialog(
            context: Context,
            onShowDialog: (BrileVexDialog) -> Unit,
            onClickSendCode: (Button) -> Unit,
            onClickSubmit: (Int) -> Unit
        ) {
            // The fetch runs on the io scheduler and the result is delivered on the main thread,
            // where the dialog is built and shown.
            val observable: Single<List<CopyWritings>> =
                ApiClient.appApi.getCopywritings("sell")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            val disposable: Disposable = observable.withLoading(context)
                .subscribe(object : ApiCallback<List<CopyWritings>>() {
                    override fun onSuccess(data: List<CopyWritings>) {
                        // The HTML falls back to the initial value when there is no SELLING_READ
                        // entry or its content is null or blank.
                        var html: String = ""
                        val copyWritingsOptional: CopyWritings? =
                            data.firstOrNull { it.type == CopyWritingType.SELLING_READ }
                        if (copyWritingsOptional != null) {
                            val content: String? = copyWritingsOptional.content
                            if (content != null && !content.isBlank()) {
                                html = content
                            }
                        }
                        val dialog: BrileVexDialog =
                            BrileVexDialog(html, onClickSendCode, onClickSubmit)
                        onShowDialog(dialog)
                        dialog.show(context)
                    }
                })
            // The subscription is tied to the activity's lifecycle only when the activity is a
            // LifecycleOwner. Otherwise nothing here disposes it.
            val activity: Activity? = context.findActivity()
            if (activity is LifecycleOwner) {
                disposable.autoDispose(activity)
            }
        }
    }
}
