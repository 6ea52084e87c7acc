/*
 * Binds a game row's download area by building an AppInfo from the game and handing it, together
 * with a DownloadButtonHolder for the row's download container, to a new GameDownloader.
 */
package app.home.recycler

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.data2.DownloadButtonHolder
import app.data2.DownloadController
import app.databinding.ItemDownloadBinding2
import app.dialog2.GameDownloader
import app.model2.AppInfo
import app.model2.Game
import com.gh.zqzs.data.PageTrack

class DownloadGameHolder(val binding: ItemDownloadBinding2) : RecyclerView.ViewHolder(binding.root) {

    fun bind(fragment: Fragment, game: Game, gameController: DownloadController, pageTrack: PageTrack) {
        // The check sets isSelected only when it is not already set.
        if (!binding.gameName.isSelected) binding.gameName.isSelected = true
        // A missing apk, or a null package name or URL, becomes an empty string, so AppInfo never
        // gets null text.
        val appInfo = AppInfo(game.gameId, if (game.apk == null) "" else game.apk?.packageName
                ?: "", if (game.apk == null) "" else game.apk?.downloadUrl
                ?: "", game.updateStatus)
        GameDownloader(fragment, appInfo, DownloadButtonHolder(binding.containerDownload, gameController, game, pageTrack))
    }
}
