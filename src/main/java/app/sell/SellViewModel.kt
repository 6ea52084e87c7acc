/*
 * Backs the sell list: loadPage fetches pages of 20 entries filtered by sellStatus, and the action
 * methods send a status change, a price change or a delete for one entry. Each request subscribes
 * on the io scheduler, delivers on the main thread and is registered as a disposable. On success
 * each action writes a status string to statusResult for observers. Only cancelReview also reloads
 * the list by itself.
 */
package app.sell

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.list.BaseListViewModel
import app.model2.MyTradeSellout
import app.network.ApiCallback
import app.network.ApiClient
import app.util.mapToRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import io.reactivex.Single
import java.util.LinkedHashMap
import okhttp3.ResponseBody

/**
 * 20 is the page size given to the base class and is also sent as the limit in loadPage, so change
 * both together.
 */
class SellViewModel(application: Application) : BaseListViewModel<MyTradeSellout, MyTradeSellout>(application, 20) {

    /**
     * Set to unavailable by cancelReview and to the caller-supplied status by the other actions,
     * always on the main thread.
     */
    val statusResult = MutableLiveData<String>()

    /**
     * Status filter sent with every page request, empty by default. Set it before the list loads
     * or refreshes.
     */
    var sellStatus = ""

    /**
     * Uses the same endpoint as updateStatus with the status fixed to unavailable. The body is
     * built through mapToRequestBody instead of JSONObject, and success triggers tapRefresh.
     */
    fun cancelReview(sellId:String){
        val statusMap = mapOf("status" to "unavailable")
        val requestBody = statusMap.mapToRequestBody()

        val d = ApiClient.appApi.changeBrileVexStatus(sellId,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        statusResult.value = "unavailable"
                        tapRefresh()
                    }
                })
        d.addDisposable()


    }

    /**
     * The body is the JSON {"price": price}. The status argument is never sent and is only echoed
     * to statusResult.
     */
    fun updatePrice(sellId: String, status: String, price: Int) {
        val priceMap: MutableMap<String, Any> = LinkedHashMap()
        priceMap["price"] = price
        val jsonObject = JSONObject(priceMap)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString())
        disposables.add(ApiClient.appApi.changeBrileVexPrice(sellId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        statusResult.value = status
                    }
                }))
    }

    /**
     * Sends {"status": status} and echoes that same status on success.
     */
    fun updateStatus(sellId: String, status: String) {
        val statusMap: MutableMap<String, Any> = LinkedHashMap()
        statusMap["status"] = status
        val jsonObject = JSONObject(statusMap)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString())
        disposables.add(ApiClient.appApi.changeBrileVexStatus(sellId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        statusResult.value = status
                    }
                }))
    }

    /**
     * The delete request has no body, and status is only echoed to statusResult.
     */
    fun deleteSell(sellId: String, status: String) {
        disposables.add(ApiClient.appApi.deleteBrileVex(sellId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        statusResult.value = status
                    }
                }))
    }


    /**
     * Reads sellStatus at call time, so a refresh after changing it loads the new filter.
     */
    override fun loadPage(page: Int): Single<MutableList<MyTradeSellout>> =
            ApiClient.appApi.getSellAccounts(sellStatus,page,20)


    /**
     * Items are displayed as loaded, because the loaded and displayed types are the same.
     */
    override fun mapItems(listData: List<MyTradeSellout>): List<MyTradeSellout> {
        return listData
    }


}
