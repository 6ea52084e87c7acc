/*
 * Feeds the topic list. When no key data is given, loadInitial and refresh2 first fetch the topic,
 * keeping it as topicDetail only when it has a top section, and then start the base class's first
 * page load. A failed topic fetch sets the refresh state and skips the page load. mapItems turns
 * each page of games into list items, putting the header item first when topicDetail is set and
 * dropping games by their download status.
 */
package app.topic

import android.app.Application
import app.data2.DownloadController
import app.list.BaseListViewModel
import app.list.LoadState
import app.model2.Game
import app.model2.IconWallItemListData
import app.model2.NetworkError
import app.model2.Topic
import app.network.ApiCallback
import app.network.ApiClient
import app.util.NetworkUtils
import com.gh.zqzs.App
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class TopicViewModel(application: Application) : BaseListViewModel<Game, IconWallItemListData>(application, 20) {

    val repository = DownloadController(application, App.app.appComponent)
    var topicName: String = ""
    var topicId: String = ""
    var keyData: String? = null
    var topicDetail: Topic? = null

    // Without key data the topic detail (header) is loaded before the first page
    private fun fetchTopicDetail() {
        if (keyData == null) {
            disposables.add(ApiClient.appApi.getTopic(topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<Topic>() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        if (!NetworkUtils.isNetworkAvailable(getApplication<Application>())) {
                            dataSource.refreshState.value = LoadState.noNetwork()
                        } else {
                            dataSource.refreshState.value = LoadState(LoadState.LoadStatus.ERROR, error.desc)
                        }
                    }

                    override fun onSuccess(data: Topic) {
                        if (data.top != null) {
                            topicDetail = data
                        }
                        // The first page only starts after the topic call succeeds, so the header
                        // is already known when the first page is mapped.
                        loadListPage()
                    }
                })
            )
        } else {
            loadListPage()
        }
    }

    private fun loadListPage() {
        // Calls the base loadInitial directly, because the override here would loop back into
        // fetchTopicDetail.
        super.loadInitial()
    }

    override fun loadInitial() {
        fetchTopicDetail()
    }

    override fun refresh2() {
        super.refresh2()
        fetchTopicDetail()
    }

    override fun mapItems(listData: List<Game>): List<IconWallItemListData> {
        val items = ArrayList<IconWallItemListData>()
        topicDetail?.let { items += IconWallItemListData(topic = it) }
        for (game in listData) {
            val downloadStatus = game.downloadStatus
            val apk = game.apk
            // A game is skipped when its status is off, or when its status is on or demo_download
            // and it has an apk whose url is empty. For example, status on with apk null is kept,
            // while status on with url "" is dropped.
            if (downloadStatus == "off"
                || ((downloadStatus == "on" || downloadStatus == "demo_download") && apk != null && apk.url.isEmpty())
            ) {
                continue
            }
            items += IconWallItemListData(game = game)
        }
        return items
    }

    override fun loadPage(page: Int): Single<List<Game>> {
        // Missing key data is sent as an empty string.
        return ApiClient.appApi.getTopicGames(topicId, keyData ?: "", page, pageSize)
    }
}
