/*
 * Pages the user's recycle accounts for a list screen, twenty per page, and runs the two network
 * steps of redeeming one: fetching the system fee, then submitting the redeem. Both calls run on
 * the io scheduler and deliver on the main thread. Both are added to the inherited disposables, so
 * they are disposed along with that container. Their outcomes reach the UI only through the
 * response and result LiveData fields.
 */
package app.recycle

import android.app.Application

import androidx.lifecycle.MutableLiveData

import app.list.BaseListViewModel

import app.model2.NetworkError
import app.model2.RecycleAccount

import app.network.ApiCallback
import app.network.ApiClient
import app.network.JsonResponseHandler

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import io.reactivex.Single

class RecycleAccountViewModel(application: Application) : BaseListViewModel<RecycleAccount, RecycleAccount>(application, 20) {

    val result = MutableLiveData<RecycleState>()
    /**
     * Carries the fee reply. An "error" key of 1 marks a successful fetch and 0 a failed one, so
     * that key tells the two outcomes apart.
     */
    val response = MutableLiveData<JSONObject>()

    override fun loadPage(page: Int): Single<MutableList<RecycleAccount>> {
        // The page size of 20 matches the value passed to the base constructor.
        return ApiClient.appApi.getUserRecycleAccounts(page, 20)
    }

    override fun mapItems(listData: List<RecycleAccount>): List<RecycleAccount> {
        return listData
    }

    fun recycleAccount(recycle_account_id: String) {
        disposables.add(ApiClient.appApi.getRedeemSystemFee(recycle_account_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : JsonResponseHandler() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        response.postValue(JSONObject("{\"error\":0}"))
                    }

                    override fun onJson(json: JSONObject) {
                        // This overwrites any "error" field the server sent, so the key always
                        // reads 1 after a successful fetch.
                        json.put("error", 1)
                        response.postValue(json)
                    }
                }))
    }

    fun postRecycle(recycleAccountId: String) {
        val map = HashMap<String, String>()
        map["recycle_account_id"] = recycleAccountId
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JSONObject(map).toString())
        disposables.add(ApiClient.appApi.redeemRecycleAccount(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : ApiCallback<ResponseBody>() {
            override fun onSuccess(data: ResponseBody) {
                result.postValue(RecycleState.Success)
            }

            override fun showError(error: NetworkError) {
                super.showError(error)
                // A missing detail or needCoin becomes -1 in the Failed state.
                result.postValue(RecycleState.Failed(error.code, error.detail?.needCoin ?: -1))
            }
        }))
    }
}
