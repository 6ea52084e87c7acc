/*
 * Loads exchange-center pages through BaseListViewModel with a page size of 15 and flattens each
 * response into one list of header and welfare items for the adapter. loadPage maps every API
 * result through filterLists. loadUserInfo separately fetches the user profile on the io
 * scheduler, saves it to the session, and publishes it on userInfoLiveData.
 */
package changegame

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.list.BaseListViewModel
import app.model2.NetworkError
import app.model2.UserInfo
import account.session.SessionManager
import com.gh.zqzs.common.util.autoDispose
import app.network.ApiCallback
import app.network.ApiClient
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ExchangeCenterViewModel(application: Application) :
    BaseListViewModel<Any, Any>(application, 15) {

    val userInfoLiveData = MutableLiveData<UserInfo>()

    override fun loadPage(page: Int): Single<List<Any>> {
        return ApiClient.appApi.getChangeGameExchangeCenters(page, pageSize)
            .map { data -> filterLists(page, data) }
    }

    override fun mapItems(listData: List<Any>): List<Any> = listData

    override fun isWithinPageSize(page: Int): Boolean = page <= 0

    private fun filterLists(page: Int, data: ChangeGameExchangeCenters):List<Any> {
        val list = mutableListOf<Any>()
        // The banner is added only on page 1, so it stays first in the list, and only when its
        // status is "on" and its image URL is not blank.
        if (page == 1) {
            data.v8Exchange?.let {
                if (it.status == "on" && !it.imgUrl.isBlank()) {
                    list += it
                }
            }
        }
        // Entries with welfareTotal of 0 or less are dropped; for attain values 2, 0 and 5, two
        // entries remain.
        data.list?.let {
            list.addAll(it.filter { item ->
                item.welfareTotal > 0
            })
        }
        return list
    }

    fun loadUserInfo() {
        ApiClient.appApi.getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<UserInfo>() {
                override fun onSuccess(data: UserInfo) {
                    SessionManager.saveUserInfo(data)
                    userInfoLiveData.postValue(data)
                }

                // Errors are ignored, so userInfoLiveData keeps its previous value.
                override fun showError(error: NetworkError) {}
            }).autoDispose(this)
    }
}
