package app.changegame3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.gh.zqzs.view.game.changeGame.record.ChangeGameRecord
import app.changegame2.RecordKind
import app.list.BaseListViewModel
import app.network.ApiClient
import io.reactivex.Single

/**
 * Pages hold 20 records, requested with the type "reduce".
 */
class ChangeGameRecordViewModel2(application: Application) :
    BaseListViewModel<ChangeGameRecord, ChangeGameRecord>(application, 20) {

    companion object {
        /**
         * Drops records with no kind or RecordKind.None, so a page may hold fewer than 20 items.
         */
        private fun filterKnown(list: List<ChangeGameRecord>): List<ChangeGameRecord> {
            val result = ArrayList<ChangeGameRecord>()
            for (item in list) {
                if (item.kind != null && item.kind != RecordKind.None) {
                    result.add(item)
                }
            }
            return result
        }
    }

    override fun mapItems(listData: List<ChangeGameRecord>): List<ChangeGameRecord> {
        return listData
    }

    override fun loadPage(page: Int): Single<List<ChangeGameRecord>> {
        return ApiClient.appApi.getChangeGameRecordList(page, pageSize, "reduce").m { list: List<ChangeGameRecord> ->
            filterKnown(
                list
            )
        }
    }

    /**
     * Positions posted here are redrawn by the fragment's observer.
     */
    val positionLiveData: MutableLiveData<Int> = MutableLiveData()
}
