/*
 * Shared helpers for the login screens: they build the tappable agreement and privacy text with
 * its consent checkbox, show or hide the entries for switching between login methods, and open the
 * drop-down of saved accounts. A tap on a switch entry goes through switchLoginMethod, which
 * reports the chosen method and then either calls the caller's onSwitch or falls back to
 * navigateToLogin; the click handler then reports its own app_login event. The account drop-down
 * wraps the caller's LoginHistoryCallback so that picking an account closes the window first, and
 * its dismiss listener restores the expand icon and anchor background that were changed when it
 * opened.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.widget.FixLinearLayoutManager
import com.gh.zqzs.view.login.LoginContainerFragment
import app.login.history.LoginHistoryAdapter
import app.login.history.LoginHistoryCallback
import app.model2.AccountInfo
import app.util.AccountHistory
import app.util.DisplayUtils
import app.util.EventTracker
import app.util.EventTracker2
import app.util.IntentRouter2
import login.OneClickLogin

object LoginSwitcher {

    /**
     * 初始化登录切换器
     */
    fun init() {
    }

    /**
     * 设置登录页面的隐私政策文字
     */
    fun setupPrivacyText(privacyContainer: View, privacyHint: TextView, privacyCheck: CheckBox) {
        // Build text spans
        val agreementText = privacyHint.text.toString()
        // The hint text must be at least 13 characters long. The user agreement span covers the
        // six characters that end seven before the end, and the privacy span covers the last six.
        // For a 20-character hint they cover indices 7 to 13 and 14 to 20, with index 13 left
        // plain between them.
        val span = SpannableStringBuilder(agreementText)

        span.setSpan(
            UserAgreementSpan(privacyHint),
            span.length - 13,
            span.length - 7,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            PrivacyPolicySpan(privacyHint),
            span.length - 6,
            span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Apply final text and click handling
        privacyHint.apply {
            text = span
            // LinkMovementMethod is what routes taps to the two ClickableSpans; without it the
            // spans are drawn but do nothing when tapped.
            movementMethod = LinkMovementMethod()
            // A tap on a link leaves a selection set by LinkMovementMethod, so only taps that
            // leave no selection toggle the checkbox; this keeps a link tap from also ticking the
            // consent box.
            setOnClickListener { if (selectionStart == -1 && selectionEnd == -1) onHintClick(privacyCheck) }
        }

        // Make layout containers clickable
        privacyContainer.apply {
            // Tapping anywhere in the surrounding container toggles the checkbox the same way as
            // tapping the plain part of the hint.
            setOnClickListener {
                onContainerClick(privacyCheck)
            }
        }
    }

    /**
     * 设置登录页面的切换登录方式View
     */
    fun setupSwitchLogin(
        activity: Activity?,
        switchLoginContainer: View,
        currentLoginPageType: LoginPageType,
        onSwitch: ((LoginPageType) -> Unit)? = null
    ) {
        // All four ids must exist in the container's layout; the results are used without null
        // checks, so a missing id fails as soon as its visibility or listener is set.
        val historyLogin = switchLoginContainer.findViewById<View>(R.id.switch_login_history)
        val fastLogin = switchLoginContainer.findViewById<View>(R.id.switch_login_fast)
        val codeLogin = switchLoginContainer.findViewById<View>(R.id.switch_login_code)
        val passwordLogin = switchLoginContainer.findViewById<View>(R.id.switch_login_password)

        OneClickLogin.apply {
            // A null token state counts as not ready, so the one-click entry is hidden unless
            // tokenState holds true. This method only ever sets GONE, so entries hidden by an
            // earlier call are never shown again here.
            if (tokenState.value != true) {
                fastLogin.visibility = View.GONE
            }
        }


        // The saved-accounts entry is hidden when there are no stored accounts to pick from.
        AccountHistory.loadAccounts().apply {
            if (isEmpty()) {
                historyLogin.visibility = View.GONE
            }
        }

        // The entry for the page already on screen is hidden. For example, on the CODE page only
        // history, fast and password can remain.
        when (currentLoginPageType) {
            LoginPageType.HISTORY -> historyLogin.visibility = View.GONE
            LoginPageType.FAST -> fastLogin.visibility = View.GONE
            LoginPageType.CODE -> codeLogin.visibility = View.GONE
            LoginPageType.PASSWORD -> passwordLogin.visibility = View.GONE
        }


        // Listeners are attached even to hidden entries. Each handler switches first and then
        // reports its app_login event.
        historyLogin.setOnClickListener {
            onHistoryClick(activity, onSwitch, it)
        }

        fastLogin.setOnClickListener {
            onFastClick(activity, onSwitch, it)
        }

        codeLogin.setOnClickListener {
            onCodeClick(activity, onSwitch, it)
        }

        passwordLogin.setOnClickListener {
            onPasswordClick(activity, onSwitch, it)
        }
    }

    /**
     * 显示历史账号popup窗口
     */
    fun showAccountPopup(
        context: Context,
        anchor: View,
        expand: ImageView,
        accountList: ArrayList<AccountInfo>,
        callback: LoginHistoryCallback
    ): PopupWindow {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.login_history_expand_window, null, false)
        // Before the anchor is laid out its width is 0, so the popup falls back to WRAP_CONTENT
        // instead of getting a zero width.
        val viewWidth = getViewWidthOrWrap(anchor)
        val popupWindow = PopupWindow(view, viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        
        // Setting a background together with focusable lets a tap outside the window or the back
        // key dismiss it, which in turn fires the dismiss listener set below.
        popupWindow.setBackgroundDrawable(PaintDrawable(Color.TRANSPARENT))
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true

        val accountRecyclerView: RecyclerView = view.findViewById(R.id.account_list)
        accountRecyclerView.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height is derived from the account count by calcPopupHeight rather than measured
            // from the item views.
            height = calcPopupHeight(context, accountList)
        }

        accountRecyclerView.layoutManager = FixLinearLayoutManager(context)
        // The adapter gets a wrapping callback, so selecting an account closes this popup before
        // the caller's onAccountClick runs.
        val adapter =
            LoginHistoryAdapter(
                context,
                accountList,
                AccountSelectCallback(popupWindow, callback)
            )
        accountRecyclerView.adapter = adapter

        val addAccountButton: View = view.findViewById(R.id.add_account)
        // Add account closes the popup and reports it only through onDismiss; no separate
        // add-account event reaches the caller.
        addAccountButton.setOnClickListener {
            onAddAccountClick(popupWindow, callback, it)
        }

        // The open-state icon and background are set here and are undone only by resetExpandIcon,
        // from the dismiss listener.
        expand.setImageResource(R.drawable.login_history_expand_close)
        anchor.setBackgroundResource(R.drawable.login_history_account_expand_background)

        popupWindow.showAsDropDown(anchor, 0, 0)

        // Every way the popup closes, including account selection and add account, runs this
        // listener and restores the closed look.
        popupWindow.setOnDismissListener {
            resetExpandIcon(expand, anchor)
        }
        return popupWindow
    }


    /**
     * 切换登录页面类型，并上报事件
     * @param activity 当前Activity
     * @param loginPageType 要跳转的登录页面类型
     * @param onSwitch 切换页面时的回调，如果不为null则使用回调，否则使用navigateToLogin
     */
    private fun switchLoginMethod(
        activity: Activity?,
        loginPageType: LoginPageType,
        onSwitch: ((LoginPageType) -> Unit)?
    ) {
        // The event is reported before the null check, so a tap is tracked even when there is no
        // Activity to switch in.
        EventTracker2.trackEvent(
            "switch_login_method", "method", getLoginPageTypeName(loginPageType)
        )
        if (activity == null) return
        // A supplied onSwitch replaces navigation entirely; the caller then decides how the page
        // changes.
        if (onSwitch == null) {
            navigateToLogin(activity, loginPageType)
        } else {
            onSwitch(loginPageType)
        }
    }

    /**
     * 获取登录页面类型的显示名称
     * @param loginPageType 登录页面类型
     * @return 显示名称
     */
    fun getLoginPageTypeName(loginPageType: LoginPageType): String {
        // These labels also serve as the method value of switch_login_method events, so changing
        // them changes the reported data.
        return when (loginPageType) {
            LoginPageType.HISTORY -> {
                "历史账号登录"
            }

            LoginPageType.FAST -> {
                "一键登录"
            }

            LoginPageType.CODE -> {
                "验证码登录"
            }

            LoginPageType.PASSWORD -> {
                "密码登录"
            }
        }
    }

    /**
     * 点击登录历史时的处理
     */
    private fun onHistoryClick(activity: Activity?, onSwitch: ((LoginPageType) -> Unit)?, it: View){
        switchLoginMethod(activity, LoginPageType.HISTORY, onSwitch)
        EventTracker.getInstance().reportEvent(
            "app_login",
            "source", LoginContainerFragment.pageName,
            "login_type", "历史账号",
            "trigger_type", "切换登录"
        )
        // The extra beginners_login event fires only when the current page name contains 新手; each
        // switch handler repeats this check with its own trigger text.
        if (LoginContainerFragment.pageName.contains("新手")) {
            EventTracker.getInstance().reportEvent(
                "beginners_login",
                "trigger_type",
                "切换历史账号登录",
            )
        }
    }

    /**
     * 点击手机号一键登录时的处理
     */
    private fun onFastClick(activity: Activity?, onSwitch: ((LoginPageType) -> Unit)?, it: View){
        switchLoginMethod(activity, LoginPageType.FAST, onSwitch)
        EventTracker.getInstance().reportEvent(
            "app_login",
            "source", LoginContainerFragment.pageName,
            "login_type", "手机号一键登录",
            "trigger_type", "切换登录"
        )
        if (LoginContainerFragment.pageName.contains("新手")) {
            EventTracker.getInstance().reportEvent(
                "beginners_login",
                "trigger_type",
                "切换手机号一键登录",
            )
        }
    }

    /**
     * 点击验证码登录时的处理
     */
    private fun onCodeClick(activity: Activity?, onSwitch: ((LoginPageType) -> Unit)?, it: View){
        switchLoginMethod(activity, LoginPageType.CODE, onSwitch)
        EventTracker.getInstance().reportEvent(
            "app_login",
            "source", LoginContainerFragment.pageName,
            "login_type", "验证码登录",
            "trigger_type", "切换登录"
        )
        if (LoginContainerFragment.pageName.contains("新手")) {
            EventTracker.getInstance().reportEvent(
                "beginners_login",
                "trigger_type",
                "切换验证码登录",
            )
        }
    }

    /**
     * 点击密码登录时的处理
     */
    private fun onPasswordClick(activity: Activity?, onSwitch: ((LoginPageType) -> Unit)?, it: View){
        switchLoginMethod(activity, LoginPageType.PASSWORD, onSwitch)
        EventTracker.getInstance().reportEvent(
            "app_login",
            "source", LoginContainerFragment.pageName,
            "login_type", "密码登录",
            "trigger_type", "切换登录"
        )
        if (LoginContainerFragment.pageName.contains("新手")) {
            EventTracker.getInstance().reportEvent(
                "beginners_login",
                "trigger_type",
                "切换密码登录",
            )
        }
    }

    /**
     * 隐私文本点击事件处理
     */
    private fun onHintClick(privacyCheck: CheckBox){
        // Toggling rather than setting means each tap flips the consent state, whatever it was.
        privacyCheck.isChecked = !privacyCheck.isChecked
    }

    /**
     * 隐私容器点击事件处理
     */
    private fun onContainerClick(privacyCheck: CheckBox){
        privacyCheck.isChecked = !privacyCheck.isChecked
    }

    /**
     * 历史账号点击事件处理
     */
    private class AccountSelectCallback(
        private val window: PopupWindow,
        private val callback: LoginHistoryCallback
    ) : LoginHistoryCallback {
        /**
         * Dismissing first runs the popup's dismiss listener, so the expand icon is reset before
         * the caller handles the chosen account.
         */
        override fun onAccountClick(accountInfo: AccountInfo) {
            window.dismiss()
            callback.onAccountClick(accountInfo)
        }

        /**
         * Dismiss and delete events pass straight through and leave the window open.
         */
        override fun onDismiss() {
            callback.onDismiss()
        }

        override fun onAccountDelete(accountInfo: AccountInfo) {
            callback.onAccountDelete(accountInfo)
        }
    }

    private fun onAddAccountClick(
        popupWindow: PopupWindow,
        callback: LoginHistoryCallback,
        it: View
    ){
        popupWindow.dismiss()
        callback.onDismiss()
    }

    /**
     * 重置展开图标
     */
    private fun resetExpandIcon(expandView: ImageView, anchorView: View) {
        expandView.setImageResource(R.drawable.login_history_expand_open)
        anchorView.setBackgroundResource(R.drawable.login_history_account_background)
    }


    /**
     * 计算弹窗高度
     * @param context 上下文
     * @param accountList 账号列表
     * @return 弹窗高度
     */
    private fun calcPopupHeight(
        context: Context,
        accountList: ArrayList<AccountInfo>
    ): Int {
        val itemViewHeight = 62
        val paddingVertical = 6
        val maxShowItemNum = 3
        // More than three accounts gives a fixed 226. Otherwise the value is the row count times
        // 62 plus 6 above and 6 below: two accounts give 2 × 62 + 12 = 136, and an empty list
        // gives 12. dipToPxWithContext then converts the value for the screen.
        val realItemHeight =
            if (accountList.size > maxShowItemNum) 226 else (accountList.size * itemViewHeight + paddingVertical * 2)
        return DisplayUtils.dipToPxWithContext(context, realItemHeight.toFloat())
    }


    private fun getViewWidthOrWrap(view: View): Int {
        return if (view.width > 0) view.width else ViewGroup.LayoutParams.WRAP_CONTENT
    }


    /**
     * 导航到登录页面
     */
    fun navigateToLogin(activity: Activity?, loginPageType: LoginPageType) {
        if (activity == null) return

        // One-click login starts its own flow and never looks for the container fragment.
        if (loginPageType == LoginPageType.FAST) {
            OneClickLogin.startOneClickLogin(activity)
        } else {
            // A non-FragmentActivity, a missing tag or a fragment of another type all yield null
            // here and fall through to opening a new login screen.
            val fragment = (activity as? FragmentActivity)
                ?.supportFragmentManager
                ?.findFragmentByTag("TOOLBAR_FRAGMENT_TAG")
            val loginFragment = fragment as? LoginContainerFragment

            if (loginFragment != null) {
                // An existing login container switches its page in place instead of stacking
                // another screen.
                loginFragment.showLoginPage(loginPageType)
            } else {
                IntentRouter2.openLogin(activity, loginPageType)
            }
        }
    }


    /**
     * Opens the privacy policy using the TextView's context; the same TextView supplies the link
     * colour resource.
     */
    class PrivacyPolicySpan(private val textView: TextView) : ClickableSpan() {
        override fun onClick(widget: View) {
            IntentRouter2.openPrivacyPolicy(textView.context)
        }

        /**
         * super applies the default link colour and underline; both are then overridden so the
         * link shows in the theme blue with no underline.
         */
        override fun updateDrawState(textPaint: TextPaint) {
            super.updateDrawState(textPaint)
            textPaint.color = textView.resources.getColor(R.color.colorBlueTheme)
            textPaint.isUnderlineText = false
        }
    }


    class UserAgreementSpan(private val textView: TextView) : ClickableSpan() {
        override fun onClick(widget: View) {
            IntentRouter2.openAgreement(textView.context)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            super.updateDrawState(textPaint)
            textPaint.color = textView.resources.getColor(R.color.colorBlueTheme)
            textPaint.isUnderlineText = false
        }
    }


}
