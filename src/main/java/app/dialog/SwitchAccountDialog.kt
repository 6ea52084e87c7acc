/*
 * Bottom-anchored dialog fragment that shows a saved account and, on confirmation, switches the
 * session to it. show() finds a FragmentActivity, either the one passed in or the current one from
 * ActivityStack, and puts the account in the arguments bundle; onCreateView reads it back, binds
 * the account row and wires the buttons. Confirming shows a processing dialog and sends a logout
 * request and a token renewal request. The renewal result either completes the login or logs out
 * and routes to a login screen, and both paths close the processing dialog and this fragment.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

import com.beieryouxi.zqshouyou.R

import app.activity.ActivityStack
import base.BaseDialogFragment
import app.databinding.SwitchAccountDialogBinding
import app.login.AuthType
import app.login.history.LoginHistoryViewHolder
import app.model2.AccountInfo
import app.model2.Login
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.util.AccountHistory
import app.util.DialogHelper
import app.util.IntentRouter2
import app.util.ToastUtils
import app.util.logMessage
import account.session.SessionManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import java.util.HashMap

class SwitchAccountDialog : BaseDialogFragment() {

    companion object {

        fun show(activity: Activity, accountInfo: AccountInfo) {
            // Falls back to the top activity when the caller is not a FragmentActivity; if that is
            // not one either, a log message is written and nothing is shown.
            val fragmentActivity = if (activity is FragmentActivity) {
                activity
            } else {
                val fragmentActivity = ActivityStack.getInstance().currentActivity()
                if (fragmentActivity is FragmentActivity) {
                    fragmentActivity
                } else {
                    logMessage("activity must be FragmentActivity")
                    return
                }
            }
            // Any exception thrown while creating or showing the fragment is printed and
            // swallowed, so the caller never sees it.
            try {
                SwitchAccountDialog().apply {
                    arguments = Bundle().apply {
                        putSerializable("EXTRA_ACCOUNT_INFO", accountInfo)
                    }
                }.show(fragmentActivity.supportFragmentManager, SwitchAccountDialog::class.java.name)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Assigned in onCreateView only after the account argument is found valid; reading it before
     * then, or after the early return, throws.
     */
    private lateinit var binding: SwitchAccountDialogBinding

    @SuppressLint("CheckResult")
    private fun requestLogout() {
        ApiClient.sdkApi.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onSubscribeNext(it)
            }, {
                onSubscribeError(it)
            })
    }

    private fun onSubscribeNext(resp: ResponseBody) {
    }

    private fun onSubscribeError(throwable: Throwable) {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside dismisses the dialog, in addition to the close and cancel buttons.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // A missing or wrongly typed argument gives null; the user then gets a toast, the fragment
        // dismisses itself and no view is created.
        val accountInfo = arguments?.getSerializable("EXTRA_ACCOUNT_INFO") as? AccountInfo
        if (accountInfo == null) {
            ToastUtils.show(getString(R.string.switch_account_dialog_toast_invalid_account))
            dismissSafely()
            return null
        }


        binding = SwitchAccountDialogBinding.inflate(inflater)
        val root: ViewGroup = binding.root
        val confirm = root.findViewById<View>(R.id.confirm)
        val cancel = root.findViewById<View>(R.id.cancel)

        root.findViewById<View>(R.id.close_btn).setOnClickListener(::onCloseClick)

        cancel.setOnClickListener(::onCancelClick)
        confirm.setOnClickListener {
            onConfirmClick(accountInfo, it)
        }

        LoginHistoryViewHolder.AccountBinder.bindAccount(binding.pieceLoginHistoryAccountContent.icon,
            binding.pieceLoginHistoryAccountContent.phone,
            binding.pieceLoginHistoryAccountContent.lastGame,
            binding.pieceLoginHistoryAccountContent.nickName,
            binding.pieceLoginHistoryAccountContent.zhiyueLevel,
            accountInfo)
        // The shared binder fills every field, and then the last-game line is hidden for this
        // dialog.
        binding.pieceLoginHistoryAccountContent.lastGame.visibility = View.GONE

        return root
    }


    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        // The window width is the full screen width in pixels and the height wraps the content,
        // with bottom gravity and the switch_login_animation style.
        val widthPx: Int = resources.displayMetrics.widthPixels
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(widthPx, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.switch_login_animation)
    }

    private fun onCloseClick(v: View) {
        dismissSafely()
    }

    private fun onCancelClick(v: View) {
        dismissSafely()
    }

    private fun onConfirmClick(accountInfo: AccountInfo, v: View) {
        switchAccount(v.getContext(), accountInfo)
    }

    @SuppressLint("CheckResult")
    private fun switchAccount(
        context: Context,
        accountInfo: AccountInfo,
    ) {
        val dialog = DialogHelper.showProcessingDialog(context)
        requestLogout()

        val data: MutableMap<String, String> = HashMap()
        // The saved account's token goes out as refresh_token with action login; a null username
        // or mobile is sent as an empty string.
        data["refresh_token"] = accountInfo.token
        data["action"] = "login"
        data["username"] = accountInfo.username ?: ""
        data["mobile"] = accountInfo.mobile ?: ""

        // The map becomes a flat JSON object with these four string fields, posted with media type
        // application/json.
        val requestBody = RequestBody.create(MediaType.parse("application/json"), JSONObject(data).toString())
        ApiClient.sdkApi.renewUser(requestBody)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ApiCallback<Login>() {

                // On any failure the current session is logged out first. Error code 4000408 opens
                // code login with the account's mobile filled in; any other code opens the normal
                // login and removes the username from account history.
                override fun showError(error: NetworkError) {
                    super.showError(error)
                    SessionManager.logout()
                    if (error.code == 4000408) {
                        IntentRouter2.openCodeLogin(ActivityStack.getInstance().currentActivity(),
                            accountInfo.mobile)
                    } else {
                        IntentRouter2.openLogin(ActivityStack.getInstance().currentActivity())
                        AccountHistory.removeAccount(accountInfo.username)
                    }
                    dialog.dismiss()

                    this@SwitchAccountDialog.dismissSafely()
                }

                override fun onSuccess(data: Login) {
                    // Success hands the Login result to SessionManager as a TOKEN login together
                    // with a message string, and then closes both dialogs.
                    SessionManager.handleLoginSuccess(data, AuthType.TOKEN, null, "切换账号成功")
                    dialog.dismiss()
                    this@SwitchAccountDialog.dismissSafely()
                }
            })
    }
}
