/*
 * Loads the paged history of the user's rebate applications and turns each entry into the activity
 * info it refers to. The base list class drives paging and calls loadPage, and mapItems converts
 * each page. Two RxBus subscriptions, tied to the view model through addDisposable, reload the
 * list: a login success restarts it from the first page, and any rebate refresh event refreshes
 * it.
 */
package app.rebate2

import android.app.Application
import app.event.RxBus
import app.event.EventMessage
import app.list.BaseListViewModel
import app.network.ApiClient
import com.gh.zqzs.view.game.rebate.RebateApplyHistory
import com.gh.zqzs.view.game.rebate.detail.RebateActiviteInfo
import io.reactivex.Single

/**
 * 申请返利历史列表 ViewModel
 */
class RebateApplyHistoryViewModel(application: Application) : BaseListViewModel<RebateApplyHistory, RebateActiviteInfo>(application, 20) {

    init {
        RxBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java)
            .subscribe(::onLoginSuccess)
            .addDisposable()

        // The event value is ignored, so ApplySuccess, ApplyFailed and ApplyStatusChanged all
        // trigger the same refresh.
        RxBus.toObservable(RebateRefreshEvent::class.java)
            .subscribe(::onApplyStatusChanged)
            .addDisposable()
    }

    private fun onLoginSuccess(@Suppress("UNUSED_PARAMETER") event: EventMessage?) {
        loadInitial()
    }

    private fun onApplyStatusChanged(@Suppress("UNUSED_PARAMETER") event: RebateRefreshEvent?) {
        tapRefresh()
    }

    override fun loadPage(page: Int): Single<List<RebateApplyHistory>> {
        // The page size of 20 matches the 20 passed to the base class constructor.
        return ApiClient.appApi.getRebateApplyList(page, 20)
    }

    /**
     * Each application is shown by the activity info it was made for.
     */
    override fun mapItems(listData: List<RebateApplyHistory>): List<RebateActiviteInfo> {
        return listData.map {
            it.activityInfo
        }
    }

}
