/*
 * Supplies pages of 20 voucher games, fetched by voucher id and keyword, to the voucher list
 * fragment, passing them through unchanged.
 */
package app.voucher2

import android.app.Application
import app.list.BaseListViewModel
import app.model2.Game
import app.network.ApiClient
import io.reactivex.Single

class VoucherListViewModel(application: Application) : BaseListViewModel<Game, Game>(application, 20) {
    var voucherId = ""
    var keyword = ""

    override fun loadPage(page: Int): Single<List<Game>> {
        return ApiClient.appApi.getVoucherGames(voucherId, keyword, page, pageSize)
    }

    override fun mapItems(listData: List<Game>): List<Game> {
        return listData
    }

}
