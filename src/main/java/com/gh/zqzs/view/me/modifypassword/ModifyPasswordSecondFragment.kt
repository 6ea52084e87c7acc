/*
 * Runs the second step of a password change. The user enters a new password and a confirmation,
 * and both are validated. The code then sends either a reset (with a token) or a change (with an
 * account) through ResetPasswordViewModel. While the request is out, it shows a processing dialog
 * and disables submit for three seconds. onCreate reads the mode and data from the arguments and
 * builds the timer. The view observers close the dialog: a true resetResult finishes the activity,
 * and a loadState update toasts its message. onDestroy cancels the timer.
 */
package com.gh.zqzs.view.me.modifypassword

import user.account.ResetPasswordViewModel
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import app.databinding.AbstractResetBinding
import app.list.LoadState
import app.ui.LoadingFragment
import app.util.AccountValidator
import app.util.DialogHelper
import app.util.ToastUtils

@Route(container = "router_container", path = "intent_modify_password_second")
class ModifyPasswordSecondFragment : LoadingFragment() {

    //是否为重置密码
    private var isResetMode: Boolean = false

    //调用接口需要传值的参数
    private var token: String = ""
    /**
     * Only one of token and account is filled, chosen by isResetMode; the other stays empty.
     */
    private var account: String = ""

    private lateinit var mViewModel: ResetPasswordViewModel
    private lateinit var mBinding: AbstractResetBinding
    /**
     * Built in onCreate, so it already exists when onDestroy cancels it.
     */
    private lateinit var mCountDownTimer: CountDownTimer
    private lateinit var mProcessingDialog: Dialog
    /**
     * 3 s in total; with the 1000 ms interval in onCreate, onTick runs about each second but does
     * nothing, and only onFinish acts.
     */
    private val countDownMillis: Int = 3 * 1000

    override fun provideContentView2(): View {
        mBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_modify_password_second, null, false
        )
        return mBinding.root
    }

    fun bindClickListeners() {
        mBinding.submitButton.setOnClickListener {
            onSubmitClick(this, it)
        }
        mBinding.backButton.setOnClickListener {
            onBackClick(this, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required: a null bundle or a missing "key_data" throws on `!!`, while
        // a missing "key_switch" reads as false.
        isResetMode = arguments?.getBoolean("key_switch")!!
        val data = arguments?.getString("key_data")!!
        if (isResetMode) {
            token = data
        } else {
            account = data
        }
        mViewModel =
            ViewModelProvider(this).get(ResetPasswordViewModel::class.java)
        mCountDownTimer = object : CountDownTimer(countDownMillis.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // onFinish can fire after the fragment has detached, and requireContext would then
                // throw, so it returns early.
                if (context == null) {
                    return
                }
                mBinding.submitButton.isEnabled = true
                mBinding.submitButton.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.selector_bt
                )
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        mCountDownTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        // Both observers use the view lifecycle, so results arriving after the view is destroyed
        // are dropped.
        mViewModel.resetResult.observe(viewLifecycleOwner, Observer { result ->
            onResetResult(this, result)
        })
        mViewModel.loadState.observe(viewLifecycleOwner, Observer { result ->
            onRequestResult(this, result)
        })
    }

    companion object {
        @JvmStatic
        private fun onSubmitClick(
            fragment: ModifyPasswordSecondFragment, view: View
        ) {
            val newPassWord = fragment.mBinding.passwordInput.text.toString()
            val checkPassWord = fragment.mBinding.confirmInput.text.toString()
            // The countdown, the request and the dialog all start only after validation passes.
            if (fragment.validatePasswords(newPassWord, checkPassWord)) {
                fragment.startCountDown()
                if (fragment.isResetMode) {
                    fragment.mViewModel.resetPassword(
                        fragment.token, newPassWord, checkPassWord
                    )
                } else {
                    // Change mode sends only the account and the confirmation, which validation
                    // has proved equal to the first entry.
                    fragment.mViewModel.changePassword(
                        fragment.account, checkPassWord
                    )
                }
                // The dialog is created on the first submit and then reused with show on later
                // ones.
                if (fragment::mProcessingDialog.isInitialized) {
                    fragment.mProcessingDialog.show()
                } else {
                    fragment.mProcessingDialog =
                        DialogHelper.showProcessingDialog(
                            fragment.requireContext()
                        )
                }
            }
        }

        @JvmStatic
        private fun onBackClick(fragment: ModifyPasswordSecondFragment, view: View) {
            fragment.activity?.finish()
        }

    }

    /**
     * Checks run in order and stop at the first failure, which is toasted: rules on the first
     * entry, then an empty confirmation, then rules on the confirmation, then equality. For
     * example, a valid first entry with an empty confirmation stops at the second check.
     */
    private fun validatePasswords(newPassword1: String, newPassword2: String): Boolean {
        val msg1: String = AccountValidator.validatePassword(newPassword1)
        if (!TextUtils.isEmpty(msg1)) {
            ToastUtils.show(msg1)
            return false
        }
        if (TextUtils.isEmpty(newPassword2)) {
            ToastUtils.show("请再次输入新密码")
            return false
        }
        val msg2: String = AccountValidator.validatePassword(newPassword2)
        if (!TextUtils.isEmpty(msg2)) {
            ToastUtils.show(msg2)
            return false
        }
        if (newPassword1 != newPassword2) {
            ToastUtils.show("两次输入不一致")
            return false
        }
        return true
    }

    private fun onResetResult(fragment: ModifyPasswordSecondFragment, result: Boolean?) {
        if (fragment::mProcessingDialog.isInitialized) {
            fragment.mProcessingDialog.dismiss()
        }
        // Only true closes the page. Otherwise the page stays, and the timer re-enables submit
        // once its 3 s end.
        if (result!!) {
            fragment.mCountDownTimer.cancel()
            ToastUtils.show("密码重置成功")
            val activity = fragment.context as Activity
            activity.finish()
        }
    }

    private fun onRequestResult(fragment: ModifyPasswordSecondFragment, loadState: LoadState?) {
        fragment.mProcessingDialog.dismiss()
        ToastUtils.show(loadState?.message)
    }

    /**
     * Disables submit and recolours it until onFinish restores the selector_bt drawable; the
     * disabled button stops a second start during the countdown.
     */
    private fun startCountDown() {
        mCountDownTimer.start()
        mBinding.submitButton.isEnabled = false
        mBinding.submitButton.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.colorCountDown
            )
        )
    }
}
