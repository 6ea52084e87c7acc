/*
 * Loads change-game log pages from the app API for a list view model, passing the page number and
 * 20, and passes the items through mapItems unchanged.
 */
package app.changegame

import android.app.Application
import app.list.BaseListViewModel
import app.network.ApiClient
import io.reactivex.Single

class ChangeGameRecordPagingSource(application: Application) :
    BaseListViewModel<Any,Any>(application, 20) {
    override fun loadPage(page: Int): Single<List<Any>> {
        return ApiClient.appApi.getChangeGameLogs(page, 20).map { it.toList() }
    }

    override fun mapItems(listData: List<Any>): List<Any> {
        return listData
    }
}
