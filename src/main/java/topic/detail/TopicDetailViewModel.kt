/*
 * Builds a topic's detail list: the topic itself is fetched first, and only on success does the
 * base initial page load start, so mapItems can place the topic row ahead of the games. A refresh
 * fetches the topic again. A failed topic fetch sets the refresh state to no network or to an
 * error carrying the server message.
 */
package topic.detail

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
import java.util.ArrayList
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class TopicDetailViewModel(application: Application) : BaseListViewModel<Game, IconWallItemListData>(application, 20) {

    private val downloadController = DownloadController(application, App.app.appComponent)
    /**
     * Exposed so game rows in the adapter share this view model's download controller.
     */
    val repository: DownloadController
        get() = downloadController

    var topicName = ""
    var topicId = ""
    var topicDetail: Topic? = null

    private fun loadTopicDetail() {
        // Added to disposables so it is cleared with the view model; results come back on the main
        // thread because they set LiveData values directly.
        disposables.add(ApiClient.appApi.getTopic(topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiCallback<Topic>() {
                    override fun showError(error: NetworkError) {
                        super.showError(error)
                        // Connectivity is checked to choose between the no-network state and the
                        // error state.
                        if (!NetworkUtils.isNetworkConnected(getApplication<Application>())) {
                            dataSource.refreshState.value = LoadState.noNetwork()
                        } else {
                            dataSource.refreshState.value = LoadState(LoadState.LoadStatus.ERROR, error.desc)
                        }
                    }

                    override fun onSuccess(data: Topic) {
                        topicDetail = data
                        // Calls the base loadInitial, since this class's own override would fetch
                        // the topic again and loop.
                        super@TopicDetailViewModel.loadInitial()
                    }
                }))
    }

    override fun loadInitial() {
        loadTopicDetail()
    }

    override fun refresh2() {
        super.refresh2()
        // Fetching the topic also calls the base loadInitial again on success.
        loadTopicDetail()
    }

    override fun loadPage(page: Int): Single<List<Game>> {
        return ApiClient.appApi.getTopicGames(topicId, "", page, pageSize)
    }

    override fun mapItems(listData: List<Game>): List<IconWallItemListData> {
        return ArrayList<IconWallItemListData>().apply {
            // Without a loaded topic no icon-wall row is added, only games.
            topicDetail?.let { add(IconWallItemListData(topic = it)) }
            listData.forEach {
                // Drops games with status "off"; games with "on" or "demo_download" stay only if
                // apk is null or its url is non-empty, e.g. "on" with an empty url is dropped, and
                // any other status is kept.
                if (it.downloadStatus != "off" && ((it.downloadStatus != "on" && it.downloadStatus != "demo_download")
                        || it.apk == null || it.apk!!.url.isNotEmpty())) {
                    add(IconWallItemListData(it))
                }
            }
        }
    }
}
