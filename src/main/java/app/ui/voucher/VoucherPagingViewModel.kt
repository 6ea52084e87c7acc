/*
 * Pages the games in a voucher's scope from getCurrencyVouchersScope, filtered by the stored
 * category and keyword, passing 20 to the base list view model; mapItems returns items unchanged.
 */
package app.ui.voucher

import android.app.Application
import app.list.BaseListViewModel
import app.model2.SimplifyGameEntity
import app.network.ApiClient
import io.reactivex.Single

class VoucherPagingViewModel(application: Application) : BaseListViewModel<SimplifyGameEntity, SimplifyGameEntity>(application, 20) {
    private var keyword = ""
    private var category = ""


    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun setCategory(category: String) {
        this.category = category
    }

    /**
     * Category and keyword are read when each page is requested, so the setters must run before
     * the load they should affect.
     */
    override fun loadPage(page: Int): Single<out List<SimplifyGameEntity>> {
        return ApiClient.appApi.getCurrencyVouchersScope(category, keyword, page, pageSize)
    }

    override fun mapItems(listData: List<SimplifyGameEntity>): List<SimplifyGameEntity> {
        return listData
    }


}
