/*
 * Runs the SMS-code step of account deletion for the signed-in user's mobile number. A resend tap
 * asks the view model to send a code, and only the codeSent event starts a 60-second countdown
 * that disables and relabels the resend button. Confirming the code input calls verifyCode:
 * SUCCESS adds the submitted screen to the container fragment, and any other status clears the
 * input for another try. The timer is built in onCreate, so startCountDown and the cancel in
 * onDestroy depend on onCreate having run first.
 */
package app.deleteuser

import account.session.SessionManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentVerifyCodeBinding
import navigation.BackHandler
import app.resource.ResourceStatus
import app.ui.LoadingFragment
import app.util.ButtonClickGuard
import app.util.StringUtils
import app.util.observeNonNull
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.view.me.personalcenter.deleteuser.DeleteUserContainerFragment

class VerifyCodeFragment : LoadingFragment(), BackHandler {
    private lateinit var binding: FragmentVerifyCodeBinding
    private lateinit var viewModel: VerifyCodeViewModel
    /**
     * Assigned at the end of onCreate and cancelled in onDestroy.
     */
    private lateinit var countDownTimer: CountDownTimer

    companion object {
        fun newInstance(): VerifyCodeFragment {
            return VerifyCodeFragment()
        }
    }

    private fun startCountDown() {
        countDownTimer.start()
    }

    /**
     * The countdown does not start on the tap itself; it waits for the server to confirm the send
     * through codeSent.
     */
    private fun onResendClicked(view: View) {
        viewModel.sendCode(SessionManager.currentUser.mobile)
    }

    override fun provideContentView2(): View {
        binding = FragmentVerifyCodeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }

    /**
     * Cancelling before super stops further ticks from reaching the binding once the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        countDownTimer.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(VerifyCodeViewModel::class.java)

        viewModel.codeSent.observe(this, {
            startCountDown()
        })

        // SUCCESS opens the submitted screen the same way the password step does and returns
        // early; any other status falls through and clears the entered code.
        viewModel.verifyResult.observeNonNull(this) { t ->
            if (t.status == ResourceStatus.SUCCESS) {
                val fragment = DeleteUserSubmittedFragment.newInstance()
                activity?.let {
                    val containFragment = it.supportFragmentManager.findFragmentByTag("TOOLBAR_FRAGMENT_TAG") as? DeleteUserContainerFragment
                    containFragment?.addContentFragment(fragment)
                }
                return@observeNonNull
            }

            binding.codeInput.clearInput()
        }

        // 60000 ms in total, with one onTick call about every 1000 ms.
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onFinish() {
                // Timer callbacks can still fire after the fragment is removed, until onDestroy
                // cancels it. This guard keeps them off the binding.
                if (!isAdded) {
                    return
                }

                // When the countdown ends, the button gets its resend label and the theme color
                // back and is re-enabled.
                binding.resendButton.text = "重新发送"
                binding.resendButton.setTextColor(App.app.resources.getColor(R.color.colorBlueTheme))
                binding.resendButton.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                if (!isAdded) {
                    return
                }

                // Integer division gives whole seconds left; for example, 59400 ms shows as 59
                // seconds.
                val time = "${millisUntilFinished / 1000}秒"
                binding.resendButton.text = "${time}后可重新获取"
                binding.resendButton.setTextColor(App.app.resources.getColor(R.color.colorCountDown))
                binding.resendButton.isEnabled = false
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.codeInput.requestFocus()
        // The hint shows the current user's mobile number masked by maskMiddle.
        binding.hintText.text = "验证码将发送至：${StringUtils.maskMiddle(SessionManager.currentUser.mobile)}"

        binding.resendButton.setOnClickListener {
            onResendClicked(it)
        }

        // Rapid repeated confirms are ignored; otherwise the entered code goes to verifyCode.
        binding.codeInput.setInputConfirmAction { code ->
            if (ButtonClickGuard.isRapidClick()) {
                return@setInputConfirmAction
            }

            viewModel.verifyCode(code)
        }
    }
}
