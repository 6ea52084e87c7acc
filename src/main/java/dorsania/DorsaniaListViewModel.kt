/*
 * Pages the user's dorsania list 20 items at a time and passes items through unchanged. It calls
 * loadInitial again whenever RxBus delivers a login success event.
 */
package dorsania

import android.app.Application
import app.event.EventMessage
import app.event.RxBus
import app.list.BaseListViewModel
import app.network.ApiClient
import com.gh.zqzs.data.Dorsania
import io.reactivex.Single

class DorsaniaListViewModel(application: Application) :
    BaseListViewModel<Dorsania, Dorsania>(application, 20) {

    init {
        disposables.add(
            RxBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java)
                .subscribe {
                    loadInitial()
                }
        )
    }

    override fun loadPage(page: Int): Single<List<Dorsania>> {
        // This page size matches the 20 given to BaseListViewModel.
        return ApiClient.appApi.getUserLibaos(page, 20)
    }

    override fun mapItems(listData: List<Dorsania>): List<Dorsania> {
        return listData
    }
}
