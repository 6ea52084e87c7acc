/*
 * SMS-code login screen for a phone number. onCreate creates the view model and observes
 * loginResult, which passes the phone and token to LoginCodeConfirmFragment through the parent
 * container. onViewCreated fills in the phone from arguments, sets up the privacy and switch-login
 * views, and keeps the clear and post buttons in step with the input. A submit passes the
 * rapid-click guard, the validator check and privacy consent before sendSmsCode is called.
 */
package app.login3

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentLoginCodeBinding
import app.login.LoginPageType
import app.login.LoginSwitcher
import app.login.LoginViewModel2
import app.login.PrivacyConfirmDialog
import app.util.ButtonClickGuard
import app.util.PhoneInputValidator
import app.util.logMessage
import app.util.observeNonNull
import app.util.onTextChanged2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.view.login.LoginContainerFragment
import track.BaseScreenFragment

/**
 * 验证码登录
 */
class LoginCodeFragment : BaseScreenFragment() {

    private lateinit var binding: FragmentLoginCodeBinding
    private lateinit var viewModel: LoginViewModel2

    override fun provideContentView2(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_login_code, null, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so the loginResult observer set up in the
        // next line sees results only from this screen's own sendSmsCode calls.
        viewModel = ViewModelProvider(this).get(LoginViewModel2::class.java)
        viewModel.loginResult.observeNonNull(this) { (phone, token) ->
            val parentFragment = this.parentFragment
            // Only a LoginContainerFragment parent can show the confirm step; under any other
            // parent the result is only logged and the screen stays put.
            if (parentFragment is LoginContainerFragment) {
                parentFragment.showChildFragment(LoginCodeConfirmFragment.newInstance(phone, token))
            } else {
                logMessage("check LoginCodeFragment parent fragment=>$parentFragment")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val phoneNumber = arguments?.getString("phone")
        // A missing or blank "phone" argument leaves the input as inflated.
        if (phoneNumber != null && !phoneNumber.isBlank())
            binding.input.setText(phoneNumber)
        LoginSwitcher.setupPrivacyText(binding.privacyContainer, binding.privacyHint, binding.privacyCheck)
        LoginSwitcher.setupSwitchLogin(activity, binding.pieceSwitchLogin.switchLoginContainer, LoginPageType.CODE)

        // 清空输入框
        binding.clearButton.setOnClickListener(::clearInput)

        binding.postButton.setOnClickListener(::onPostClick)

        // Each edit hides the clear button on empty text and re-runs validation on the post
        // button.
        binding.input.onTextChanged2 { _, _, _, _ ->
            binding.clearButton.visibility = if (binding.input.text.isEmpty()) View.GONE else View.VISIBLE
            PhoneInputValidator.validatePhone(binding.input, binding.postButton)
        }

        // The prefill above happens before the text listener is attached, so validation runs once
        // here to match the starting text.
        PhoneInputValidator.validatePhone(binding.input, binding.postButton)
    }

    private fun clearInput(view: View) {
        // Setting empty text fires the text listener, which hides the clear button and
        // revalidates.
        binding.input.setText("")
    }

    private fun onPostClick(view: View) {
        if (ButtonClickGuard.isRapidClick()) return
        submitLogin()
    }

    private fun submitLogin() {
        // If showTagMessage returns true for the post button, the submit stops here.
        if (PhoneInputValidator.showTagMessage(binding.postButton)) return

        // 检测是否已确认用户协议
        if (!binding.privacyCheck.isChecked) {
            // The dialog callback ticks the box and re-enters submitLogin, which then passes this
            // check and goes on to send the code.
            PrivacyConfirmDialog.show {
                binding.privacyCheck.isChecked = true
                submitLogin()
            }
            return
        }

        // The outcome comes back through the loginResult observer registered in onCreate.
        viewModel.sendSmsCode(binding.input.text.toString())
    }

}
