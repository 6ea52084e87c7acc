/*
 * Holds the current game filter, sort order and sale status, and loads pages of accounts for sale
 * from the API using those values. The setters only store a value; it takes effect on the next
 * loadPage call that follows a reload.
 */
package market.buyaccount

import android.app.Application
import app.network.ApiClient
import app.list.BaseListViewModel
import app.model2.SellingAccountEntity
import io.reactivex.Single

class BuyAccountViewModel(application: Application) :
    BaseListViewModel<SellingAccountEntity, SellingAccountEntity>(application, 20) {
    private var gameIdFilter = "all"
    private var sortOrder = "reviewed_time:-1"
    private var saleStatus = "sale"

    public override fun loadInitial() {
        super.loadInitial()
        // After every initial load and refresh, also fetches the floating icon for the
        // "sub_user_trade" key.
        getFloatIcon("sub_user_trade")
    }

    override fun refresh2() {
        super.refresh2()
        getFloatIcon("sub_user_trade")
    }

    fun setGameIdFilter(gameIdFilter: String) {
        this.gameIdFilter = gameIdFilter
    }

    fun setSortOrder(sortOrder: String) {
        this.sortOrder = sortOrder
    }

    fun setSaleStatus(saleStatus: String) {
        this.saleStatus = saleStatus
    }

    override fun loadPage(page: Int): Single<MutableList<SellingAccountEntity>> {
        return ApiClient.appApi
            .getSellingAccount(gameIdFilter, page, 20, sortOrder, saleStatus)
    }

    override fun mapItems(listData: List<SellingAccountEntity>): List<SellingAccountEntity> {
        return listData
    }
}
