/*
 * Sends the deleteUser request on an IO thread and delivers the "delete_date" string from the JSON
 * reply to observers on the main thread through a single-shot event. The subscription is kept in
 * the base class's compositeDisposable.
 */
package app.deleteuser

import android.app.Application
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.util.SingleLiveEvent
import app.base.BaseViewModel
import okhttp3.ResponseBody
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class DeleteUserConfirmViewModel(application: Application) : BaseViewModel(application) {

    private val deleteDateResult = SingleLiveEvent<String>()

    fun fetchDeleteDate() {
        compositeDisposable.add(ApiClient.sdkApi.deleteUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>() {
                // Only delegates to the base handler; deleteDateResult is not set on failure, so
                // observers receive nothing.
                override fun showError(error: NetworkError) {
                    super.showError(error)
                }

                override fun onSuccess(t: ResponseBody) {
                    // string() reads and consumes the body, so it can be read only once, and
                    // getString throws if the key is absent.
                    val jsonObject = JSONObject(t.string())
                    val deleteDate = jsonObject.getString("delete_date")
                    deleteDateResult.value = deleteDate
                }

            })
        )
    }

    fun getDeleteDateResult(): SingleLiveEvent<String> {
        return deleteDateResult
    }
}
