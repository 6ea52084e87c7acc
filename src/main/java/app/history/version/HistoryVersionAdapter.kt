/*
 * Shows a game's past versions as a list, and gives each row its own download button.
 * onBindViewHolder puts the UpdateContent on the row binding and turns it into an Apk. It then
 * hands that Apk and the fragment's view model DownloadController to the holder's bind. bind
 * builds an AppInfo marked as a history version, a Game and a child page track, and wires them to
 * the row's download container through DownloadButtonHolder and GameDownloader.
 */
package app.history.version

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.data2.DownloadButtonHolder
import app.data2.DownloadController
import app.databinding.ItemGameHistoryVersionBinding
import app.dialog2.GameDownloader
import app.list.BaseListAdapter
import app.model2.AppInfo
import app.model2.Game
import app.model2.UpdateContent
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.Apk
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.game.historyVersion.HistoryVersionListFragment

class HistoryVersionAdapter(private val inflater: LayoutInflater, private val fragment: HistoryVersionListFragment, private val pageTrack: PageTrack)
    : BaseListAdapter<UpdateContent>() {

    /**
     * Only HistoryVersionViewHolder rows are bound; any other holder type from the base adapter is
     * left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: UpdateContent, position: Int) {
        if (holder is HistoryVersionViewHolder) {
            holder.binding.item = item
            // The controller comes from the fragment's view model, so every row reports through
            // the same DownloadController.
            holder.bind(fragment, toApk(item, position), fragment.mViewModel.controller)
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemGameHistoryVersionBinding = DataBindingUtil.inflate(inflater, R.layout.item_game_history_version, parent, false)
        return HistoryVersionViewHolder(binding, pageTrack)
    }

    /**
     * The id-like argument joins gameId and version with no separator, so gameId 42 and version
     * 1.3 give "421.3", and each version of a game gets a distinct key.
     */
    private fun toApk(item: UpdateContent, position: Int): Apk {
        return Apk(null, item.packageName,
                item.name, item.version, item.url,
                "${item.gameId}${item.version}", fragment.keyData,
                size = item.size, updateTime = item.updateTime)
    }

    class HistoryVersionViewHolder(val binding: ItemGameHistoryVersionBinding, private val pageTrack: PageTrack) : RecyclerView.ViewHolder(binding.root) {
        fun bind(fragment: Fragment, apk: Apk, gameController: DownloadController) {
            // isHistoryVersion = true marks this AppInfo as belonging to an older build, not the
            // current release.
            val appInfo = AppInfo(apk.gameId, apk.version, apk.packageName, "", isHistoryVersion = true)
            val container = binding.containerDownload
            val gameData = toGame(apk)
            // The track is a child of the adapter's page track, labelled with the history_version
            // string resource.
            val track = pageTrack.child(fragment.getString(R.string.history_version))
            val holder = DownloadButtonHolder(container, gameController, gameData, track)
            val downloader = GameDownloader(fragment, appInfo, holder)
        }

        /**
         * Wraps the Apk in a Game so DownloadButtonHolder can work from it, copying the name,
         * display name and game id.
         */
        private fun toGame(apk: Apk): app.model2.Game {
            return Game(name = apk.name,
                    apk = apk,
                    showName = apk.displayName, id = apk.gameId)
        }
    }

}
