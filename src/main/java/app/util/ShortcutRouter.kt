/*
 * Turns an external shortcut Bundle handed to MainActivity into navigation: an H5 shortcut opens a
 * full-screen web view with the session tokens appended, and other shortcuts are chosen by their
 * key_data string and opened through IntentRouter2, a MainActivity tab or startIntent. The pending
 * trade id, trade data and user name from incoming bundles are kept as fields readable elsewhere
 * but set only here. When the bundle names a saved user other than the signed-in one, an account
 * switch is offered, which logs out and renews a login from that account's saved token. The same
 * renewal signs in directly for the personal center when nobody is signed in.
 */
package app.util

import account.session.SessionManager
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import app.activity.ActivityStack
import app.event.EventBus
import app.event.EventMessage
import app.login.AuthType
import app.model2.AccountInfo
import app.model2.Login
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.MainActivity
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

object ShortcutRouter {
    /**
     * Set only by the trade_page shortcut, from key_id and key_data_three; both start as empty
     * strings and become null when the bundle lacks the key.
     */
    var pendingTradeId: String? = ""
        private set
    var pendingTradeData: String? = ""
        private set
    /**
     * Overwritten on every non-H5 dispatch, becoming null when key_user_name is absent; the
     * personal-center login and the switch-account flow both look up saved accounts by this name.
     */
    var pendingUserName: String? = ""
        private set

    /**
     * Posts the buy-or-sell switch on EventBus.RxBus, sending "buy" when the shortcut gave no
     * target.
     */
    private fun switchToBuyOrSellPage(target: String?) {
        EventBus.RxBus.post(EventMessage.EventAction.ACTION_SWITCH_TO_BUY_OR_SELL_PAGE, target ?: "buy")
    }

    /**
     * The renewal subscriptions' Disposables are discarded, which the CheckResult suppression
     * covers; a null bundle matches no branch and only clears pendingUserName.
     */
    @SuppressLint("CheckResult")
    fun dispatchIntent(bundle: Bundle?, mainActivity: MainActivity) {
        if ("intent_h5_shortcut" == bundle?.getString("intent_type")) {
            val link = bundle.getString("key_data") ?: ""
            val isFullScreen = bundle.getBoolean("key_landscape")
            val accessToken = SessionManager.accountInfo.accessToken.value
            val refreshToken = SessionManager.accountInfo.refreshToken.value
            // Tokens are joined with "&", so link is expected to already carry a query string;
            // key_landscape decides full-screen mode.
            IntentRouter2.openFullScreenWebView(mainActivity, "$link&access_token=$accessToken&refresh_token=$refreshToken", isFullScreen)
        } else {
            val data = bundle?.getString("key_data")
            val dataSecond = bundle?.getString("key_data_second")
            val dataThree = bundle?.getString("key_data_three")
            val id = bundle?.getString("key_id")
            // Assigned before the data check, so even a bundle without key_data replaces the name
            // left by an earlier shortcut.
            pendingUserName = bundle?.getString("key_user_name")
            if (!TextUtils.isEmpty(data)) {
                // One track object is shared by the branches that take a PageTrack.
                val track = PageTrack("(外部跳转)")
                when (data) {
                    "main_page" -> {
                        mainActivity.postSelectPage(0)
                    }
                    "trade_page" -> {
                        IntentRouter2.openAccountTrade(mainActivity)
                        pendingTradeId = id
                        pendingTradeData = dataThree
                        // The switch event is posted 500 ms later on the decor view rather than
                        // right away, after the trade screen has been asked to open; dataSecond
                        // picks the side, defaulting to buy.
                        mainActivity.window.decorView.postDelayed({
                            switchToBuyOrSellPage(dataSecond)
                        }, 500)
                    }
                    "message_center_page" -> {
                        // Pages that need a session show the need_login toast and open login
                        // instead when logged out; the same pattern repeats for feedback, my
                        // trade, sign-in and the three browser pages.
                        if (SessionManager.isLoggedIn()) {
                            IntentRouter2.openMessage(mainActivity, false)
                        } else {
                            ToastUtils.show(mainActivity.getString(R.string.need_login))
                            IntentRouter2.openLogin(mainActivity)
                        }
                    }
                    "feedback_center_page" -> {
                        if (SessionManager.isLoggedIn()) {
                            IntentRouter2.openFeedback(mainActivity)
                        } else {
                            ToastUtils.show(mainActivity.getString(R.string.need_login))
                            IntentRouter2.openLogin(mainActivity)
                        }
                    }
                    "personal_center_page" -> {
                        // With no name from the bundle, or someone already signed in, the page
                        // opens directly; otherwise the saved account with that exact username is
                        // renewed first, and LoginCallback opens the page once login succeeds.
                        if (pendingUserName.isNullOrBlank() || SessionManager.isLoggedIn()) {
                            IntentRouter2.openPersonalCenter(mainActivity)
                        } else {
                            val params: MutableMap<String, String> = HashMap()
                            val accounts = AccountHistory.loadAccounts()
                            var accountInfo: AccountInfo? = null
                            for (account in accounts) {
                                if (account.username == pendingUserName) {
                                    accountInfo = account
                                    break
                                }
                            }
                            if (accountInfo == null) {
                                ToastUtils.show("无效的账号")
                                // This return leaves dispatchIntent entirely, so the
                                // account-mismatch check at the end is skipped.
                                return
                            }
                            // The saved token goes in as refresh_token with action "login", the
                            // same payload SwitchAccountAction sends; a missing username or mobile
                            // becomes an empty string.
                            params["refresh_token"] = accountInfo.token
                            params["action"] = "login"
                            params["username"] = accountInfo.username ?: ""
                            params["mobile"] = accountInfo.mobile ?: ""
                            val body = RequestBody.create(MediaType.parse("application/json"), JSONObject(params).toString())
                            ApiClient.sdkApi.renewUser(body)
                                .subscribeOn(Schedulers.io())
                                .subscribe(LoginCallback(mainActivity, accountInfo))
                        }
                    }
                    "me_page" -> {
                        // In armour mode the me, coin and rank shortcuts all go to tab 1;
                        // otherwise they go to tabs 4, 2 and 3.
                        mainActivity.postSelectPage(if (PrefsUtils.getBoolean2("sp_key_armour_mode")) 1 else 4)
                    }
                    "game_info_page" -> {
                        IntentRouter2.openGameDetail(mainActivity, id, track)
                    }
                    "game_info_page_auto_download" -> {
                        IntentRouter2.openGameDetailAndDownload(mainActivity, id)
                    }
                    "download_page" -> {
                        IntentRouter2.openDownload(mainActivity, 0, track)
                    }
                    "download_page_auto_update" -> {
                        IntentRouter2.openDownloadAutoUpdate(mainActivity, id, track)
                    }
                    "dorsania_detail_page" -> {
                        IntentRouter2.openDorsaniaDetail(mainActivity, id, dataSecond ?: "")
                    }
                    "coin_page" -> {
                        mainActivity.postSelectPage(if (PrefsUtils.getBoolean2("sp_key_armour_mode")) 1 else 2)
                    }
                    "rank_page" -> {
                        mainActivity.postSelectPage(if (PrefsUtils.getBoolean2("sp_key_armour_mode")) 1 else 3)
                    }
                    "my_trade_page" -> {
                        if (SessionManager.isLoggedIn()) {
                            IntentRouter2.openMyTrade(mainActivity, dataSecond ?: "buy")
                        } else {
                            ToastUtils.show(mainActivity.getString(R.string.need_login))
                            IntentRouter2.openLogin(mainActivity)
                        }
                    }
                    "search_game_page" -> {
                        IntentRouter2.openSearch(mainActivity, true, dataSecond ?: "", track)
                    }
                    "game_info_dorsania_page" -> {
                        IntentRouter2.openGameDetailPage(mainActivity, id, "dorsania")
                    }
                    "sign_in_page" -> {
                        if (SessionManager.isLoggedIn()) {
                            IntentRouter2.openSignIn(mainActivity)
                        } else {
                            ToastUtils.show(mainActivity.getString(R.string.need_login))
                            IntentRouter2.openLogin(mainActivity)
                        }
                    }
                    "topic_detail_page" -> {
                        IntentRouter2.openTopic(mainActivity, id, track)
                    }
                    "article_detail_page" -> {
                        IntentRouter2.openArticleDetail(mainActivity, id)
                    }
                    "super_vip_page" -> {
                        if (SessionManager.isLoggedIn()) {
                            IntentRouter2.openBrowser(mainActivity, "https://static.portal.example/web/entrance/superVip")
                        } else {
                            ToastUtils.show(mainActivity.getString(R.string.need_login))
                            IntentRouter2.openLogin(mainActivity)
                        }
                    }
                    "recharge_money_page" -> {
                        if (SessionManager.isLoggedIn()) {
                            IntentRouter2.openBrowser(mainActivity, "https://static.portal.example/web/entrance/payCoin")
                        } else {
                            ToastUtils.show(mainActivity.getString(R.string.need_login))
                            IntentRouter2.openLogin(mainActivity)
                        }
                    }
                    "exchange_coin_page" -> {
                        if (SessionManager.isLoggedIn()) {
                            IntentRouter2.openBrowser(mainActivity, "https://static.portal.example/web/entrance/exchangeCoin")
                        } else {
                            ToastUtils.show(mainActivity.getString(R.string.need_login))
                            IntentRouter2.openLogin(mainActivity)
                        }
                    }
                    else -> mainActivity.startIntent(data ?: "", null)
                }

                // Runs after each non-empty key_data shortcut that did not return early: if a name
                // came in and the signed-in username differs from it, the switch dialog is offered
                // 200 ms later.
                if (!pendingUserName.isNullOrBlank() && SessionManager.isLoggedIn()) {
                    if (SessionManager.currentUser.username != pendingUserName) {
                        // Handler() with no Looper argument binds to the calling thread's Looper,
                        // so this must run on a thread that has one, such as the main thread.
                        Handler().postDelayed({ showSwitchAccountDialog(mainActivity) }, 200)
                    }
                }
            }
        }
    }

    /**
     * The dialog goes on whichever activity tops ActivityStack when this runs, which may no longer
     * be mainActivity after the navigation above; mainActivity is only passed on to
     * SwitchAccountAction.
     */
    private fun showSwitchAccountDialog(mainActivity: MainActivity) {
        val activity: Activity = ActivityStack.getInstance().currentActivity()
        DialogHelper.createCommonDialog(activity, "提示",
            "检测到示例应用登录的账号" +
                    SessionManager.currentUser.username +
                    "和游戏中登录的" +
                    pendingUserName +
                    "不一致，是否需要切换账号",
            "取消", "切换账号", null, SwitchAccountAction(mainActivity))
    }

    /**
     * Implements (View) -> Unit so it can be given to createCommonDialog as a button action;
     * without a network connection it only shows the no-network toast.
     */
    private class SwitchAccountAction internal constructor(private val mainActivity: MainActivity) : (View) -> Unit {
        override fun invoke(view: View) {
            var params: MutableMap<String, String>
            if (NetworkUtils.isNetworkConnected(mainActivity)) {
                params = HashMap()
                val accounts = AccountHistory.loadAccounts()
                var accountInfo: AccountInfo? = null
                for (account in accounts) {
                    if (account.username == pendingUserName) {
                        accountInfo = account
                        break
                    }
                }
                if (accountInfo == null) {
                    ToastUtils.show("无效的账号")
                    return
                }
                // The current session is logged out only once the account to switch to is known.
                val dialog = DialogHelper.showProcessingDialog(mainActivity)
                // Logout is fire-and-forget: both result handlers are empty, and renewUser below
                // is sent without waiting for it, so the two requests may complete in either
                // order.
                ApiClient.sdkApi.logout()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { })
                // Same payload as the personal-center path: the saved token as refresh_token plus
                // username and mobile, with empty strings for missing values.
                params["refresh_token"] = accountInfo.token
                params["action"] = "login"
                params["username"] = accountInfo.username ?: ""
                params["mobile"] = accountInfo.mobile ?: ""

                val body = RequestBody.create(MediaType.parse("application/json"), JSONObject(params).toString())
                ApiClient.sdkApi.renewUser(body)
                    .subscribeOn(Schedulers.io())
                    .subscribe(SwitchAccountCallback(dialog, accountInfo))
            } else ToastUtils.show("无网络连接")
        }

    }

    /**
     * The processing dialog opened by SwitchAccountAction is dismissed on both outcomes.
     */
    private class SwitchAccountCallback(private val dialog: Dialog, private val accountInfo: AccountInfo) : ApiCallback<Login>() {
        override fun showError(error: NetworkError) {
            super.showError(error)
            dialog.dismiss()
            // The local session is cleared on failure as well, so the user is logged out before
            // being sent to sign in again.
            SessionManager.logout()
            // Error code 4000408 leads to code login with the saved mobile passed along; any other
            // error opens normal login and removes the account from history.
            if (error.code == 4000408) {
                IntentRouter2.openCodeLogin(ActivityStack.getInstance().currentActivity(), accountInfo.mobile)
            } else {
                IntentRouter2.openLogin(ActivityStack.getInstance().currentActivity())
                AccountHistory.removeAccount(accountInfo.username)
            }
        }

        override fun onSuccess(data: Login) {
            dialog.dismiss()
            // Passes the token auth type and the switch-success message to handleLoginSuccess.
            SessionManager.handleLoginSuccess(data, AuthType.TOKEN, null, "切换账号成功")
        }
    }

    /**
     * Same error handling as SwitchAccountCallback but with no dialog to dismiss; used only by the
     * personal-center shortcut.
     */
    private class LoginCallback(private val mainActivity: MainActivity, private val accountInfo: AccountInfo) : ApiCallback<Login>() {
        override fun showError(error: NetworkError) {
            super.showError(error)
            SessionManager.logout()
            if (error.code == 4000408) {
                IntentRouter2.openCodeLogin(ActivityStack.getInstance().currentActivity(), accountInfo.mobile)
            } else {
                IntentRouter2.openLogin(ActivityStack.getInstance().currentActivity())
                AccountHistory.removeAccount(accountInfo.username)
            }
        }

        override fun onSuccess(data: Login) {
            // Unlike the switch flow no message is passed, and the personal center opens only
            // after handleLoginSuccess returns.
            SessionManager.handleLoginSuccess(data, AuthType.TOKEN, null)
            IntentRouter2.openPersonalCenter(mainActivity)
        }
    }
}
