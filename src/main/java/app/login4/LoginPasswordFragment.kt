/*
 * Runs the password login screen: it inflates the layout binding, keeps the post button's checked
 * state and tag in step with the account and password fields, and on click sends both values to
 * LoginViewModel.loginByPassword. The outcome comes back through the loginResult observer
 * registered in onCreate. That observer either hands off to LoginSwitcher or, for one error code,
 * routes to code login. mBinding is lateinit and is read by the observer and every listener, so
 * provideContentView2 must assign it before any of them run.
 */
package app.login4

import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.login.LoginPageType
import app.login.LoginSwitcher
import app.login.LoginViewModel
import app.login.PrivacyConfirmDialog
import app.resource.ResourceStatus
import app.util.AccountValidator
import app.util.ButtonClickGuard
import app.util.IntentRouter2
import app.util.PhoneInputValidator
import app.util.observeNonNull
import app.util.onTextChanged2
import com.beieryouxi.zqshouyou.R
import track.BaseScreenFragment

class LoginPasswordFragment : BaseScreenFragment() {
    
    /**
     * Assigned only in provideContentView2; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: app.databinding.FragmentLoginPasswordBinding
    private lateinit var mViewModel: LoginViewModel

    override fun provideContentView2(): View {
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_login_password, null, false)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model and its loginResult are tied to this
        // fragment's lifetime.
        mViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        
        mViewModel.loginResult.observeNonNull(this) { result ->
            when {
                result.status === ResourceStatus.SUCCESS -> {
                    LoginSwitcher.init()
                }
                result.status === ResourceStatus.ERROR -> {
                    result.error?.let {
                        // Only error code 4000408 leads to a redirect; this observer takes no
                        // action for other errors.
                        if (it.code == 4000408) {
                            // 仅当输入的是手机号时才带入
                            val userId = mBinding.usernameInput.text.toString()
                            // For example, typed text that matches PHONE_PATTERN is passed on to
                            // code login as is, while any other account name is replaced by an
                            // empty string.
                            val navTo = if (AccountValidator.PHONE_PATTERN.matcher(userId).matches()) {
                                userId
                            } else ""
                            IntentRouter2.openCodeLogin(context, navTo)
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 设置隐私文本
        LoginSwitcher.setupPrivacyText(
            mBinding.privacyContainer,
            mBinding.privacyHint,
            mBinding.privacyCheck
        )
        LoginSwitcher.setupSwitchLogin(activity, mBinding.pieceSwitchLogin.switchLoginContainer, LoginPageType.PASSWORD)
        
        // 设置输入框监听器
        mBinding.usernameInput.onTextChanged2 { _, _, _, _ ->
            updateClearVisibility()
            updateLoginButton()
        }
        
        mBinding.passwordInput.onTextChanged2 { _, _, _, _ ->
            updateLoginButton()
        }
        
        // Focus changes refresh the clear button too, because it shows only while the field both
        // has text and has focus.
        mBinding.usernameInput.setOnFocusChangeListener { _, _ ->
            updateClearVisibility()
        }
        
        mBinding.postButton.setOnClickListener {
            // Returns without submitting whenever ButtonClickGuard.isRapidClick reports true.
            if (ButtonClickGuard.isRapidClick()) return@setOnClickListener
            submitLogin()
        }
        
        mBinding.usernameClear.setOnClickListener {
            mBinding.usernameInput.setText("")
        }
        
        mBinding.findAccountButton.setOnClickListener {
            IntentRouter2.openFindAccount(requireContext())
        }
        
        mBinding.findPasswordButton.setOnClickListener {
            IntentRouter2.openFindPassword(context)
        }
        
        mBinding.passwordToggle.setOnClickListener {
            togglePasswordVisibility()
        }
        
        // 初始化登录按钮状态
        updateLoginButton()
    }

    private fun updateClearVisibility() {
        val hasText = !mBinding.usernameInput.text.isNullOrEmpty()
        mBinding.usernameClear.visibility = if (hasText && mBinding.usernameInput.hasFocus()) View.VISIBLE else View.GONE
    }

    private fun togglePasswordVisibility() {
        // The toggle's checked state is flipped by hand here; checked means the password is shown
        // as plain text, unchecked means it is masked.
        mBinding.passwordToggle.isChecked = !mBinding.passwordToggle.isChecked
        if (mBinding.passwordToggle.isChecked) {
            mBinding.passwordInput.transformationMethod = SingleLineTransformationMethod.getInstance()
        } else {
            mBinding.passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Puts the cursor back at the end of the text after the transformation method is swapped.
        mBinding.passwordInput.setSelection(mBinding.passwordInput.length())
    }

    /**
     * Encodes the result in two fields: isChecked true means both inputs pass, and tag holds the
     * hint for the first rule that fails, with the account checked before the password. For
     * example, the account "abc" has 3 characters, so it fails the length-6 check. The tag then
     * gets the incomplete-account hint and the password is never inspected.
     */
    private fun updateLoginButton() {
        val userId = mBinding.usernameInput.text.toString()
        when {
            TextUtils.isEmpty(userId) -> {
                mBinding.postButton.tag = "请输入星游账号或手机号"
                mBinding.postButton.isChecked = false
                return
            }
            userId.length < 6 -> {
                mBinding.postButton.tag = "请输入完整的星游账号或手机号"
                mBinding.postButton.isChecked = false
                return
            }
        }
        
        val password = mBinding.passwordInput.text.toString()
        when {
            TextUtils.isEmpty(password) -> {
                mBinding.postButton.tag = "请输入密码"
                mBinding.postButton.isChecked = false
                return
            }
            password.length < 6 -> {
                mBinding.postButton.tag = "密码长度至少6位"
                mBinding.postButton.isChecked = false
                return
            }
        }
        
        // Reached only when both fields have at least 6 characters, so no hint remains.
        mBinding.postButton.tag = null
        mBinding.postButton.isChecked = true
    }

    /**
     * Relies on the tag left by updateLoginButton: a true result from
     * PhoneInputValidator.showTagMessage stops submission. If the privacy box is unchecked, a
     * confirm dialog opens instead. Its callback checks the box and calls submitLogin again, so
     * the second pass gets past the privacy check and reaches loginByPassword.
     */
    private fun submitLogin() {
        // 检查按钮状态
        if (PhoneInputValidator.showTagMessage(mBinding.postButton)) return
        
        // 检查隐私政策
        if (!mBinding.privacyCheck.isChecked) {
            PrivacyConfirmDialog.show {
                mBinding.privacyCheck.isChecked = true
                submitLogin()
            }
            return
        }
        
        // 执行登录
        val userId = mBinding.usernameInput.text.toString()
        val password = mBinding.passwordInput.text.toString()
        // Nothing is returned here; the login outcome is handled by the loginResult observer set
        // up in onCreate.
        mViewModel.loginByPassword(userId, password, LoginPageType.PASSWORD)
    }
}
