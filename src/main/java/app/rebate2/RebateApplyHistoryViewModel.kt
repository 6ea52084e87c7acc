package app.rebate2

import android.app.Application
import app.event.RxBus
import app.event.EventMessage
import app.list.BaseListViewModel
import app.network.ApiClient
import com.gh.zqzs.view.game.rebate.RebateApplyHistory
import io.reactivex.Single

/**
 * 申请返利历史列表 ViewModel
 */
class RebateApplyHistoryViewModel(application: Application) : BaseListViewModel<RebateApplyHistory, String>(application, 20) {

    /**
     * Reloads from the first page after login, and refreshes the tab on any rebate event.
     */
    init {
        RxBus.toObservable(EventMessage.EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java)
            .subscribe(::onLoginSuccess)
            .register()

        RxBus.toObservable(RebateRefreshEvent::class.java)
            .subscribe(::onApplyStatusChanged)
            .register()
    }

    private fun onLoginSuccess(@Suppress("UNUSED_PARAMETER") event: EventMessage?) {
        initialLoad()
    }

    private fun onApplyStatusChanged(@Suppress("UNUSED_PARAMETER") event: RebateRefreshEvent?) {
        tabRefresh()
    }

    /**
     * Page size 20, the same value passed to the base class.
     */
    override fun loadPage(page: Int): Single<List<RebateApplyHistory>> {
        return ApiClient.appApi.getRebateApplyList(page, 20)
    }

    /**
     * History items are keyed by their id.
     */
    override fun mapItems(listData: List<RebateApplyHistory>): List<String> {
        return listData.map {
            it.id
        }
    }

}
