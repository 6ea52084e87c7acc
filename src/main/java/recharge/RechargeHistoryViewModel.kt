package recharge

import android.app.Application
import app.list.BaseListViewModel
import app.model2.Recharge
import app.network.ApiClient
import io.reactivex.Single

/** The user's recharge orders counted for one rebate activity; the server sends them in one list. */
class RechargeHistoryViewModel(application: Application) : BaseListViewModel<Recharge, Recharge>(application, 20) {
    var rebateId = ""
    var gameId = ""
    var subAccountId = ""

    override fun loadPage(page: Int): Single<List<Recharge>> {
        if (page > 1) return Single.just(emptyList())
        return ApiClient.appApi.getRebateUserOrders(rebateId, gameId, subAccountId)
    }

    override fun mapItems(data: List<Recharge>): List<Recharge> = data
}
