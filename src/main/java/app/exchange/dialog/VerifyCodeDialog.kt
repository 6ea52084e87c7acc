/*
 * Asks for an SMS verification code sent to the current user's phone and passes the entered code
 * to the caller's checkVerifyCode callback. A code is requested as soon as the view is created. A
 * successful request starts a 60-second countdown that keeps the send button inert. When the
 * countdown ends, or the request fails, the button switches back to resend. The caller reveals a
 * wrong-code hint through showErrorTips, which needs the view to exist.
 */
package app.exchange.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.databinding.DialogVerifyCodeBinding
import app.util.ButtonClickGuard
import app.util.findActivity
import app.util.DisplayUtils
import app.util.StringUtils
import app.util.getColorCompat
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.util.autoDispose
import app.network.ApiClient
import account.session.SessionManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import base.AppDialogFragment
import io.reactivex.schedulers.Schedulers

/**
 * 短信验证码弹窗
 */
class VerifyCodeDialog(
    private val checkVerifyCode: (verifyCode: String) -> Unit = {},
) : AppDialogFragment() {

    private lateinit var binding: DialogVerifyCodeBinding
    // Holds only the countdown subscription, so a resend can stop a running countdown before
    // starting a new one.
    private var countDownDisposable: Disposable? = null
    private val countDownSeconds = 60

    fun show(context: Context) {
        runCatching {
            context.findActivity().let { (it as? FragmentActivity)?.supportFragmentManager }
                ?.let { show(it, VerifyCodeDialog::class.java.name) }
        }.onFailure {
            it.printStackTrace()
        }
    }

    // Reads binding, so calling this before onCreateView throws.
    fun showErrorTips(){
        binding.tvErrorTips.visibility = View.VISIBLE
    }

    override val closesWhenRecreated = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogVerifyCodeBinding.inflate(inflater, container, false)
        return binding.root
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
        // The number is passed through StringUtils.maskMiddle before it is shown.
        val mobile = SessionManager.currentUser.mobile

        binding.tvPhone.text = getString(
            R.string.dialog_exchange_change_game_point_send_sms_label_phone,
            StringUtils.maskMiddle(mobile)
        )
        binding.etVerifyCode.requestFocus()
        // Confirm actions for which ButtonClickGuard.isRapidClick returns true are dropped before
        // reaching checkVerifyCode.
        binding.etVerifyCode.setInputConfirmAction { verifyCode ->
            if (ButtonClickGuard.isRapidClick()) return@setInputConfirmAction
            checkVerifyCode.invoke(verifyCode)
        }

        requestVerifyCode()
    }

    private fun onResendClick(view: View) {
        requestVerifyCode()
    }

    private fun requestVerifyCode() {
        // 取消当前正在倒计时的订阅
        countDownDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // 设置按钮点击事件为 disabled，避免在倒计时过程中再次发送
        binding.btnSend.setOnClickListener { ignoreClick(it) }
        // 请求验证码
        ApiClient.appApi.sendSubUserSms()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ startCountDown() }, {
                it.printStackTrace()
                // Passing 59 makes updateCountDown compute 60 - (59 + 1) = 0, so a failed request
                // restores the send button at once instead of counting down.
                updateCountDown(countDownSeconds - 1L)
            })
            .autoDispose(viewLifecycleOwner)
    }

    private fun ignoreClick(view: View) {

    }

    private fun startCountDown() {
        // Ticks start immediately, one per second, and take(60) stops after values 0 to 59. The
        // subscription is kept so that a resend can cancel it.
        val disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(countDownSeconds.toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateCountDown(it)
            }
        disposable.autoDispose(viewLifecycleOwner)
        countDownDisposable = disposable
    }

    private fun updateCountDown(count: Long) {
        // Tick 0 shows 59 seconds left, and tick 59 gives 0, which re-enables sending.
        val countDown = countDownSeconds - (count + 1)
        if (countDown <= 0) {
            // 倒计时结束，可以发送验证码
            binding.btnSend.setTextColor(getColorCompat(R.color.color_219bfd))
            binding.btnSend.text = getString(R.string.dialog_exchange_change_game_point_send_sms_btn_send_sms)
            binding.btnSend.setOnClickListener { onResendClick(it) }
            return
        }
        // 在倒计时，无法发送验证码
        binding.btnSend.setTextColor(getColorCompat(R.color.color_919499))
        binding.btnSend.text = getString(R.string.dialog_exchange_change_game_point_send_sms_label_retry_send_sms_count_down, countDown)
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
