/*
 * Bridges UI download actions to the underlying downloader and keeps the stored download entities
 * in step with the in-memory request registry `requests`. `enqueue` reuses or builds an
 * `ApkDownloadTask`, then either parks it until Wi-Fi or routes it through `downloadDirectly`,
 * which picks start, resume or activate from the request's registered state. At startup, stored
 * entities left queued or downloading are turned into Wi-Fi waiters, paused and waiting ones are
 * rebuilt into registered requests, and waiters start at once if the device is on Wi-Fi. Much of
 * the entity and registry work runs on the disk IO executor, so it can finish after the calling
 * method has returned.
 */
package download

import android.text.TextUtils
import app.env.AppDirs
import app.data2.ApkDownloadTask
import app.data2.DownloadStatus
import app.util.ApkInstaller
import app.util.NetworkUtils
import app.util.ToastUtils
import app.util.logMessage
import app.util.EventTracker2 as StatsTracker
import com.gh.zqzs.App
import com.gh.zqzs.common.download.DownloadEntity
import com.gh.zqzs.common.download_refactor.DownloadAction
import java.io.File
import app.event.EventBus
import app.event.EventMessage
import app.file.FileUtils
import downloader.AbstractDownloadManager
import app.executor.AppExecutors
import downloader.DownloadError
import downloader.DownloadRequest
import downloader.DownloadRequestBuilder
import downloader.DownloadState

/**
 * UI层与底层下载器打交道的入口
 */
object DownloadTaskManager : AbstractDownloadManager(){

    /**
     * The three startup steps must run in this order: demoting first means entities left QUEUED or
     * DOWNLOADING are rebuilt as WAITINGWIFI requests, and only then can the Wi-Fi check pick them
     * up.
     */
    init {
        requests.setMaxConcurrency(2)

        AppExecutors.getInstance().diskIO().execute {
            markQueuedAsWaitingWifi()
            restorePendingTasks()//启动时。把所有暂停的，等待wifi的下载都恢复到pools中，等待时机下载
            resumeWaitingWifiTasks()
        }
        //WIFI状态监听
        EventBus.toObservable(EventMessage.EventAction.ACTION_WIFI_STATUS, EventMessage::class.java)
                .subscribe {
                    // Fires on every Wi-Fi status event, including a disconnect;
                    // `resumeWaitingWifiTasks` checks for Wi-Fi itself, so an event with no Wi-Fi
                    // does nothing.
                    resumeWaitingWifiTasks()
                }
    }

    /**
     * Linear scan of the stored entities by exact URL, used by `startDownload` to drop duplicate
     * requests; an empty URL throws instead of returning false.
     */
    private fun hasTaskForUrl(url:String): Boolean {
        if(TextUtils.isEmpty(url)){
            throw IllegalArgumentException("Download url cannot be null!")
        }
        for (entity in DownloadManager.downloadList) {
            if(entity.url.contentEquals(url)){
                return true
            }
        }
        return false
    }

    private fun markQueuedAsWaitingWifi() {
        for (entity in DownloadManager.downloadList) {
            // Nothing is actually transferring when the process starts, so both queued and
            // in-flight entries become Wi-Fi waiters and are persisted one by one.
            if(entity.status == DownloadStatus.QUEUED || entity.status == DownloadStatus.DOWNLOADING) {
                entity.status = DownloadStatus.WAITINGWIFI
                DownloadManager.persistEntity(entity)
            }
        }
    }

    /**
     * Registers the request as WAITINGWIFI before touching storage. An `ApkDownloadTask` with no
     * stored entity gets one created. Any other request type with no entity stays registered but
     * is only logged as failed.
     */
    private fun submitWaitingWifiRequest(request: DownloadRequest) {
        AppExecutors.getInstance().diskIO().execute {
            request.state = DownloadState.WAITINGWIFI
            request.manager = DownloadManager
            requests.put(request.uniqueId,request)

            var entity: DownloadEntity? = DownloadManager.findEntity(request.uniqueId)

            //如果取不到 尝试将新的请求对象添加进数据库
            if(entity == null && request is ApkDownloadTask) {
                entity = createEntity(request)
                DownloadManager.saveEntity(entity)
            }

            entity?.let {
                it.status = DownloadStatus.WAITINGWIFI
                DownloadManager.updateStatus(it.id, it.status)
            }

            if (entity == null) logMessage("预约下载失败")
        }
    }

    /**
     * Stamps the current network status into the request's meta map and, when an entity exists,
     * persists the same map so a later rebuild carries it.
     */
    private fun updateRequestMeta(request: DownloadRequest) {
        val map = request.meta
        //更新网络状态
        map["download_network_status_key"] =  NetworkUtils.getNetworkStatus(App.app)
        request.meta = map

        val entity = DownloadManager.findEntity(request.uniqueId)
        if(entity != null) {
            entity.meta = map
            DownloadManager.persistEntity(entity)
        }
    }

    override fun onSpeedChanged(gameId: String, speed: Float) {
    }

    override fun onDetailChanged(gameId: String?, detail: String?) {
    }

    override fun onError(id: String, error: DownloadError?) {
    }

    override fun onBytesChanged(gameId: String, bytes: Long) {
    }

    override fun onStatusChanged(gameId: String, status: DownloadState) {
    }

    @Synchronized
    override fun onProgress(gameId: String, progress: Float) {

    }

    /**
     * A URL already present in the stored list makes this a silent no-op. For APK tasks, the
     * entity is saved and the event tracked before the base class starts the transfer, all on the
     * disk IO thread.
     */
    override fun startDownload(request: DownloadRequest) {
        val url = request.url
        if (hasTaskForUrl(url)) {
            return
        }

        if(request is ApkDownloadTask) {
            AppExecutors.getInstance().diskIO().execute {
                DownloadManager.saveEntity(createEntity(request))
                StatsTracker.trackEvent("DOWNLOAD_APP", "GAME_ID", request.uniqueId)
                super.startDownload(request)
            }
        } else {
            // Non-APK requests are never started here; they only produce a toast.
            ToastUtils.showToast("add download request exception=>$request")
        }
    }

    fun enqueue(action: DownloadAction) {
        // The registry is keyed by the APK's task id, so a repeated action for the same game
        // reuses the live request and skips the rebuild below.
        var request : DownloadRequest ?= requests.getRequest(action.apk.taskId)

        if(request == null) {
            request = ApkDownloadTask(
                apk = action.apk,
                dirPath = AppDirs.getAssistanceDir().absolutePath + File.separator,
                pageName = action.pageName,
                update = action.isUpdate,
                demoDownload = "demo_download" == action.downloadStatus,
                context = App.app)

            val meta = request.meta
            meta["dividend_type_key"] = action.apk.dividendType
            meta["download_game_show_name"] = action.showName
            meta["download_game_version_suffix"] = action.versionSuffix

            // Seeds byte counters from a matching stored entity so the download continues where it
            // stopped. Example: a PAUSED entity at 40 of 100 bytes yields a request at 40/100,
            // while an UPDATABLE entity yields 0/0 so the new version downloads from scratch.
            for (entity in DownloadManager.downloadList) {
                if(entity.id == action.apk.taskId) {
                    if(entity.status == DownloadStatus.UPDATABLE) {
                        request.downloadedBytes = 0L
                        request.totalBytes = 0L
                    } else {
                        request.downloadedBytes = entity.downloadedBytes
                        request.totalBytes = entity.totalBytes
                    }
                }
            }
        }

        // The start notification fires only for requests with no state yet or an UNKNOWN one, not
        // for resumed or already registered ones.
        if(request.state == null || request.state == DownloadState.UNKNOWN) {
            DownloadNotifier.onDownloadStart(request,action )
        }

        if(action.action == DownloadOperation.waitWiFi) {
            submitWaitingWifiRequest(request)
        } else {
            downloadDirectly(request)
        }
    }

    /**
     * Dispatches on the state held in `requests`, not on the request object. Paused, waiting and
     * queued requests resume, a downloading one is made active, UNKNOWN takes the first-start
     * path, and any other state only shows a toast.
     */
    fun downloadDirectly(request: DownloadRequest) {
        val gameId = request.uniqueId
        val state = requests.getState(gameId)

        when(state) {
            DownloadState.PAUSED,
            DownloadState.AUTOPAUSED,
            DownloadState.WAITINGWIFI,
            DownloadState.QUEUED-> {
                resumeDownload(gameId, false)
            }
            DownloadState.DOWNLOADING-> {
                startActive(gameId)
            }

            DownloadState.UNKNOWN -> {
                // The manager and meta are set before `startDownload`, because the base class
                // starts the transfer from that call.
                request.manager = DownloadManager
                updateRequestMeta(request)
                startDownload(request)
            }

            else -> ToastUtils.showToast("downloadDirectly =>$state")
        }
    }

    /**
     * Stops the task first, then looks up the entity. With no stored entity it returns without
     * deleting files or reporting CANCELLED.
     */
    fun cancelDownload(gameId: String, deleteFile: Boolean) {
        AppExecutors.getInstance().diskIO().execute {
            cancelTask(gameId)
            val entity = DownloadManager.findEntity(gameId)?: return@execute
            if (deleteFile) {
                // Both the bare file name and the `.apk` variant are removed, because either may
                // exist on disk.
                FileUtils.deleteFile(entity.dirPath + entity.fileName)
                FileUtils.deleteFile(entity.dirPath + entity.fileName + ".apk")
            }

            DownloadManager.onStateChanged(entity.id, DownloadState.CANCELLED)
        }
    }

    /**
     * When waitWifi is true, the request waits for Wi-Fi instead of starting now. An
     * unregistered request is rebuilt from its stored entity, and a missing entity throws.
     */
    fun resumeDownload(gameId: String, waitWifi: Boolean) {
        val request = requests.getRequest(gameId)
        if (request != null) {
            if(waitWifi) {
                submitWaitingWifiRequest(request)
            } else {
                updateRequestMeta(request)
                startActive(gameId)
            }
            // The resumed notification needs a stored entity and fires whether or not the request
            // waits for Wi-Fi.
            val entity = DownloadManager.findEntity(gameId)
            entity?.let {
                DownloadNotifier.onDownloadResumed(entity)
            }
        } else {
            val entity : DownloadEntity = DownloadManager.findEntity(gameId) ?: throw Exception("Something's wrong! You can't resume a task that is not exist in database.")
            val request = buildRequest(entity)
            request.downloadedBytes = entity.downloadedBytes
            request.totalBytes = entity.totalBytes
            if(waitWifi) {
                submitWaitingWifiRequest(request)
            } else {
                // Marking the rebuilt request PAUSED and registering it makes `downloadDirectly`
                // take the PAUSED branch, which calls back here and now finds the request in
                // `requests`.
                request.state = DownloadState.PAUSED
                request.manager = DownloadManager
                requests.put(request.uniqueId,request)
                downloadDirectly(request)
            }
        }
    }

    /**
     * Rebuilds a registered request for every stored entity that is paused, waiting for Wi-Fi or
     * queued, copying byte counters and turning the stored status into the matching downloader
     * state.
     */
    private fun restorePendingTasks() {
        for (entity in DownloadManager.downloadList) {
            if (entity.status == DownloadStatus.PAUSED
                 || entity.status == DownloadStatus.WAITINGWIFI
                    || entity.status == DownloadStatus.QUEUED
            ) {
                val request = buildRequest(entity)
                request.downloadedBytes = entity.downloadedBytes
                request.totalBytes =  entity.totalBytes
                request.state =  when (entity.status) {
                    DownloadStatus.PAUSED -> DownloadState.PAUSED
                    DownloadStatus.WAITINGWIFI-> DownloadState.WAITINGWIFI
                    DownloadStatus.QUEUED-> DownloadState.QUEUED
                    else -> {
                        logMessage()
                        DownloadState.UNKNOWN
                    }
                }
                request.manager = DownloadManager
                requests.put(request.uniqueId,request)
            }
        }
    }

    /**
     * Resumes each stored WAITINGWIFI entity with `waitWifi` false. This only happens while the
     * device is on Wi-Fi.
     */
    private fun resumeWaitingWifiTasks() {
        //wifi状态下直接下载
        if (NetworkUtils.isWifi(App.app)) {
            for (entity in DownloadManager.downloadList) {
                if(entity.status == DownloadStatus.WAITINGWIFI) {
                    resumeDownload(entity.id, false)
                }
            }
        }
    }

    /**
     * Snapshots the task and its APK fields into a persistable entity timestamped now; a null icon
     * is stored as an empty string.
     */
    private fun createEntity(request: ApkDownloadTask): DownloadEntity {

        val apk = request.apk

        return DownloadEntity(
                id = request.uniqueId,
                url = request.url,
                dirPath = request.pathToStore,
                fileName = request.fileName,
                timestamp = System.currentTimeMillis(),
                packageName = apk.packageName,
                icon = apk.icon ?: "",
                displayName = apk.displayName,
                version = apk.version,
                size = apk.size,
                category = apk.category,
                pageName = request.pageName,
                demoDownload = request.demoDownload,
                update = request.update,
                isAutoDownload = request.autoDownload,
                meta = request.meta
        )
    }

    /**
     * Rebuilds a request from stored fields only. Byte counters and state are not carried over, so
     * each caller sets them afterwards.
     */
    private fun buildRequest(entity: DownloadEntity): DownloadRequest {
        return DownloadRequestBuilder().id(entity.id)
                .fileName(entity.fileName)
                .url(entity.url)
                .dirPath(entity.dirPath)
                .pageName(entity.pageName)
                .demoDownload(entity.demoDownload)
                .update(entity.update)
                .context(App.app)
                .meta(entity.meta)
                .createDownloadRequest()
    }

    /**
     * 重新开始下载任务，重置下载进度，删除已下载的文件。
     * @param gameId 游戏 Id
     */
    fun restartDownload(gameId: String, downloadWaitWifi: Boolean) {
        val entity = DownloadManager.findEntity(gameId)?: run {
            logMessage("download task not found")
            return
        }

        // Progress and downloaded bytes are reset and saved before the files are deleted; total
        // bytes stay as they were.
        entity.progress = 0f
        entity.downloadedBytes = 0L
        DownloadManager.persistEntity(entity)

        //delete files
        val apkPath = entity.dirPath + entity.fileName + ".apk"
        FileUtils.deleteFile(apkPath)
        FileUtils.deleteFile(entity.dirPath + entity.fileName)

        // The registered request is reused if present, otherwise one is rebuilt from the entity.
        // Either way it is forced to PAUSED with zero bytes, so `downloadDirectly` resumes it
        // rather than treating it as new.
        val request = requests.getRequest(gameId) ?: buildRequest(entity)
        request.state = DownloadState.PAUSED
        request.manager = DownloadManager
        request.downloadedBytes = 0L
        requests.put(request.uniqueId,request)

        // Reports zero progress right away, so listeners see the reset before the transfer starts
        // again.
        DownloadManager.onProgress(entity.id, 0f)

        if (downloadWaitWifi) {
            submitWaitingWifiRequest(request)
        } else {
            downloadDirectly(request)
        }

        // The APK path was just deleted, so finding an installable package there only triggers a
        // log message.
        val apk = ApkInstaller.findInstalledApk(apkPath)
        if(apk != null) {
            logMessage("安装包可用,请重新检查下载流程")
        }

    }
}
