/*
 * Shows a dialog that downloads an app update described by an UpdateRule, displays its progress
 * and speed, and starts the installer when the download finishes. The init block enqueues the APK
 * under the rule's upgradeKey, shows the dialog, then registers a DownloadListener for that same
 * key with DownloadManager. Dismissing the dialog removes that listener again. On completion the
 * listener finds the finished file in DownloadManager.downloadList by the same key.
 */
package app.download

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.data2.DownloadProgressListener
import app.data2.DownloadStatus
import app.file.FileUtils
import app.model2.AppInfo
import app.model2.UpdateRule
import app.util.ApkInstaller
import app.util.ToastUtils
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.common.widget.ProgressView
import com.gh.zqzs.data.Apk
import download.DownloadController as DownloadHelper
import download.DownloadManager

class DownloadDialog(context: Context, updateRule: UpdateRule, dimBehindOfParent: Boolean) :
    AlertDialog(context, R.style.TransparentDialog) {

    init {

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_download, null)
        setView(view)
        val progressView = view.findViewById<ProgressView>(R.id.pv_progress)
        val speedText = view.findViewById<TextView>(R.id.tv_speed)
        val progressText = view.findViewById<TextView>(R.id.tv_progress)
        // Cancelling first stops the download for this key. For a rule whose forceAttribute is
        // "force" the dialog is not dismissed; App.app.releaseResources() is called instead.
        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            DownloadHelper.cancelById(updateRule.upgradeKey)
            if ("force" == updateRule.forceAttribute) {
                App.app.releaseResources()
            } else {
                dismiss()
            }
        }
        val newApp = updateRule.newApp
        DownloadHelper.enqueueApk(
            Apk(
                packageName = App.app.packageName,
                url = newApp.url,
                id = updateRule.upgradeKey,
                name = "${context.resources.getString(com.mobile.auth.R.string.app_name)}-${newApp.version}",
                icon = context.resources.getString(R.string.app_icon_url)
            )
        )

        // When true, the dim flag is cleared so this window adds no dimming of its own.
        if (dimBehindOfParent) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        setCanceledOnTouchOutside(false)
        // Neither back nor an outside touch closes the dialog, so it goes away only through the
        // cancel button or the install step.
        setCancelable(false)
        show()

        // The listener is keyed by upgradeKey, the same id the Apk was enqueued with, so progress
        // for this download reaches it.
        val listener = DownloadListener(progressView, progressText, updateRule, context, this, speedText)
        DownloadManager.addListener(AppInfo(updateRule.upgradeKey, packageName = App.app.packageName, updateStatus = "off"), listener)
        setOnDismissListener {
            DownloadManager.removeListener(updateRule.upgradeKey, listener)
        }
    }

    class DownloadListener(private val progressView: ProgressView, private val progressText: TextView, private val updateRule: UpdateRule,
                           private val context: Context, private val dialog: DownloadDialog, private val speedText: TextView) : DownloadProgressListener {

        override fun onSpeed(speed: Float) {
            speedText.text="$speed K/s"
        }

        override fun onSize(size: Long) {

        }

        override fun onStatusChanged(status: DownloadStatus) {
            if (status == DownloadStatus.DOWNLOADED) {
                // On the app executor, this finds the entry whose id is upgradeKey and builds its
                // path from dirPath plus fileName, returning without action if no entry matches.
                // The existence check uses that path with ".apk" appended, while the install
                // intent gets the path without it. If the file is missing, a toast is shown and
                // the download is cancelled.
                App.app.appComponent.executor.execute {
                    var path = ""
                    for (item in DownloadManager.downloadList) {
                        if (item.id == updateRule.upgradeKey) {
                            path = item.dirPath + item.fileName
                            break
                        }
                    }
                    if (path.isEmpty()) {
                        return@execute
                    } else {
                        if(!FileUtils.exists("$path.apk")){
                            ToastUtils.show("解析包出错（可能被误删了），请重新下载")
                            DownloadHelper.cancelById(updateRule.upgradeKey)
                        }else{
                            context.startActivity(ApkInstaller.getInstallIntent(context, path))
                            dialog.dismiss()
                        }
                    }
                }
            }
        }

        override fun onProgress(progress: Float) {
            // Progress is multiplied by ten for the view and truncated for the label; for example,
            // 45.6 gives 456 and "45%".
            progressView.setProgress((progress * 10).toInt())
            progressText.text = "${progress.toInt()}%"
        }

    }
}
