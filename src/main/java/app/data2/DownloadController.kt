/*
 * Handles game download actions between callers and the download layer: it starts downloads after
 * checking and filling in the game's Apk, pauses by game id, installs a finished file or launches
 * the installed app. Installation runs on the IO executor and finds the file by matching the game
 * id against DownloadManager's download list.
 */
package app.data2

import android.app.Application
import android.text.TextUtils
import download.DownloadController as DownloadCenter
import download.DownloadManager
import lifecycle.AppComponent
import app.file.FileUtils
import app.model2.Game
import app.util.ApkInstaller
import app.util.LogUtil
import app.util.ToastUtils
import com.gh.zqzs.App
import com.gh.zqzs.common.download.DownloadEntity
import com.gh.zqzs.data.PageTrack

class DownloadController(
    private var mApplication: Application,
    private var mExecutor: AppComponent
) {
    fun startDownload(game: Game, track: PageTrack?, waitWifi: Boolean = false) {
        LogUtil.logError("download tracking=>" + (track?.fullTrack))
        if (game.apk == null) {
            ToastUtils.show("安装包为空，无法下载")
            return
        }
        // These fields are copied before the package-name check, so they stay set on the Apk even
        // when that check refuses the download.
        game.apk!!.icon = game.icon
        game.apk!!.cornerMark = game.cornerMark
        game.apk!!.originalIcon = game.originalIcon
        game.apk!!.gameName = game.gameName
        game.apk!!.gameId = game.gameId
        if (TextUtils.isEmpty(game.apk!!.packageName)) {
            ToastUtils.show("包名为空，无法下载")
            return
        }
        DownloadCenter.enqueueGame(
            game,
            waitWifi,
            track
        )
    }

    fun installDownloadedApk(game: Game) {
        // The list scan and file check run on the IO executor, not on the caller's thread.
        mExecutor.getIOExecutor().execute(Runnable {
            var fileDir = ""
            for (downloadEntity: DownloadEntity? in DownloadManager.downloadList) {
                if (downloadEntity!!.id == game.gameId) {
                    fileDir = downloadEntity.dirPath + downloadEntity.fileName
                    break
                }
            }
            // No download entry matches this game, so there is nothing to install and it returns
            // quietly.
            if (fileDir.isEmpty()) return@Runnable
            // The entry exists but its file is gone, so the download is cancelled by game id and
            // the user is asked to download again.
            if (!FileUtils.exists("$fileDir.apk")) {
                ToastUtils.show("解析包出错（可能被误删了），请重新下载")
                DownloadCenter.cancelById(game.gameId)
            } else {
                ApkInstaller.installFromPath(App.app, "$fileDir.apk")
            }
        })
    }

    fun launchGame(game: Game) {
        ApkInstaller.launchApp(mApplication, game.apk?.packageName)
    }

    fun pauseDownload(game: Game) {
        DownloadCenter.pauseDownload(game.gameId)
    }
}
