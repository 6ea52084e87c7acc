/*
 * Loads and clears the red-dot flags for the voucher tabs through ApiClient using RxJava. Each
 * request runs on the io scheduler, its callback runs on the main thread, and its disposable is
 * added to compositeDisposable from BaseViewModel.
 */
package app.voucher2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.network.ApiCallback
import app.network.ApiClient
import app.util.jsonToRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class VoucherViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 第一个字段表示time_out tab是否有红点，第二个字段表示low_threshold tab是否有红点
     */
    val redPointLiveData = MutableLiveData<Pair<Boolean, Boolean>>()

    init {
        // The flags are requested once, when the view model is created.
        loadRedPointState()
    }

    private fun loadRedPointState() {
        compositeDisposable.add(ApiClient.appApi.getUserVouchersRedPoint()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>() {
                // getBoolean from org.json throws when a key is missing or not a boolean. The pair
                // is ordered as time_out first, then low_threshold.
                override fun onSuccess(data: ResponseBody) {
                    val json = JSONObject(data.string())
                    redPointLiveData.postValue(
                        Pair(
                            json.getBoolean("time_out_red_point"),
                            json.getBoolean("low_threshold_red_point")
                        )
                    )
                }
            })
        )
    }

    /**
     * Sends a body of the form {"tab": tab}. The response is ignored and the flags are not
     * reloaded afterwards.
     */
    fun markTabViewed(tab: String) {
        val json = JSONObject()
        json.put("tab", tab)
        compositeDisposable.add(ApiClient.appApi.markVoucherRedPointRead(json.jsonToRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {}
            })
        )
    }
}
