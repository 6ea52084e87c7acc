/*
 * Loads ranking games for the topic tabId page by page, 20 to a page, and turns each page into
 * list rows, with an optional header row first. The fragment sets tabId, headerTitle and topicTab
 * before loading starts. loadInitial and refresh2 each call getFloatIcon with "rank" after the
 * base class work.
 */
package rank

import android.app.Application
import app.data2.DownloadController
import app.list.BaseListViewModel
import app.model2.Game
import app.network.ApiClient
import com.gh.zqzs.App
import io.reactivex.Single

class RankGameListViewModel(application: Application) : BaseListViewModel<Game, RankGameListItemData>(application, 20) {

    private val downloadController = DownloadController(
            application, App.app.appComponent)

    var tabId = ""

    var headerTitle = ""

    var topicTab = ""

    override fun loadInitial() {
        super.loadInitial()
        getFloatIcon("rank")
    }

    override fun refresh2() {
        super.refresh2()
        getFloatIcon("rank")
    }

    override fun loadPage(page: Int): Single<List<Game>> {
        return ApiClient.appApi.getTopicGames(tabId, "", page, 20)
    }

    override fun mapItems(listData: List<Game>): List<RankGameListItemData> {
        val list = ArrayList<RankGameListItemData>()
        // The header row carries headerTitle in its image field, which makes the adapter treat it
        // as a type 1 image row.
        if (!headerTitle.isBlank()) {
            list.add(RankGameListItemData(headerTitle))
        }
        listData.forEach {
            // Skip games that are off, or downloadable but without an apk url
            if (it.downloadStatus != "off"
                            && (it.downloadStatus != "on" && it.downloadStatus != "demo_download"
                            || it.apk == null || !it.apk!!.url.isEmpty())) {
                list.add(RankGameListItemData(game = it))
            }
        }
        return list
    }
}
