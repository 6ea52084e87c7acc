/*
 * Sends the deletion password to the server's check endpoint on an IO thread and handles the reply
 * on the main thread. A success fires passwordVerified once with a null payload, and an error goes
 * only to the base callback's handling. The subscription is held in the base class's
 * compositeDisposable.
 */
package app.deleteuser

import android.app.Application
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.SingleLiveEvent
import app.util.mapToRequestBody
import app.base.BaseViewModel
import okhttp3.ResponseBody

class DeleteUserPasswordViewModel(application: Application) : BaseViewModel(application) {
    val passwordVerified = SingleLiveEvent<String>()

    fun verifyPassword(password: String) {
        // The request body has a single "password" field, converted by mapToRequestBody.
        val params = hashMapOf<String, String>().apply {
            put("password", password)
        }

        compositeDisposable.add(ApiClient.sdkApi.checkDeletePassword(params.mapToRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                    }

                    override fun onSuccess(data: ResponseBody) {
                        // Setting value directly works because observeOn delivers this callback on
                        // the main thread; the payload is null because the event itself signals
                        // success.
                        passwordVerified.value = null
                    }
                })
        )
    }
}
