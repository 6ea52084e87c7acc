/*
 * Runs the verification-code step of password recovery. onCreate reads the phone and service
 * token, or leaves the screen if either is missing. It stores both in FindPasswordViewModel, whose
 * phoneAndToken observer shows the destination and starts a 60-second countdown. During the
 * countdown the resend button and voice hint are disabled, and each tick updates them according to
 * the view model's channelType. A confirmed code goes to the view model. A successful verifyResult
 * replaces this step with step three, and an error clears the code input.
 */
package app.findpassword.steps

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.resource.ResourceStatus
import app.databinding.FragmentFindPasswordStepTwoBinding
import app.login.ChannelType
import navigation.BackHandler
import app.ui.LoadingFragment
import app.util.ButtonClickGuard
import app.util.observeNonNull
import app.util.ToastUtils
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.view.password.FindPasswordContainerFragment

class FindPasswordStepTwoFragment : LoadingFragment(), BackHandler {

    private lateinit var mViewModel: FindPasswordViewModel
    private lateinit var mBinding: FragmentFindPasswordStepTwoBinding
    /**
     * Lasts 60000 ms with 1000 ms ticks, so onTick fires about once a second with the remaining
     * time.
     */
    private val countDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onFinish() {
            // The timer is cancelled only in onDestroy, so callbacks can arrive after the
            // fragment is removed, when resources and the binding must not be touched.
            if (!isAdded) {
                return
            }
            // For MESSAGE the resend button gets its own text and colour back and the voice hint
            // becomes visible. For other channels the voice hint is rebuilt without a countdown
            // suffix.
            if (mViewModel.channelType == ChannelType.MESSAGE) {
                mBinding.resendButton.text = "重新发送"
                mBinding.resendButton.setTextColor(App.app.resources.getColor(R.color.colorBlueTheme))
                mBinding.voiceHint.visibility = View.VISIBLE
            } else {
                showVoiceHint("")
            }
            mBinding.voiceHint.isEnabled = true
            mBinding.resendButton.isEnabled = true
        }

        override fun onTick(millisUntilFinished: Long) {
            if (!isAdded) {
                return
            }
            // Integer division truncates, so 59999 ms remaining shows as 59 seconds.
            val second = (millisUntilFinished / 1000).toString() + "秒"
            if (mViewModel.channelType == ChannelType.MESSAGE) {
                mBinding.resendButton.text = second + "后可重新获取"
                mBinding.resendButton.setTextColor(App.app.resources.getColor(R.color.colorCountDown))
            } else {
                // For non-MESSAGE channels the countdown is shown inside the voice hint's
                // clickable suffix instead of on the resend button.
                showVoiceHint("( $second)")
            }
            mBinding.voiceHint.isEnabled = false
            mBinding.resendButton.isEnabled = false
        }
    }

    /**
     * Uses the phone held in phoneAndToken, which onCreate set before any view exists.
     */
    private fun onResendClick(view: View) {
        mViewModel.resendCode(mViewModel.phoneAndToken.value!!.first)
    }

    /**
     * The span starts 5 + time.length characters from the end, so the hint string must have at
     * least five characters. For example, with a 20-character string and time "( 59秒)" (6
     * characters), the text is 26 long and the span covers 15 to 26. Tapping it asks the view
     * model to send a voice code.
     */
    private fun showVoiceHint(time: String) {
        val voice = resources.getString(R.string.login_voice_verify_code_hint) + time
        var hint = SpannableStringBuilder(voice)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                mViewModel.sendVoiceCode(mViewModel.phoneAndToken.value!!.first)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorBlueTheme)
                ds.isUnderlineText = false
            }
        }
        // The last five characters of the hint plus the countdown suffix are clickable
        hint.setSpan(clickableSpan, hint.length - 5 - time.length, hint.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.voiceHint.text = hint
        // A ClickableSpan gets no taps unless the TextView uses LinkMovementMethod.
        mBinding.voiceHint.movementMethod = LinkMovementMethod()

    }

    override fun provideContentView2(): View {
        mBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_find_password_step_two, null, false)
        return mBinding.root
    }

    override fun onBackPressed(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }

    override fun onDestroy() {
        countDownTimer.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val serviceToken = arguments?.getString("serviceToken")
        val phone = arguments?.getString("phone")

        // If either argument is missing or empty, this toasts, pops back and skips all setup.
        if (serviceToken.isNullOrEmpty() || phone.isNullOrEmpty()) {
            ToastUtils.showToast("service token or phone is null")
            onBackPressed()
            return
        }

        mViewModel = ViewModelProvider(this).get(FindPasswordViewModel::class.java)
        // Setting the value before observing means the new observer receives it, which fills
        // sentToText and starts the countdown.
        mViewModel.phoneAndToken.value = Pair(phone, serviceToken)

        mViewModel.phoneAndToken.observeNonNull(this) {
            mBinding.sentToText.text = "验证码已发至" + it.first
            countDownTimer.start()
        }

        // On SUCCESS, data is cast to String and passed to step three as the next service token,
        // and this step is removed from the container first. ERROR clears the code field, and any
        // other status is ignored.
        mViewModel.verifyResult.observeNonNull(this) {
            if (it.status == ResourceStatus.SUCCESS) {
                activity?.supportFragmentManager?.findFragmentByTag("TOOLBAR_FRAGMENT_TAG")?.let { fragment ->
                    if (fragment is FindPasswordContainerFragment) {
                        fragment.removeStep(this)
                        fragment.showStep(FindPasswordStepThreeFragment.newInstance(phone, it.data as String))
                    }
                }
            } else if (it.status == ResourceStatus.ERROR) {
                mBinding.codeInput.clearInput()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the initial voice hint with no countdown suffix, before the timer's first tick.
        showVoiceHint("")
        mBinding.codeInput.requestFocus()
        // Submits the code, ignoring rapid repeat confirmations.
        mBinding.codeInput.setInputConfirmAction { code ->
            if (ButtonClickGuard.isRapidClick()) {
                return@setInputConfirmAction
            }
            mViewModel.submitVerifyCode(code)
        }
        mBinding.resendButton.setOnClickListener(::onResendClick)
    }

    companion object {
        fun newInstance(phone: String, serviceToken: String): FindPasswordStepTwoFragment {
            val fragment = FindPasswordStepTwoFragment()
            val bundle = Bundle()
            bundle.putString("phone", phone)
            bundle.putString("serviceToken", serviceToken)
            fragment.arguments = bundle
            return fragment
        }
    }
}
