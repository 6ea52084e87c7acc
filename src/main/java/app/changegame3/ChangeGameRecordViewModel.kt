/*
 * Loads exchange records twenty per page from the API, always passing the status argument
 * "reduce". It drops records whose kind is null or None before the base list view model sees them,
 * and mapItems passes items through unchanged.
 */
package app.changegame3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.changegame2.ChangeQuavaRiaOutlay
import app.changegame2.RecordKind
import app.list.BaseListViewModel
import app.network.ApiClient
import io.reactivex.Single

class ChangeGameRecordViewModel2(application: Application) :
    BaseListViewModel<ChangeQuavaRiaOutlay, ChangeQuavaRiaOutlay>(application, 20) {

    companion object {
        /**
         * Keeps input order; for kinds [VoucherExchange, None, null] it returns only the
         * VoucherExchange record.
         */
        private fun filterKnown(list: List<ChangeQuavaRiaOutlay>): List<ChangeQuavaRiaOutlay> {
            val result = ArrayList<ChangeQuavaRiaOutlay>()
            for (item in list) {
                if (item.kind != null && item.kind != RecordKind.None) {
                    result.add(item)
                }
            }
            return result
        }
    }

    override fun mapItems(listData: List<ChangeQuavaRiaOutlay>): List<ChangeQuavaRiaOutlay> {
        return listData
    }

    override fun loadPage(page: Int): Single<List<ChangeQuavaRiaOutlay>> {
        return ApiClient.appApi.getChangeGameRecordsByStatus(page, pageSize, "reduce").map { list: List<ChangeQuavaRiaOutlay> ->
            filterKnown(
                list
            )
        }
    }

    /**
     * Observed by ChangeGameRecordFragment2, which redraws the row at each posted position.
     */
    val positionLiveData: MutableLiveData<Int> = MutableLiveData()
}
