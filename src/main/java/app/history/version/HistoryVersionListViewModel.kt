/*
 * Fetches the version history of one game, 20 entries per page, with the newest update time first.
 * An optional filter is sent as the id query parameter. setGameId and setFilter must be called
 * before the base class asks for a page, because loadPage reads both fields.
 */
package app.history.version

import android.app.Application
import app.data2.DownloadController
import app.list.BaseListViewModel
import app.model2.UpdateContent
import app.network.ApiClient
import io.reactivex.Single
import com.gh.zqzs.App

class HistoryVersionListViewModel(application: Application) : BaseListViewModel<UpdateContent, UpdateContent>(application, 20) {
    /**
     * The history adapter reaches this single controller through the fragment's mViewModel.
     */
    val controller = DownloadController(application, App.app.appComponent)
    private var gameId = ""
    private var filter = ""
    fun setGameId(gameId: String) {
        this.gameId = gameId
    }

    fun setFilter(filter: String) {
        this.filter = filter
    }
    override fun loadPage(page: Int): Single<MutableList<UpdateContent>> {
        // The page size of 20 here matches the 20 given to the base constructor.
        return ApiClient.appApi.getHistoryVersions(gameId, page, 20, sort = "update_time:-1", id = filter)
    }

    override fun mapItems(listData: List<UpdateContent>): List<UpdateContent> {
        return listData
    }
}
