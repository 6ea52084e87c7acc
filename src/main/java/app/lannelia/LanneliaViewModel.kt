/*
 * Builds the rows of a section screen: loadPage fetches a page of topics for lanneliaId, and
 * mapItems flattens each topic into LanneliaListItem rows by its show type. A topic with a sort
 * type becomes a header followed by its game rows. changeFilterType can swap in a re-sorted game
 * list from the server and reapply the current list. The view model also loads the section's name
 * and turns download-size events into refresh signals. setLanneliaId must come before any load. A
 * filter change fetches only after setSortField and setNeedsRefresh(true).
 */
package app.lannelia

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.data2.DownloadController
import app.event.EventMessage
import app.event.RxBus
import app.list.BaseListViewModel
import app.model2.Game
import app.model2.Topic
import app.network.ApiClient
import app.network.JsonResponseHandler
import com.gh.zqzs.App
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * A section (lannelia): its topics page by page, each topic turned into rows by its show type.
 * The sort topic (the one with the sort header) lists its games in the order the header picks.
 */
class LanneliaViewModel(application: Application) : BaseListViewModel<Topic, LanneliaListItem>(application, 20) {

    private val downloadController = DownloadController(application, App.app.appComponent)
    private var lanneliaId = ""
    private var sortTopicId = ""
    private var filterType = ""
    /**
     * While false, changeFilterType only records the type, so a later call with that same type
     * returns before fetching.
     */
    private var needsRefresh = false
    /**
     * Null until a filter fetch succeeds; after that, mapItems uses it in place of the sort
     * topic's own games.
     */
    private var sortedGames: List<Game>? = null

    val nameLiveData = MutableLiveData<String>()

    /** True whenever the download count changes, so the download badge can be redrawn. */
    val refreshSignal = MutableLiveData<Boolean>()

    /** True once a further page has come in. */
    val loadMoreSignal = MutableLiveData<Boolean>()

    init {
        // The event's contents are ignored and every event posts true. The subscription sits in
        // disposables with the other requests.
        disposables.add(RxBus.toObservable(EventMessage.EventAction.ACTION_UPDATE_DOWNLOAD_SIZE, EventMessage::class.java)
                .subscribe { refreshSignal.postValue(true) })
    }

    /**
     * Hands out the same controller on every call.
     */
    fun getRepository() = downloadController

    fun setLanneliaId(id: String) {
        lanneliaId = id
    }

    fun setNeedsRefresh(refresh: Boolean) {
        needsRefresh = refresh
    }

    fun setSortField(topicId: String) {
        sortTopicId = topicId
    }

    fun getDataSource(): List<Topic> = listData.value.orEmpty()

    fun loadLanneliaName() {
        disposables.add(ApiClient.appApi.getLannelia(lanneliaId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : JsonResponseHandler() {
                    override fun onJson(data: JSONObject) {
                        nameLiveData.postValue(data.optString("name"))
                    }
                }))
    }

    /** Sorts the sort topic's games by [type] ("hot", "updated" or "score"); the same type again changes nothing. */
    fun changeFilterType(type: String) {
        // Example: with filterType "hot", changeFilterType("hot") does nothing. With no sort topic
        // set, nothing is recorded at all.
        if (type == filterType || sortTopicId.isEmpty()) return
        // Kept so that a failed fetch can put the old type back.
        val previousType = filterType
        filterType = type
        if (!needsRefresh) return
        // Always asks for page 1 with the page size, so the sorted list holds at most one page of
        // games.
        disposables.add(ApiClient.appApi.getTopicGames(sortTopicId, type, 1, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Stored before the list is reapplied, so the re-mapped rows take the new
                    // order from mapItems.
                    sortedGames = it
                    reapplyCurrentList()
                }, {
                    it.printStackTrace()
                    // Restores the old type only if no later call has changed filterType in the
                    // meantime. Example: "hot" to "score" fails while filterType is still "score",
                    // so it goes back to "hot".
                    if (filterType == type) filterType = previousType
                }))
    }

    override fun loadPage(page: Int): Single<List<Topic>> {
        // Posted when a page after the first is requested, before that page's response comes in.
        if (page > 1) loadMoreSignal.postValue(true)
        return ApiClient.appApi.getLanneliaContents(lanneliaId, page, pageSize)
    }

    override fun mapItems(data: List<Topic>): List<LanneliaListItem> {
        val items = ArrayList<LanneliaListItem>()
        for (topic in data) {
            // A non-empty sortType is checked before the show type, so a sort topic's type is
            // never looked at.
            if (!topic.sortType.isNullOrEmpty()) {
                // The sort topic: its header, then its games in the order last picked
                items.add(LanneliaListItem(bottomTopic = topic))
                // Only the topic whose id matches sortTopicId uses sortedGames, and only once it
                // is non-null. Every other sort topic keeps its own games.
                val games = if (topic.topicId == sortTopicId) sortedGames ?: topic.games else topic.games
                games?.forEach {
                    // Writes the topic's name onto each game object itself, so the game row
                    // carries the name of the topic it came from.
                    it.topicName = topic.topicName
                    items.add(LanneliaListItem(game = it))
                }
                continue
            }
            // Any type not listed below falls through to the else branch, which gives a title row
            // plus one row per game.
            when (topic.type) {
                "rotation" -> items.add(LanneliaListItem(rotationList = topic.data1.orEmpty()))
                "recommend" -> items.add(LanneliaListItem(recommendList = topic.data2.orEmpty()))
                // A titled section (TopicHolder: its name and 更多 link) above the topic's strip
                "horizontal" -> items.addAll(listOf(LanneliaListItem(topic = topic), LanneliaListItem(horizontalTopic = topic)))
                "atlas" -> items.addAll(listOf(LanneliaListItem(topic = topic), LanneliaListItem(atlas = topic)))
                "rotation_atlas" -> items.add(LanneliaListItem(rotationAtlas = topic))
                "time_axis", "manual_time_axis" -> items.add(LanneliaListItem(timeAxis = topic))
                "rank" -> items.add(LanneliaListItem(rankingTopic = topic))
                "horizontal_bg" -> items.add(LanneliaListItem(horizontalBgTopic = topic))
                "big_image" -> items.add(LanneliaListItem(bigImageGame = topic))
                "amway_wall" -> items.add(LanneliaListItem(amwayWall = topic.amwayWallList.orEmpty()))
                "icon_wall" -> items.add(LanneliaListItem(iconWall = topic))
                "game_video" -> topic.games?.forEach {
                    it.topicName = topic.topicName
                    items.add(LanneliaListItem(videoGame = it))
                }
                else -> {
                    items.add(LanneliaListItem(topic = topic))
                    topic.games?.forEach {
                        it.topicName = topic.topicName
                        items.add(LanneliaListItem(game = it))
                    }
                }
            }
        }
        // Example: a "horizontal" topic gives 2 rows, a "rank" topic 1 row, and an unlisted topic
        // with 3 games 4 rows.
        return items
    }
}
