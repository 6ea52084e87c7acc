/*
 * Builds the list of installed games and marks which ones can be updated. loadGameList sends the
 * installed package names, minus this app's own, to the server. It labels each returned game
 * "update", "updating" or "installed", stores the updatable IDs under a lock, and posts the games
 * and a new-update flag. observePackageEvents runs this now and again on package or download-list
 * events. downloadGame and resumeDownload start the transfer and then request the install guide,
 * at most once per view model.
 */
package app.download.install

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.data2.DownloadController as DownloadRepository
import app.data2.DownloadStatus
import app.model2.Game
import app.network.ApiClient
import app.util.ApkInstaller
import app.util.PrefsUtils
import app.base.BaseViewModel
import com.gh.zqzs.App
import com.gh.zqzs.data.PageTrack
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import download.DownloadController
import download.DownloadManager
import app.event.EventMessage
import app.event.EventMessage.EventAction
import app.event.RxBus
import gamedetail.InstallGuideBean
import io.reactivex.schedulers.Schedulers

class GameUpdateViewModel(application: Application) : BaseViewModel(application) {

    private val repository: DownloadRepository =
        DownloadRepository(application, App.app.appComponent)

    val updateGamesLiveData = MutableLiveData<List<Game>>()
    val hasUpdateLiveData = MutableLiveData<Boolean>()
    /**
     * This list is written from background threads and guarded by locking on itself; readers on
     * other threads should lock it too.
     */
    val updatableGameIds = arrayListOf<String>()
    val installGuideLiveData = MutableLiveData<InstallGuideBean>()

    /**
     * Becomes true when an updatable game is missing from the stored update list, and in this code
     * nothing sets it back to false.
     */
    var isHasNewUpdate = false
        private set

    private var isGuideLoading = false

    /**
     * Re-queried on every access, so loadGameList reads it once into a local.
     */
    private val installedPackageNames: ArrayList<String>
        get() = ApkInstaller.getAllPackageNamesOfInstalledApps(getApplication())

    private fun refreshGameList() {
        App.app.appComponent.executor.execute { loadGameList() }
    }

    private fun loadGameList() {
        // Cleared at once so that, while the request runs, readers see no IDs left from the last
        // load.
        synchronized(updatableGameIds) { updatableGameIds.clear() }
        val updateGameList = mutableListOf<Game>()
        val installGameList = arrayListOf<Game>()
        val installedPackages = installedPackageNames
        val installStr = StringBuilder()
        // The stored update list is a JSON array of game IDs; a null or empty stored value gives
        // null, which makes every updatable game count as new.
        val type = object : TypeToken<List<String>>() {}.type
        val oldUpdateList: List<String>? =
            Gson().fromJson(PrefsUtils.getString2("sp_key_update_list"), type)
        // Builds a comma-joined string with a trailing comma, such as "a.b,c.d," for two other
        // packages.
        for (packageName in installedPackages) {
            if (packageName != App.app.packageName) {
                installStr.append(packageName).append(",")
            }
        }
        // Both subscribe and observe run on IO, so the results below are posted with postValue.
        addDisposable(ApiClient.appApi.getInstallGames(installStr.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ list ->
                for (game in list) {
                    // A game is updatable only when the server marks updateStatus "on" and
                    // isAppInstalled returns true for its apk package and version name; every
                    // other game is labelled "installed".
                    if (game.updateStatus == "on" && ApkInstaller.isAppInstalled(
                            game.apk?.packageName,
                            game.apk?.versionName
                        )
                    ) {
                        // 已有暂停、下载中、等待wifi或已下载的任务时视为更新中
                        game.installStatus =
                            if (DownloadManager.findEntity(game.gameId) != null) {
                                // A game with no task, or with a task in any status other than
                                // these four, gets "update".
                                if (DownloadManager.findEntity(game.gameId)?.status != DownloadStatus.PAUSED &&
                                    DownloadManager.findEntity(game.gameId)?.status != DownloadStatus.DOWNLOADING &&
                                    DownloadManager.findEntity(game.gameId)?.status != DownloadStatus.WAITINGWIFI &&
                                    DownloadManager.findEntity(game.gameId)?.status != DownloadStatus.DOWNLOADED
                                ) {
                                    "update"
                                } else {
                                    "updating"
                                }
                            } else {
                                "update"
                            }
                        updateGameList.add(game)
                        // A game counts as a new update when no list was stored or its ID is
                        // absent from it.
                        if (oldUpdateList == null || !oldUpdateList.contains(game.gameId)) {
                            isHasNewUpdate = true
                        }
                    } else {
                        game.installStatus = "installed"
                        installGameList.add(game)
                    }
                }

                // The IDs are swapped under the same lock as the earlier clear, so a reader sees
                // either the empty list or the full new one.
                synchronized(updatableGameIds) {
                    updatableGameIds.clear()
                    updateGameList.mapTo(updatableGameIds) { it.gameId }
                }
                hasUpdateLiveData.postValue(this.isHasNewUpdate)
                // With no updates, the server's list is posted unchanged, with every game labelled
                // "installed". Otherwise updates come first: server [A installed, B update] is
                // posted as [B, A].
                if (updateGameList.isEmpty()) {
                    updateGamesLiveData.postValue(list)
                } else {
                    updateGamesLiveData.postValue(updateGameList + installGameList)
                }
            }, { throwable ->
                throwable.printStackTrace()
                // On failure the observers get an empty list rather than nothing, and the
                // updatable IDs stay cleared.
                updateGamesLiveData.postValue(mutableListOf())
            }))
    }

    fun observePackageEvents() {
        refreshGameList()
        compositeDisposable.add(RxBus.toObservable(EventAction.ACTION_PACKAGE_ADDED, EventMessage::class.java).subscribe { refreshGameList() })
        compositeDisposable.add(RxBus.toObservable(EventAction.ACTION_PACKAGE_REMOVED, EventMessage::class.java).subscribe { refreshGameList() })
        compositeDisposable.add(RxBus.toObservable(EventAction.ACTION_PACKAGE_REPLACED, EventMessage::class.java).subscribe { refreshGameList() })
        compositeDisposable.add(RxBus.toObservable(EventAction.ACTION_DOWNLOAD_LIST_CHANGED, EventMessage::class.java).subscribe { refreshGameList() })
    }

    fun removePackageRecord(packageName: String) {
        ApkInstaller.removePackageRecord(getApplication(), packageName)
    }

    fun resumeDownload(id: String, wifiDownloadOnly: Boolean) {
        DownloadController.resumeDownload(id, wifiDownloadOnly)
        // The guide request comes after the download call and is skipped if a guide was already
        // requested.
        loadInstallGuide()
    }

    /**
     * 下载游戏
     */
    fun downloadGame(game: Game, pageTrack: PageTrack?, wifiDownloadOnly: Boolean = false) {
        repository.startDownload(game, pageTrack, wifiDownloadOnly)
        loadInstallGuide()
    }

    private fun loadInstallGuide() {
        // isGuideLoading is set here and never cleared in this class, so at most one guide request
        // is made per view model. None is made while an install is in progress.
        if (ApkInstaller.isInstalling() || isGuideLoading) {
            return
        }
        isGuideLoading = true
        addDisposable(
            ApiClient.appApi.getInstallGuideList()
                .subscribeOn(Schedulers.io())
                .subscribe({ installGuideBeans ->
                    InstallGuideHelper.findGuide(installGuideBeans)?.let { installGuideBean ->
                        installGuideLiveData.postValue(installGuideBean)
                    }
                }, {}))
    }
}
