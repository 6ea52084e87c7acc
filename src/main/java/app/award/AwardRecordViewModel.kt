/*
 * Fetches award records from the app API in pages of 20 and returns them unchanged.
 */
package app.award

import android.app.Application
import app.list.BaseListViewModel
import app.model2.ActivityAwardRecord
import app.network.ApiClient
import io.reactivex.Single

class AwardRecordViewModel(application: Application) : BaseListViewModel<ActivityAwardRecord, ActivityAwardRecord>(application, 20) {

    override fun loadPage(page: Int): Single<List<ActivityAwardRecord>> {
        // Uses the same page size of 20 that is handed to the base constructor.
        return ApiClient.appApi.getActivityUserRecords(page, 20)
    }

    override fun mapItems(listData: List<ActivityAwardRecord>): List<ActivityAwardRecord> {
        return listData
    }

}
