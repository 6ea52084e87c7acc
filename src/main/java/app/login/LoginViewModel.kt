/*
 * Sends the three kinds of login request and publishes each outcome through loginResult. Each
 * public method builds a request body map, picks the AuthType to be recorded, and hands the Single
 * to request. request runs the Single on the IO scheduler and delivers results on the main thread.
 * On success the session is updated before observers see the value. On failure the account-deleted
 * dialog may take over, in which case loginResult is left unchanged.
 */
package app.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import account.session.SessionManager
import app.activity.ActivityStack
import app.base.BaseViewModel
import app.dialog.LogoutDialog
import app.resource.Resource
import app.model2.Login
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.util.AccountValidator
import app.util.ToastUtils
import app.util.mapToRequestBody
import com.gh.zqzs.App
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class LoginViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 登录结果
     */
    val loginResult = MutableLiveData<Resource<Login>>()

    /**
     * 发起登录请求，并把结果写入loginResult
     */
    private fun request(single: Single<Login>, loginMethod: AuthType, pageType: LoginPageType) {
        // The subscription is added to disposables so it is tracked with the ViewModel's other
        // work.
        disposables.add(
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<Login>() {
                    override fun showError(error: NetworkError) {
                        // Retry re-subscribes to the same Single with the same method and page
                        // type.
                        val retry = { request(single, loginMethod, pageType) }
                        // 错误未被统一处理时，提示并回传失败结果
                        if (!LogoutDialog.showIfAccountDeleted(ActivityStack.getInstance().currentActivity(), error, retry)) {
                            // A 504 shows a fixed retry toast instead of the default error
                            // handling; in both branches the error is then posted to loginResult.
                            if (error.code == 504) {
                                ToastUtils.show("网络异常，请重试")
                            } else {
                                super.showError(error)
                            }
                            loginResult.value = Resource.error(error)
                        }
                    }

                    override fun onSuccess(data: Login) {
                        // The session takes the login before loginResult observers are notified.
                        SessionManager.handleLoginSuccess(data, loginMethod, pageType)
                        loginResult.value = Resource.success(data)
                    }
                })
        )
    }

    /**
     * 验证码登录
     */
    fun loginByCode(phone: String, code: String, serviceToken: String, pageType: LoginPageType) {
        val map = HashMap<String, Any>()
        // Code login is always recorded as a PHONE login and also sends the app channel.
        map["mobile"] = phone
        map["code"] = code
        map["service_token"] = serviceToken
        map["channel"] = App.channel
        request(
            ApiClient.sdkApi.loginUseMobileCodeStep2("YOUR_APP_ID", map.mapToRequestBody()),
            AuthType.PHONE,
            pageType
        )
    }

    /**
     * 账号密码登录
     */
    fun loginByPassword(username: String, password: String, pageType: LoginPageType) {
        val map = HashMap<String, Any>()
        map["username"] = username
        map["password"] = password
        // Usernames matching PHONE_PATTERN are recorded as PHONE logins and any other string as
        // USERNAME, though both go to the same login endpoint.
        val loginMethod =
            if (AccountValidator.PHONE_PATTERN.matcher(username).matches()) AuthType.PHONE else AuthType.USERNAME
        request(ApiClient.sdkApi.login(map.mapToRequestBody()), loginMethod, pageType)
    }

    /**
     * 刷新令牌登录
     */
    fun loginByToken(refreshToken: String, pageType: LoginPageType) {
        val map = HashMap<String, Any>()
        // A renewal carrying action login is recorded as a TOKEN login.
        map["refresh_token"] = refreshToken
        map["action"] = "login"
        request(ApiClient.sdkApi.renewUser(map.mapToRequestBody()), AuthType.TOKEN, pageType)
    }
}
