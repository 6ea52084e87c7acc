/*
 * Requests a login verification code for a phone number, by SMS or by voice call, and publishes
 * the phone number with the returned service_token through loginResult. Both methods build a form
 * map, turn it into a request body, run the call on the IO scheduler and handle the reply on the
 * main thread, where LiveData.value may be set directly. codeType records which channel last
 * succeeded and is set before loginResult changes, so an observer reacting to the new pair reads
 * the matching channel.
 */
package app.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.network.JsonResponseHandler
import app.util.ToastUtils
import app.util.mapToRequestBody
import app.core.types.PairValue
import okhttp3.ResponseBody
import org.json.JSONObject
import app.base.BaseViewModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class LoginViewModel2(application: Application) : BaseViewModel(application) {

    val loginResult = MutableLiveData<PairValue<String, String>>()
    var codeType = ChannelType.MESSAGE

    fun sendSmsCode(phone: String) {
        val map = HashMap<String, String>()
        map["mobile"] = phone
        // The subscription is added to compositeDisposable from BaseViewModel, so it is held
        // together with the model's other calls.
        compositeDisposable.add(ApiClient.sdkApi.loginUseMobileCodeStep1("YOUR_APP_ID", map.mapToRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        ToastUtils.showShort("验证码发送成功")
                        codeType = ChannelType.MESSAGE
                        // string() reads the whole body, which can be read only once; getString
                        // throws when service_token is absent, so loginResult is then not updated.
                        val token = JSONObject(data.string()).getString("service_token")
                        loginResult.value = PairValue(phone, token)
                    }

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                    }
                })
        )
    }

    fun requestVoiceCode(phone: String) {
        val map = HashMap<String, String>()
        // The voice request names its service in the body, while the SMS request passes an app id
        // as a separate argument.
        map["service"] = "login_use_mobile_code"
        map["mobile"] = phone
        compositeDisposable.add(ApiClient.sdkApi.sendVoiceCode(map.mapToRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : JsonResponseHandler() {
                    override fun onJson(response: JSONObject) {
                        codeType = ChannelType.VOICE
                        val token = response.getString("service_token")
                        loginResult.value = PairValue(phone, token)
                        ToastUtils.showLong("请留意接听电话")
                    }

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                    }
                }))
    }
}
