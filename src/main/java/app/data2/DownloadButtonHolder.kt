/*
 * Drives one game's download button area from the DownloadStatus and progress pushed through the
 * DownloadProgressListener callbacks. onStatusChanged shows at most one of three views (progress
 * button, gray text button, circular progress) and gives it a label and a click handler for the
 * current status. Handlers hand start, pause, install and launch to DownloadController, but
 * reservations and H5 play call the API and routers directly. Download handlers run storage,
 * permission and network checks first, and start only inside their callbacks. A view tag set at
 * construction ties the views to this holder's game.
 */
package app.data2

import account.session.SessionManager
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.env.AppDirs
import app.env.SizeUnit
import app.env.hasWritableSpaceText
import app.model2.Game
import app.network.ApiClient
import app.network.JsonResponseHandler
import app.util.ApkInstaller
import app.util.DialogHelper
import app.util.EventTracker
import app.util.EventTracker2
import app.util.GameIdCache
import app.util.IntentRouter2
import app.util.Md5Utils
import app.util.NetworkDialogHelper
import app.util.PermissionUtils
import app.util.PrefsUtils
import app.util.ToastUtils
import app.util.apiRepository
import app.util.getAppString
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.widget.CircleProgressView
import com.gh.zqzs.common.widget.ProgressView
import com.gh.zqzs.data.PageTrack
import download.DownloadManager
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.URLEncoder

/**
 * 下载按钮持有者，处理游戏下载按钮的状态显示和点击事件。
 */
class DownloadButtonHolder(
    downloadContainer: LinearLayout,
    private val controller: DownloadController,
    private val game: Game,
    private val pageTrack: PageTrack?
) : DownloadProgressListener {

    /**
     * These three views are alternatives in the same container, and each status branch below hides
     * the ones it does not use, so a new branch must set all three visibilities.
     */
    private val downloadButton: ProgressView = downloadContainer.findViewById(R.id.btn_download)
    private val grayButton: TextView = downloadContainer.findViewById(R.id.btn_gray_download)
    private val circleButton: CircleProgressView = downloadContainer.findViewById(R.id.btn_circle_download)

    /** 是否已下载过至少一次，用于追踪 app_download 事件 */
    private var wasDownloaded = false

    init {
        // onProgress and onStatusChanged compare this tag with game using equals. They drop the
        // update when a different game has since tagged the same button, for example when another
        // holder reuses the container.
        downloadButton.setTag(R.string.app_name, game)
    }

    override fun onProgress(progress: Float) {
        if (downloadButton.getTag(R.string.app_name) == game) {
            // Progress is multiplied by 10 and truncated for ProgressView, so 45.56 becomes 455 on
            // the same scale where this class writes 1000 for a full button. The circular view
            // takes the raw float.
            downloadButton.progress = (progress * 10).toInt()
            circleButton.progress = progress
        }
    }

    /**
     * Speed and size updates are not shown by this holder.
     */
    override fun onSpeed(speed: Float) {}

    override fun onSize(size: Long) {}

    override fun onStatusChanged(status: DownloadStatus) {
        if (downloadButton.getTag(R.string.app_name) != game) {
            return
        }

        when (status) {
            DownloadStatus.UNKNOWN -> {
                // UNKNOWN covers the case where no download is tracked. game.downloadStatus then
                // chooses between reservation, H5 play, unavailable and plain download, checked in
                // that order.
                if ("reservation" == game.downloadStatus) {
                    // 预约状态处理
                    if (GameIdCache.containsGame(game.gameId)) {
                        downloadButton.visibility = View.GONE
                        circleButton.visibility = View.GONE
                        grayButton.visibility = View.VISIBLE
                        grayButton.text = "已预约"
                        grayButton.setTextColor(ContextCompat.getColor(grayButton.context, R.color.orange))
                        grayButton.setBackgroundResource(R.drawable.bg_border_orange_corner_style)
                        return
                    }

                    downloadButton.visibility = View.GONE
                    circleButton.visibility = View.GONE
                    grayButton.visibility = View.VISIBLE
                    grayButton.text = "预约"
                    grayButton.setTextColor(Color.WHITE)
                    grayButton.setBackgroundResource(R.drawable.bg_border_orange_solid_corner_style)

                    // The flag lives in this render's closure, so it blocks repeat posts from this
                    // listener after a success. A later UNKNOWN render creates a new listener with
                    // the flag false.
                    var isSubscribed = false
                    grayButton.setOnClickListener {
                        if (SessionManager.isLoggedIn()) {
                            if (isSubscribed) return@setOnClickListener
                            // The event id is the MD5 of the game id joined with the current
                            // millis, so each tap reports a distinct id.
                            EventTracker.getInstance().reportDownload(
                                "appointment",
                                Md5Utils.md5String(game.gameId + System.currentTimeMillis()),
                                game.gameId,
                                pageTrack?.pageSource() ?: "(unknown)",
                                game.apk?.packageName
                            )
                            EventTracker2.trackEvent("download_button_click", "预约", game.gameName)

                            val map = HashMap<String, String>()
                            map["game_id"] = game.gameId
                            map["version"] = ApkInstaller.getVersionName(grayButton.context)
                            // The body is a two-key JSON object, game_id and the app's version
                            // name.
                            val body = RequestBody.create(MediaType.parse("application/json"), JSONObject(map).toString())
                            // Work runs on the io scheduler and results are observed on the main
                            // thread, so the success and error lambdas can touch views.
                            apiRepository.postGameReservation(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    isSubscribed = true
                                    GameIdCache.addGame(game)
                                    // After the game is cached, UNKNOWN is pushed again for this
                                    // game id. A render that receives it finds the game in
                                    // GameIdCache and switches to the reserved look.
                                    DownloadManager.updateStatus(game.gameId, DownloadStatus.UNKNOWN)
                                    DialogHelper.showMessageDialog(
                                        grayButton.context,
                                        "预约成功",
                                        "游戏上线时你将收到消息提醒，你也可以随时前往 『我的游戏』 查看已预约的游戏记录",
                                        "前往查看",
                                        "关闭",
                                        object : DialogHelper.OnPositiveListener {
                                            override fun onClick() {
                                                IntentRouter2.openPlayedGame(
                                                    grayButton.context,
                                                    "reserved"
                                                )
                                            }
                                        },
                                        null
                                    )
                                }, { throwable -> onAppointError(throwable) })
                        } else {
                            // Without login nothing is posted; the user gets a toast and the login
                            // screen.
                            ToastUtils.showToast("请先登录")
                            IntentRouter2.openLogin(grayButton.context)
                        }
                    }
                    return
                }

                // An H5 game with a non-empty URL gets a play button. Its orientation is fetched
                // in the background and stored on game, and onH5PlayClick reads it later, so a tap
                // before the response arrives uses the previous value.
                if ("h5" == game.downloadStatus && game.h5Url.isNotEmpty()) {
                    // H5 游戏状态处理
                    ApiClient.sdkApi.getGame(game.gameId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : JsonResponseHandler() {
                            override fun onJson(response: JSONObject) {
                                // optString yields an empty string when the key is missing, and
                                // onH5PlayClick treats that as not horizontal.
                                game.orientation = response.optString("h5_display")
                            }
                        })
                    downloadButton.visibility = View.GONE
                    circleButton.visibility = View.GONE
                    grayButton.visibility = View.VISIBLE
                    grayButton.setBackgroundResource(R.drawable.bg_border_blue_corner_style)
                    grayButton.setTextColor(ContextCompat.getColor(grayButton.context, R.color.colorBlueTheme))
                    grayButton.text = "马上玩"
                    grayButton.setOnClickListener { onH5PlayClick(it) }
                    return
                }

                val hideDownload = "off" == game.downloadStatus
                // This branch is reached when downloads are off, when there is no APK or download
                // URL, or when an H5 game has no URL. Each of these cases shows an inactive gray
                // label.
                if (hideDownload
                    || game.apk == null
                    || game.apk.downloadUrl.isEmpty()
                    || ("h5" == game.downloadStatus && game.h5Url.isEmpty())
                ) {
                    downloadButton.visibility = View.GONE
                    circleButton.visibility = View.GONE
                    // On the history-version page these games show no button at all.
                    if (pageTrack?.pageName() == grayButton.context.getString(R.string.history_version)) {
                        grayButton.visibility = View.GONE
                        return
                    }
                    grayButton.visibility = View.VISIBLE
                    grayButton.setBackgroundResource(R.drawable.bg_border_gray_corner_style)
                    grayButton.setTextColor(ContextCompat.getColor(grayButton.context, R.color.colorCountDown))
                    grayButton.text = "暂无"
                } else {
                    if (pageTrack?.pageName()?.contains("限时任务") == true) {
                        // On pages whose name contains "限时任务", the mission id is stored under the
                        // game id key before the download is offered.
                        PrefsUtils.putString2(game.gameId, game.missionId)
                    }
                    grayButton.visibility = View.GONE
                    circleButton.visibility = View.GONE
                    downloadButton.visibility = View.VISIBLE
                    if ("demo_download" == game.downloadStatus) {
                        downloadButton.text = "试玩"
                    } else {
                        downloadButton.text = "下载"
                    }
                    // 1000 paints the button full, on the same scale onProgress writes into.
                    downloadButton.progress = 1000
                    // This listener is set only here, where game.apk is known to be non-null.
                    // onStorageCheckedDownload relies on that for its apk!! access.
                    downloadButton.setOnClickListener { onStorageCheckedDownload(it) }
                }
            }

            // Both states resume through onDownloadClick; only the label differs.
            DownloadStatus.QUEUED, DownloadStatus.PAUSED -> {
                grayButton.visibility = View.GONE
                circleButton.visibility = View.GONE
                downloadButton.visibility = View.VISIBLE
                downloadButton.text = if (status == DownloadStatus.PAUSED) "继续" else "等待"
                downloadButton.setOnClickListener { onDownloadClick(it) }
            }

            DownloadStatus.WAITINGWIFI -> {
                grayButton.visibility = View.GONE
                circleButton.visibility = View.GONE
                downloadButton.visibility = View.VISIBLE
                downloadButton.text = "继续"
                // Resuming here starts a download only when the network check reports no mobile
                // protection.
                downloadButton.setOnClickListener { onWaitWifiClick(it) }
            }

            DownloadStatus.DOWNLOADING -> {
                grayButton.visibility = View.GONE
                downloadButton.visibility = View.GONE
                circleButton.visibility = View.VISIBLE
                // During a download only the circle is visible, and tapping it pauses.
                circleButton.setOnClickListener { onPauseClick(it) }
            }

            DownloadStatus.DOWNLOADED -> {
                // Remembered so that a later INSTALLED status on this holder reports app_download
                // as a manual install.
                wasDownloaded = true

                grayButton.visibility = View.GONE
                circleButton.visibility = View.GONE
                downloadButton.visibility = View.VISIBLE
                downloadButton.text = "安装"
                downloadButton.progress = 1000
                downloadButton.setOnClickListener { onInstallClick(it) }
            }

            DownloadStatus.INSTALLED -> {
                grayButton.visibility = View.GONE
                circleButton.visibility = View.GONE
                downloadButton.visibility = View.VISIBLE
                downloadButton.text = "启动"
                // Progress is reset to 0 here, while the download, install and update states use
                // 1000.
                downloadButton.progress = 0
                downloadButton.setOnClickListener { onLaunchClick(it) }
                // 手动安装完成的游戏追踪 app_download
                if (wasDownloaded) {
                    EventTracker.getInstance().reportEvent(
                        "app_download",
                        "trigger_type", "手动安装完成",
                        "game_id", game.gameId,
                        "game_name", game.gameName
                    )
                }
            }

            DownloadStatus.UPDATABLE -> {
                grayButton.visibility = View.GONE
                circleButton.visibility = View.GONE
                downloadButton.visibility = View.VISIBLE
                downloadButton.text = "更新"
                downloadButton.progress = 1000
                downloadButton.setOnClickListener { onUpdateClick(it) }
            }

            else -> {}
        }
    }

    // ---- 启动按钮点击 ----
    private fun onLaunchClick(view: View) {
        EventTracker2.trackEvent("download_button_click", "启动", game.gameName)
        controller.launchGame(game)
    }

    // ---- 更新按钮点击 ----
    private fun onUpdateClick(view: View) {
        // The order matters: storage permission comes first, then the network check. Only inside
        // the network callback is the game flagged as an update and the download started with the
        // check's result.
        PermissionUtils.ensureStoragePermission(downloadButton.context) {
            // 网络判断
            NetworkDialogHelper.checkNetwork(downloadButton.context) { hasMobileProtection ->
                EventTracker2.trackEvent("download_button_click", "更新", game.gameName)
                EventTracker2.trackEvent(
                    "update_game_click",
                    "游戏", game.gameName,
                    "页面", pageTrack?.pageName() ?: "(unknown)"
                )
                // The flag is set on the Game object before that same object is passed to
                // startDownload.
                game.isUpdate = true
                controller.startDownload(game, pageTrack, hasMobileProtection)
            }
        }
    }

    // ---- 暂停按钮点击 ----
    private fun onPauseClick(view: View) {
        EventTracker2.trackEvent("download_button_click", "暂停", game.gameName)
        // The view switches to the paused look immediately, without waiting for a PAUSED status. A
        // later PAUSED status sets the same views and attaches the resume listener.
        circleButton.visibility = View.GONE
        downloadButton.visibility = View.VISIBLE
        downloadButton.text = "继续"
        controller.pauseDownload(game)
    }

    // ---- 安装按钮点击 ----
    private fun onInstallClick(view: View) {
        EventTracker2.trackEvent("download_button_click", "点击安装", game.gameName)
        controller.installDownloadedApk(game)
    }

    // ---- 预约失败处理 ----
    private fun onAppointError(throwable: Throwable) {
        // Only a log and a toast happen here. isSubscribed stays false, so the reserve button can
        // be tapped again.
        throwable.printStackTrace()
        ToastUtils.showToast("预约失败")
    }

    // ---- H5 马上玩点击 ----
    private fun onH5PlayClick(view: View) {
        EventTracker2.trackEvent(
            "download_h5_button_click",
            "游戏名称", game.gameName,
            "位置", pageTrack?.pageName() ?: ""
        )

        // 登录校验（仅 sdk 类型需要登录）
        if ("sdk" == game.h5Method && !SessionManager.isLoggedIn()) {
            // Only the sdk method requires login; other H5 games open without it.
            ToastUtils.showToast("请先登录")
            IntentRouter2.openLogin(grayButton.context)
            return
        }

        // 上报 H5 点击
        apiRepository.recordH5Click()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })

        // 跳转全屏 WebView
        if ("sdk" == game.h5Method) {
            // game_id is added with ? or &, unless the URL already has a query containing game_id.
            // For id 12, a URL without ? gains ?game_id=12, one with a query gains &game_id=12,
            // and one already containing game_id is left as is. The URL-encoded name and icon are
            // then appended with &.
            var sdkH5Url = game.h5Url
            sdkH5Url = if (sdkH5Url.contains("?")) {
                if (!sdkH5Url.contains("game_id")) {
                    sdkH5Url + "&game_id=" + game.gameId
                } else {
                    sdkH5Url
                }
            } else {
                sdkH5Url + "?game_id=" + game.gameId
            }
            sdkH5Url = sdkH5Url + "&game_name=" + URLEncoder.encode(game.gameName, "UTF-8") +
                    "&game_icon=" + URLEncoder.encode(game.icon, "UTF-8")

            if (SessionManager.isLoggedIn()) {
                // The tokens are appended last, which lets the log line below cut them off with
                // substringBefore. Without login, the whole URL is logged.
                sdkH5Url = sdkH5Url + "&access_token=" + SessionManager.accountInfo.accessToken.value +
                        "&refresh_token=" + SessionManager.accountInfo.refreshToken.value
            }

            // 日志中不输出令牌
            Log.i("LYR", "sdkH5Url = ${sdkH5Url.substringBefore("&access_token=")}")
            // The WebView opens in landscape only when orientation is exactly "horizontal".
            IntentRouter2.openFullScreenWebView(
                downloadButton.context,
                sdkH5Url,
                "horizontal" == game.orientation
            )
        } else {
            // Non-sdk games open the stored URL without any added parameters.
            IntentRouter2.openFullScreenWebView(
                downloadButton.context,
                game.h5Url,
                "horizontal" == game.orientation
            )
        }
    }

    // ---- 下载点击 ----
    private fun onDownloadClick(view: View) {
        // On the resume path the circle replaces the button at once, and startDownload receives
        // the network check's result.
        NetworkDialogHelper.checkNetwork(downloadButton.context) { hasMobileProtection ->
            EventTracker2.trackEvent("download_button_click", "继续", game.gameName)
            downloadButton.visibility = View.GONE
            circleButton.visibility = View.VISIBLE
            controller.startDownload(game, pageTrack, hasMobileProtection)
        }
    }

    private fun onWaitWifiClick(view: View) {
        NetworkDialogHelper.checkNetwork(downloadButton.context) { hasMobileProtection ->
            EventTracker2.trackEvent("download_button_click", "继续", game.gameName)
            // When the check reports mobile protection, only the click is tracked and nothing
            // starts, so the button keeps its "继续" label.
            if (!hasMobileProtection) {
                downloadButton.visibility = View.GONE
                circleButton.visibility = View.VISIBLE
                controller.startDownload(game, pageTrack, hasMobileProtection)
            }
        }
    }

    // ---- 存储空间检查 + 下载 ----
    private fun onStorageCheckedDownload(view: View) {
        // Free space in the assistance directory is checked against the APK size in MB. When space
        // is short, a storage-full toast replaces the permission and network prompts.
        if (AppDirs.getAssistanceDir().hasWritableSpaceText(game.apk!!.size, SizeUnit.MB)) {
            PermissionUtils.ensureStoragePermission(downloadButton.context) {
                NetworkDialogHelper.checkNetwork(downloadButton.context) { hasMobileProtection ->
                    EventTracker2.trackEvent("download_button_click", "下载", game.gameName)
                    EventTracker2.trackEvent(
                        "download_location_event",
                        pageTrack?.pageName() ?: "(unknown)", game.gameName
                    )
                    EventTracker2.trackEvent(
                        "download_statistics_by_game",
                        game.gameName, pageTrack?.pageName() ?: "(unknown)"
                    )
                    controller.startDownload(game, pageTrack, hasMobileProtection)
                    downloadButton.visibility = View.GONE
                    circleButton.visibility = View.VISIBLE
                    // The circle is reset to 0 before any progress callback for this download
                    // arrives.
                    circleButton.progress = 0f
                }
            }
        } else {
            ToastUtils.showToast(getAppString(R.string.common_toast_storage_space_full))
        }
    }
}
