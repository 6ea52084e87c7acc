/*
 * Loads games for a keyword in pages of 20 and drops games that cannot be shown. Each request
 * merges the sort and filter maps into one query map. The setters only change state, so they take
 * effect on the next loadPage call.
 */
package app.taggame

import android.app.Application
import com.gh.zqzs.App
import app.data2.DownloadController
import app.list.BaseListViewModel
import app.model2.Game
import app.network.ApiClient
import io.reactivex.Single

class TagGameViewModel(application: Application) : BaseListViewModel<Game, Game>(application, 20) {

    val downloader = DownloadController(application, App.app.appComponent)
    private var keyword = ""
    /**
     * Holds at most the "sort" key, which each setSortByDownload call overwrites. The map stays
     * empty until that setter is first called.
     */
    private var sortParams = hashMapOf<String, Any>()
    private var filterParams = hashMapOf<String, Any>()

    fun setFilterParams(filterMap: HashMap<String, Any>) {
        // Stores the caller's map itself, not a copy.
        filterParams = filterMap
    }

    fun setSortByDownload(byDownload: Boolean) {
        if (byDownload) {
            sortParams["sort"] = "download:-1"
        } else {
            sortParams["sort"] = "online_time:-1"
        }
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun loadPage(page: Int): Single<List<Game>> {
        val map = hashMapOf<String, Any>()
        map.putAll(sortParams)
        // Filter entries go in after sort entries, so a "sort" key in the filter map replaces the
        // chosen sort.
        map.putAll(filterParams)
        return ApiClient.appApi.getGamesByTag(keyword, page, 20, map)
    }

    override fun mapItems(listData: List<Game>): List<Game> {
        val list = mutableListOf<Game>()
        listData.forEach {
            // Skip games that are offline, or downloadable ones whose apk has an empty url
            if (it.downloadStatus == "off" ||
                    (it.downloadStatus == "on" || it.downloadStatus == "demo_download") && it.apk?.url?.isEmpty() == true) {
                return@forEach
            }
            list.add(it)
        }
        return list
    }
}
