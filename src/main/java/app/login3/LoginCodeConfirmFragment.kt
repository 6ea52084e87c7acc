/*
 * Second step of a code login. The fragment gets a phone number and service token as arguments and
 * lets the user enter the code, resend it by SMS or request a voice code. onCreate checks the
 * arguments and builds a 60-second countdown and two view models. onViewCreated wires the views
 * only if onCreate got that far, then starts the countdown. Each emission from the verify view
 * model hides the voice hint and restarts the countdown; when the countdown ends, resend is
 * re-enabled and the voice hint shown. A failed login clears the code input, and a successful one
 * calls LoginSwitcher.init.
 */
package app.login3

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import navigation.BackHandler
import app.databinding.BaseLoginBinding
import app.login.LoginPageType
import app.login.LoginSwitcher
import app.login.LoginViewModel
import app.login.LoginViewModel2
import app.core.types.PairValue
import app.resource.ResourceStatus
import app.ui.LoadingFragment
import app.util.ButtonClickGuard
import app.util.logMessage
import app.util.observeNonNull

class LoginCodeConfirmFragment : LoadingFragment(), BackHandler {

    private lateinit var binding: BaseLoginBinding
    private lateinit var verifyViewModel: LoginViewModel2
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var countDownTimer: CountDownTimer
    private lateinit var phone: String

    companion object {
        /**
         * Keeps both values in the arguments Bundle so they survive fragment recreation. onCreate
         * reads them back by the same keys.
         */
        fun newInstance(phone: String, serviceToken: String): LoginCodeConfirmFragment {
            return LoginCodeConfirmFragment().apply {
                arguments = Bundle().apply {
                    putString("serviceToken", serviceToken)
                    putString("phone", phone)
                }
            }
        }
    }

    override fun provideContentView2(): View  {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_login_code_confirm, null, false)
        return binding.root
    }

    private fun setupVoiceCodeHint() {
        val content = App.app.getString(R.string.login_voice_verify_code_hint)
        val link = SpannableStringBuilder(content)
        // Only the last five characters of the string resource become the clickable link, so any
        // text for this resource must end with the link text.
        link.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                verifyViewModel.requestVoiceCode(phone)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorBlueTheme)
                // The link is drawn in the theme blue with no underline.
                ds.isUnderlineText = false
            }
        }, link.length - 5, link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.voiceCodeHint.text = link
        binding.voiceCodeHint.movementMethod = LinkMovementMethod()
    }

    override fun onBackPressed(): Boolean {
        // Removes this fragment from the parent's back stack and reports the back press as
        // handled.
        parentFragmentManager.popBackStack()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val serviceToken = arguments?.getString("serviceToken")
        val phone = arguments?.getString("phone")
        // With either argument missing, the fragment leaves without creating the timer or view
        // models. onViewCreated and onDestroy test the timer to notice this case.
        if (serviceToken.isNullOrEmpty() || phone.isNullOrEmpty()) {
            logMessage("service token or phone is null")
            onBackPressed()
        } else {
            this.phone = phone
            // Runs for 60,000 ms with a tick every 1,000 ms. onTick shows whole seconds, so 59,400
            // ms left displays 59.
            countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                override fun onFinish() {
                    // The timer can fire after the fragment is detached; the isAdded check stops
                    // it touching the views then.
                    if (!isAdded) return
                    binding.resendButton.text = "重新发送"
                    binding.resendButton.setTextColor(App.app.resources.getColor(R.color.colorBlueTheme))
                    binding.resendButton.isEnabled = true
                    binding.voiceCodeHint.visibility = View.VISIBLE
                }

                override fun onTick(millisUntilFinished: Long) {
                    if (!isAdded) return
                    binding.resendButton.text = "${millisUntilFinished / 1000}秒后可重新获取"
                    binding.resendButton.setTextColor(App.app.resources.getColor(R.color.colorCountDown))
                    binding.resendButton.isEnabled = false
                }
            }
            loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
            verifyViewModel = ViewModelProvider(this).get(LoginViewModel2::class.java)
            // Seeds the pair of phone and service token. The confirm action later reads the token
            // from this pair, and the observer below reacts to it once it becomes active.
            verifyViewModel.loginResult.value = PairValue(phone, serviceToken)
            // Any non-null emission hides the voice hint and restarts the countdown.
            verifyViewModel.loginResult.observeNonNull(this) {
                binding.voiceCodeHint.visibility = View.GONE
                countDownTimer.start()
            }
            loginViewModel.loginResult.observeNonNull(this) {
                // Only ERROR and SUCCESS are acted on; every other status is ignored.
                when (it.status) {
                    ResourceStatus.ERROR -> {
                        binding.codeInput.clearInput()
                    }
                    ResourceStatus.SUCCESS -> {
                        LoginSwitcher.init()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips all wiring when onCreate bailed out on missing arguments.
        if (!::countDownTimer.isInitialized) return
        setupVoiceCodeHint()
        LoginSwitcher.setupSwitchLogin(activity, binding.pieceSwitchLogin.switchLoginContainer, LoginPageType.CODE)
        binding.codeInput.requestFocus()
        binding.codeSentHint.text = "验证码已发至${phone}"
        binding.resendButton.setOnClickListener {
            verifyViewModel.sendSmsCode(phone)
        }
        binding.codeInput.setInputConfirmAction { verifyCode ->
            if (ButtonClickGuard.isRapidClick()) return@setInputConfirmAction
            // Takes the token from the pair seeded in onCreate or a later emission, so a value
            // must still be present.
            val serviceToken = verifyViewModel.loginResult.value?.second
            loginViewModel.loginByCode(phone, verifyCode, serviceToken!!, LoginPageType.CODE)
        }
        // Starts counting at once, because the code has already been sent before this screen
        // opens.
        countDownTimer.start()
    }

    override fun onDestroy() {
        // The timer exists only if onCreate passed the argument check. Cancelling it stops further
        // tick and finish callbacks.
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        super.onDestroy()
    }
}
