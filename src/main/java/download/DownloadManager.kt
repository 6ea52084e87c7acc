/*
 * Keeps one process-wide record of game downloads and installed games and pushes every change to
 * interested listeners. Download rows live in downloadDao; downloadList is an in-memory snapshot
 * of them, reloaded after most writes, and findEntity searches that snapshot. Downloader callbacks
 * (progress, speed, state, size, error, redirect) update entities and all end up in updateStatus.
 * updateStatus persists the change, notifies DownloadEntityPublisher and posts to the listeners
 * kept per game in listenerMap on the main thread. Installed status comes from installedAppList,
 * filled on the disk IO thread, so readers check isInitialized before using it.
 */
package download

import android.annotation.SuppressLint
import android.util.Log
import app.data2.DownloadEntityPublisher
import app.data2.DownloadProgressListener
import app.data2.DownloadStatus
import app.model2.AppInfo
import app.util.ApkInstaller
import app.util.EventTracker2
import app.util.Md5Utils
import app.util.PrefsUtils
import app.util.SentryReporter
import app.util.ToastUtils
import app.util.getApiRepository
import app.util.jsonToRequestBody
import downloader.callback.DownloadCallback
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.common.database.AppDataBase
import com.gh.zqzs.common.download.DownloadEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.executor.AppExecutors
import downloader.DownloadError
import downloader.DownloadState
import download.DownloadTaskManager
import app.event.EventMessage
import app.event.EventMessage.EventAction.ACTION_DOWNLOAD_LIST_CHANGED
import app.event.EventMessage.EventAction.ACTION_PACKAGE_ADDED
import app.event.EventMessage.EventAction.ACTION_PACKAGE_REMOVED
import app.event.EventMessage.EventAction.ACTION_PACKAGE_REPLACED
import app.event.EventMessage.EventAction.ACTION_UPDATE_DOWNLOAD_SIZE
import app.event.RxBus
import app.file.FileUtils
import java.io.File
import java.util.ConcurrentModificationException
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.ResponseBody

/**
 * Lint's CheckResult warning is suppressed because the Rx subscribe calls here discard the
 * Disposable they return.
 */
@SuppressLint("CheckResult")
object DownloadManager : DownloadCallback {

    private val downloadDao = AppDataBase.getInstance().downloadDao()
    /**
     * Keyed by game id. Each value pairs the AppInfo used for installed-status decisions, whose
     * lastApkStatus records the last status sent, with a stack holding at most five listeners.
     */
    private val listenerMap: ConcurrentHashMap<String, Pair<AppInfo, LimitedStack<DownloadProgressListener>>> = ConcurrentHashMap()
    /**
     * Written only by checkUpdateList: true when a newer installed-game update is found, and false
     * after a failed request.
     */
    private var updateAvailable = false
    /**
     * Assigned by scanInstalledStatus on the disk IO thread, so it may still be unset when
     * addListener or onStateChanged run.
     */
    lateinit var installedAppList: ArrayList<String>
    /**
     * Replaced by a new ArrayList on every refresh, so a caller holding the old reference keeps
     * iterating the old snapshot.
     */
    lateinit var downloadList: ArrayList<DownloadEntity>

    /**
     * The list is loaded synchronously so findEntity works as soon as the object exists. Scanning
     * and pruning are queued on disk IO, and each package event queues a new scan.
     */
    init {
        refreshDownloadList()
        AppExecutors.instance.diskIO().execute(::initialize)
        RxBus.toObservable(ACTION_PACKAGE_ADDED, EventMessage::class.java).subscribe(::onPackageAdded)
        RxBus.toObservable(ACTION_PACKAGE_REMOVED, EventMessage::class.java).subscribe(::onPackageRemoved)
        RxBus.toObservable(ACTION_PACKAGE_REPLACED, EventMessage::class.java).subscribe(::onPackageReplaced)
    }

    /**
     * Counts every stored row, whatever its status.
     */
    val downloadCount: Int
        get() = downloadList.size

    val isUpdateAvailable: Boolean
        get() = updateAvailable

    /**
     * Registers the listener and gives it a status at once. If a download row exists, its stored
     * progress and status are replayed synchronously. Otherwise the status is derived from
     * installed packages. For example, a history version whose installed version equals
     * appInfo.version gives INSTALLED, and any other installed version gives UNKNOWN. A normal
     * version with updateStatus "on" and a newer version available gives UPDATABLE.
     */
    fun addListener(appInfo: AppInfo, listener: DownloadProgressListener) {
        // getOrPut keeps the first AppInfo registered for a game id, so later calls with another
        // AppInfo object reuse the stored one.
        val listenerSet = listenerMap.getOrPut(appInfo.gameId) {
            Pair(appInfo, LimitedStack<DownloadProgressListener>(5))
        }
        listenerSet.second.push(listener)
        val entity = findEntity(appInfo.gameId)
        if (entity != null) {
            listener.onProgress(entity.progress)
            listener.onStatusChanged(entity.status)
        } else {
            // Before the first scan finishes this falls through to UNKNOWN; the scan later
            // corrects it through the listenerMap loop.
            if (this::installedAppList.isInitialized && installedAppList.contains(appInfo.packageName)) {
                if (appInfo.isHistoryVersion) {
                    if (ApkInstaller.getInstalledVersion(appInfo.packageName) == appInfo.version) {
                        // With no stored entity, updateStatus only records lastApkStatus and posts
                        // the status to listeners on the main thread. This listener therefore gets
                        // it asynchronously.
                        updateStatus(appInfo.gameId, DownloadStatus.INSTALLED)
                        listenerSet.first.lastApkStatus = DownloadStatus.INSTALLED
                    } else {
                        updateStatus(appInfo.gameId, DownloadStatus.UNKNOWN)
                        listenerSet.first.lastApkStatus = DownloadStatus.UNKNOWN
                    }
                } else {
                    if (appInfo.updateStatus == "on" && ApkInstaller.isNewerVersion(appInfo.packageName, appInfo.version)) {
                        updateStatus(appInfo.gameId, DownloadStatus.UPDATABLE)
                        listenerSet.first.lastApkStatus = DownloadStatus.UPDATABLE
                    } else {
                        updateStatus(appInfo.gameId, DownloadStatus.INSTALLED)
                        listenerSet.first.lastApkStatus = DownloadStatus.INSTALLED
                    }
                }
            } else {
                updateStatus(appInfo.gameId, DownloadStatus.UNKNOWN)
                listenerSet.first.lastApkStatus = DownloadStatus.UNKNOWN
            }
        }
    }

    /**
     * Does nothing if the game was never registered; the map entry stays even when its stack
     * becomes empty.
     */
    fun removeListener(gameId: String, listener: DownloadProgressListener) {
        listenerMap[gameId]?.second?.remove(listener)
    }

    /**
     * Returns the first snapshot entity with this id, or null.
     */
    fun findEntity(gameId: String) = downloadList.find { it.id == gameId }

    /**
     * Uses update for an existing row, then reloads the snapshot and broadcasts size and
     * list-change events.
     */
    fun saveEntity(downloadEntity: DownloadEntity) {
        downloadDao.update(downloadEntity)
        refreshDownloadList()
        RxBus.post(ACTION_UPDATE_DOWNLOAD_SIZE)
        RxBus.post(ACTION_DOWNLOAD_LIST_CHANGED)
    }

    /**
     * Inserts without reloading downloadList or posting events; callers refresh for themselves
     * when needed, as saveAndRefresh does.
     */
    fun persistEntity(downloadEntity: DownloadEntity) {
        downloadDao.insert(downloadEntity)
    }

    fun startUpdateCheck() {
        AppExecutors.instance.diskIO().execute(DownloadManager::checkUpdateList)
    }

    @SuppressLint("CheckResult")
    fun updateStatus(gameId: String, status: DownloadStatus) {
        val entity = findEntity(gameId)
        if (entity != null) {
            DownloadNotifier.onStatusChanged(entity, status)
            if (status == DownloadStatus.DOWNLOADED) {

                // The file gets an ".apk" suffix here, and every later check and the installer use
                // the suffixed path.
                FileUtils.renameFile(entity.dirPath + entity.fileName, entity.dirPath + entity.fileName + ".apk")

                // 存在限时任务时上报下载完成事件
                if (PrefsUtils.getString2(gameId).isNotBlank()) {
                    // The preference stored under the game id holds the mission id.
                    // onLimitTaskCompleted removes it, so a successful report is not sent again.
                    val map = hashMapOf(
                        "game_id" to gameId,
                        "mission_id" to PrefsUtils.getString2(gameId)
                    )
                    val body = RequestBody.create(MediaType.parse("application/json"), JSONObject(map).toString())

                    getApiRepository().recordApkDownload(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ onLimitTaskCompleted(gameId, it) },
                            { onLimitTaskFailed(it) })

                }
                EventTracker2.trackEvent("download_complete_event", "[下载]的下载完成", entity.displayName)

                // Auto-install is on when the preference was never set.
                if (PrefsUtils.getBooleanWithDefault("auto_install", true)) {

                    EventTracker2.trackEvent("download_button_click", "自动安装", entity.displayName)
                    // If the renamed file is gone, a warning is shown and the download is
                    // cancelled instead of installed.
                    if (FileUtils.isFileMissing(entity.dirPath + entity.fileName + ".apk")) {
                        ToastUtils.showWarning("解析包出错（可能被误删了），请重新下载")
                        DownloadController.cancelById(entity.id)
                    } else {
                        ApkInstaller.installApk(App.app, entity.dirPath + entity.fileName + ".apk")
                    }
                }

                // Integrity check: a null package info means the file cannot be parsed. File size,
                // expected size, md5 and url are reported, and an error toast is shown. The try
                // keeps any exception here from stopping the status update below.
                try {
                    if (!FileUtils.isFileMissing(entity.dirPath + entity.fileName + ".apk")) {
                        val info = ApkInstaller.getPackageInfo(entity.dirPath + entity.fileName + ".apk")
                        if (info == null) {
                            val fileName = entity.dirPath + entity.fileName + ".apk"
                            SentryReporter.captureMessage("解析包错误",
                                "file.size", File(fileName).length().toString(),
                                "real.size", entity.totalBytes.toString(),
                                "game.name", entity.displayName,
                                "file.md5", Md5Utils.md5File(File(fileName)),
                                "file.url", entity.url
                            )
                            ToastUtils.showError("安装包已损坏")
                        }
                    } else {
                        SentryReporter.captureMessage("下载错误",
                            "error.type", "APK_FILE_NOT_FOUND",
                            "game.name", entity.displayName
                        )
                    }
                    // The server is told of the download whatever the parse result; a failure is
                    // only printed.
                    val json = JSONObject().put("game_id", gameId)
                    val requestBody = json.jsonToRequestBody()
                    getApiRepository().recordGameDownload(requestBody)
                        .subscribeOn(Schedulers.io())
                        .subscribe({}, { it.printStackTrace() })
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }

            }
            // The status is set after the completion steps. Persisting runs on disk IO because
            // saveAndRefresh writes to the DAO.
            entity.status = status
            AppExecutors.instance.diskIO().execute {
                saveAndRefresh(entity)
            }
            DownloadEntityPublisher.notifyChanged(entity)
        }

        // Games nobody listens to stop here.
        val entry = listenerMap[gameId] ?: return
        entry.first.lastApkStatus = status
        // Listener callbacks always run on the main thread.
        AppExecutors.instance.mainThread().execute {
            dispatchStatus(entry, status)
        }
    }

    /**
     * Mirrors saveEntity but deletes the row.
     */
    private fun deleteEntity(entity: DownloadEntity) {
        downloadDao.delete(entity)
        refreshDownloadList()
        RxBus.post(ACTION_UPDATE_DOWNLOAD_SIZE)
        RxBus.post(ACTION_DOWNLOAD_LIST_CHANGED)
    }

    private fun refreshDownloadList() {
        downloadList = ArrayList(downloadDao.getAll())
    }

    /**
     * scheduleScan only queues a scan; updateInstalledEntries runs inside this task.
     */
    private fun initialize() {
        scheduleScan()
        updateInstalledEntries()
    }

    private fun onPackageAdded(message: EventMessage) {
        // The package is added at once so addListener sees it before the queued rescan ends.
        if (this::installedAppList.isInitialized && message.data is String) {
            installedAppList.add(message.data.toString())
        }
        scheduleScan()
    }

    private fun onPackageRemoved(message: EventMessage) {
        scheduleScan()
    }

    private fun onPackageReplaced(message: EventMessage) {
        scheduleScan()
    }

    private fun scheduleScan() {
        AppExecutors.instance.diskIO().execute { scanInstalledStatus() }
    }

    /**
     * Refreshes installedAppList and reconciles every listened game against it. It then marks
     * DOWNLOADED rows whose package is installed and not older as INSTALLED and cancels them. An
     * empty package query does not replace an existing list.
     */
    private fun scanInstalledStatus() {
        val packageList = ApkInstaller.getInstalledPackageNames(App.app)
        if (packageList.isNotEmpty() || !this::installedAppList.isInitialized) {
            installedAppList = packageList
        }

        // ConcurrentHashMap iteration tolerates listeners being added on other threads during the
        // scan.
        for (entry in listenerMap) {
            val appInfo = entry.value.first
            // History versions: an installed exact version gives INSTALLED and cancels any stored
            // download. Otherwise a stored DOWNLOADED row gives DOWNLOADED, and anything else
            // gives UNKNOWN.
            if (appInfo.isHistoryVersion) {
                if (installedAppList.contains(appInfo.packageName)) {
                    val installedVersion = ApkInstaller.getInstalledVersion(appInfo.packageName)
                    if (installedVersion == appInfo.version) {
                        appInfo.lastApkStatus = DownloadStatus.INSTALLED
                        updateStatus(appInfo.gameId, DownloadStatus.INSTALLED)

                        for (e in downloadList) {
                            if (e.id == appInfo.gameId) {
                                // 将已安装的包从downlodDao中清除
                                DownloadController.cancelDownload(
                                        e.id, PrefsUtils.getBooleanWithDefault("autoDelete", true))
                            }
                        }

                        continue
                    }
                }
                var isDownloaded = false
                for (e in downloadList) {
                    if (e.status == DownloadStatus.DOWNLOADED && e.id == appInfo.gameId) {
                        isDownloaded = true
                        break
                    }
                }
                if (isDownloaded) {
                    appInfo.lastApkStatus = DownloadStatus.DOWNLOADED
                    updateStatus(appInfo.gameId, DownloadStatus.DOWNLOADED)
                    continue
                }
                appInfo.lastApkStatus = DownloadStatus.UNKNOWN
                updateStatus(appInfo.gameId, DownloadStatus.UNKNOWN)
                continue
            }

            // Reads the DAO, not the snapshot. Only games without a download row are reconciled
            // here; games with a row take their status from downloader callbacks.
            val entity = downloadDao.findById(appInfo.gameId)
            if (entity == null) {
                // A game last shown installed or updatable whose package has since disappeared
                // drops to UNKNOWN.
                if ((appInfo.lastApkStatus == DownloadStatus.INSTALLED
                                || appInfo.lastApkStatus == DownloadStatus.UPDATABLE)) {
                    if (!installedAppList.contains(appInfo.packageName)) {
                        updateStatus(appInfo.gameId, DownloadStatus.UNKNOWN)
                        continue
                    }
                }
                if (appInfo.lastApkStatus == DownloadStatus.UNKNOWN) {
                    if (installedAppList.contains(appInfo.packageName)) {
                        // Example: lastApkStatus UNKNOWN, package installed, updateStatus "on" and
                        // isNewerVersion true gives UPDATABLE. With updateStatus "off" it gives
                        // INSTALLED.
                        if (appInfo.updateStatus == "on" && ApkInstaller.isNewerVersion(appInfo.packageName, appInfo.version)) {
                            appInfo.lastApkStatus = DownloadStatus.UPDATABLE
                            updateStatus(appInfo.gameId, DownloadStatus.UPDATABLE)
                        } else {
                            appInfo.lastApkStatus = DownloadStatus.INSTALLED
                            updateStatus(appInfo.gameId, DownloadStatus.INSTALLED)
                        }
                    }
                }
            }
        }
        // Cancelling may refresh downloadList, but this loop keeps walking the list object it
        // started with.
        for (entity in downloadList) {
            if (entity.status == DownloadStatus.DOWNLOADED) {
                if (installedAppList.contains(entity.packageName)
                    && !ApkInstaller.isNewerVersion(entity.packageName, entity.version)
                ) {
                    // The status is set before updateStatus so the persisted copy already says
                    // INSTALLED.
                    entity.status = DownloadStatus.INSTALLED
                    EventTracker2.trackEvent("download_button_click", "安装成功", entity.displayName)

                    updateStatus(entity.id, DownloadStatus.INSTALLED)
                    // 将已安装的包从downlodDao中清除
                    DownloadController.cancelDownload(
                            entity.id, PrefsUtils.getBooleanWithDefault("autoDelete", true))
                }
            }
        }
    }

    private fun updateInstalledEntries() {

        // Deletes rows left INSTALLED or UPDATABLE at startup. deleteEntity assigns a new
        // downloadList, so this loop finishes over the original list.
        for (entity in downloadList) {
            if (entity.status == DownloadStatus.INSTALLED || entity.status == DownloadStatus.UPDATABLE) {
                deleteEntity(entity)
            }
        }
    }

    private fun checkUpdateList() {
        // Builds a comma list of installed packages, excluding this app, such as "a.b,c.d," with a
        // trailing comma. An update is available if any returned game has updateStatus "on", a
        // newer version, and a game id not in the stored list.
        val list = ApkInstaller.getInstalledPackageNames(App.app)

        val builder = StringBuilder()
        var available = false
        // The TypeToken keeps the List<String> element type so Gson can parse the stored JSON
        // array.
        val type = object : TypeToken<List<String>>() {}.type
        // A missing preference parses to null, so every newer game then counts.
        val oldUpdateList: List<String>? = Gson().fromJson(PrefsUtils.getString2("sp_key_update_list"), type)
        list.forEach {
            if (it != App.app.packageName) {
                builder.append("$it,")
            }
        }

        val packageNameList = builder.toString()
        getApiRepository().getInstallGames(packageNameList)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { gameList ->
                    for (game in gameList) {
                        if (game.updateStatus != "on") {
                            continue
                        }
                        if (ApkInstaller.isNewerVersion(game.apk?.packageName, game.apk?.version)
                            && (oldUpdateList == null || !oldUpdateList.contains(game.gameId))) {
                            available = true
                            break
                        }
                    }
                    // Both outcomes post ACTION_UPDATE_DOWNLOAD_SIZE so observers re-read
                    // isUpdateAvailable.
                    updateAvailable = available
                    RxBus.post(ACTION_UPDATE_DOWNLOAD_SIZE)
                },
                {
                    it.printStackTrace()
                    updateAvailable = false
                    RxBus.post(ACTION_UPDATE_DOWNLOAD_SIZE)
                })
    }

    /**
     * The response body is ignored; only the mission preference is cleared.
     */
    private fun onLimitTaskCompleted(gameId: String, response: ResponseBody) {
        Log.e("DownloadManager", "上传下载限时任务完成事件成功")
        PrefsUtils.remove2(gameId)
    }

    private fun onLimitTaskFailed(e: Throwable) {
        e.printStackTrace()
        Log.e("DownloadManager", "上传下载限时任务完成事件失败")
    }

    /**
     * After saving, the controller leaves the foreground if it is in the foreground and the DAO's
     * getCompleted query returns nothing.
     */
    private fun saveAndRefresh(entity: DownloadEntity) {
        persistEntity(entity)
        refreshDownloadList()
        val controller = DownloadController
        if (controller.isForeground() && downloadDao.getCompleted().isEmpty()) {
            controller.stopForeground()
        }
    }

    private fun dispatchTotalBytes(entry: Pair<AppInfo, LimitedStack<DownloadProgressListener>>, totalBytes: Long) {
        for (listener in entry.second) {
            // Null entries in the stack are skipped.
            listener?.onSize(totalBytes)
        }
    }

    /**
     * A listener added or removed during iteration makes the fail-fast iterator throw. The
     * exception is caught, so the remaining listeners miss this status and no crash follows.
     */
    private fun dispatchStatus(entry: Pair<AppInfo, LimitedStack<DownloadProgressListener>>, status: DownloadStatus) {
        try {
            for (listener in entry.second) {
                listener?.onStatusChanged(status)
            }
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }

    }

    private fun dispatchSpeed(entry: Pair<AppInfo, LimitedStack<DownloadProgressListener>>, speed: Float) {
        for (listener in entry.second) {
            listener?.onSpeed(speed)
        }
    }

    private fun dispatchProgress(entry: Pair<AppInfo, LimitedStack<DownloadProgressListener>>, fraction: Float) {
        for (listener in entry.second) {
            // Converts a fraction to percent, for example 0.42 to 42.
            listener?.onProgress(fraction * 100)
        }
    }

    /**
     * Stores percent and the task's downloaded bytes on the snapshot entity. If nobody listens it
     * returns before refreshDownloadList, so the snapshot is not reloaded then.
     */
    override fun onProgress(id: String, fraction: Float) {
        val entity = findEntity(id) ?: return
        entity.progress = fraction * 100
        entity.downloadedBytes = DownloadTaskManager.getTask(id).downloadedBytes
        persistEntity(entity)
        val entry = listenerMap[id] ?: return
        AppExecutors.instance.mainThread().execute { dispatchProgress(entry, fraction) }
        refreshDownloadList()
    }

    /**
     * Speed is kept only in memory and published; it is never persisted.
     */
    override fun onSpeed(id: String, speed: Float) {
        val entry = listenerMap[id]
        if (entry != null) AppExecutors.instance.mainThread().execute { dispatchSpeed(entry, speed) }
        val entity = findEntity(id) ?: return
        entity.speed = speed
        DownloadEntityPublisher.notifyChanged(entity)
    }

    override fun onStateChanged(id: String, state: DownloadState) {
        // The row is read before any deletion so CANCELLED can still use its package and version.
        val entity = downloadDao.findById(id)
        val downloadStatus = when (state) {
            DownloadState.WAITINGWIFI -> DownloadStatus.WAITINGWIFI
            // An automatic pause shows a hint and is shown as waiting for Wi-Fi.
            DownloadState.AUTOPAUSED -> {
                ToastUtils.showToast(App.app.getString(R.string.download_auto_pause_hint))
                DownloadStatus.WAITINGWIFI
            }
            DownloadState.QUEUED -> DownloadStatus.QUEUED
            DownloadState.DOWNLOADING -> DownloadStatus.DOWNLOADING
            DownloadState.PAUSED -> DownloadStatus.PAUSED
            DownloadState.COMPLETED -> DownloadStatus.DOWNLOADED
            DownloadState.CANCELLED -> {
                if (entity != null && this::installedAppList.isInitialized && installedAppList.contains(entity.packageName)) {
                    if (ApkInstaller.isNewerVersion(entity.packageName, entity.version)) {
                        DownloadStatus.UPDATABLE
                    } else {
                        DownloadStatus.INSTALLED
                    }
                } else {
                    DownloadStatus.UNKNOWN
                }
            }
            else -> DownloadStatus.UNKNOWN
        }
        // The cancelled row is deleted and published as UNKNOWN. updateStatus then finds no entity
        // and only tells listeners the derived installed status.
        if (state == DownloadState.CANCELLED) {
            if (entity != null) {
                deleteEntity(entity)
                refreshDownloadList()
                entity.status = DownloadStatus.UNKNOWN
                DownloadEntityPublisher.notifyChanged(entity)
            }
        }
        // Each of these states frees the active download, so waiting downloads are resumed.
        if (state == DownloadState.COMPLETED
            || state == DownloadState.CANCELLED
            || state == DownloadState.PAUSED
            || state == DownloadState.AUTOPAUSED) {
            DownloadController.resumeWaiting()
        }
        updateStatus(id, downloadStatus)
    }

    override fun onSize(id: String, size: Long) {
        val entity = findEntity(id)
        if (entity != null) {
            // The size is persisted only when a snapshot entity exists; listeners get it either
            // way.
            entity.totalBytes = size
            persistEntity(entity)
        }
        val entry = listenerMap[id] ?: return
        AppExecutors.instance.mainThread().execute { dispatchTotalBytes(entry, size) }
        refreshDownloadList()
    }

    override fun onError(id: String, error: DownloadError?) {
        try {
            val entity = downloadDao.findById(id)
            SentryReporter.captureMessage(
                "下载错误",
                "error.type", error?.name,
                "game.name", entity?.displayName)
            // The unchanged entity is published so observers can redraw after the failure.
            if (entity != null) {
                DownloadEntityPublisher.notifyChanged(entity)
            }

        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        // Each listed error cancels the download and shows a matching warning. Other errors, or
        // null, leave the download as it is.
        when (error) {
            DownloadError.HTTP_NOT_FOUND -> {
                DownloadController.cancelById(id)
                ToastUtils.showWarning("安装包失效，请向客服反馈")
            }
            DownloadError.EMPTY_URL -> {
                DownloadController.cancelById(id)
                ToastUtils.showWarning("下载链接为空，请向客服反馈")
            }
            DownloadError.FILE_CORRUPTED -> {
                DownloadController.cancelById(id)
                ToastUtils.showWarning("文件已损坏，请重新下载")
            }
            DownloadError.CONNECTION_ERROR -> {
                DownloadController.cancelById(id)
                ToastUtils.showWarning("网络连接失败，请检查后再试")
            }
            DownloadError.CONTENT_LENGTH_IS_ZERO -> {
                DownloadController.cancelById(id)
                ToastUtils.showWarning("文件长度为空，请向客服反馈")
            }
            else -> {}
        }
    }

    override fun onRedirected(id: String, redirectedUrl: String) {
        val entity = findEntity(id) ?: return
        entity.redirectedUrl = redirectedUrl
        persistEntity(entity)
        val task = DownloadTaskManager.getTask(id)
        // The task's meta map gets the new URL too, under the key download_redirected_url.
        task.meta["download_redirected_url"] = redirectedUrl
    }

    /**
     * A Stack capped at maxSize. A push first removes from index 0, the oldest item, until there
     * is room. For example, with maxSize 5 and five listeners, the oldest is dropped and the new
     * one added, leaving five. Iteration runs from oldest to newest.
     */
    class LimitedStack<T>(private val maxSize: Int) : Stack<T>() {

        override fun push(item: T): T {
            while (size >= maxSize) {
                removeAt(0)
            }
            return super.push(item)
        }

        override fun removeAt(index: Int): T {
            return super.removeAt(index)
        }

        override val size: Int
            get() = super.size

    }
}
