package app.findpassword.steps

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.login.ChannelType
import app.model2.NetworkError
import app.network.ApiClient
import app.network.JsonResponseHandler
import app.resource.Resource
import app.util.ToastUtils
import app.util.mapToRequestBody
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Find password: step 1 sends a code to the phone, step 2 checks the code, step 3 sets the new
 * password. Each step answers a service token that the next one sends.
 */
class FindPasswordViewModel(application: Application) : BaseViewModel(application) {

    /** Phone and service token once the code is sent, for step two. */
    val stepOneResult = MutableLiveData<Pair<String, String>>()

    /** Phone and the service token of the latest code sent. */
    val phoneAndToken = MutableLiveData<Pair<String, String>>()

    /** The channel the latest code was sent by. */
    var channelType = ChannelType.MESSAGE

    /** Success carries the service token for setting the password. */
    val verifyResult = MutableLiveData<Resource<String>>()

    /** Set once the new password is saved. */
    val phone = MutableLiveData<String>()

    private fun request(single: Single<ResponseBody>, onJson: (JSONObject) -> Unit, onError: (NetworkError) -> Unit = {}) {
        compositeDisposable.add(single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : JsonResponseHandler() {
                override fun onJson(data: JSONObject) = onJson(data)

                override fun showError(error: NetworkError) {
                    super.showError(error)
                    onError(error)
                }
            }))
    }

    private fun sendCode(mobile: String, onToken: (String) -> Unit) {
        val map = hashMapOf("mobile" to mobile)
        request(ApiClient.sdkApi.findPassword(1, map.mapToRequestBody()), { onToken(it.getString("service_token")) })
    }

    fun submitPhone(mobile: String) {
        sendCode(mobile) {
            channelType = ChannelType.MESSAGE
            stepOneResult.value = Pair(mobile, it)
        }
    }

    fun resendCode(mobile: String) {
        sendCode(mobile) {
            ToastUtils.showShort("验证码发送成功")
            channelType = ChannelType.MESSAGE
            phoneAndToken.value = Pair(mobile, it)
        }
    }

    fun sendVoiceCode(mobile: String) {
        val map = hashMapOf("service" to "find_password", "mobile" to mobile)
        request(ApiClient.sdkApi.sendVoiceCode(map.mapToRequestBody()), {
            channelType = ChannelType.VOICE
            phoneAndToken.value = Pair(mobile, it.getString("service_token"))
            ToastUtils.showLong("请留意接听电话")
        })
    }

    fun submitVerifyCode(code: String) {
        val (mobile, token) = phoneAndToken.value ?: return
        val map = hashMapOf("mobile" to mobile, "code" to code, "service_token" to token)
        request(ApiClient.sdkApi.findPassword(2, map.mapToRequestBody()),
            { verifyResult.value = Resource.success(it.getString("service_token")) },
            { verifyResult.value = Resource.error(it) })
    }

    fun resetPassword(serviceToken: String, password: String, passwordAgain: String) {
        val map = hashMapOf("service_token" to serviceToken, "password" to password, "password_again" to passwordAgain)
        request(ApiClient.sdkApi.findPassword(3, map.mapToRequestBody()), { phone.value = it.optString("mobile") })
    }
}
