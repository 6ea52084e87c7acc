/*
 * Holds the signed-in account in memory and keeps it in step with preferences, where the login is
 * stored as JSON under "key_user" and the profile under "key_user_info". Reads always go through
 * loadUser and loadUserInfo, so each save or clear writes preferences first and reloads the fields
 * afterwards. handleLoginSuccess saves the chosen page and the login before it posts
 * ACTION_LOGIN_SUCCESS, so subscribers that call isLoggedIn see the new token. It then reports
 * register or login analytics, and logout clears both entries and posts ACTION_LOGOUT.
 */
package account.session

import analytics.AppTracker
import android.annotation.SuppressLint
import android.text.TextUtils
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.data.User
import com.gh.zqzs.view.login.LoginContainerFragment
import com.google.gson.Gson
import app.event.EventBus
import app.event.EventMessage
import io.reactivex.schedulers.Schedulers
import app.login.AuthType
import app.login.LoginPageType
import app.model2.Access
import app.model2.Login
import app.model2.RefreshToken
import app.model2.Token
import app.model2.UserInfo
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.AccountHistory
import app.util.EventTracker
import app.util.EventTracker2
import app.util.LogUtil
import app.util.NetworkUtils
import app.util.PrefsUtils
import app.util.SentryReporter
import app.util.StartupTasks
import app.util.ToastUtils
import app.util.getApiRepository
import app.util.getAppString

/**
 * Being an object, its init block runs on first access, so the fields are filled from preferences
 * before any caller reads them.
 */
object SessionManager {
    private val gson = Gson()

    /**
     * Starts as an empty User and is replaced only by loadUser, which keeps it paired with
     * accountInfo from the same stored login.
     */
    var currentUser = User()
        private set

    private var token = ""

    var accountInfo = Token(Access(), RefreshToken())
        private set

    var userInfo: UserInfo = UserInfo()
        private set

    /**
     * The JvmName is needed because this function and the currentUser property getter would
     * otherwise share one JVM signature; Java callers see currentUserOf.
     */
    @JvmName("currentUserOf")
    fun getCurrentUser(): User = currentUser

    @JvmName("userInfoOf")
    fun getUserInfo(): UserInfo = userInfo

    /**
     * Falls back to HISTORY when nothing is stored, and also when the stored name matches no
     * constant, because enumValueOf then throws and the catch returns HISTORY.
     */
    val lastLoginPage: LoginPageType
        get() {
            return try {
                val name = PrefsUtils.getStringWithDefault("key_last_login_page", LoginPageType.HISTORY.name)
                enumValueOf(name)
            } catch (r: Throwable) {
                r.printStackTrace()
                LoginPageType.HISTORY
            }
        }

    init {
        loadUser()
        loadUserInfo()
    }

    val username
        get() = currentUser.username

    @SuppressLint("CheckResult")
    private fun uploadFirstLogin() {
        // Fire-and-forget: the returned disposable is not kept, and both outcomes are only logged.
        getApiRepository()
            .uploadAction("fisrt_login")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    onUploadFirstLoginSuccess(response)
                },
                { throwable ->
                    onUploadFirstLoginError(throwable)
                }
            )
    }

    private fun onUploadFirstLoginSuccess(response: ResponseBody) {
        LogUtil.logDebug("上传第一次登录成功")
    }

    private fun onUploadFirstLoginError(throwable: Throwable) {
        LogUtil.logDebug("上传第一次登录失败 $throwable")
    }

    private fun logLoginSuccess(loginPageType: LoginPageType) {
        val method = when (loginPageType) {
            LoginPageType.FAST -> "一键登录"
            LoginPageType.CODE -> "验证码登录"
            LoginPageType.PASSWORD -> "密码登录"
            LoginPageType.HISTORY -> "历史账号登录"
        }
        EventTracker2.trackEvent("login_success_event", "login_method", method)
    }

    /**
     * When the stored JSON yields null (nothing saved, or cleared by logout), the user and token
     * are reset to empty instances, so isLoggedIn becomes false.
     */
    private fun loadUser() {
        val login = gson.fromJson(PrefsUtils.getString2("key_user"), Login::class.java)
        if (login != null) {
            currentUser = login.user
            accountInfo = login.token
        } else {
            currentUser = User()
            accountInfo = Token(Access(), RefreshToken())
        }
    }

    private fun loadUserInfo() {
        val info = gson.fromJson(PrefsUtils.getString2("key_user_info"), UserInfo::class.java)
        if (info != null) {
            userInfo = info
        } else {
            userInfo = UserInfo()
        }
    }

    /**
     * A null page leaves the previously stored page unchanged.
     */
    private fun saveLastLoginPage(loginPageType: LoginPageType?) {
        if (loginPageType != null) {
            PrefsUtils.putString2("key_last_login_page", loginPageType.name)
        }
    }

    fun handleLoginSuccess(login: Login, loginType: AuthType, loginPageType: LoginPageType?, message: String? = null) {
        ToastUtils.showToast(message.takeIf { !it.isNullOrEmpty() } ?: getAppString(R.string.login_success))
        saveLastLoginPage(loginPageType) //保存登录时选中的页面
        saveLogin(login, loginType) //保存登录信息
        EventBus.RxBus.post(EventMessage.EventAction.ACTION_LOGIN_SUCCESS)
        // The action string decides which analytics branch runs; any other value, including null,
        // is treated as a login.
        val isRegister = login.action == "register" //是否为注册
        if (isRegister) { //注册
            AppTracker.setUserProperty("REGISTER", "NETWORK_TYPE", NetworkUtils.getNetworkType(App.app))
            AppTracker.track("REGISTER")
            StartupTasks.fetchNotices()
            // On registration the PASSWORD, HISTORY and null pages all report an empty
            // register_type, while the login branch below gives PASSWORD and HISTORY their own
            // labels.
            val eventRegisterType = when (loginPageType) {
                LoginPageType.FAST -> "手机号一键登录"
                LoginPageType.PASSWORD -> ""
                LoginPageType.CODE -> "验证码登录"
                LoginPageType.HISTORY -> ""
                null -> ""
            }
            EventTracker.getInstance().reportEvent(
                "app_register",
                "source_page", LoginContainerFragment.pageName, "register_type", eventRegisterType
            )
        } else {
            val eventLoginType = when (loginPageType) {
                LoginPageType.FAST -> "手机号一键登录"
                LoginPageType.PASSWORD -> "密码登录"
                LoginPageType.CODE -> "验证码登录"
                LoginPageType.HISTORY -> "历史账号登录"
                null -> ""
            }
            EventTracker.getInstance().reportEvent(
                "app_login",
                "source_page", LoginContainerFragment.pageName, "login_type", eventLoginType, "trigger_type", "登录成功"
            )
        }
        // logLoginSuccess runs only for a known page, because its when has no null branch.
        if (loginPageType != null)
            logLoginSuccess(loginPageType)
    }

    fun logout() {
        PrefsUtils.putString2("key_user", "")
        PrefsUtils.putString2("key_user_info", "")
        // Reloading after clearing makes both loaders take their empty-default branch before the
        // logout event reaches subscribers.
        loadUserInfo()
        loadUser()
        EventBus.RxBus.post(EventMessage.EventAction.ACTION_LOGOUT)
    }

    fun isLoggedIn(): Boolean {
        return !TextUtils.isEmpty(accountInfo.accessToken.value)
    }

    fun saveLogin(login: Login, loginType: AuthType) {
        try {
            // The flag defaults to true, so the first-login upload is attempted once per install;
            // the flag is set to false right away, whether or not the upload later succeeds.
            if (PrefsUtils.getBooleanWithDefault("zqzs_first_login", true)) {
                uploadFirstLogin()
            }
            PrefsUtils.putBoolean2("zqzs_first_login", false)
            // The login is written before loadUser runs, so the in-memory fields reflect this
            // login before the account history is saved.
            PrefsUtils.putString2("key_user", gson.toJson(login))
            loadUser()
            AccountHistory.saveAccount(App.app, login, loginType)
        } catch (e: java.lang.NullPointerException) {
            ToastUtils.showToast("身份验证已失效，请重新登录")
            SentryReporter.captureMessage("错误的TOKEN", "error_data", login.toString())
        }
    }

    fun saveUserInfo(userInfo: UserInfo) {
        PrefsUtils.putString2("key_user_info", gson.toJson(userInfo))
        loadUserInfo()
        // Here userInfo is the parameter, which shadows the property; the account status is
        // updated only when both vipLevel and its level are non-null.
        userInfo.vipLevel?.level?.let { level ->
            AccountHistory.updateAccountStatus(userInfo.username, level)
        }
    }
}
