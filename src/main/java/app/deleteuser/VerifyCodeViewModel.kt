/*
 * Backs the SMS step with two calls to the same checkDeleteMobile endpoint, told apart by the
 * "action" field: "send_code" carries the mobile number and "verify_code" carries the entered
 * code. Both run on an IO thread, report on the main thread, and are added to compositeDisposable.
 * verifyResult receives a Resource for both success and error, so the fragment can react either
 * way. codeSent fires only when sending succeeds, and a send error goes only to the base
 * callback's handling.
 */
package app.deleteuser

import android.app.Application
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.resource.Resource
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.SingleLiveEvent
import app.util.mapToRequestBody
import app.base.BaseViewModel
import okhttp3.ResponseBody

class VerifyCodeViewModel(application: Application) : BaseViewModel(application) {
    val codeSent = SingleLiveEvent<String>()
    /**
     * The fragment checks only the Resource status, so the payload carries no meaning.
     */
    val verifyResult = SingleLiveEvent<Resource<Any>>()

    fun verifyCode(code: String) {
        val params = hashMapOf<String, String>().apply {
            put("action", "verify_code")
            put("code", code)
        }

        compositeDisposable.add(ApiClient.sdkApi.checkDeleteMobile(params.mapToRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        // postValue delivers the error Resource asynchronously on the main thread;
                        // its non-success status makes the fragment clear the code input.
                        verifyResult.postValue(Resource.error(error))
                    }

                    override fun onSuccess(data: ResponseBody) {
                        // An empty string stands in as the payload; only the SUCCESS status is
                        // read.
                        verifyResult.postValue(Resource.success(""))
                    }
                })
        )
    }

    fun sendCode(phone: String) {

        val params = hashMapOf<String, String>().apply {
            put("action", "send_code")
            put("mobile", phone)
        }

        compositeDisposable.add(ApiClient.sdkApi.checkDeleteMobile(params.mapToRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                    }

                    override fun onSuccess(data: ResponseBody) {
                        // A null payload is enough, because the fragment starts the countdown on
                        // any delivery of this event.
                        codeSent.value = null
                    }
                })
        )
    }
}
