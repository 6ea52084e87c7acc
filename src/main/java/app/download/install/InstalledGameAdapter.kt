/*
 * Lists installed games as RecyclerView rows whose action button and version line depend on each
 * game's installStatus, which is "installed", "update" or "updating". The caller fills the mutable
 * games list. Each bind reads the row's Game, asks ApkInstaller for the installed size and
 * version, and wires click handlers that pass downloads, resumes and record removal to
 * GameUpdateViewModel. The row matching currentGameId also starts its update, or resumes a paused
 * download, while it is being bound, once the network check calls back.
 */
package app.download.install

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.data2.DownloadStatus
import app.databinding.ItemInstallBinding
import app.model2.Game
import app.util.ApkInstaller
import app.util.ClickGuard
import app.util.EventTracker2
import app.util.IntentRouter2
import app.util.NetworkDialogHelper
import app.util.formatFileSize
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.view.download.DownloadFragment
import download.DownloadManager

class InstalledGameAdapter(
    private val mViewModel: GameUpdateViewModel,
    private val mFragment: Fragment,
    private val currentGameId: String?,
    private val mPageTrack: PageTrack
) : RecyclerView.Adapter<InstalledGameAdapter.GameViewHolder>() {

    /**
     * Prefix for the page-track source strings; each use appends the game name in brackets, as in
     * pageName-游戏[name].
     */
    private val pageName = "游戏管理-已安装Tab"

    /**
     * Nothing in this adapter calls a notify method when this list changes, so a change made
     * elsewhere needs its own notify call before the rows show it.
     */
    var games: MutableList<Game> = ArrayList()

    override fun getItemCount(): Int = games.size

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        // Returns early for an empty list, so the bind reads nothing from games.
        if (games.isEmpty()) return

        val binding = holder.binding
        val game = games[position]
        val apk = game.apk
        binding.game = game

        binding.actionButton.progress = 1000
        binding.sizeText.text = "大小： ${formatFileSize(ApkInstaller.getInstalledSize(apk?.packageName))}"

        // Any other installStatus leaves the button text, version text and button listener as the
        // previous bind of this recycled holder set them.
        when (game.installStatus) {
            "installed" -> {
                binding.actionButton.text = "启动"
                binding.versionText.text = "版本：${ApkInstaller.getInstalledVersion(apk?.packageName)}"
                binding.actionButton.setOnClickListener {
                    mViewModel.removePackageRecord(apk?.packageName!!)
                }
            }
            "update" -> {
                // The version line reads the installed version, a dash, then the new versionName.
                // Replace wraps that versionName in a blue font tag before Html.fromHtml renders
                // it, so with installed 1.0 and new 2.0 only 2.0 turns blue.
                val rawVersionText = "版本：${ApkInstaller.getInstalledVersion(apk?.packageName)} - ${apk?.versionName}"
                binding.versionText.text = Html.fromHtml(
                    rawVersionText.replace(apk!!.versionName, "<font color=\"#219bfd\">${apk.versionName}</font>")
                )
                binding.actionButton.text = "更新"
                binding.actionButton.setOnClickListener {
                    // Drops taps that ClickGuard treats as coming too quickly after the last one.
                    if (ClickGuard.isRapidClick()) return@setOnClickListener

                    EventTracker2.trackEvent("update_game_click", "页面", "下载管理")
                    NetworkDialogHelper.checkNetwork(binding.root.context, object : NetworkDialogHelper.Callback {
                        override fun onResult(ignore: Boolean) {
                            // Marks the game as an update before handing it to downloadGame,
                            // together with the ignore flag from the network check.
                            games[position].isUpdate = true
                            val track = mPageTrack.withSource("$pageName-游戏[${binding.game?.gameName}]")
                            mViewModel.downloadGame(games[position], track, ignore)

                            // After queuing the update, this switches the parent DownloadFragment
                            // to its first tab; the switch is skipped when the fragment sits under
                            // any other parent.
                            val parent = mFragment.parentFragment
                            if (parent is DownloadFragment) {
                                parent.selectTab(0)
                            }
                        }
                    })
                }
            }
            "updating" -> {
                val rawVersionText = "版本：${ApkInstaller.getInstalledVersion(apk?.packageName)} - ${apk?.versionName}"
                binding.versionText.text = Html.fromHtml(
                    rawVersionText.replace(apk!!.versionName, "<font color=\"#219bfd\">${apk.versionName}</font>")
                )
                binding.actionButton.text = "更新中"
                // While updating, the button only moves to the parent's first tab and starts
                // nothing.
                binding.actionButton.setOnClickListener {
                    val parent = mFragment.parentFragment
                    if (parent is DownloadFragment) {
                        parent.selectTab(0)
                    }
                }
            }
        }

        // Tapping the row opens the game's detail page, with a source that names this tab and
        // game.
        binding.root.setOnClickListener {
            IntentRouter2.openGameDetail(
                binding.root.context,
                game.gameId,
                mPageTrack.withSource("$pageName-游戏[${games[position].gameName}]")
            )
        }

        // The game this screen was opened for: start its update, or resume its paused download
        if (currentGameId == games[position].gameId && games[position].installStatus == "update") {
            // This runs on every bind of this row, not on a tap. The download starts only when the
            // callback's ignore is false, unlike the button path, which passes ignore on to
            // downloadGame.
            NetworkDialogHelper.checkNetwork(binding.root.context, object : NetworkDialogHelper.Callback {
                override fun onResult(ignore: Boolean) {
                    if (!ignore) {
                        EventTracker2.trackEvent("update_game_click", "页面", "下载管理")
                        mViewModel.downloadGame(
                            games[position],
                            mPageTrack.withSource("$pageName-游戏[${games[position].gameName}]")
                        )
                    }
                }
            })
        } else if (currentGameId == games[position].gameId) {
            // For other statuses, only a download that DownloadManager holds as PAUSED is resumed;
            // a missing entity or any other status does nothing.
            val entity = DownloadManager.findEntity(games[position].gameId)
            if (entity?.status == DownloadStatus.PAUSED) {
                NetworkDialogHelper.checkNetwork(binding.root.context, object : NetworkDialogHelper.Callback {
                    override fun onResult(ignore: Boolean) {
                        mViewModel.resumeDownload(games[position].gameId, ignore)
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemInstallBinding>(inflater, R.layout.item_install, parent, false)
        return GameViewHolder(binding)
    }

    class GameViewHolder(val binding: ItemInstallBinding) : RecyclerView.ViewHolder(binding.root)
}
