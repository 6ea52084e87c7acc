/*
 * Lists download tasks as RecyclerView rows, each showing an entity's version, size, speed and
 * status, with buttons whose action depends on the current status. Every bound holder registers a
 * GameDownloader whose progress listener writes size and status back into the shared
 * DownloadEntity and restyles the row. A later click therefore reads the status the listener last
 * set. Clicks go to the DownloadViewModel to start, pause, install and cancel, and to
 * DownloadController to restart a download whose apk fails to parse. Deletion asks for
 * confirmation in a dialog first.
 */
package app.download.install

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDownloadBinding
import app.data2.DownloadProgressListener
import app.data2.DownloadStatus
import app.dialog2.GameDownloader
import app.model2.AppInfo
import app.util.ApkInstaller
import app.util.EventTracker2
import app.util.NetworkDialogHelper
import app.util.formatFileSize
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.download.DownloadEntity
import download.DownloadController

class UpdateListAdapter(
    private val viewModel: DownloadViewModel,
    private val fragment: Fragment,

    ) : RecyclerView.Adapter<UpdateListAdapter.DownloadViewHolder>() {

    /**
     * Replacing this list does not notify the adapter; the caller has to trigger a refresh.
     */
    var entities: List<DownloadEntity> = ArrayList()

    private fun onDownloadButtonClick(
        downloadEntity: DownloadEntity,
        holder: DownloadViewHolder, view: View
    ) {
        // The status checked here is the one the row's listener last stored on the entity, so the
        // action matches the label shown on the button. Any status not listed leaves the click
        // without effect.
        when (downloadEntity.status) {
            DownloadStatus.PAUSED, DownloadStatus.QUEUED, DownloadStatus.WAITINGWIFI -> {
                val context = holder.binding.root.context
                // Resuming passes through NetworkDialogHelper.checkNetwork, and only its callback
                // starts the download, passing the flag it reports to startDownload unchanged.
                NetworkDialogHelper.checkNetwork(context, object : NetworkDialogHelper.Callback {
                    override fun onResult(useTrafficAutoTry: Boolean) {
                        viewModel.startDownload(downloadEntity.id,useTrafficAutoTry)
                    }
                })
            }

            DownloadStatus.DOWNLOADED -> {
                //检查安装包完整性
                val packageInfo = ApkInstaller.getPackageInfo(downloadEntity.dirPath + downloadEntity.fileName + ".apk")
                // The apk at dirPath + fileName + ".apk" must parse as a package before install,
                // while the install call gets the same path without the ".apk" suffix. A file that
                // cannot be read is downloaded again through restartDownload, with false as its
                // second argument.
                if (packageInfo != null) {
                    viewModel.installDownloadedApk(
                        downloadEntity.id,
                        downloadEntity.dirPath + downloadEntity.fileName
                    )
                } else {
                    DownloadController.restartDownload(downloadEntity.id, false)
                }
            }

            DownloadStatus.DOWNLOADING -> {
                viewModel.pauseDownload(downloadEntity.id)
            }

            else -> {
                return
            }
        }
    }

    private fun onPauseClick(downloadEntity: DownloadEntity, view: View) {
        viewModel.pauseDownload(downloadEntity.id)
    }

    private fun onDeleteClick(downloadEntity: DownloadEntity, view: View) {
        showDeleteDialog(downloadEntity)
    }

    /**
     * Builds the confirm dialog from the dialog_normal layout using the fragment's context, so the
     * fragment must be attached when delete is tapped.
     */
    private fun showDeleteDialog(entity: DownloadEntity) {
        val dialogView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_normal, null)
        val deleteApkDialog = AlertDialog.Builder(
            fragment.requireContext()
        ).setView(
            dialogView
        ).create()
        dialogView.findViewById<TextView>(R.id.tv_message).text = "确定删除游戏安装包吗?"
        dialogView.findViewById<TextView>(R.id.btn_cancel).setOnClickListener { view: View? ->
            dismissDialog(
                deleteApkDialog, view
            )
        }
        dialogView.findViewById<TextView>(R.id.btn_ensure)
            .setOnClickListener { view: View? ->
                onDeleteConfirmed(entity, deleteApkDialog, view)
            }
        deleteApkDialog.show()
    }

    private fun dismissDialog(deleteApkDialog: AlertDialog, view: View?) {
        deleteApkDialog.dismiss()
    }

    /**
     * Tracks the delete event with the entity's display name, then dismisses the dialog and
     * cancels the download through the view model; the cancel button only dismisses.
     */
    private fun onDeleteConfirmed(
        entity: DownloadEntity,
        deleteApkDialog: AlertDialog,
        view: View?
    ) {
        EventTracker2.trackEvent("delete_package_event", "游戏", entity.displayName)
        deleteApkDialog.dismiss()
        viewModel.cancelDownload(entity.id)
    }


    override fun getItemCount(): Int {
        return entities.size
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        if (entities.isEmpty()) {
            return
        }
        // Click listeners are set again on every bind, so a recycled holder acts on the entity now
        // at this position, not the one it showed before.
        val entity = entities[position]
        val binding = holder.binding
        binding.setEntity(entity)
        binding.tvVersion.text = "版本：" + entity.version
        // bindDownload replaces the holder's downloader each time, so progress events follow the
        // entity now bound.
        holder.bindDownload(fragment, entity)
        binding.btnDownload.setOnClickListener { view: View ->
            onDownloadButtonClick(
                entity,
                holder,
                view
            )
        }
        binding.btnPause.setOnClickListener { view: View ->
            onPauseClick(
                entity,
                view
            )
        }
        binding.btnDelete.setOnClickListener { view: View ->
            onDeleteClick(
                entity,
                view
            )
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_download,
            parent,
            false
        )

        // The cast holds only while item_download is a data binding layout that generates
        // ItemDownloadBinding.
        return DownloadViewHolder(viewModel, binding as ItemDownloadBinding)
    }

    @SuppressLint("SetTextI18n")
    class DownloadViewHolder(
        private val viewModel: DownloadViewModel,
        val binding: ItemDownloadBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Rebuilt in every bindDownload call and handed to the new GameDownloader.
         */
        private lateinit var downloadListener: DownloadProgressListener

        private var downloader: GameDownloader? = null

        /**
         * Last reported progress, which onSpeed treats as a percentage of totalBytes.
         */
        private var progress = 0f
        /**
         * Downloaded-size text kept between callbacks, so paused or queued rows show the last
         * computed value; empty means none has been computed yet.
         */
        private var sizeText = ""
        private var defaultTextColor = "#919499"

        fun bindDownload(fragment: Fragment, entity: DownloadEntity) {
            downloadListener = object : DownloadProgressListener {
                override fun onProgress(
                    progress: Float,
                ) {
                    this@DownloadViewHolder.progress = progress
                    // The download button takes a 0 to 1000 scale, ten times the percentage: 42.5
                    // becomes 425, and a finished download is set to 1000.
                    binding.btnDownload.setProgress((10 * progress).toInt())
                    binding.btnPause.progress = progress
                }

                override fun onSize(size: Long) {
                    // Updates the shared entity, so later size texts and remaining-time figures
                    // use the reported total.
                    entity.totalBytes = size
                }

                override fun onSpeed(speed: Float) {
                    // Downloaded bytes are estimated from the total and the percentage, so
                    // 209,715,200 total at 25 gives 52,428,800. Speed is multiplied by 1024 before
                    // being formatted per second and passed to the remaining-time calculation.
                    sizeText = formatFileSize((entity.totalBytes * (progress / 100f)).toLong())
                    binding.tvSize.text =
                        sizeText + " / " + formatFileSize(entity.totalBytes)
                    binding.tvRemainingTime.text = "剩余时间 " + NetworkDialogHelper.formatDuration(
                        entity.totalBytes, (entity.totalBytes * (progress / 100f)).toLong(),
                        (speed * 1024).toLong()
                    )
                    binding.tvStatus.text = formatFileSize((speed * 1024).toLong()) + "/S"
                    binding.tvStatus.setTextColor(Color.parseColor("#219bfd"))
                }

                override fun onStatusChanged(
                    status: DownloadStatus
                ) {
                    // Storing the status on the entity is what lets onDownloadButtonClick choose
                    // the right action for this row.
                    entity.status = status
                    val ctx: Context = binding.root.context
                    when (status) {
                        DownloadStatus.PAUSED, DownloadStatus.QUEUED -> {
                            binding.btnPause.visibility = View.GONE
                            binding.btnDownload.visibility = View.VISIBLE
                            binding.tvRemainingTime.visibility = View.GONE
                            // If no speed callback has filled sizeText yet, the entity's own
                            // downloadedBytes are shown instead.
                            if (sizeText == "") {
                                sizeText = formatFileSize(entity.downloadedBytes)
                            }
                            binding.tvSize.text = sizeText + " / " + formatFileSize(entity.totalBytes)
                            binding.tvStatus.setTextColor(
                                Color.parseColor(defaultTextColor)
                            )
                            binding.tvStatus.text =
                                if (status == DownloadStatus.PAUSED) "已暂停" else "任务排队中"
                            binding.btnDownload.text =
                                if (status == DownloadStatus.PAUSED) "继续" else "等待"
                        }

                        // Laid out like a paused task, so a tap on the download button resumes
                        // through the network check in onDownloadButtonClick.
                        DownloadStatus.WAITINGWIFI -> {
                            binding.btnPause.visibility = View.GONE
                            binding.btnDownload.visibility = View.VISIBLE
                            binding.tvRemainingTime.visibility = View.GONE
                            if (sizeText == "") {
                                sizeText = formatFileSize(entity.downloadedBytes)
                            }
                            binding.tvSize.text = sizeText + " / " + formatFileSize(entity.totalBytes)
                            binding.tvStatus.setTextColor(
                                Color.parseColor(defaultTextColor)
                            )
                            binding.tvStatus.text="等待WiFi自动下载"
                            binding.btnDownload.text = "继续"
                        }

                        DownloadStatus.DOWNLOADED -> {
                            binding.btnPause.visibility = View.GONE
                            binding.btnDownload.visibility = View.VISIBLE
                            binding.tvRemainingTime.visibility = View.GONE
                            binding.tvSize.text = formatFileSize(entity.totalBytes)
                            binding.btnDownload.setProgress(1000)
                            //检查安装包完整性
                            val packageInfo =
                                ApkInstaller.getPackageInfo(entity.dirPath + entity.fileName + ".apk")
                            // The same apk parse check as the click handler decides the label. A
                            // readable package offers install; otherwise the status turns red and
                            // offers a retry, which the click handler turns into a restarted
                            // download.
                            if (packageInfo!=null) {
                                binding.tvStatus.text = "已完成"
                                binding.tvStatus.setTextColor(Color.parseColor(defaultTextColor))
                                binding.btnDownload.text = ctx.getString(R.string.download_install)
                            } else {
                                binding.tvStatus.text = ctx.getString(R.string.download_package_corrupted)
                                binding.tvStatus.setTextColor(Color.RED)
                                binding.btnDownload.text = ctx.getString(R.string.download_retry)
                            }
                        }

                        DownloadStatus.DOWNLOADING -> {
                            // While downloading, only the pause button and remaining time are
                            // shown; statuses not handled here leave the row as it was.
                            binding.tvRemainingTime.visibility = View.VISIBLE
                            binding.btnDownload.visibility = View.GONE
                            binding.btnPause.visibility = View.VISIBLE
                        }

                        else -> {}
                    }
                }
            }
            // Unregistering the previous downloader stops a recycled holder from receiving updates
            // for the entity it showed before.
            if (downloader != null) {
                downloader?.unregister()
            }
            val game = AppInfo(
                entity.id, entity.version, entity.packageName, ""
            )
            downloader = GameDownloader(fragment, game, downloadListener)
        }
    }

}
