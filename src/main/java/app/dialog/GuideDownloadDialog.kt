/*
 * Shows a bottom dialog that promotes one game and drives its download from a single progress
 * button. A companion gate decides whether the dialog may appear, and `show2` builds, shows and
 * logs it. `onCreate` fills the game card, registers a `DownloadProgressListener` with
 * `DownloadManager` and, if asked, starts the download at once. Every status reported by that
 * listener goes to `updateButtons`, which rewrites the button's text, visibility and click action.
 * Dismissing the dialog unregisters the listener and hands the game to `FloatDownloadHelper`.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import account.session.SessionManager
import app.data2.DownloadController
import app.data2.DownloadProgressListener
import app.data2.DownloadStatus
import app.databinding.DialogSplashDownloadBinding
import app.env.AppDirs
import app.env.SizeUnit
import app.env.hasWritableSpaceText
import app.floatwindow.FloatDownloadHelper
import app.model2.AppInfo
import app.model2.Game
import app.util.DisplayUtils
import app.util.EventTracker
import app.util.ImageLoader
import app.util.IntentRouter2
import app.util.NetworkDialogHelper
import app.util.PrefsUtils
import app.util.ToastUtils
import app.util.floatToPx
import app.util.formatFileSize
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.data.PageTrack
import download.DownloadManager
import track.FragmentRegistry

class GuideDownloadDialog(
    private val fragment: Fragment,
    val game: Game,
    private val showHint: Boolean,
    private val autoDownload: Boolean
) : Dialog(fragment.requireContext(), R.style.SplashDownloadDialog) {

    /**
     * Every download, install and launch started from this dialog goes through this one
     * controller, which is built from the application and its component.
     */
    private val downloadHelper = DownloadController(
        App.app,
        App.app.appComponent
    )

    /**
     * Passed with each `startDownload` call; the detail-page clicks build their own `PageTrack`
     * with the same label instead of reusing this one.
     */
    private val pageTrack = PageTrack("引导下载弹窗")

    /**
     * Inflated with no parent on first access, which happens in `onCreate`; its root becomes the
     * dialog content through `setContentView`.
     */
    private val binding by lazy {
        DialogSplashDownloadBinding.inflate(LayoutInflater.from(context), null, false)
    }

    companion object {

        /**
         * Recomputed on each read from `App.channel` by substring match, so the first branch whose
         * key the channel contains wins. A channel that matches none yields an empty string, and
         * that keeps `shouldShow` false.
         */
        val appId: String
            get() {
                val channel = App.channel
                return when {
                    channel.contains("qhjx") -> "6332a53f36f30038944c7065"
                    channel.contains("yymj") -> "635a26eb87013957a0005d51"
                    channel.contains("smhx") -> "64643c9d7eb11338721d38cf"
                    channel.contains("xkd") -> "63dcb33e0bb4dd099759a946"
                    channel.contains("kdll") -> "645db81c8dcbf8572a34db7a"
                    channel.contains("fzyzh") -> "643dff9e80fadb6d77253fa0"
                    channel.contains("wlsd") -> "641972ec1c81636f4c203d5b"
                    channel.contains("snmj") -> "64747475ef2dec278d74acc3"
                    channel.contains("xdldl") -> "64802ad4dd96885e3d2fd82e"
                    channel.contains("snxyj") -> "6227268dcee2743d043db990"
                    else -> ""
                }
            }

        /**
         * True only while three things hold: the done flag is unset, a channel id exists, and
         * under 48 hours (172,800,000 ms) have passed since the stored time. When no time is
         * stored, the default is the current time, so the gap is about 0 and this check passes.
         */
        fun shouldShow(): Boolean {
            return !PrefsUtils.getBooleanWithDefault(
                "sp_splash_download_done", false
            ) && appId.isNotEmpty() && System.currentTimeMillis() - PrefsUtils.getLongWithDefault(
                "sp_splash_download_time", System.currentTimeMillis()
            ) < 1000 * 60 * 60 * 48
        }

        /**
         * Sends the same action and key/value pairs to both `EventTracker` and `FragmentRegistry`,
         * so each event is logged twice over.
         */
        fun trackEvent(action: String, vararg kv: String) {
            EventTracker.getInstance().reportEvent(action, *kv)
            FragmentRegistry.trackEvent(action, *kv)
        }

        /**
         * The visibility event is logged right after `show()`. Its trigger label is picked by
         * `showHint`, the same flag that decides whether the hint bubble animates.
         */
        fun show2(
            fragment: Fragment, data: Game, showHint: Boolean, autoDownload: Boolean
        ) {
            val dialog = GuideDownloadDialog(fragment, data, showHint, autoDownload)
            dialog.show()
            trackEvent(
                "guide_to_download_pop_ups_visible",
                "pop_ups_id", "0",
                "game_id", data.gameId,
                "game_name", data.gameName,
                "trigger_type", if (showHint) "首次启动" else "点击悬浮图标"
            )
        }

    }

    /**
     * Draws at most three outlined tags, coloured by position: red first, orange second, yellow
     * third. Old tag views are removed first, so calling this again does not stack duplicates. If
     * `welfareTags` is null, the method returns before that removal, and any views already there
     * stay.
     */
    private fun renderTags() {
        val tags = game.welfareTags ?: return
        binding.gameTags.removeAllViews()
        for ((index, tag) in tags.withIndex()) {
            if (index >= 3) break
            val color = Color.parseColor(
                when (index) {
                    0 -> "#FF4455"
                    1 -> "#FF8050"
                    else -> "#FFC733"
                }
            )
            // Stroke width, padding and margins are dp values turned into pixels by `floatToPx`.
            // The corner radius of 8 is passed as raw pixels.
            val stroke = (0.5f).floatToPx()
            val background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
            ).apply {
                cornerRadius = 8f
                shape = GradientDrawable.RECTANGLE
                setStroke(stroke, color)
            }

            val textView = TextView(context).apply {
                text = tag.name
                setBackground(background)
                setTextColor(color)
                textSize = 13f
                setPadding((3f).floatToPx(), (2f).floatToPx(), (3f).floatToPx(), (2f).floatToPx())
            }

            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = (1.5f).floatToPx()
                rightMargin = (1.5f).floatToPx()
            }

            binding.gameTags.addView(textView, lp)
        }
    }

    private fun showHintAnimation() {
        binding.popupHint.visibility = if (showHint) View.VISIBLE else View.GONE

        if (!showHint) return

        // Pivots at the horizontal centre and the bottom edge of the hint. With
        // `CycleInterpolator(1f)` the angle follows one sine period over 1500 ms: 0 to -15
        // degrees, back through 0 to +15, then to 0, like a wobble.
        val animation = RotateAnimation(0f, -15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f).apply {
            interpolator = CycleInterpolator(1f)
            // `repeatCount = 1` would play the cycle twice. The listener cancels the animation on
            // its first repeat, so only one cycle is seen.
            setAnimationListener(RepeatCancelListener(this))
            repeatCount = 1
            duration = 1500
        }

        // Posted so the animation starts after the hint view has been laid out under its new
        // visibility.
        binding.popupHint.post {
            binding.popupHint.startAnimation(animation)
        }
    }

    /**
     * Cancels its own animation the first time it repeats; the start and end callbacks do nothing.
     */
    class RepeatCancelListener(private val animation: Animation) : Animation.AnimationListener {

        override fun onAnimationRepeat(animation: Animation) {
            this.animation.cancel()
        }

        override fun onAnimationEnd(animation: Animation?) {}

        override fun onAnimationStart(animation: Animation?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 游戏图标设置圆角
        val oldShapeModel = binding.gameIcon.shapeAppearanceModel
        // The 20 dp radius is turned into pixels and applied to all four corners of the existing
        // shape model.
        var newShapeModel = oldShapeModel.toBuilder().setAllCornerSizes((20f).floatToPx().toFloat()).build()
        binding.gameIcon.shapeAppearanceModel = newShapeModel

        ImageLoader.loadImageUrlResized(context, game.icon, binding.gameIcon)
        binding.gameName.text = game.displayName
        // The suffix label is hidden when `versionSuffix` is null or empty, and shown otherwise.
        binding.gameNameSuffix.visibility =
            if (game.versionSuffix.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.gameNameSuffix.text = game.versionSuffix

        renderTags()
        showHintAnimation()

        // Since the dialog is not cancelable, this button is the only dismissal path set up here,
        // and it triggers the dismiss listener below.
        binding.closeButton.setOnClickListener {
            dismiss()
            trackClick("关闭")
        }

        binding.downloadHint.setOnClickListener {
            IntentRouter2.openBrowser(context, "https://app-static.example/web/entrance/zero648")
            trackClick("0元648页")
        }

        // Tapping the card or the icon opens the same game detail page and logs the same hotspot.
        binding.contentView.setOnClickListener {
            IntentRouter2.openGameDetail(context, game.gameId, PageTrack("引导下载弹窗"))
            trackClick("游戏详情")
        }

        binding.gameIcon.setOnClickListener {
            IntentRouter2.openGameDetail(context, game.gameId, PageTrack("引导下载弹窗"))
            trackClick("游戏详情")
        }

        // Created in `onCreate` so that the dismiss listener can remove the same instance it
        // registered.
        val progressListener = object : DownloadProgressListener {

            // For example, a progress of 45.5 becomes 455 on the 0–1000 scale used by the progress
            // view.
            override fun onProgress(progress: Float) {
                // (0-1000)
                binding.progressView.setProgress((progress * 10).toInt())
            }

            // The speed is multiplied by 1024 before `formatFileSize`, so a speed of 512 is
            // formatted as 524,288.
            override fun onSpeed(speed: Float) {
                binding.progressView.text =
                    "正在下载（${formatFileSize((speed * 1024).toLong()) + "/S"}）"
            }

            override fun onSize(size: Long) {

            }

            // Each status change redraws the button through `updateButtons`; the dialog draws no
            // button state before the first callback.
            override fun onStatusChanged(status: DownloadStatus) {
                updateButtons(status)
            }
        }

        // Android requires window features to be requested before content is set, so this call
        // must come before `setContentView`.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.let {
            // 设置window全屏
            it.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            it.decorView.setPadding(0, 0, 0, 0)
            // 设置window宽度
            it.setLayout(DisplayUtils.dpToPx(300f), ViewGroup.LayoutParams.WRAP_CONTENT)
            // 设置window背景
            it.setBackgroundDrawable(ColorDrawable(0))
        }

        setContentView(binding.root)
        // With both flags false, neither back presses nor taps outside close the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // On every dismissal this sets a preference flag, detaches the progress listener and shows
        // the floating download window for the same game.
        setOnDismissListener {
            PrefsUtils.putBoolean2("sp_splash_download_show_float", true)
            DownloadManager.removeListener(game.gameId, progressListener)
            FloatDownloadHelper.showFloat(fragment, game)
        }

        // The listener is only registered when the game has an apk. The dismiss listener still
        // calls `removeListener` either way.
        game.apk?.let {
            DownloadManager.addListener(
                AppInfo(
                    game.gameId, game.version, it.packageName, game.updateStatus
                ), progressListener
            )
        }

        // Starts the download right after setup. Passing true skips the "download now" click
        // event, so an automatic start is not logged as a tap.
        if (autoDownload) {
            checkStorageAndDownload(true)
        }

    }

    /**
     * Runs after `onCreate` every time the dialog starts, so its layout call replaces the 300 dp
     * width with full width, and the window sits at the bottom of the screen.
     */
    override fun onStart() {
        super.onStart()
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Goes through the network check dialog and then starts the download. There is no storage
     * check here, and the flag only decides whether a click is logged.
     */
    private fun checkStorageAndDownload(autoDownload: Boolean) {
        NetworkDialogHelper.checkNetwork(context, object : NetworkDialogHelper.Callback {
            override fun onResult(cellular: Boolean) {
                downloadHelper.startDownload(
                    game, pageTrack, cellular
                )
                if (!autoDownload) {
                    trackClick("立即下载")
                }
            }
        })
    }

    /**
     * The title falls back to `gameName` when `displayName` is blank; for example, a display name
     * of " " gives the plain game name. The text appended to the progress view is built from the
     * game's own `buttonContent`, not from the reported status.
     */
    private fun updateButtons(status: DownloadStatus) {
        val title = game.displayName.run {
            if (isBlank()) null
            else this
        } ?: game.gameName

        val downloadStatus = game.downloadStatus
        val downloadText = game.buttonContent

        binding.progressView.setAppendStatus("《$title》$downloadText")

        when (status) {
            // Marks the game as an update before downloading, and shows the apk size in the label,
            // or nothing when there is no apk.
            DownloadStatus.UPDATABLE -> {
                binding.progressGrayView.visibility = View.GONE
                binding.progressView.visibility = View.VISIBLE
                binding.progressView.text = "更新（${game.apk?.size ?: ""}）"
                binding.progressView.setOnClickListener {
                    NetworkDialogHelper.checkNetwork(binding.progressView.context, object : NetworkDialogHelper.Callback {
                        override fun onResult(cellular: Boolean) {
                            game.isUpdate = true
                            downloadHelper.startDownload(game, pageTrack, cellular)
                        }
                    })
                }
            }

            DownloadStatus.INSTALLED -> {
                binding.progressGrayView.visibility = View.GONE
                binding.progressView.visibility = View.VISIBLE
                binding.progressView.setOnClickListener {
                    downloadHelper.launchGame(game)
                    trackClick("启动游戏")
                }
                binding.progressView.text = "启动游戏"
                // Resets the progress fill so a finished bar is not drawn behind the launch label.
                binding.progressView.setProgress(0)
            }

            DownloadStatus.DOWNLOADED -> {
                binding.progressGrayView.visibility = View.GONE
                binding.progressView.visibility = View.VISIBLE
                binding.progressView.setOnClickListener {
                    downloadHelper.installDownloadedApk(game)
                    trackClick("立即安装")
                }
                binding.progressView.text = "安装《$title》"
            }

            // Queued and paused tasks share one action: tapping either goes back through the
            // network check and restarts the download.
            DownloadStatus.QUEUED, DownloadStatus.PAUSED -> {
                binding.progressGrayView.visibility = View.GONE
                binding.progressView.visibility = View.VISIBLE
                binding.progressView.setOnClickListener {
                    checkStorageAndDownload(false)
                }
                binding.progressView.text = if (status == DownloadStatus.PAUSED) {
                    "继续下载"
                } else {
                    "任务排队中"
                }
            }

            DownloadStatus.WAITINGWIFI -> {
                binding.progressGrayView.visibility = View.GONE
                binding.progressView.visibility = View.VISIBLE
                // The download restarts only when the network check reports a non-cellular link;
                // on cellular the tap does nothing.
                binding.progressView.setOnClickListener {
                    NetworkDialogHelper.checkNetwork(
                        binding.progressView.context,
                        object : NetworkDialogHelper.Callback {
                            override fun onResult(cellular: Boolean) {
                                if (!cellular) {
                                    downloadHelper.startDownload(
                                        game, pageTrack, cellular
                                    )
                                }
                            }
                        }
                    )
                }
                binding.progressView.text = "等待WiFi中"
            }

            else -> {
                // Any other status first checks whether the game is an H5 title, and only then
                // considers the apk download path.
                val h5Download = "h5" == downloadStatus
                if (h5Download) {
                    // An H5 game with no URL gets a grey, non-clickable label, using the button
                    // text or a fallback.
                    if (game.h5Url.isEmpty()) {
                        binding.progressView.visibility = View.GONE
                        binding.progressGrayView.visibility = View.VISIBLE
                        binding.progressGrayView.setTextColor(
                            ContextCompat.getColor(context, R.color.colorCountDown)
                        )
                        binding.progressGrayView.setBackgroundResource(R.drawable.bg_border_gray_corner_style)
                        binding.progressGrayView.text = downloadText.ifEmpty { "暂无" }
                        return
                    }
                    binding.progressGrayView.visibility = View.GONE
                    binding.progressView.visibility = View.VISIBLE
                    binding.progressView.text = downloadText.ifEmpty { "马上玩" }
                    binding.progressView.setProgress(0)
                    binding.progressView.setOnClickListener {
                        // SDK-style H5 games need a login; without one the user sees a toast and
                        // is sent to the login page.
                        if ("sdk" == game.h5Method && !SessionManager.isLoggedIn()) {
                            ToastUtils.show(context.getString(R.string.need_login))
                            IntentRouter2.openLogin(binding.progressView.context)
                            return@setOnClickListener
                        }
                        val url = if ("sdk" == game.h5Method) {
                            // Adds `game_id` with '?' or '&' depending on whether the URL already
                            // has a query, and leaves it alone if `game_id` is already there. For
                            // example, a URL with no '?' gains "?game_id=" plus the id. The name
                            // and icon are then URI-encoded and appended, and so are the tokens
                            // when the user is logged in.
                            var urlBuilder = if (game.h5Url.contains("?")) {
                                if (game.h5Url.contains("game_id")) {
                                    game.h5Url
                                } else {
                                    game.h5Url + "&game_id=" + game.gameId
                                }
                            } else {
                                game.h5Url + "?game_id=" + game.gameId
                            }
                            urlBuilder += "&game_name=${Uri.encode(game.gameName)}&game_icon=${Uri.encode(game.icon)}"
                            if (SessionManager.isLoggedIn()) {
                                urlBuilder += "&access_token=${SessionManager.accountInfo.accessToken.value}" +
                                        "&refresh_token=${SessionManager.accountInfo.refreshToken.value}"
                            }
                            urlBuilder
                        } else {
                            game.h5Url
                        }
                        IntentRouter2.openFullScreenWebView(binding.progressView.context, url, "horizontal" == game.orientation)
                    }
                    return
                }

                val gameApk = game.apk
                // A download is possible only when the status is not "off" and the apk exists with
                // a non-empty download URL; otherwise the grey label is shown.
                val canDownload = (("off" != downloadStatus) && (gameApk != null && gameApk.downloadUrl
                    .isNotEmpty()))
                if (!canDownload) {
                    binding.progressView.visibility = View.GONE
                    binding.progressGrayView.visibility = View.VISIBLE
                    binding.progressGrayView.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.colorCountDown
                        )
                    )
                    binding.progressGrayView.setBackgroundResource(R.drawable.bg_border_gray_corner_style)
                    binding.progressGrayView.text = downloadText.ifEmpty { "暂无下载" }
                    return
                }

                binding.progressGrayView.visibility = View.GONE
                binding.progressView.visibility = View.VISIBLE
                binding.progressView.setOnClickListener {
                    // While a download is running, a tap calls `startDownload` with cellular set
                    // to false and skips both the storage and network checks.
                    if (status == DownloadStatus.DOWNLOADING) {
                        downloadHelper.startDownload(
                            game, pageTrack, false
                        )
                    } else {
                        // Before downloading, checks the assistance directory for room for the apk
                        // size in MB, and shows a toast if there is not enough.
                        if (AppDirs.getAssistanceDir()
                                .hasWritableSpaceText(game.apk!!.size, SizeUnit.MB)
                        ) {
                            NetworkDialogHelper.checkNetwork(binding.progressView.context, object : NetworkDialogHelper.Callback {
                                override fun onResult(cellular: Boolean) {
                                    downloadHelper.startDownload(
                                        game, pageTrack, cellular
                                    )
                                }
                            })
                        } else {
                            ToastUtils.show(context.getString(R.string.common_toast_storage_space_full))
                        }
                    }
                }
                // Only the UNKNOWN status fills the bar to 1000 and sets a download label. If the
                // button text is empty, the label is a demo or normal download label followed by
                // the apk size in brackets.
                if (status == DownloadStatus.UNKNOWN) {
                    binding.progressView.setProgress(1000)
                    binding.progressView.text = downloadText.ifEmpty {
                        val text =
                            if ("demo_download" == game.downloadStatus) "试玩下载" else "下载"
                        "$text（${game.apk!!.size}）"
                    }
                }
            }

        }
    }

    /**
     * Logs a click with the hotspot label, together with the same popup id, game id and game name
     * that the visibility event uses.
     */
    private fun trackClick(content: String) {
        trackEvent("guide_to_download_pop_ups_click",
            "pop_ups_id", "0",
            "game_id", game.gameId,
            "game_name", game.gameName,
            "hotspot_name", content)
    }

}
