/*
 * Runs the splash screen, which either shows a privacy consent dialog or starts the startup
 * requests, then moves on to MainActivity. On a first launch, or while `sp_key_first_launcher` is
 * still true, the dialog comes first and only its agree button calls requestStartupData. Otherwise
 * onCreate calls requestStartupData directly. Each value of the view model's modeState goes to
 * handleLaunchResult, which always ends in startMainActivity, and that passes the deep-link query
 * parameters and extras on to MainActivity. The dialog's web view shows bundled asset pages, and
 * PrivacyWebViewClient switches between them.
 */
package com.gh.zqzs.view

import account.session.SessionManager
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Space
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.common.js.DWebView
import com.gh.zqzs.common.view.BaseActivity
import app.databinding.DialogPrivacyBinding
import download.DownloadController
import download.DownloadManager
import app.viewmodel.ArmourModeViewModel
import app.tracking.DeviceIdentifier
import app.tracking.LogReporter
import app.upgrade.UpgradeManager
import app.util.ApkInstaller
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.PrefsUtils

class SplashActivity : BaseActivity() {
    private lateinit var viewModel: ArmourModeViewModel
    /**
     * Read from a preference whose key includes the version name, so each version name has its own
     * flag, and it is true when the key is absent.
     */
    private var firstLaunch = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched again from the launcher while the app's task already exists
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action == Intent.ACTION_MAIN) {
            // Finishing here drops this duplicate splash and leaves the existing task as it was,
            // instead of starting a second MainActivity.
            finish()
            return
        }
        // Draws the layout under a transparent status bar; the light-status-bar flag only takes
        // effect on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
            val decorView = window.decorView
            if (decorView != null) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
        viewModel = ViewModelProvider(this).get(ArmourModeViewModel::class.java)
        firstLaunch = PrefsUtils.getBooleanWithDefault("zqzs_first_launch" + ApkInstaller.getVersionName(), true)

        // Both branches log is_first_start; only the else branch requests startup data
        // immediately.
        val firstShowPrivacy = PrefsUtils.getBooleanWithDefault("sp_key_first_launcher", true)
        if (firstShowPrivacy) {
            LogReporter.log("app_start", "is_first_start", "true")
            showPrivacyDialog()
        } else {
            LogReporter.log("app_start", "is_first_start", "false")
            requestStartupData()
        }
        // The observer is registered on both paths, so on the dialog path it waits until the agree
        // click triggers the requests.
        viewModel.modeState.observe(this) { handleLaunchResult(this, it) }
    }

    private fun handleLaunchResult(activity: SplashActivity, isEnable: Boolean?) {
        // On a first launch of this version, if a download matches the stored `new_app_id`, that
        // download is cancelled and the APK directory is left alone; with no match, the directory
        // is cleared before MainActivity starts.
        if (activity.firstLaunch) {
            for (downloadEntity in DownloadManager.downloadList) {
                if (downloadEntity.id == PrefsUtils.getString2("new_app_id")) {
                    DownloadController.cancelById(downloadEntity.id)
                    activity.startMainActivity()
                    return
                }
            }
            UpgradeManager.clearApkDirectory()
        }
        activity.startMainActivity()
    }

    private fun requestStartupData() {
        // Mode and display settings are always requested, and the config only for a logged-in
        // session.
        viewModel.loadArmourMode()
        viewModel.fetchDisplaySettings()
        if (SessionManager.isLoggedIn()) {
            viewModel.fetchConfig()
        }
    }

    private fun showPrivacyDialog() {
        LogReporter.log("privacy_policy_pop_ups", "click", "")
        val dialog = Dialog(this, R.style.TransparentDialog)
        val binding = DialogPrivacyBinding.inflate(layoutInflater, null, false)
        val webView = binding.webView
        val settings = webView.settings
        settings.javaScriptEnabled = true
        // With a network, normal caching is used; offline, cached copies are preferred so the
        // bundled pages and their resources still load.
        settings.cacheMode = if (NetworkUtils.isNetworkAvailable(webView.context))
            WebSettings.LOAD_DEFAULT
        else
            WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.domStorageEnabled = true
        webView.webViewClient = PrivacyWebViewClient(webView, binding)
        webView.loadUrl("file:android_asset/sq_privacy.html")
        binding.declineButton.setOnClickListener {
            this.onPrivacyDeclineClick(dialog, this, it)
        }
        binding.agreeButton.setOnClickListener {
            this.onPrivacyAgreeClick(dialog, this, it)
        }
        // The window feature has to be requested before setContentView, or Android rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        // With both flags off, the dialog can only be closed through the decline or agree buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun onPrivacyDeclineClick(dialog: Dialog, activity: SplashActivity, view: View) {
        // hide, not dismiss, keeps the same dialog so the exit dialog's callback can show it
        // again.
        dialog.hide()
        LogReporter.log("privacy_policy_pop_ups", "click", "不同意")
        DialogHelper.showExitPrivacyDialog(activity) { dialog.show() }
    }

    private fun onPrivacyAgreeClick(dialog: Dialog, activity: SplashActivity, view: View) {
        // Consent is recorded before the startup requests and the log flush; the dialog is
        // dismissed for good, unlike on decline.
        DeviceIdentifier.acceptPrivacy()
        dialog.dismiss()
        activity.requestStartupData()
        LogReporter.log("privacy_policy_pop_ups", "click", "同意")
        LogReporter.flushCachedLogs()
    }

    private fun startMainActivity() {
        // SDKs are initialised in this method, which runs only once the launch result arrives.
        App.app.initSdks()
        val mainIntent = Intent(this@SplashActivity, MainActivity::class.java)
        val uri = intent.data
        // A deep link such as `?page=a&data1=b&data2=c` becomes key_data=a, key_data_second=b and
        // key_id=c; a missing parameter gives a null extra.
        if (uri != null) {
            mainIntent.putExtra("key_data", uri.getQueryParameter("page"))
            mainIntent.putExtra("key_data_second", uri.getQueryParameter("data1"))
            mainIntent.putExtra("key_id", uri.getQueryParameter("data2"))
        }
        val type = intent?.extras?.getString("intent_type")
        // All incoming extras are copied only when an `intent_type` extra is present.
        if (type != null && intent?.extras != null) {
            mainIntent.putExtras(intent?.extras!!)
        }
        startActivity(mainIntent)
        finish()
        // Called after startActivity and finish so MainActivity enters with the custom animation
        // and the splash has no exit animation.
        overridePendingTransition(R.anim.animation_activity_in, 0)
    }

    override fun inflateContentView(container: ViewGroup?): View {
        // The splash supplies only an empty Space as its content.
        return Space(this)
    }

    class PrivacyWebViewClient(private val webView: DWebView, private val binding: DialogPrivacyBinding) : WebViewClient() {
        /**
         * Links whose URL contains one of the three names load the matching asset page in the same
         * web view and are consumed; any other URL returns false, so the WebView loads it itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            when {
                url.contains("sq_agreement") -> webView.loadUrl("file:android_asset/sq_agreement.html")
                url.contains("zq_authority_list") -> webView.loadUrl("file:android_asset/zq_authority_list.html")
                url.contains("zq_sdk_list") -> webView.loadUrl("file:android_asset/zq_sdk_list.html")
                else -> return false
            }
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            binding.titleView.text = view.title
            // For example, the agreement page's URL lacks "privacy", so it gets the back button
            // and a start-aligned title, while the privacy page hides the back button and centres
            // its title.
            if (!url.contains("privacy")) {
                binding.backButton.visibility = View.VISIBLE
                // The listener is set again after every finished non-privacy page, and goBack
                // moves one step back through the web view's history.
                binding.backButton.setOnClickListener { goBack(binding, it) }
                binding.titleView.gravity = Gravity.START
            } else {
                binding.backButton.visibility = View.GONE
                binding.titleView.gravity = Gravity.CENTER_HORIZONTAL
                if (NetworkUtils.isNetworkAvailable(webView.context)) {
                    PrefsUtils.putBoolean2("sp_key_first_show_privacy_policy", false)
                }
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Any reported load error, for the page or one of its resources, sends the web view
            // back to the privacy page.
            webView.loadUrl("file:android_asset/sq_privacy.html")
        }

        private fun goBack(binding: DialogPrivacyBinding, v: View) {
            binding.webView.goBack()
        }
    }
}
