package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App

import app.activity.ActivityStack
import app.databinding.PrivacyDialogBinding
import app.databinding.UpgradeDialogBinding
import app.download.DownloadDialog
import app.model2.UpdateRule
import app.upgrade.UpgradeManager
import app.util.ApkInstaller
import app.util.IntentRouter2
import app.util.ToastUtils
import app.util.getAppString

/**
 * Builds and at once shows two app-wide dialogs on the current top activity from ActivityStack: an
 * upgrade prompt driven by an UpdateRule, and a confirmation dialog that can open settings. Both
 * return the shown Dialog, cannot be cancelled and can drop the background dim. The upgrade prompt
 * checks once, when it is created, whether the new APK is already downloaded. That result sets its
 * labels, picks its confirm action and is the flag passed to both callbacks.
 */
object UpgradeDialogs {

    @JvmStatic
    fun createUpgradeDialog(
        updateRule: UpdateRule,
        onConfirm: ((Boolean) -> Unit)? = null,
        onCancel: ((Boolean) -> Unit)? = null,
        noDim: Boolean = false,
    ): Dialog {
        // Evaluated only once, so if the download finishes while the dialog is open, the labels
        // and actions still follow this value.
        val apkDownloaded = UpgradeManager.isApkDownloaded(updateRule.newApp)
        val activity = ActivityStack.getInstance().currentActivity()
        val dialog = Dialog(activity, R.style.TransparentDialog)
        val binding = UpgradeDialogBinding.inflate(LayoutInflater.from(activity), null, false)
        binding.tvVersion.text = activity.getString(R.string.dialog_upgrade_install_label_version, updateRule.newApp.version)
        binding.tvSize.text = activity.getString(R.string.dialog_upgrade_install_label_file_size, updateRule.newApp.fileSize)
        binding.tvSize.visibility = if (apkDownloaded) View.GONE else View.VISIBLE
        binding.tvIntroduction.text = updateRule.introduction
        binding.btnConfirm.text = activity.getString(if (apkDownloaded) {
            R.string.dialog_upgrade_install_btn_install
        } else {
            R.string.dialog_upgrade_install_btn_download
        })
        // Three cases. A downloaded APK is installed on the app executor and the dialog closes;
        // otherwise a non-blank URL creates a DownloadDialog while this dialog stays open; with a
        // blank URL the dialog just closes. onConfirm runs in every case.
        binding.btnConfirm.setOnClickListener {
            if (apkDownloaded) {
                App.app.appComponent.executor.execute {
                    installApk(updateRule, activity)
                }
                dialog.dismiss()
            } else if (updateRule.newApp.url.isNotBlank()) {
                val activity = ActivityStack.getInstance().currentActivity()
                DownloadDialog(activity, updateRule, noDim)
            } else {
                dialog.dismiss()
            }
            onConfirm?.invoke(apkDownloaded)
        }
        binding.btnCancel.text = activity.getString(
            if ("force" == updateRule.forceAttribute) {
                R.string.dialog_upgrade_install_btn_exit
            } else {
                R.string.dialog_upgrade_install_btn_cancel
            }
        )
        // For a forced update, cancel releases the app's resources; otherwise it calls
        // UpgradeManager.downloadUpdate for the new app. In both cases onCancel receives the
        // downloaded flag and then the dialog closes.
        binding.btnCancel.setOnClickListener {
            if ("force" == updateRule.forceAttribute) {
                App.app.releaseResources()
            } else {
                UpgradeManager.downloadUpdate(updateRule.newApp)
            }
            onCancel?.invoke(apkDownloaded)
            dialog.dismiss()
        }

        binding.tvTipsHaveDownload.visibility = if (apkDownloaded) View.VISIBLE else View.GONE


        if (noDim) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // This has to come before setContentView, because Android only accepts window features
        // before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun createConfirmDialog(noDim: Boolean = false): Dialog {
        val activity = ActivityStack.getInstance().currentActivity()
        val dialog = Dialog(activity, R.style.TransparentDialog)
        val binding = PrivacyDialogBinding.inflate(LayoutInflater.from(activity), null, false)
        // Agreeing opens settings through IntentRouter2 with true as the second argument and then
        // closes; disagreeing only closes.
        binding.btnAgree.setOnClickListener {
            IntentRouter2.openSetting(activity, true)
            dialog.dismiss()
        }

        binding.btnDisagree.setOnClickListener {
            dialog.dismiss()
        }

        if (noDim) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * Runs on the executor thread and checks the file again, so an APK that is gone since the
     * dialog was built leads to an error toast rather than an install attempt.
     */
    private fun installApk(updateRule: UpdateRule, activity: Activity) {
        if (UpgradeManager.isApkDownloaded(updateRule.newApp)) {
            ApkInstaller.install(activity, UpgradeManager.getApkFile(updateRule.newApp).absolutePath)
        } else {
            ToastUtils.show(getAppString(R.string.dialog_upgrade_install_toast_apk_file_error))
        }
    }
}
