/*
 * Runs the settings page: update status, preference toggles, cache and download sizes with clear
 * actions, and links to other pages. onCreate reads "key_switch" into checkUpdateOnStart and
 * starts an update check. The rule observed in onViewCreated is stored in updateInfo, and it opens
 * the upgrade dialog at once when that flag is set. cacheSize is shared by loadSettings, the
 * clear-download flow and its observer, with "0B" meaning nothing to clear. binding is public
 * because ClearDownloadObserver writes to it.
 */
package com.gh.zqzs.view.me.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Switch
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.common.annotation.Route
import app.databinding.SettingBinding
import app.dialog.UpgradeDialogs
import download.DownloadController
import download.DownloadManager
import app.model2.UpdateRule
import app.download.UpdateViewModel
import app.env.AppDirs
import app.ui.PageFragment
import app.util.ApkInstaller
import app.util.DialogHelper
import app.file.FileUtils
import app.util.IntentRouter2
import app.util.PrefsUtils
import app.util.ToastUtils
import java.io.File
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single

@Route(container = "toolbar_container", path = "intent_setting")
class SettingFragment : PageFragment() {

    private var updateInfo: UpdateRule? = null
    private lateinit var mViewModel: UpdateViewModel
    private var checkUpdateOnStart = false

    private var cacheSize = ""

    lateinit var binding: SettingBinding

    override fun provideContentView2(): View {
        binding = SettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when the fragment has no arguments at all. A missing key only gives false.
        checkUpdateOnStart = arguments?.getBoolean("key_switch")!!
        mViewModel = ViewModelProvider(this).get(UpdateViewModel::class.java)
        mViewModel.checkUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("设置")
        binding.updateBadge.text = ApkInstaller.updateHint(context)

        // Observing with viewLifecycleOwner delivers rules only while the view exists, so the
        // binding writes in onUpdateInfoChanged stay valid.
        mViewModel.updateInfo.observe(viewLifecycleOwner) {
            onUpdateInfoChanged(it)
        }
        loadSettings()
        setupListeners()
    }

    private fun onUpdateInfoChanged(rule: UpdateRule?) {
        if (rule != null) {
            // Only a rule with a new app link is remembered. Otherwise updateInfo keeps its
            // earlier value, null at first, and checkUpdate then reports the app as up to date.
            if (rule.hasNewAppLink()) {
                updateInfo = rule
                App.app.setAppRule(rule)

                binding.updateBadge.text = "new"
                binding.updateBadge.setTextColor(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.colorLightRed
                        )
                )

                // Runs on every emission that has a new link, but only when the page was opened
                // with "key_switch" true.
                if (checkUpdateOnStart) {
                    checkUpdate()
                }
            } else {
                binding.updateBadge.text = ApkInstaller.updateHint(context)
                binding.updateBadge.setTextColor(Color.BLACK)
            }
        }
    }

    private fun loadSettings() {
        binding.networkSwitch.isChecked = PrefsUtils.getBooleanWithDefault("network", false)
        binding.autoInstallSwitch.isChecked = PrefsUtils.getBooleanWithDefault("auto_install", true)
        binding.autoDeleteSwitch.isChecked = PrefsUtils.getBooleanWithDefault("autoDelete", true)
        // A size string of "0B" is shown as the cleared label, and clearCache later compares
        // against that same label.
        binding.cacheText.text =
            if (FileUtils.getCacheSize(requireContext()) == "0B") "已清完"
            else FileUtils.getCacheSize(requireContext())

        // The two directories summed here are the same two that clearDownloadDir deletes, so the
        // label matches what the wipe removes.
        val path1 = Environment.getExternalStorageDirectory().absolutePath + "/zAssistance"
        cacheSize = FileUtils.parseFileSize(FileUtils.getDirSize(File(path1)) + FileUtils.getDirSize(AppDirs.getAssistanceDir()))

        binding.cacheSizeText.text = cacheSize

        // In armour mode the download-related rows and the permission row are hidden.
        if (PrefsUtils.getBoolean2("sp_key_armour_mode")) {
            binding.autoDeleteItem.visibility = View.GONE
            binding.autoInstallItem.visibility = View.GONE
            binding.networkItem.visibility = View.GONE
            binding.clearDownloadItem.visibility = View.GONE
            binding.permissionItem.visibility = View.GONE
        }
    }

    fun setupListeners() {
        binding.checkUpdateItem.setOnClickListener(this::onCheckUpdateClick)
        binding.permissionItem.setOnClickListener(this::onPermissionClick)
        // A Switch toggles itself before its click listener runs, so isChecked in the handlers is
        // already the new state.
        binding.networkSwitch.setOnClickListener(this::onNetworkSwitchChanged)
        binding.autoInstallSwitch.setOnClickListener(this::onAutoInstallSwitchChanged)
        binding.autoDeleteSwitch.setOnClickListener(this::onAutoDeleteSwitchChanged)
        binding.clearCacheItem.setOnClickListener(this::onClearCacheClick)
        binding.clearDownloadItem.setOnClickListener(this::onClearDownloadClick)
        binding.speedItem.setOnClickListener(this::onSpeedClick)
        binding.notificationItem.setOnClickListener(this::onNotificationClick)
    }

    private fun onCheckUpdateClick(view: View) {
        checkUpdate()
    }

    private fun onPermissionClick(view: View) {
        IntentRouter2.openAbout(context)
    }

    private fun onNetworkSwitchChanged(view: View) {
        // These keys must match the ones read in loadSettings. The reads supply their own defaults
        // (false, true, true) for keys never written.
        PrefsUtils.putBoolean2("network", (view as Switch).isChecked)
    }

    private fun onAutoInstallSwitchChanged(view: View) {
        PrefsUtils.putBoolean2("auto_install", (view as Switch).isChecked)
    }

    private fun onAutoDeleteSwitchChanged(view: View) {
        PrefsUtils.putBoolean2("autoDelete", (view as Switch).isChecked)
    }

    private fun onClearCacheClick(view: View) {
        clearCache()
    }

    private fun onClearDownloadClick(view: View) {
        clearDownloadDir()
    }

    private fun checkUpdate() {
        val rule = updateInfo
        // rule is null until a rule with a new link has arrived.
        if (rule == null || !rule.hasNewAppLink()) {
            ToastUtils.showToast("当前已是最新版本")
        } else {
            UpgradeDialogs.createUpgradeDialog(rule)
        }
    }

    private fun clearCache() {
        // A cache already showing the cleared label skips the dialog entirely.
        if (binding.cacheText.text != "已清完") {
            DialogHelper.showMessageDialog(requireContext(), "提示", "确定清除缓存？", "确定", "取消", object : DialogHelper.OnPositiveListener {
                override fun onClick() {
                    FileUtils.clearCache(requireContext())
                    binding.cacheText.text = "已清完"
                    ToastUtils.showToast("清除成功")
                }
            }, null)
        }
    }

    /**
     * 清楚下载目录
     */
    private fun clearDownloadDir() {
        // "0B" is set by doOnSuccess after a successful wipe, so a second tap does nothing until
        // the page reloads.
        if (cacheSize == "0B") return
        DialogHelper.showMessageDialog(
            requireContext(), "清除下载目录",
            "清除后，未安装的游戏和正在下载的游戏需要重新下载，确定清除下载目录？",
            "确定", "取消",
            object : DialogHelper.OnPositiveListener {
                override fun onClick() {
                    // Runs on the io scheduler: both directories are deleted, then every download
                    // in DownloadManager.downloadList is cancelled by id. Single.create routes
                    // anything thrown in this block to the observer's onError.
                    Single.create<Boolean> {
                        val path1: String =
                            Environment.getExternalStorageDirectory().absolutePath + "/zAssistance"
                        FileUtils.deleteDir(File(path1))
                        FileUtils.deleteDir(AppDirs.getAssistanceDir())
                        for (download in DownloadManager.downloadList) {
                            DownloadController.cancelById(download.id)
                        }
                        it.onSuccess(true)
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { cacheSize = "0B" }
                        .subscribe(ClearDownloadObserver(this@SettingFragment))
                }
            }, null
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun onSpeedClick(view: View) {
        IntentRouter2.openAgreement(context)
    }

    private fun onNotificationClick(view: View) {
        IntentRouter2.openPrivacyPolicy(context)
    }
}
