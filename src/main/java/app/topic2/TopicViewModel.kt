/*
 * Loads a topic page in two steps. It fetches the topic details by topicId into topicDetail, and
 * only then starts the base class's paged game list, so mapItems can put a header row built from
 * those details first. Pages come from getTopicGames with the page size of 20 passed to the base
 * class, and mapItems drops games that cannot be downloaded. A failed detail request sets the
 * refresh state to no-network or to an error carrying the server's text.
 */
package app.topic2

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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TopicViewModel(application: Application) :
    BaseListViewModel<Game, IconWallItemListData>(application, 20) {
    var topicDetail: Topic? = null
    var topicName = ""
    var topicId = ""
    private val repository: DownloadController =
        DownloadController(application, App.app.appComponent)

    fun getRepository(): DownloadController {
        return repository
    }


    /**
     * The base initial load is held back until the topic details arrive; see refreshDataInternal.
     */
    override fun loadInitial() {
        requestTopicDetail()
    }

    /**
     * Base refresh runs first, then the details are fetched again, which restarts the list load on
     * success.
     */
    override fun refresh2() {
        super.refresh2()
        requestTopicDetail()
    }

    private fun refreshDataInternal() {
        // Calls the base loadInitial directly; calling the override would loop back into
        // requestTopicDetail.
        super.loadInitial()
    }

    private fun requestTopicDetail() {
        // Added to disposables so the request ends with the view model.
        disposables.add(
            ApiClient.appApi.getTopic(topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<Topic>() {
                    override fun onSuccess(data: Topic) {
                        topicDetail = data
                        // 请求游戏列表
                        refreshDataInternal()
                    }

                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        if (!NetworkUtils.isNetworkAvailable(getApplication<Application>())) {
                            dataSource.refreshState.value = LoadState.noNetwork()
                        } else {
                            dataSource.refreshState.value = LoadState(LoadState.LoadStatus.ERROR, error.desc)
                        }
                    }
                })
        )
    }

    override fun loadPage(page: Int): Single<List<Game>> {
        return ApiClient.appApi.getTopicGames(topicId, "", page, pageSize)
    }

    override fun mapItems(listData: List<Game>): List<IconWallItemListData> {
        val list = ArrayList<IconWallItemListData>()
        // When details are loaded, each call puts the topic row first, before the games.
        topicDetail?.let { list.add(IconWallItemListData(topic = it)) }

        for (item in listData) {
            val apk = item.apk
            // Because && binds tighter than ||, this skips games whose status is "off", and games
            // whose status is "on" or "demo_download" when their apk exists but has an empty url;
            // an "on" game with a null apk is kept.
            if (item.downloadStatus == "off"
                || (item.downloadStatus == "on" || item.downloadStatus == "demo_download")
                && apk != null && apk.url.isEmpty()
            ) {
                continue
            }
            list.add(IconWallItemListData(game = item))
        }
        return list
    }

}
