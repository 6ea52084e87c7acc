/*
 * Loads income records in pages and redeems a single record through the app API. Each page is
 * requested with the "add" status and filtered down to records with a real kind. redeem sends the
 * record's _id and hands the result to RedeemCallback. On success the callback marks the record
 * redeemed in place and posts its position to refreshSignal; on failure it posts -1.
 */
package app.quavaria

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.changegame2.ChangeQuavaRiaOutlay
import app.changegame2.RecordKind
import app.list.BaseListViewModel
import app.model2.NetworkError
import app.network.ApiCallback
import app.network.ApiClient
import app.util.ToastUtils
import app.util.getAppString
import app.util.mapToRequestBody
import com.beieryouxi.zqshouyou.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

/**
 * 20 is the page size passed to the base list view model; loadPage reads it back as pageSize.
 */
class IncomeViewModel(application: Application) : BaseListViewModel<ChangeQuavaRiaOutlay, ChangeQuavaRiaOutlay>(application, 20) {

    /**
     * Carries the redeemed row's position on success or -1 on failure, so observers always learn
     * that a request ended.
     */
    val refreshSignal = MutableLiveData<Int>()

    override fun mapItems(listData: List<ChangeQuavaRiaOutlay>): List<ChangeQuavaRiaOutlay> {
        return listData
    }

    /**
     * Pages can come back shorter than the page size, because records with a null or None kind are
     * dropped here.
     */
    private fun filterRedeemable(list: List<ChangeQuavaRiaOutlay>): List<ChangeQuavaRiaOutlay> {
        return list.filter { it.kind != null && it.kind != RecordKind.None }
    }

    fun redeem(incomeOutlay: ChangeQuavaRiaOutlay, position: Int) {
        val requestBody = mapOf(
            "_id" to incomeOutlay._id
        ).mapToRequestBody()
        // Results are observed on the main thread because the callback assigns LiveData.value,
        // which must be called there.
        val disposable = ApiClient.appApi
            .redeemSubUser(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RedeemCallback(incomeOutlay, this, position))
        disposable.addDisposable()
    }

    override fun loadPage(page: Int): Single<List<ChangeQuavaRiaOutlay>> {
        return ApiClient.appApi
            .getChangeGameRecordsByStatus(page, pageSize, "add").map { filterRedeemable(it) }
    }

    class RedeemCallback(
        private val record: ChangeQuavaRiaOutlay,
        private val viewModel: IncomeViewModel,
        private val position: Int,
    ) : ApiCallback<Unit>() {
        /**
         * The -1 is posted before the error is shown, so the fragment clears its loading state
         * whatever branch follows.
         */
        override fun showError(error: NetworkError) {
            viewModel.refreshSignal.value = -1

            // These two codes get dedicated toasts; every other error falls back to the base
            // callback's handling.
            when (error.code) {
                4000539 ->
                    ToastUtils.showToast(getAppString(R.string.fragment_change_game_income_redemption_toast_change_game_point_not_enough))
                4000540 ->
                    ToastUtils.showToast(getAppString(R.string.fragment_change_game_income_redemption_toast_sub_account_overdue))
                else ->
                    super.showError(error)
            }
        }

        override fun onSuccess(data: Unit) {
            // Changes the shared record object in place, so rebinding the row at this position
            // shows the already-redeemed style without reloading the list.
            record.kind = RecordKind.AlreadyRedemption
            viewModel.refreshSignal.value = position
        }
    }
}
