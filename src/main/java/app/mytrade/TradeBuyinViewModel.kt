/*
 * Supplies purchase orders page by page, filtered by status, and sends cancel and delete requests
 * for single orders. Pages are requested 20 at a time with the filter from setStatusFilter.
 * cancelOrder and deleteOrder post a JSON body holding the order id and report the outcome through
 * statusEvent, which the list screen observes. On success they emit the caller's type string, and
 * on failure "change_status_error".
 */
package app.mytrade

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.gh.zqzs.data.MyTradeBuyin

import app.list.BaseListViewModel
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single

/**
 * A page size of 20 is given to the base, matching the size used in loadPage.
 */
class TradeBuyinViewModel(application: Application) : BaseListViewModel<MyTradeBuyin, MyTradeBuyin>(application, 20) {
    // 订单状态修改/删除等动作的事件信号
    private val statusEvent: MutableLiveData<String> = MutableLiveData<String>()
    // 当前的筛选类型，如 "all"、"success"、"cancel"
    private var status: String = ""
    /**
     * 请求指定页的订单列表
     * @param page 页码
     */
    override fun loadPage(page: Int): Single<MutableList<MyTradeBuyin>> {
        // Sends the current filter with the page number from the base; the size of 20 matches the
        // constructor.
        return ApiClient.appApi.getUserAccountOrders(status,page, 20)
    }
    /**
     * 数据映射方法，原样返回
     */
    override fun mapItems(listData: List<MyTradeBuyin>): List<MyTradeBuyin> {
        return listData
    }

    fun getStatusEvent(): MutableLiveData<String> {
        return statusEvent
    }
    fun setStatusFilter(newStatus: String) {
        status = newStatus
    }
    fun cancelOrder(orderId: String, type: String) {
        val params: MutableMap<String, String> = HashMap()
        params["order_id"] = orderId
        // The body is the JSON object {"order_id": orderId}.
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject(params).toString())
        // The subscription is kept in disposables. The request runs on the IO scheduler and the
        // callback on the main thread, which LiveData.setValue requires.
        disposables.add(ApiClient.appApi.cancelAccountOrder(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    // Echoes the caller's type so the observer decides how to update the list.
                    statusEvent.setValue(type)
                }

                override fun showError(error: NetworkError) {
                    super.showError(error)
                    // After the base error handling, emits a fixed signal so the observer can
                    // still close its dialog.
                    statusEvent.setValue("change_status_error")
                }
            })
        )
    }

    fun deleteOrder(orderId: String, type: String) {
        val params: MutableMap<String, String> = HashMap()
        params["order_id"] = orderId
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject(params).toString())
        // Same flow as cancelOrder, but calls the removal endpoint.
        disposables.add(ApiClient.appApi.removeAccountOrder(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    statusEvent.setValue(type)
                }

                override fun showError(error: NetworkError) {
                    super.showError(error)
                    statusEvent.setValue("change_status_error")
                }
            })
        )
    }
}
