/*
 * Each loader subscribes on the io scheduler and delivers on the main thread to one LiveData:
 * detail, goods, action or networkState. placeOrder stores an order JSON that orderJson reads
 * later, so orderJson is meant to be called once action turns to "placeOrder". The order's goods
 * name comes from detail, so it is empty when detail hasn't loaded.
 */
package app.trade

import android.app.Application
import androidx.lifecycle.MutableLiveData
import account.session.SessionManager
import app.base.BaseViewModel
import app.list.LoadState
import app.model2.NetworkError
import app.model2.SellingAccountDetail
import app.model2.SellingAccountEntity
import app.network.ApiCallback
import app.network.ApiClient
import app.util.NetworkUtils
import app.util.mapToRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import java.net.SocketTimeoutException

/**
 * A listing's detail, the same game's other listings, and the buyer's and seller's actions on it.
 * action carries "placeOrder" once an order is made, the new status after a status change, or the
 * error code of a refused order.
 */
class GoodsDetailViewModel(application: Application) : BaseViewModel(application) {
    val detail = MutableLiveData<SellingAccountDetail>()
    val goods = MutableLiveData<List<SellingAccountEntity>>()
    val action = MutableLiveData<String>()
    val networkState = MutableLiveData<LoadState>()
    /**
     * Replaced on each successful order; it reads "{}" until then.
     */
    private var order = JSONObject()

    /**
     * Success fills detail; a failure goes to networkState with its message and a type.
     */
    fun loadDetail(sellId: String) {
        ApiClient.appApi.getBuyAccount(sellId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ detail.value = it }, { error ->
                val type = when {
                    // Checked first, so a timeout while offline still reports no connection.
                    !NetworkUtils.isNetworkAvailable(getApplication()) -> LoadState.NetworkErrorType.NO_INTERNET_CONNECTION
                    error is SocketTimeoutException -> LoadState.NetworkErrorType.CONNECT_TIMEOUT
                    else -> LoadState.NetworkErrorType.UNKNOWN
                }
                networkState.value = LoadState(LoadState.LoadStatus.ERROR, error.message, type)
            })
            .autoDispose()
    }

    /** Up to 4 other listings of the game on sale, without this one. */
    fun loadRelatedGoods(gameId: String, sellId: String) {
        ApiClient.appApi.getSellingAccount(gameId, 1, 4, "reviewed_time:-1", "sale", sellId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<MutableList<SellingAccountEntity>>() {
                override fun onSuccess(t: MutableList<SellingAccountEntity>) {
                    // The list is posted as returned, which may be empty.
                    goods.value = t
                }
            })
            .autoDispose()
    }

    /**
     * On success, action carries the status string that was sent. Failures are left to
     * ApiCallback.
     */
    fun updateStatus(sellId: String, status: String) {
        ApiClient.appApi.changeBrileVexStatus(sellId, mapOf("status" to status).mapToRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>() {
                override fun onSuccess(t: ResponseBody) {
                    action.value = status
                }
            })
            .autoDispose()
    }

    /** Orders the listing at its price; the payment page then takes [orderJson]. */
    fun placeOrder(sellId: String, price: String) {
        ApiClient.appApi.createAccountOrder(mapOf("account_id" to sellId, "price" to price).mapToRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<ResponseBody>() {
                override fun onSuccess(t: ResponseBody) {
                    // The body can be read only once. A missing order_id gives an empty string.
                    val json = JSONObject(t.string())
                    order = JSONObject()
                        .put("orderId", json.optString("order_id"))
                        .put("account", SessionManager.getCurrentUser().username)
                        .put("goodsName", detail.value?.title ?: "")
                        .put("price", price)
                    // Set after order is stored, so an observer can call orderJson at once.
                    action.value = "placeOrder"
                }

                override fun showError(error: NetworkError) {
                    // These two codes reach action as text, for example "4000110". Any other error
                    // keeps ApiCallback's handling.
                    if (error.code == 4000110 || error.code == 4000417) {
                        action.value = error.code.toString()
                    } else {
                        super.showError(error)
                    }
                }
            })
            .autoDispose()
    }

    /**
     * JSON text of the last placed order, or "{}" before any order.
     */
    fun orderJson(): String = order.toString()
}
