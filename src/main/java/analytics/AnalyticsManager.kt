package analytics

import com.gh.zqzs.App
import com.gh.zqzs.TeaHelper

/**
 * Starts the analytics SDK. The channel is the one the SDK reads from the installed package; a
 * package without one reports "default".
 */
object AnalyticsManager {
    private val provider: AnalyticsProvider = TeaHelper

    fun getChannel(): String = provider.getTeaChannel(App.app).ifEmpty { "default" }

    /** Before privacy consent nothing is sent. */
    fun preInit() {
        AppTracker.enabled = false
    }

    fun init() {
        provider.initTea(App.app, App.channel)
    }

    /** Events kept back until the SDK is up are sent from here on. */
    fun lateInit() {
        AppTracker.enabled = true
    }

    /** The SDK starts its session itself once initialised. */
    fun start() {
    }
}
