/*
 * Shows accounts saved from earlier logins and lets the user log in again with one of them, using
 * its stored token when it has one or a typed password when it does not. onCreate gets a
 * LoginViewModel and reacts to its login results. onViewCreated loads the deduplicated history,
 * picks the first entry and wires the listeners. Every change of selection, whether from the first
 * load, the popup's click and delete callbacks, or an error result, goes through
 * updateSelectedAccount. That method rebinds the account row and resets the button. The binding
 * must already be inflated by provideContentView2 before the view callbacks run.
 */
package app.login.history

import android.os.Bundle
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.View
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.view.login.LoginContainerFragment
import app.resource.ResourceStatus
import app.databinding.FragmentLoginHistoryBinding
import app.login.LoginPageType
import app.login.LoginSwitcher
import app.login.LoginViewModel
import app.login.PrivacyConfirmDialog
import app.model2.AccountInfo
import app.util.AccountHistory
import app.util.ActivityScanner
import app.util.ButtonClickGuard
import app.util.EventTracker2
import app.util.LogUtil
import app.util.IntentRouter2
import app.util.PhoneInputValidator
import app.util.observeNonNull
import app.util.onTextChanged2
import track.BaseScreenFragment

class LoginHistoryFragment : BaseScreenFragment(), LoginHistoryCallback {

    private lateinit var binding: FragmentLoginHistoryBinding
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Assigned only through updateSelectedAccount; reading it before onViewCreated picks an
     * account throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedAccountInfo: AccountInfo
    /**
     * Starts as the deduplicated history, and is replaced by the list that
     * AccountHistory.logoutAccount returns when a token is rejected.
     */
    private lateinit var accountList: ArrayList<AccountInfo>

    /**
     * Keeps the last popup returned by showAccountPopup, so a delete that empties the list can
     * close it.
     */
    private var accountPopup: PopupWindow? = null

    override fun provideContentView2(): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_login_history,
            null,
            false
        )
        return binding.root
    }

    /**
     * Central state change: stores the choice, redraws the account row, switches between token
     * mode (forgot-password hidden, fast-login label) and password mode, then recomputes whether
     * the button is enabled.
     */
    private fun updateSelectedAccount(selectedAccountInfo: AccountInfo) {
        this.selectedAccountInfo = selectedAccountInfo
        // 更新账户显示
        LoginHistoryViewHolder.AccountBinder.bindAccount(
            binding.loginHistoryItem.icon,
            binding.loginHistoryItem.phone,
            binding.loginHistoryItem.lastGame,
            binding.loginHistoryItem.nickName,
            binding.loginHistoryItem.zhiyueLevel,
            selectedAccountInfo
        )

        // 根据是否有 token 更新 UI
        if (selectedAccountInfo.token.isNullOrEmpty()) {
            // 无 token: 显示忘记密码和分割线, 按钮使用密码登录文案
            binding.forgotPassword.visibility = View.VISIBLE
            binding.forgotPasswordDivider.visibility = View.VISIBLE
            binding.postButton.text =
                App.app.getString(R.string.login_history_button_content_password)
        } else {
            // 有 token: 隐藏忘记密码和分割线, 按钮使用快捷登录文案
            binding.forgotPassword.visibility = View.GONE
            binding.forgotPasswordDivider.visibility = View.GONE
            binding.postButton.text =
                App.app.getString(R.string.login_history_button_content_fast)
        }

        // 更新登录按钮状态
        updateLoginButtonState()
    }

    /**
     * Records the tracking event first, so retries through the privacy dialog record it again.
     * Then it passes through two gates before choosing a token or password login.
     */
    private fun loginWithSelectedAccount() {
        // 埋点统计
        EventTracker2.trackEvent(
            "login_button_click",
            "login_type",
            "历史账号登录"
        )

        // The tag checked here is the message set by updateLoginButtonState; a true result stops
        // the login.
        if (PhoneInputValidator.showTagMessage(binding.postButton)) {
            return
        }

        if (!binding.privacyCheck.isChecked()) {
            // The dialog callback ticks the box and calls this method again, so the second pass
            // clears the privacy gate.
            PrivacyConfirmDialog.show {
                binding.privacyCheck.setChecked(true)
                loginWithSelectedAccount()
            }

            return
        }

        // 根据是否有 token 决定登录方式
        if (!selectedAccountInfo?.token.isNullOrEmpty()) {
            loginViewModel.loginByToken(selectedAccountInfo.token, LoginPageType.HISTORY)
        } else {
            // Blank token, so the account name is sent with whatever is in the input field; the
            // button tag has already required at least 6 characters.
            loginViewModel.loginByPassword(selectedAccountInfo.account, binding.input.text.toString(), LoginPageType.HISTORY)
        }
    }

    /**
     * Flips the toggle by hand and then picks the transformation from its new state. The selection
     * is moved to the text length so the cursor stays at the end after the swap.
     */
    private fun togglePasswordVisibility() {
        binding.passwordToggle.setChecked(!binding.passwordToggle.isChecked())

        if (binding.passwordToggle.isChecked()) {
            // 显示密码
            binding.input.setTransformationMethod(SingleLineTransformationMethod.getInstance())
        } else {
            // 隐藏密码
            binding.input.setTransformationMethod(PasswordTransformationMethod.getInstance())
        }

        // 光标移至末尾
        binding.input.setSelection(binding.input.length())
    }

    /**
     * A token always enables the button. Otherwise, for example, "abc12" (5 chars) sets the tag
     * "密码长度至少6位" and unchecks the button, while "abc123" clears the tag and checks it.
     */
    private fun updateLoginButtonState() {
        // 如果有 token, 总是允许点击 (使用快捷登录)
        if (!selectedAccountInfo.token.isNullOrEmpty()) {
            binding.postButton.setTag(null)
            binding.postButton.setChecked(true)
            return
        }

        // 没有 token, 检查密码输入
        val password: Editable? = binding.input.getText()
        if (password.isNullOrEmpty()) {
            binding.postButton.setTag("请输入密码")
            binding.postButton.setChecked(false)
        } else if (password.length < 6) {
            binding.postButton.setTag("密码长度至少6位")
            binding.postButton.setChecked(false)
        } else {
            binding.postButton.setTag(null)
            binding.postButton.setChecked(true)
        }
    }

    override fun onAccountClick(accountInfo: AccountInfo) {
        updateSelectedAccount(accountInfo)
    }

    /**
     * The account is dropped from storage and from the in-memory list. With [A, B] and A selected,
     * deleting A selects B; deleting the last one closes the popup and leaves this page.
     */
    override fun onAccountDelete(accountInfo: AccountInfo) {
        AccountHistory.removeAccount(accountInfo.account)

        accountList.remove(accountInfo)

        if (accountList.size == 0) {
            accountPopup?.dismiss()
            onDismiss()
            return
        }

        // Accounts are matched by account string, not by object identity.
        if (accountInfo.account == selectedAccountInfo.account) {
            updateSelectedAccount(accountList.first())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        // Only SUCCESS and ERROR are handled; other statuses are ignored.
        loginViewModel.loginResult.observeNonNull(this) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> LoginSwitcher.init()

                ResourceStatus.ERROR -> {
                    val errorCode = resource.error?.code

                    // On this code the stored token is logged out and the history list is
                    // reloaded.
                    if (errorCode == 4010012) {
                        // 清除当前账号的 token
                        AccountHistory.logoutAccount(selectedAccountInfo.account)?.let { accountList = it }
                        // The in-memory token is also cleared, so the redraw that follows switches
                        // to password mode.
                        selectedAccountInfo.token = ""
                        // 更新数据
                        updateSelectedAccount(selectedAccountInfo)
                    } else if (errorCode == 4000489) {
                        // 移除该账号
                        AccountHistory.removeAccount(selectedAccountInfo.account)
                        // This branch removes the account just as onAccountDelete does, but it has
                        // no popup to dismiss.
                        accountList.remove(selectedAccountInfo)
                        if (accountList.isEmpty()) {
                            onDismiss()
                        } else {
                            updateSelectedAccount(accountList.first())
                        }
                    } else if (errorCode == 4000408) {
                        // This code opens the code-login screen with the account's loginCode.
                        IntentRouter2.openCodeLogin(context, selectedAccountInfo.loginCode)
                    }
                }

                else -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置隐私文本
        LoginSwitcher.setupPrivacyText(
            binding.privacyContainer,
            binding.privacyHint,
            binding.privacyCheck
        )

        // 设置其他登录方式入口
        LoginSwitcher.setupSwitchLogin(
            activity,
            binding.pieceSwitchLogin.switchLoginContainer,
            LoginPageType.HISTORY
        )

        // 加载去重后的账号历史
        accountList = AccountHistory.loadAccountsDeduped()
        // With no history the host activity is finished. The return stops the later setup, all of
        // which needs a selected account.
        if (accountList.isEmpty()) {
            // 无历史可显示, 则不展示这个页面
            getActivity()?.finish()
            return
        }

        // 默认选中第一个账号
        updateSelectedAccount(accountList.first())

        // 账号区域点击事件
        binding.accountContainer.setOnClickListener(View.OnClickListener { v: View? ->
            accountPopup =
                LoginSwitcher.showAccountPopup(
                    requireContext(),
                    binding.accountContainer,
                    binding.expand,
                    accountList,
                    this
                )
        })

        // 密码明文显示切换
        binding.passwordToggle.setOnClickListener({ v: View? -> togglePasswordVisibility() })

        // 登录按钮
        binding.postButton.setOnClickListener { v: View? ->
            if (ButtonClickGuard.isRapidClick()) {
                // Clicks that ButtonClickGuard reports as rapid are dropped before any login
                // starts.
                return@setOnClickListener
            }
            loginWithSelectedAccount()
        }

        // 找回密码
        binding.forgotPassword.setOnClickListener({ v: View? ->
            IntentRouter2.openFindPassword(
                context
            )
        })

        // TextWatcher监听输入密码内容
        binding.input.onTextChanged2 { charSequence: CharSequence?, start: Int, before: Int, count: Int ->
                updateLoginButtonState()
            }

        // Logs the local class name of each activity that ActivityScanner returns for the app.
        binding.helpButton.setOnClickListener({ v: View? ->
            for (activity in ActivityScanner.getActivities(App.app)) {
                LogUtil.logError(activity.getLocalClassName())
            }
        })
    }

    /**
     * Switches to the code-login page only when the parent is a LoginContainerFragment; any other
     * parent gets no action.
     */
    override fun onDismiss() {
        val parentFragment = getParentFragment()
        if (parentFragment is LoginContainerFragment) {
            parentFragment.showLoginPage(LoginPageType.CODE)
        }
    }
}
