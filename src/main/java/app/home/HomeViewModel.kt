package app.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.data2.DownloadController
import app.dialog.GuideDownloadDialog
import app.event.EventBus
import app.event.EventMessage
import app.list.BaseListViewModel
import app.model2.Divider
import app.model2.Game
import app.model2.GameIcon
import app.model2.Topic
import app.network.ApiClient
import app.util.ApkInstaller
import com.gh.zqzs.App
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The home "recommend" feed: the sections of the home lannelia, each turned into rows by its show
 * type. Also loads what the startup popup chain reads (update rule, startup popups, guide game).
 */
class HomeViewModel(application: Application) : BaseListViewModel<Topic, MainGameListItemData>(application, 20) {

    private val downloadController = DownloadController(application, App.app.appComponent)

    /** (auto download, game) of the channel's guided game. */
    val splashLiveData = MutableLiveData<Pair<Boolean, Game>>()

    fun getDownloadController(): DownloadController = downloadController

    override fun loadPage(page: Int): Single<List<Topic>> =
        ApiClient.appApi.getLanneliaContents(HOME_LANNELIA_ID, page, pageSize)

    override fun mapItems(data: List<Topic>): List<MainGameListItemData> {
        val list = ArrayList<MainGameListItemData>()
        for (topic in data) {
            when (topic.showType) {
                "rotation" -> list.add(MainGameListItemData(banners = topic.data1))
                "recommend" -> list.add(MainGameListItemData(recommends = topic.data2))
                // A titled section (TopicHolder: its name and 更多 link) above the topic's strip
                "horizontal" -> list.addAll(listOf(MainGameListItemData(topic = topic), MainGameListItemData(horizontalTopic = topic)))
                "horizontal_bg" -> list.add(MainGameListItemData(bgTopic = topic))
                "rank" -> list.add(MainGameListItemData(ranking = topic))
                "atlas" -> list.addAll(listOf(MainGameListItemData(topic = topic), MainGameListItemData(atlasTopic = topic)))
                "atlas_rotation" -> list.add(MainGameListItemData(atlas = topic))
                "time_axis" -> list.add(MainGameListItemData(timeAxis = topic))
                "big_image" -> list.add(MainGameListItemData(bigImageGame = topic))
                "amway_wall" -> list.add(MainGameListItemData(amwayWall = topic.amwayWallList))
                "icon_wall" -> list.add(MainGameListItemData(iconWall = topic))
                "game_video" -> topic.games?.forEach {
                    it.topicName = topic.topicName
                    list.add(MainGameListItemData(videoGame = it))
                }
                else -> {
                    // A titled section followed by one row per game
                    list.add(MainGameListItemData(topic = topic))
                    topic.games?.forEach {
                        it.topicName = topic.topicName
                        list.add(MainGameListItemData(game = it))
                    }
                }
            }
            list.add(MainGameListItemData(divider = Divider(height = 8F)))
        }
        return list
    }

    /** Loads the feed again from its first page. */
    fun loadHomepage() {
        refresh2()
    }

    /** Rebinds the rows, so download buttons show what is installed now. */
    fun checkInstalledApps() {
        reapplyCurrentList()
    }

    /**
     * Fetches the update rule and the startup popups, then posts ACTION_POPUP_UPDATE_DIALOG for the
     * popup chain; on the first launch or while the guide is due, also the channel's guided game.
     */
    fun checkSplash(firstLaunch: Boolean) {
        disposables.add(
            ApiClient.appApi.checkUpgradeByStartApp()
                .subscribeOn(Schedulers.io())
                .flatMap { rules ->
                    rules.firstOrNull()?.let { App.app.setAppRule(it) }
                    ApiClient.appApi.getAppStartPopups(ApkInstaller.getVersionName(), App.channel, App.app.packageName)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ popups ->
                    App.ruleList = popups
                    EventBus.post(EventMessage.EventAction.ACTION_POPUP_UPDATE_DIALOG, null)
                }, { it.printStackTrace() })
        )
        val appId = GuideDownloadDialog.appId
        if (appId.isEmpty() || !(firstLaunch || GuideDownloadDialog.shouldShow())) return
        disposables.add(
            ApiClient.appApi.getGameClient(appId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ splashLiveData.value = Pair(firstLaunch, it) }, { it.printStackTrace() })
        )
    }

    /** Runs [next] once the app's settings request finishes, whether or not it succeeds. */
    fun fetchAppInfo(next: () -> Unit) {
        disposables.add(
            ApiClient.appApi.getAppSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ next() }, {
                    it.printStackTrace()
                    next()
                })
        )
    }

    /** The games this account may log in to without score payment. */
    fun fetchDataList(onResult: (List<GameIcon>) -> Unit) {
        disposables.add(
            ApiClient.appApi.getNoScorePayLoginGames()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onResult(it) }, { it.printStackTrace() })
        )
    }

    companion object {
        /** The lannelia whose sections make up the home feed. */
        const val HOME_LANNELIA_ID = "home"
    }
}
