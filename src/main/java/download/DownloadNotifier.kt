/*
 * Turns download lifecycle callbacks into analytics reports. onDownloadStart, onStatusChanged and
 * onDownloadResumed pick an event name from flags on the action or entity and send it through
 * reportDownloadEvent. They then call trackDownloadEvent with a trigger label. trackDownloadEvent
 * reads the entity's page name as a PageTrack to add page-specific events. The waiting-for-Wi-Fi
 * status is also sent to EventTracker2 and SentryReporter with network type and device model.
 */
package download

import android.os.Build

import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.common.download.DownloadEntity
import com.gh.zqzs.common.download_refactor.DownloadAction
import com.gh.zqzs.data.PageTrack

import app.dialog.GuideDownloadDialog
import app.data2.DownloadStatus
import app.util.EventTracker
import app.util.EventTracker2
import app.util.NetworkUtils
import app.util.PrefsUtils
import app.util.SentryReporter
import app.tracking.DeviceIdentifier

import downloader.DownloadRequest

object DownloadNotifier {
    /**
     * A match means the download is this app's own package, which is reported under the
     * zhiqu_update event names. A null URL never equals the resource string, so it yields false.
     */
    private fun isAppIcon(app_url: String?): Boolean {
        return app_url == App.app.resources.getString(R.string.app_icon_url)
    }

    /**
     * app_download is always sent. A game-detail download button as the last page adds
     * game_detail_download, and beginners_download as well when the full track contains the
     * beginner keyword. The guide dialog as the last page instead sends guide_to_download_status
     * with pop_ups_id "0".
     */
    private fun trackDownloadEvent(gameId: String, gameName: String, pageName: String, triggerType: String) {
        EventTracker.getInstance().reportEvent("app_download", "trigger_type", triggerType, "game_id", gameId, "game_name", gameName)
        val pageTrack = PageTrack(pageName)
        if (pageTrack.lastPage == "游戏详情-下载按钮") {
            EventTracker.getInstance().reportEvent("game_detail_download", "trigger_type", triggerType, "game_id", gameId, "game_name", gameName)
            if (pageTrack.fullTrack.contains("新手")) {
                EventTracker.getInstance().reportEvent("beginners_download", "trigger_type", triggerType, "game_id", gameId, "game_name", gameName)
            }
        } else if (pageTrack.lastPage == "引导下载弹窗") {
            GuideDownloadDialog.trackEvent("guide_to_download_status", "pop_ups_id", "0", "trigger_type", triggerType, "game_id", gameId, "game_name", gameName)
        }
    }

    private fun reportDownloadEvent(eventName: String, downloadId: String, gameId: String, pageName: String, dividendType: String?) {
        EventTracker.getInstance().reportDownload(eventName, downloadId, gameId, pageName, dividendType)
    }

    fun onStatusChanged(file: DownloadEntity, status: DownloadStatus) {
        when (status) {
            DownloadStatus.DOWNLOADED -> {
                // The branches are checked in order, so an entity that is both an update and a
                // demo reports "update_complete". The app-icon check wins over both.
                reportDownloadEvent(when {
                    isAppIcon(file.icon) -> "zhiqu_update_complete"
                    file.update -> "update_complete"
                    file.demoDownload -> "demo_download_complete"
                    else -> "download_complete"
                    }, file.fileName, file.id, file.pageName, file.meta["dividend_type_key"])
                // An auto download sends the auto-completed trigger. A second auto-install trigger
                // follows only when the auto_install preference is on. Manual downloads send a
                // single completion trigger.
                if (file.isAutoDownload) {
                    trackDownloadEvent(file.id, file.displayName, file.pageName, "自动下载完成")
                    if (PrefsUtils.getBoolean2("auto_install")) {
                        trackDownloadEvent(file.id, file.displayName, file.pageName, "自动开始安装")
                    }
                } else {
                    trackDownloadEvent(file.id, file.displayName, file.pageName, "下载完成")
                }
            }

            DownloadStatus.PAUSED -> trackDownloadEvent(file.id, file.displayName, file.pageName, "暂停下载")
            // Waiting for Wi-Fi is the only status reported to three sinks: EventTracker2, Sentry,
            // and the regular download tracking.
            DownloadStatus.WAITINGWIFI -> {
                EventTracker2.trackEvent(
                    "download_auto_pause_event",
                    "游戏", file.displayName,
                    "G_id", DeviceIdentifier.gid2,
                    "网络状态", NetworkUtils.getNetworkType(App.app),
                    "机型", Build.MODEL
                )
                SentryReporter.captureMessage(
                    "下载自动暂停",
                    "game.name", file.displayName,
                    "network.type", NetworkUtils.getNetworkType(App.app)
                )
                trackDownloadEvent(
                    file.id,
                    file.displayName,
                    file.pageName,
                    "自动暂停下载"
                )
            }

            // An install is tracked only when the download came from the guide dialog page.
            DownloadStatus.INSTALLED -> {
                val pageTrack = PageTrack(file.pageName)
                if (pageTrack.lastPage == "引导下载弹窗") {
                    GuideDownloadDialog.trackEvent(
                        "guide_to_download_status",
                        "pop_ups_id", "0",
                        "trigger_type", "安装成功",
                        "game_id", file.id,
                        "game_name", file.displayName
                    )
                }
            }

            else -> {
            }
        }
    }

    fun onDownloadResumed(file: DownloadEntity) {
        trackDownloadEvent(file.id, file.displayName, file.pageName, "恢复下载")
    }

    /**
     * 开始下载
     */
    fun onDownloadStart(runningTask: DownloadRequest, action: DownloadAction) {
        // The checks run in order: app icon, then update, then demo. For example, a non-update
        // action whose downloadStatus is "demo_download" yields "demo_download". Any other
        // downloadStatus, including null, yields "download".
        var eventName = if (isAppIcon(action.apk.icon)) {
            "zhiqu_update"
        } else if (action.isUpdate) {
            "update"
        } else if ("demo_download" != action.downloadStatus) {
            "download"
        } else {
            "demo_download"
        }
        // The running task's file name serves as the download id, matching how completion reports
        // key on the entity's fileName.
        val downloadId = runningTask.fileName
        reportDownloadEvent(eventName, downloadId, action.apk.gameId, action.pageName, action.apk.dividendType)
        // The auto-start or manual-start trigger label follows the action's isAutoDownload flag.
        if (action.isAutoDownload) {
            trackDownloadEvent(action.apk.gameId, action.apk.displayName, action.pageName, "自动开始下载")
        } else {
            trackDownloadEvent(action.apk.gameId, action.apk.displayName, action.pageName, "手动开始下载")
        }
    }
}
