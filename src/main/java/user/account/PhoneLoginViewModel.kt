/*
 * Runs the phone-based password flows through sdkApi. Each call posts a JSON body on the io
 * scheduler and delivers its result on the main thread into LiveData that observers watch.
 * sendCode must succeed first: it stores the returned service_token, which verifyCode sends back
 * along with the mobile number and code. setPassword is separate and reports only success or
 * failure. Every subscription goes into compositeDisposable from BaseViewModel.
 */
package user.account

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.network.JsonResponseHandler
import app.base.BaseViewModel
import app.list.LoadState
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class PhoneLoginViewModel(application: Application) : BaseViewModel(application) {
    val passwordSetResult = MutableLiveData<Boolean>()

    val codeVerifyResult = MutableLiveData<Boolean>()

    val toastMessage = MutableLiveData<String>()

    val errorState = MutableLiveData<LoadState>()

    /**
     * Set only by a successful sendCode and read by verifyCode. It is public, so outside code can
     * also read or overwrite it.
     */
    var serviceToken = ""

    fun setPassword(password: String) {
        val map = mutableMapOf<String, String>().apply {
            put("password", password)
        }
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(map).toString()
        )
        // passwordSetResult gets true on success, or false after the base error handling has run.
        compositeDisposable.add(ApiClient.sdkApi.checkPassword(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>() {
                override fun showError(error: NetworkError) {
                    super.showError(error)
                    passwordSetResult.value = false
                }

                override fun onSuccess(data: ResponseBody) {
                    passwordSetResult.value = true
                }
            }))
    }

    fun verifyCode(mobile: String, code: String) {
        val map = HashMap<String, String>().apply {
            put("service_token", serviceToken)
            put("code", code)
            put("mobile", mobile)
        }
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            JSONObject(map).toString()
        )
        // The first argument is 2 here, 1 in sendCode and 3 in
        // ResetPasswordViewModel.resetPassword, so one endpoint serves every step.
        compositeDisposable.add(ApiClient.sdkApi.modifyPasswordUseMobile(2, requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>() {
                override fun showError(error: NetworkError) {
                    super.showError(error)
                    // postValue is used here, so the false arrives on a later main-loop pass
                    // rather than at once.
                    codeVerifyResult.postValue(false)
                    // Only for this one error code is the numeric code also pushed to toastMessage
                    // as text.
                    if (error.code == 4000377) {
                        toastMessage.value = error.code.toString()
                    }
                }

                override fun onSuccess(data: ResponseBody) {
                    // On success, toastMessage receives the current serviceToken and
                    // codeVerifyResult is left untouched.
                    toastMessage.value = serviceToken
                }
            }))
    }

    fun sendCode(mobileNumber: String) {
        // With no network, nothing is sent and no LiveData changes, so observers get no result.
        if (checkNetwork()) {
            val requestMap = HashMap<String, String>().apply {
                put("mobile", mobileNumber)
            }
            val requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                JSONObject(requestMap).toString()
            )
            compositeDisposable.add(ApiClient.sdkApi.modifyPasswordUseMobile(1, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : JsonResponseHandler() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        codeVerifyResult.value = false
                    }

                    override fun onJson(data: JSONObject) {
                        // If service_token is absent, getString throws and codeVerifyResult is
                        // never set to true.
                        serviceToken = data.getString("service_token")
                        codeVerifyResult.value = true
                    }
                }))
        }
    }


}
