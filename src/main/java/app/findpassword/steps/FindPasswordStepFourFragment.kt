/*
 * Final step of a password-recovery flow: the user types the new password again, the screen checks
 * it against the one passed in, submits the reset, then logs in with the phone and that password.
 * Arguments from newInstance fill phone, serviceToken and password in onCreate. On every text
 * change validatePassword writes a message into the post button's tag and sets its checked state,
 * and onPostClick reads that tag before calling resetPassword. An emission from the view model's
 * phone data starts loginByPassword, and loginResult either closes the activity with RESULT_OK or,
 * for one error code, opens code login.
 */
package app.findpassword.steps

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.resource.ResourceStatus
import app.login.LoginPageType
import app.login.LoginViewModel
import app.ui.LoadingFragment
import app.util.ButtonClickGuard
import app.util.IntentRouter2
import app.util.LogUtil
import app.util.PhoneInputValidator
import app.util.observeNonNull
import app.util.onTextChanged2
import app.widget.PasswordKeyListener
import navigation.BackHandler
import com.beieryouxi.zqshouyou.R
import app.databinding.FragmentFindPasswordStepFourBinding

class FindPasswordStepFourFragment : LoadingFragment(), BackHandler {

    private lateinit var binding: FragmentFindPasswordStepFourBinding
    private lateinit var viewModel: FindPasswordViewModel
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Both are read from the fragment arguments in onCreate and default to empty strings when
     * absent; password is the first entry that the re-typed text must match.
     */
    private var serviceToken = ""
    private var password = ""

    override fun provideContentView2(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_find_password_step_four, null, false)
        return binding.root
    }

    /**
     * Pops this step off the parent fragment manager at once and returns true so the back press
     * counts as handled.
     */
    override fun onBackPressed(): Boolean {
        parentFragmentManager.popBackStackImmediate()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val phone = arguments?.getString("phone")
        serviceToken = arguments?.getString("serviceToken") ?: ""
        password = arguments?.getString("password") ?: ""

        viewModel = ViewModelProvider(this).get(FindPasswordViewModel::class.java)
        // The emitted value is ignored and the phone from the arguments is used instead; a null or
        // empty phone ends the activity rather than attempting a login. This callback uses
        // loginViewModel, which is assigned further down, so it must not run before onCreate
        // reaches that assignment.
        viewModel.phone.observeNonNull(this) {
            if (phone == null || phone.isEmpty()) {
                LogUtil.logError("phone is null in FindPasswordStepFourFragment")
                activity?.finish()
            } else {
                loginViewModel.loginByPassword(phone, password, LoginPageType.PASSWORD)
            }
        }

        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // Only SUCCESS and an ERROR with code 4000408 are acted on; any other status or error code
        // leaves the screen as it is.
        loginViewModel.loginResult.observeNonNull(this) {
            if (it.status == ResourceStatus.SUCCESS) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
                return@observeNonNull
            }

            if (it.status == ResourceStatus.ERROR) {
                if (it.error?.code == 4000408) {
                    IntentRouter2.openCodeLogin(context, phone)
                    return@observeNonNull
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.input.requestFocus()
        binding.postButton.setOnClickListener { onPostClick(it) }
        binding.visibilityToggle.setOnClickListener(this::onToggleVisibilityClick)
        binding.input.onTextChanged2 { _, _, _, _ -> onTextChanged() }
        // Runs once so the button tag and checked state match the input before the user types
        // anything.
        validatePassword()
    }

    private fun onPostClick(view: View?) {
        if (ButtonClickGuard.isRapidClick()) {
            return
        }
        // 如果有错误提示，直接返回
        if (PhoneInputValidator.showTagMessage(binding.postButton)) return

        // Reached only when showTagMessage returns false; the first password and the re-typed text
        // are sent together with the service token.
        viewModel.resetPassword(serviceToken, password, binding.input.text.toString())
    }

    private fun onToggleVisibilityClick(view: View?) {
        togglePasswordVisibility()
    }

    private fun togglePasswordVisibility() {
        // The checked state is flipped here in code, and checked means the text is shown in plain
        // form.
        binding.visibilityToggle.isChecked = !binding.visibilityToggle.isChecked
        if (binding.visibilityToggle.isChecked) {
            binding.input.transformationMethod = SingleLineTransformationMethod.getInstance()
        } else {
            binding.input.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // The key listener is set again after each change of transformation method, and the
        // selection moves to the end so the caret stays after the last character.
        binding.input.keyListener = PasswordKeyListener()
        binding.input.setSelection(binding.input.length())
    }

    private fun onTextChanged() {
        validatePassword()
    }

    /**
     * Cases are tested in order, so the first failing rule decides the tag. With password
     * "abcdef", input "abc" hits the length rule and unchecks the button, "abcdeg" gets the
     * mismatch tag but leaves the button checked, and "abcdef" clears the tag.
     */
    private fun validatePassword() {
        val text = binding.input.text.toString()
        when {
            TextUtils.isEmpty(text) -> {
                binding.postButton.tag = "请再次输入密码"
                binding.postButton.isChecked = false
            }
            text.length < 6 -> {
                binding.postButton.tag = "再次输入的密码长度至少6位"
                binding.postButton.isChecked = false
            }
            text != password -> {
                binding.postButton.tag = "两次输入密码不一致"
                binding.postButton.isChecked = true
            }
            else -> {
                binding.postButton.tag = null
                binding.postButton.isChecked = true
            }
        }
    }

    companion object {
        fun newInstance(
            phone: String,
            serviceToken: String,
            password: String
        ): FindPasswordStepFourFragment {
            val fragment = FindPasswordStepFourFragment()
            val arguments = Bundle()
            // These keys must match the ones read back in onCreate.
            arguments.putString("serviceToken", serviceToken)
            arguments.putString("password", password)
            arguments.putString("phone", phone)
            fragment.arguments = arguments
            return fragment
        }
    }

}
