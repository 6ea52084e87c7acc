/*
 * Lets JavaScript on a web page drive game downloads, installs, launches, pauses and H5 game
 * pages. Every entry point gets a game object from the page and turns it into a Game through
 * parseGame, which shows a toast and returns null on failure. download, install, launch and pause
 * then hand the game to one DownloadController that the bridge creates when it is built. Starting
 * a download checks the network first, then triggers a one-time request for an install guide,
 * which is drawn over the activity's window. registerDownloadListener sends progress, status and
 * speed back to the page as small JSON strings.
 */
package com.gh.zqzs.common.js

import account.session.SessionManager
import android.net.Uri
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.gh.zqzs.App
import com.gh.zqzs.common.util.autoDispose
import com.gh.zqzs.data.PageTrack
import com.google.gson.reflect.TypeToken
import app.data2.DownloadController
import app.data2.DownloadProgressListener
import app.data2.DownloadStatus
import app.download.install.InstallGuideHelper
import gamedetail.InstallGuideBean
import app.model2.AppInfo
import app.model2.Game
import app.network.ApiClient
import org.json.JSONObject
import app.dialog2.GameDownloader
import app.util.ApkInstaller
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.JsonUtils
import app.util.NetworkDialogHelper
import app.util.ToastUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

open class GameJsBridge(private val fragment: Fragment) : JsBridge(fragment.requireActivity()) {

    private val downloadManager: DownloadController

    /**
     * Set before the request is sent, so later downloads do not repeat a guide request that failed
     * or is still pending.
     */
    private var installGuideRequested: Boolean = false

    init {
        downloadManager = DownloadController(App.app, App.app.appComponent)
    }

    private fun startDownload(game: Game) {
        // The download starts whatever the check reports, and isConnected is only passed along to
        // the controller as a flag.
        NetworkDialogHelper.checkNetwork(activity, object : NetworkDialogHelper.Callback {
            override fun onResult(isConnected: Boolean) {
                downloadManager.startDownload(game, PageTrack("Web页面"), isConnected)
                fetchInstallGuide()
            }
        })
    }

    private fun showInstallGuide(guides: List<InstallGuideBean>) {
        // Nothing is shown when findGuide picks no guide or the activity has no window. Otherwise
        // the guide is attached to the decor view, with 60dp converted to pixels supplied through
        // a lambda.
        InstallGuideHelper.findGuide(guides)?.let {
            val container = activity?.window?.decorView as? ViewGroup ?: return
            InstallGuideHelper.showInstallGuide(container, it) { DisplayUtils.dipToPx(60f) }
        }
    }

    private fun ignoreError(throwable: Throwable) {
    }

    private fun parseGame(gameObject: Any): Game? {
        // The page's object is turned into text with toString and parsed by Gson. A parse
        // exception and a null result, such as from a JSON null, both end in the same toast.
        val gameJson = gameObject.toString()

        var game: Game?
        try {
            game = JsonUtils.getGson().fromJson<Game?>(gameJson, object : TypeToken<Game?>() {
            }.type)
        } catch (ex: Exception) {
            ex.printStackTrace()
            game = null
        }
        if (game == null) {
            ToastUtils.show("下载数据解析失败")
            return null
        }
        return game
    }

    @JavascriptInterface
    fun download(gameObject: Any) {
        val game = parseGame(gameObject) ?: return
        // Starting the download runs on the app's executor instead of the JavaScript bridge thread
        // that called this method.
        App.app.appComponent.executor.execute {
            startDownload(game)
        }
    }

    @JavascriptInterface
    fun install(gameObject: Any) {
        val game = parseGame(gameObject) ?: return
        downloadManager.installDownloadedApk(game)
    }

    // Runs at most once per bridge instance
    protected fun fetchInstallGuide() {
        if (ApkInstaller.isGuideDisabled() || installGuideRequested) return
        installGuideRequested = true
        // The list is loaded on the io scheduler and delivered on the main thread, where
        // showInstallGuide touches views.
        val disposable = ApiClient.appApi.getInstallGuideList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showInstallGuide(it) },
                        { ignoreError(it) })
        (activity as? LifecycleOwner)?.let { disposable.autoDispose(it) }
    }

    @JavascriptInterface
    fun launch(gameObject: Any) {
        val game = parseGame(gameObject) ?: return
        downloadManager.launchGame(game)
    }

    @JavascriptInterface
    fun pause(gameObject: Any) {
        val game = parseGame(gameObject) ?: return
        downloadManager.pauseDownload(game)
    }

    @JavascriptInterface
    fun registerDownloadListener(
            gameObject: Any,
            handler: CompletionHandler<String>
    ) {
        val game = parseGame(gameObject) ?: return

        val apk = game.apk
        // Without an apk there is no package or version to watch, so the page gets a toast and no
        // listener is set up.
        if (apk == null) {
            ToastUtils.show("下载数据字段缺失: apk")
            return
        }
        // The GameDownloader is built but not stored. Its callback wraps the page's handler, so
        // every progress event goes back to JavaScript.
        GameDownloader(
                fragment,
                AppInfo(game.gameId, apk.packageName, apk.versionName, game.updateStatus),
                JsDownloadCallback(handler)
        )
    }

    @JavascriptInterface
    fun startH5GamePage(gameObject: Any) {
        val game = parseGame(gameObject) ?: return
        // SDK games get the game info and, when logged in, the session tokens appended to the URL
        if ("sdk" == game.h5Method) {
            // Example: h5Url play?mode=1 with gameId 7 gives play?mode=1&game_id=7, and play with
            // no query gives play?game_id=7. A URL that has a query and already contains game_id
            // anywhere is kept as it is.
            var url = if (game.h5Url.contains("?")) {
                if (game.h5Url.contains("game_id")) {
                    game.h5Url
                } else {
                    game.h5Url + "&game_id=" + game.gameId
                }
            } else {
                game.h5Url + "?game_id=" + game.gameId
            }
            // The leading & is valid because every branch above leaves a query string in the URL.
            url += "&game_name=${Uri.encode(game.gameName)}&game_icon=${Uri.encode(game.icon)}"
            if (SessionManager.isLoggedIn()) {
                url += "&access_token=${SessionManager.accountInfo.accessToken.value}" +
                        "&refresh_token=${SessionManager.accountInfo.refreshToken.value}"
            }
            IntentRouter2.openFullScreenWebView(
                    activity,
                    url,
                    "horizontal" == game.orientation
            )
        } else {
            // Non-SDK games open the URL unchanged. Both paths use landscape only when the
            // orientation is horizontal.
            IntentRouter2.openFullScreenWebView(activity, game.h5Url, "horizontal" == game.orientation)
        }
    }

    class JsDownloadCallback(private val handler: CompletionHandler<String>) : DownloadProgressListener {

        override fun onSize(size: Long) {
        }

        override fun onProgress(progress: Float) {
            // Each event is sent as its own JSON object with one key, for example
            // {"progress":0.5}, so the page tells events apart by which key is present.
            val json = JSONObject()
            json.put("progress", progress)
            handler.setProgressData(json.toString())
        }

        override fun onStatusChanged(status: DownloadStatus) {
            val json = JSONObject()
            json.put("status", status.name)
            handler.setProgressData(json.toString())
        }

        override fun onSpeed(speed: Float) {
            val json = JSONObject()
            json.put("speed", speed)
            handler.setProgressData(json.toString())
        }
    }
}
