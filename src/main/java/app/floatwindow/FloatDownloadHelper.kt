/*
 * Shows one floating download popup over a fragment for a game that is not yet installed, and
 * keeps the popup's progress bar in step with the download. The popup lives in the object's single
 * shared field, so only the latest one is tracked. showFloat builds and attaches the popup, fills
 * in the icon, then registers a DownloadProgressListener with DownloadManager. That listener is
 * removed when the status reaches INSTALLED or when the fragment reaches ON_DESTROY, whichever
 * comes first.
 */
package app.floatwindow

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.data2.DownloadStatus
import app.dialog.GuideDownloadDialog
import app.model2.Game
import app.util.ApkInstaller
import app.util.ImageLoader
import app.util.floatToPx
import com.beieryouxi.zqshouyou.R
import ui.floatview.FloatPopup
import ui.popup.ShowablePopup

object FloatDownloadHelper {

    /**
     * Replaced on each new showFloat, so it points to the latest popup, not necessarily the one a
     * given listener was created with.
     */
    private var popup: ShowablePopup<Fragment>? = null

    fun getPopup(): ShowablePopup<Fragment>? {
        return popup
    }

    fun showFloat(fragment: Fragment, game: Game) {
        // An installed game gets no popup; a popup that is still showing is cancelled instead.
        if (ApkInstaller.isInstalled(game.apk?.packageName)) {
            if (popup?.isShowing == true) {
                popup?.cancel()

            }
            return
        }

        // Returning here stops a second call from stacking another popup or registering a second
        // listener.
        if (popup?.isShowing == true) {
            return
        }

        val builder = FloatPopup.newBuilder()

        // The first margin is half the fragment view's height minus 30 passed through floatToPx: a
        // 1000-pixel view gives 500 minus that value, and a fragment with no view counts as height
        // 0.
        val config = builder.setLayout(R.layout.float_splash_download)
                .setMargins(((fragment.view?.height ?: 0) / 2).toFloat() - floatToPx(30f), 0f, 0f, 0f)

        popup = (config.build() as FloatPopup).attach(fragment)

        popup?.show()
        val shownPopup = popup
        // Without a view, nothing is bound and no listener is registered, though the popup stays
        // shown.
        val popupView = popup?.view ?: return
        val progressBar = popupView.findViewById<ProgressBar>(R.id.progress)
        /**
         * 设置游戏ICON
         */
        popupView.context.let { context->
            ImageLoader.loadImageOrHide(context, game.icon, popupView.findViewById<ImageView>(R.id.game_icon))
        }
        popupView.findViewById<View>(R.id.game_icon).setOnClickListener {
            onGameIconClick(fragment, game, it)
        }
        // 初始化下载进度监听器
        val wrapListener = object : app.data2.DownloadProgressListener {

            // On INSTALLED the listener unregisters itself and closes the popup it was created
            // with, if getPopup() still holds that one.
            override fun onStatusChanged(status: DownloadStatus) {
                if (status == DownloadStatus.INSTALLED) {
                    // remove
                    download.DownloadManager.removeListener(
                            game.gameId, this
                    )
                    if (getPopup() === shownPopup) {
                        getPopup()?.cancel()
                    }
                }
            }


            override fun onProgress(progress: Float) {
                // The float progress is multiplied by 10 and truncated, so 42.57 becomes 425 on
                // the bar.
                progressBar.progress = (progress * 10).toInt()
            }

            override fun onSpeed(speed: Float) {
            }

            override fun onSize(size: Long) {
            }
        }

        // Registration is keyed by an AppInfo built from the game, while both removals use only
        // gameId.
        download.DownloadManager.addListener(
                app.model2.AppInfo(
                        game.gameId,
                        game.version,
                        game.apk!!.packageName,
                        game.updateStatus
                ), wrapListener
        )
        // A fragment destroyed before the game is installed releases the listener too.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) download.DownloadManager.removeListener(game.gameId, wrapListener)
        })
    }

    private fun onGameIconClick(fragment: Fragment, game: Game, v: View) {
        GuideDownloadDialog.show2(fragment, game, false, false)
    }
}
