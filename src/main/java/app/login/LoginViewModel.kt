package app.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.account.LoginManager
import app.activity.ActivityStack
import app.base.BaseViewModel
import app.resource.Resource
import app.error.LoginErrorHandler
import app.model2.LoginToken
import app.model2.NetworkError
import app.network.ApiProvider
import app.network.ResponseObserver
import app.util.CommonUtils
import app.util.RegexPatterns
import app.util.ToastUtils
import com.gh.zqzs.App
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class LoginViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 登录结果
     */
    val loginResult = MutableLiveData<Resource<LoginToken>>()

    /**
     * 发起登录请求，并把结果写入loginResult
     */
    private fun request(single: Single<LoginToken>, loginMethod: LoginMethod, pageType: LoginPageType) {
        disposables.a(
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .s(object : ResponseObserver<LoginToken>() {
                    override fun onFailure(error: NetworkError) {
                        // The retry closure resubscribes to the same single with the same login
                        // method and page type.
                        val retry = { request(single, loginMethod, pageType) }
                        // 错误未被统一处理时，提示并回传失败结果
                        if (!LoginErrorHandler.handle(ActivityStack.getInstance().currentActivity(), error, retry)) {
                            // When the handler consumes the error, loginResult is left unchanged.
                            // A 504 gets a fixed retry toast instead of the default failure
                            // handling; both paths then post the error result.
                            if (error.code == 504) {
                                ToastUtils.show("网络异常，请重试")
                            } else {
                                super.onFailure(error)
                            }
                            loginResult.value = Resource.error(error)
                        }
                    }

                    override fun onSuccess(data: LoginToken) {
                        // LoginManager handles the token before loginResult observers are
                        // notified.
                        LoginManager.onLoginSuccess(data, loginMethod, pageType)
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
        map["mobile"] = phone
        map["code"] = code
        map["service_token"] = serviceToken
        map["channel"] = App.channel
        request(
            ApiProvider.api.loginByCode("YOUR_APP_ID", CommonUtils.createRequestBody(map)),
            LoginMethod.PHONE,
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
        val loginMethod =
            if (RegexPatterns.PHONE.matcher(username).matches()) LoginMethod.PHONE else LoginMethod.USERNAME
        request(ApiProvider.api.loginByPassword(CommonUtils.createRequestBody(map)), loginMethod, pageType)
    }

    /**
     * 刷新令牌登录
     */
    fun loginByToken(refreshToken: String, pageType: LoginPageType) {
        val map = HashMap<String, Any>()
        map["refresh_token"] = refreshToken
        // The action is fixed to login for this refresh-token call.
        map["action"] = "login"
        request(ApiProvider.api.loginByToken(CommonUtils.createRequestBody(map)), LoginMethod.TOKEN, pageType)
    }
}
