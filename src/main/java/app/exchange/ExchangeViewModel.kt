/*
 * Supplies exchange records to the shared list machinery in pages of 20. Each page is fetched from
 * getChangeGameRecords, filtered by keyword, and the results are passed through unchanged.
 */
package app.exchange

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.changegame2.ChangeQuavaRiaOutlay
import app.list.BaseListViewModel
import app.network.ApiClient
import io.reactivex.Single

class ExchangeViewModel(application: Application) : BaseListViewModel<ChangeQuavaRiaOutlay, ChangeQuavaRiaOutlay>(application, 20) {
    private val pageCountData = MutableLiveData<Int>()
    /**
     * This is read on every page request, so a change only takes effect from the next load.
     */
    var keyword: String = ""

    override fun mapItems(listData: List<ChangeQuavaRiaOutlay>): List<ChangeQuavaRiaOutlay> {
        return listData
    }

    override fun loadPage(page: Int): Single<List<ChangeQuavaRiaOutlay>> {
        return ApiClient.appApi.getChangeGameRecords(page, pageSize, keyword)
    }
}
