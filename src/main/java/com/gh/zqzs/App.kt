/*
 * Application subclass that runs startup in two stages. onCreate always does the setup that needs
 * no consent: native libraries, six broadcast receivers, activity tracking, the analytics channel
 * and pre-init, and a global RxJava error hook that reports to Sentry. onCreate calls initSdks
 * only when privacy was already accepted, and the initialized flag makes any repeat call return at
 * once. The companion object holds state that other code reads, such as the App instance, the
 * OAID, the channel and the update rule.
 */
package com.gh.zqzs

import app.activity.ActivityStack
import analytics.AnalyticsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.webkit.WebView
import app.model2.PopUp
import app.model2.UpdateRule
import app.tracking.DeviceIdentifier
import app.util.ApkInstaller
import app.util.EventTracker2
import app.util.GameIdCache
import app.util.LogUtil
import app.util.NetworkUtils
import app.util.PrefsUtils
import app.util.StartupTasks
import com.zhiqu.sdk.util.TimeUtils
import download.DownloadManager
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import lifecycle.ActivityLifecycleTracker
import lifecycle.AppComponent
import login.OneClickLogin
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import oaid.OAID
import receiver.DownloadDeleteReceiver
import receiver.DownloadReceiver
import receiver.InstallReceiver
import receiver.NetworkReceiver
import receiver.PackageReceiver
import receiver.WifiReceiver
import unnamed.CrashReportInitializer
import io.reactivex.plugins.RxJavaPlugins

class App : MultiDexApplication() {

    /**
     * Cached user agent. getUserAgent fills it on first use and asks NetworkUtils again while it
     * is still empty.
     */
    private var userAgent = ""
    val appComponent = AppComponent()

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Loads the secondary dex files before onCreate, so classes outside the main dex can be
        // resolved.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Set first so that anything run later in onCreate can read App.app. Reading the lateinit
        // before this line throws UninitializedPropertyAccessException.
        app = this
        // Only UnsatisfiedLinkError is caught. If the first load fails, the second is skipped and
        // startup carries on.
        try {
            System.loadLibrary("zhiqusdk")
            System.loadLibrary("msaoaidsec")
        } catch (e: UnsatisfiedLinkError) {
            // Absent where the stand-in SDKs (stubs/sdk) run: they need no native code.
        }

        registerReceivers()
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        channel = AnalyticsManager.getChannel()
        GameIdCache.refresh()
        AnalyticsManager.preInit()
        // Errors that RxJava cannot deliver go to Sentry through reportRxError. Without this
        // handler they would go to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(::reportRxError)

        // The consent-gated SDKs start here only if privacy was already accepted. Otherwise
        // initSdks has to be called later.
        if (DeviceIdentifier.isPrivacyAccepted()) {
            initSdks()
        }

        // setWebContentsDebuggingEnabled exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            WebView.setWebContentsDebuggingEnabled(false)
    }

    fun releaseResources() {
        // Finishes every activity that ActivityStack tracks.
        ActivityStack.getInstance().finishAll()
    }

    /**
     * NetworkReceiver also gets CONNECTIVITY_ACTION, so both receivers react to the same
     * connectivity change.
     */
    private fun registerWifiReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        registerReceiver(WifiReceiver(), intentFilter)
    }

    private fun registerPackageReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // Package broadcasts carry a package: URI, and a filter with no data scheme would not
        // match them.
        intentFilter.addDataScheme("package")
        registerReceiver(PackageReceiver(), intentFilter)
    }

    private fun registerNetworkReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(NetworkReceiver(), intentFilter)
    }

    private fun registerDownloadReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.gh.zqzs.DOWNLOAD")
        registerAppReceiver(DownloadReceiver(), intentFilter)
    }

    private fun registerInstallReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.gh.zqzs.INSTALL")
        registerAppReceiver(InstallReceiver(), intentFilter)
    }

    private fun registerDownloadDeleteReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.gh.zqzs.DOWNLOAD.DELETE")
        registerAppReceiver(DownloadDeleteReceiver(), intentFilter)
    }

    /**
     * Used for the custom-action receivers. On API 33 and later, RECEIVER_NOT_EXPORTED limits them
     * to broadcasts from this app. Older versions take no such flag.
     */
    private fun registerAppReceiver(receiver: BroadcastReceiver, intentFilter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, intentFilter)
        }
    }

    private fun registerReceivers() {
        registerPackageReceiver()
        registerNetworkReceiver()
        registerWifiReceiver()
        registerDownloadReceiver()
        registerInstallReceiver()
        registerDownloadDeleteReceiver()
    }

    fun getUserAgent(): String {
        if (userAgent.isEmpty()) {
            userAgent = NetworkUtils.getUserAgent()
        }
        return userAgent
    }

    /**
     * The only way to write appRule, because its setter is private. The rule's upgradeKey is also
     * saved under new_app_id.
     */
    fun setAppRule(upgradeInfo: UpdateRule) {
        appRule = upgradeInfo
        PrefsUtils.putString2("new_app_id", upgradeInfo.upgradeKey)
    }

    private var initialized = false

    /**
     * initialized is set only after every step returns. If one step throws, a later call runs all
     * the steps again, including those already done.
     */
    fun initSdks() {
        if (initialized) return

        // The fetch is asynchronous, so App.oaid is filled only when onOaidLoaded runs.
        OAID.getInstance(this).fetch(::onOaidLoaded)

        // Referencing the object makes it initialize now
        DownloadManager

        // AnalyticsManager runs preInit in onCreate, then init, lateInit and start here, in that
        // order.
        AnalyticsManager.init()

        CrashReportInitializer.init(this)

        // Checked once per initialization. Later installs or removals do not update it here.
        isGameCenterInstalled = ApkInstaller.isInstalled("com.gh.gamecenter")

        TimeUtils.init()

        EventTracker2.init(this)

        AnalyticsManager.lateInit()

        AnalyticsManager.start()

        SentryAndroid.init(this) { options: SentryAndroidOptions ->
            configureSentry(options)
        }

        // Referencing the object makes it initialize now
        OneClickLogin

        // Scheduled last, after every SDK above has been started.
        StartupTasks.scheduleStartup()

        initialized = true
    }

    companion object {
        /**
         * Written both by onOaidLoaded and by the analytics OAID observer. The later write wins,
         * and a null ID becomes an empty string.
         */
        var oaid: String = ""
        lateinit var app: App
        var isGameCenterInstalled = false
            private set

        var appRule: UpdateRule? = null
            private set
        var ruleList: List<PopUp>? = null
        /**
         * Starts as default and is replaced in onCreate by AnalyticsManager.getChannel().
         */
        var channel = "default"
            private set

        private fun onOaidLoaded(raw: String?) {
            oaid = raw ?: ""
            LogUtil.logError("oaid=>$oaid")
        }

        /**
         * Sets a fixed release tag, turns session tracking on and debug off, and sends every event
         * through filterEvent.
         */
        private fun configureSentry(options: SentryAndroidOptions) {
            options.release = "5.5.4"
            options.isEnableAutoSessionTracking = true
            options.isDebug = false
            options.environment = if ("tea" == "internal") "development" else "production"
            options.setBeforeSend { event, hint -> filterEvent(event, hint) }
        }

        /**
         * Returns each event unchanged, so no event is dropped.
         */
        private fun filterEvent(event: SentryEvent, hint: Any?): SentryEvent {
           return event
        }

        private fun reportRxError(error: Throwable) {
            // The source extra marks reports that came through the RxJava error handler.
            Sentry.captureException(error) { it.setExtra("source", "RxJava catch") }
        }

    }
}
