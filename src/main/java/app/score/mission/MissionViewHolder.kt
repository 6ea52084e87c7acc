/*
 * Shows one time-limited mission row and chooses its action: an error label when the mission has
 * no APK, a claim button when it can be claimed, otherwise a download button. bind runs again on
 * every recycle, so it sets background, visibility and click listener for the state it shows. The
 * claim button goes through onMissionClick, which checks a stored simulator flag before asking
 * MissionViewModel to start the mission; the download path builds AppInfo and a Game from the
 * mission's apk and hands them to GameDownloader.
 */
package app.score.mission

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.data2.DownloadButtonHolder
import app.data2.DownloadController
import app.model2.AppInfo
import app.model2.Game
import app.model2.Mission
import app.util.ApkInstaller
import app.util.DateFormatter
import app.util.ImageLoader
import app.util.PrefsUtils
import app.util.ToastUtils
import app.dialog2.GameDownloader
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack
import app.databinding.ItemScoreMissionGameBinding

class MissionViewHolder(private val binding: ItemScoreMissionGameBinding,
                        private val mViewModel: MissionViewModel, private val mFragment: Fragment) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Returns without binding anything when the mission has no apk. The track label combines a
     * fixed prefix with the mission title. The GameDownloader built here is not stored by this
     * method.
     */
    private fun bindDownloadButton(fragment: Fragment, mission: Mission, controller: DownloadController, track: PageTrack) {
        val apk = mission.apk ?: return
        val info = AppInfo(apk.gameId, apk.version, apk.packageName, "off")
        val holder = DownloadButtonHolder(binding.containerDownload, controller, mission.buildGame(),
                track.append("限时任务-" + "任务[${mission.title}]-下载按钮"))
        GameDownloader(fragment, info, holder)
    }

    private fun onMissionClick(mission: Mission, view: View) {
        // When the simulator flag is set, the mission is not started; the model only reports the
        // simulator and a hint is shown.
        if (PrefsUtils.getBoolean2("sp_key_is_run_in_simulator")) {
            mViewModel.reportRunInSimulator("simulator")
            ToastUtils.showLong(binding.root.context.resources.getString(R.string.score_mission_virtual_app_hint))
        } else {
            mViewModel.startMission(mission)
        }
    }

    /**
     * apk is non-null here because its only caller, bindDownloadButton, returns early when apk is
     * null.
     */
    private fun Mission.buildGame(): Game {
        return Game(name = this.title,
                icon = this.icon,
                apk = this.apk,
                id = this.apk!!.gameId,
                brief = this.introduction)
    }

    fun bind(mission: Mission, isLastInSection: Boolean) {
        ImageLoader.loadImageDirect(binding.root.context, mission.icon, binding.ivIcon)
        binding.tvTitle.text = mission.title
        binding.tvSubtitle.text = mission.introduction
        binding.tvDeadline.text = "截止日期: ${DateFormatter.formatDotMinute(mission.endTime)}"
        // Both branches set a background, so a recycled row does not keep the last-section shape
        // from an earlier position.
        if (isLastInSection) {
            binding.root.setBackgroundResource(R.drawable.bg_score_mission_last_section)
        } else {
            binding.root.background = ColorDrawable(Color.WHITE)
        }

        if (mission.apk == null) {
            // 任务没有关联APK时标记为异常
            binding.btnAction.text = "异常"
            binding.downloadStatus.visibility = View.GONE
            binding.downloadProgress.visibility = View.GONE
            binding.btnAction.visibility = View.VISIBLE
            // The listener is cleared so a recycled row does not keep a claim action from a
            // previous mission.
            binding.btnAction.setOnClickListener(null)
            return
        }

        binding.tvGameName.text = mission.apk.name
        // 满足领取条件时显示领取按钮, 否则绑定下载按钮
        if (!ApkInstaller.isInstalled(mission.apk.packageName)
                || !mission.isReceivable
                || (mission.isTimeLimited && mission.isExpired)) {
            // This covers three cases: package not installed, not receivable, or time-limited and
            // expired. An installed, receivable, time-limited mission that has not expired gets the
            // claim button.
            bindDownloadButton(mFragment, mission, mViewModel.downloadController, PageTrack(""))
        } else {
            // An installed, receivable mission that is not time-limited also reaches this branch,
            // because the expiry clause applies only when isTimeLimited is true. The download
            // views are hidden so only the claim button shows.
            binding.downloadStatus.visibility = View.GONE
            binding.downloadProgress.visibility = View.GONE
            binding.btnAction.visibility = View.VISIBLE
            binding.btnAction.text = "领取"
            binding.btnAction.setTextColor(Color.WHITE)
            binding.btnAction.background = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_blue_theme_fillet_retangle)
            binding.btnAction.setOnClickListener { onMissionClick(mission, it) }
        }
    }
}
