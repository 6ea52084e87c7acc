/*
 * Holds the binding of one game row and wires that row's download view to a downloader built from
 * the bound game.
 */
package app.home.recycler

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.data2.DownloadButtonHolder
import app.data2.DownloadController
import app.databinding.GameReservedBinding
import app.dialog2.GameDownloader
import app.model2.AppInfo
import app.model2.Game
import com.gh.zqzs.data.PageTrack

/** A game row of the my-games lists (played, reserved) with its download button. */
class ReservedViewHolder(val binding: GameReservedBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindDownloadButton(fragment: Fragment, game: Game, controller: DownloadController, pageTrack: PageTrack) {
        // A game without an apk gets an empty package name and download URL instead of null.
        val appInfo = AppInfo(game.gameId, game.apk?.packageName ?: "", game.apk?.downloadUrl ?: "", game.updateStatus)
        // The download button holder gets the controller and page track passed in, along with this
        // row's download view.
        GameDownloader(fragment, appInfo, DownloadButtonHolder(binding.downloadView, controller, game, pageTrack))
    }
}
