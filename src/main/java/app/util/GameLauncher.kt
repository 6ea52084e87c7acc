package app.util

import android.content.Context
import com.gh.zqzs.data.PageTrack

object GameLauncher {
    /**
     * Launch a game if it exists, or optionally navigate it's detail page when not exists
     * @param context Context
     * @param gamePackageName game's apk's package name
     * @param gameId game's game id
     * @param pageTrack track object
     * @param startDownloadWhenNotExists if game not exits, navigate it's detail page, and start to download it
     */
    fun launchGame(context: Context,
                   gamePackageName: String,
                   gameId: String,
                   pageTrack: PageTrack,
                   startDownloadWhenNotExists: Boolean = false
    ) {
        // An installed game is always launched, and startDownloadWhenNotExists is then ignored.
        if (ApkInstaller.isInstalled(gamePackageName)) {
            ApkInstaller.launchApp(context, gamePackageName)
        } else {
            // Both branches open the detail page; only the flag decides whether the download
            // starts as well.
            if (startDownloadWhenNotExists) {
                IntentRouter2.openGameDetailAndDownload(context, gameId, pageTrack)
            } else {
                IntentRouter2.openGameDetail(context, gameId, pageTrack)
            }
        }
    }
}
