/*
 * Hosts the login flow in one container and decides which login page to show. It reads
 * "login_type" and "auth_login" from its arguments, resolves a page type from them, the saved
 * account history, the last login page and the one-click login state, then swaps in a child
 * fragment or starts one-click login. In auth mode it first waits until the one-click token state
 * is known. An event-bus subscription reacts to login success by finishing the activity with
 * RESULT_OK or, in auth mode, showing the page again, and entry analytics are reported once the
 * page is chosen.
 */
package com.gh.zqzs.view.login

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import app.login.LoginPageType
import app.login.LoginSwitcher
import app.login.history.LoginHistoryFragment
import app.login2.LoginLauncherFragment
import app.login3.LoginCodeFragment
import app.login4.LoginPasswordFragment
import app.ui.LoadingFragment
import app.util.AccountHistory
import app.util.DialogHelper
import app.util.EventTracker
import app.util.EventTracker2
import account.session.SessionManager
import app.event.EventBus
import app.event.EventMessage
import login.OneClickLogin
import navigation.BackHandler
import io.reactivex.disposables.Disposable

@Route(container = "single_task_toolbar_container", path = "intent_login")
class LoginContainerFragment : LoadingFragment(), BackHandler  {


    /**
     * Page name from the router; null or blank lets resolveLoginType pick the page itself.
     */
    private var loginType: String? = null
    /**
     * When true, transitions are kept, the one-click state is awaited, and a login success
     * re-shows the page instead of closing the activity.
     */
    private var authLogin: Boolean = false

    /**
     * Held so onDestroy can dispose the bus subscription.
     */
    private var loginSubscription: Disposable? = null
    private var loadingDialog: Dialog? = null

    override fun provideContentView2(): View? {
        return inflateLayout(R.layout.fragment_container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginType = arguments?.getString("login_type")
        authLogin = arguments?.getBoolean("auth_login") ?: false
        if (!authLogin) {
            // Zero animation ids turn off the transition outside auth mode; onPause repeats this
            // for the exit transition.
            activity?.overridePendingTransition(0, 0)
        }
        loginSubscription = EventBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java).subscribe {
            if (authLogin) {
                // If the session now reports logged in, showLoginPage replaces the content with
                // LoginLauncherFragment; otherwise the history page is shown.
                showLoginPage(LoginPageType.HISTORY)
            } else {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }

        // Wait until it is known whether one-click login is available
        if (this.authLogin && OneClickLogin.instance.tokenState.value == null) {
            // A null token state means not yet known: each null emission shows the waiting dialog,
            // and the first non-null one closes it, picks and tracks the page, then removes the
            // observers so this runs once.
            OneClickLogin.instance.tokenState.observe(this) {
                if (it != null) {
                    loadingDialog?.dismiss()
                    trackLoginPage()
                    OneClickLogin.instance.tokenState.removeObservers(this)
                } else {
                    loadingDialog = DialogHelper.showWaitingDialog(requireContext())
                }
            }
        } else {
            trackLoginPage()
        }
    }

    override fun onPause() {
        super.onPause()
        if (!authLogin) {
            activity?.overridePendingTransition(0, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops later login events from calling finish on a destroyed host; dismissing
        // keeps the waiting dialog from outliving the fragment.
        loginSubscription?.dispose()
        loadingDialog?.dismiss()
    }


    /**
     * Adds on top of the current child and records the step on the back stack, unlike
     * showLoginPage, which replaces without one, so only pages opened here can be popped.
     */
    fun showChildFragment(fragment: LoadingFragment) {
        childFragmentManager.beginTransaction().run {
            add(R.id.content_container, fragment)
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Order: explicit router name, then empty history, then a token on the first saved account,
     * then the last page used. Example: no router name, one saved account without a token, last
     * page PASSWORD gives HISTORY.
     */
    fun resolveLoginType(loginTypeFromRouter: String?): LoginPageType {
        if (!loginTypeFromRouter.isNullOrBlank()) {
            // valueOf throws IllegalArgumentException for a name that is not a LoginPageType
            // constant.
            return LoginPageType.valueOf(loginTypeFromRouter)
        }
        val accounts = AccountHistory.loadAccounts()
        if (accounts.isEmpty()) {
            // Only a true token state counts as one-click available; false or still null falls
            // back to code login.
            return if (OneClickLogin.instance.tokenState.value == true) {
                LoginPageType.FAST
            } else {
                LoginPageType.CODE
            }
        }

        // The first stored account is checked; a token there lets the history page reuse it.
        if (!accounts[0].token.isNullOrEmpty()) {
            return LoginPageType.HISTORY
        }

        // Fall back to the page used for the last login
        var lastLoginPageType: LoginPageType = SessionManager.lastLoginPage
        // A last page of PASSWORD becomes HISTORY, and FAST becomes CODE when one-click is not
        // available now.
        if (lastLoginPageType == LoginPageType.PASSWORD) {
            lastLoginPageType = LoginPageType.HISTORY
        } else if (lastLoginPageType == LoginPageType.FAST && OneClickLogin.instance.tokenState.value != true) {
            lastLoginPageType = LoginPageType.CODE
        }
        return lastLoginPageType
    }

    fun isAuthLogin(): Boolean {
        return authLogin
    }

    fun showLoginPage(loginPageType: LoginPageType) {
        // In auth mode an existing session skips the requested page.
        if (authLogin && SessionManager.isLoggedIn()) {
            val fragment = LoginLauncherFragment()
            fragment.arguments = arguments
            childFragmentManager.beginTransaction().replace(
                R.id.content_container,
                fragment
            ).commit()
            return
        }

        // FAST never places a child fragment: it starts one-click login only when the token state
        // is true and otherwise leaves the content as it is.
        if (loginPageType == LoginPageType.FAST) {
            if (OneClickLogin.instance.tokenState.value == true) {
                OneClickLogin.instance.startOneClickLogin(requireActivity())
            }
            return
        }

        val fragment = when (loginPageType) {
            LoginPageType.PASSWORD -> {
                LoginPasswordFragment()
            }
            LoginPageType.HISTORY -> {
                LoginHistoryFragment()
            }
            LoginPageType.CODE -> {
                // Only the code page gets arguments, a fresh bundle carrying just the "phone"
                // argument, which may be null.
                val bundle = Bundle()
                bundle.putString("phone", arguments?.getString("phone"))
                LoginCodeFragment().also {
                    it.arguments = bundle
                }
            }
            else -> null
        }

        if (fragment != null) {
            childFragmentManager.beginTransaction().replace(
                R.id.content_container,
                fragment
            ).commit()
        }
    }

    /**
     * Runs only once the one-click state is known, since resolveLoginType and showLoginPage both
     * read it.
     */
    private fun trackLoginPage() {
        val loginPageType = resolveLoginType(loginType)
        pageName = arguments?.getString("page") ?: ""
        // The method event is sent only when the page was chosen automatically, not by the router.
        if (loginType.isNullOrEmpty()) {
            EventTracker2.trackEvent("login_page_event", "method", LoginSwitcher.getLoginPageTypeName(loginPageType))
        }

        showLoginPage(loginPageType)

        // Has no else branch, so every LoginPageType constant must be listed here.
        val loginTypeName = when (loginPageType) {
            LoginPageType.FAST -> {
                "手机号一键登录"
            }
            LoginPageType.CODE -> {
                "验证码登录"
            }
            LoginPageType.PASSWORD -> {
                "密码登录"
            }
            LoginPageType.HISTORY -> {
                "历史账号"
            }
        }

        EventTracker.getInstance()
            .reportEvent("app_login", "source", pageName, "login_type", loginTypeName, "trigger_type", "进入页面")

        // Beginner events are sent only when the source page name contains the fixed marker.
        if (pageName.contains("新手")) {
            EventTracker.getInstance()
                .reportEvent("beginners_login", "trigger_type", "进入登录页面")
            EventTracker.getInstance()
                .reportEvent("beginners_login", "trigger_type", loginTypeName)
        }
    }

    companion object {
        /**
         * Shared by all instances and readable elsewhere; only trackLoginPage writes it, so it
         * holds the source of the most recently tracked login screen and is empty before that.
         */
        var pageName = ""
            private set
    }

    override fun onBackPressed(): Boolean {
        // The last child in the list is treated as the visible page; returning false lets the host
        // handle back itself.
        val currentFragment = childFragmentManager.fragments.lastOrNull()
        return if (currentFragment is BackHandler) {
            currentFragment.onBackPressed()
        } else {
            false
        }
    }
}
