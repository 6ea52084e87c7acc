/*
 * Routes download commands either straight to a DownloadBridge or, when none is set, through
 * FileDownloadService intents. The bridge is set with setHandle and cleared with clearHandle.
 * While it is set, every command calls it directly. Without it, each command is wrapped in a
 * DownloadAction and sent to the service. The foreground flag records how the service was last
 * started, and clearHandle or stopForeground reset it.
 */
package download

import android.content.Intent
import android.os.Build

import com.gh.zqzs.App
import com.gh.zqzs.common.download_refactor.DownloadAction
import com.gh.zqzs.common.download_refactor.DownloadBridge
import com.gh.zqzs.common.download_refactor.FileDownloadService
import com.gh.zqzs.data.Apk
import com.gh.zqzs.data.PageTrack

import app.model2.Game

import app.util.isAppInForeground

object DownloadController {
    /**
     * While this is non-null, commands skip intents entirely and go to the bridge.
     */
    private var handle: DownloadBridge? = null
    /**
     * True only when the last sendToService started the service as a foreground service.
     */
    private var foreground: Boolean = false

    private val hasHandle get() = handle != null

    private fun sendToService(action: DownloadAction?) {
        val context = App.app.applicationContext
        val intent = Intent(context, FileDownloadService::class.java)
        // A null action starts the service with no command extra, which is how startService wakes
        // it.
        if (action != null) {
            val key = DownloadAction::class.java.simpleName
            intent.putExtra(key, action)
        }
        // On API 26 with the app in the background this is true, so startForegroundService is
        // used. On API 25 it is always false and plain startService runs.
        foreground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.isAppInForeground()
        intent.putExtra("is_foreground", foreground)
        if (foreground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    /**
     * Cancelling by id always deletes the downloaded file as well.
     */
    fun cancelById(id: String) = cancelDownload(id, true)

    fun cancelDownload(id: String, deleteFile: Boolean) {
        if (hasHandle) {
            handle?.cancelTask(id, deleteFile)
        } else {
            // The service path carries only the id and the operation, so the deleteFile flag
            // reaches only the bridge.
            val action = DownloadAction.fromGameId(id, DownloadOperation.cancel)
            sendToService(action)
        }
    }

    fun enqueue(action: DownloadAction) {
        if (hasHandle) {
            handle?.download(action)
        } else {
            sendToService(action)
        }
    }

    fun enqueueApk(apk: Apk) = enqueue(DownloadAction.fromApk(apk))

    fun enqueueGame(game: Game, waitWifi: Boolean, pageTrack: PageTrack?) =
        enqueue(DownloadAction.fromGame(game, waitWifi, pageTrack))

    fun isForeground() = foreground

    fun startService() {
        if (hasHandle)
            return
        sendToService(null)
    }

    fun setHandle(handle: DownloadBridge) {
        // The object name is needed because the parameter shadows the property.
        DownloadController.handle = handle
    }

    fun clearHandle() {
        handle = null
        foreground = false
    }

    fun pauseDownload(id: String) {
        if (hasHandle) {
            handle?.pause(id)
        } else {
            val action = DownloadAction.fromGameId(id, DownloadOperation.pause)
            sendToService(action)
        }
    }

    fun restartDownload(id: String, waitWifi: Boolean) {
        if (hasHandle) {
            handle?.restart(id, waitWifi)
        } else {
            // On this path waitWifi is not put into the action; only the bridge call receives it.
            val action = DownloadAction.fromGameId(id, DownloadOperation.restart)
            sendToService(action)
        }
    }

    fun resumeDownload(id: String, waitWifi: Boolean) {
        if (hasHandle) {
            handle?.resume(id, waitWifi)
        } else {
            val action = DownloadAction.fromGameId(id, DownloadOperation.resume)
            sendToService(action)
        }
    }

    fun resumeWaiting() {
        if (hasHandle) {
            handle?.resumeWaiting()
        } else {
            val action = DownloadAction.fromGameId("", DownloadOperation.resumeWaiting)
            sendToService(action)
        }
    }

    /**
     * This only acts when a bridge exists and the service was started in foreground mode, and then
     * it clears the flag.
     */
    fun stopForeground() {
        if (hasHandle && foreground) {
            handle?.stopForeground()
            foreground = false
        }
    }
}
