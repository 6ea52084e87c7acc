package analytics

import app.util.EventTracker2

/** Conversion actions (e.g. PURCHASE with its amount) for the ad platform, sent once analytics has started. */
object BaiduLogger {
    fun trackEvent(actionType: String, value: Float) {
        if (AppTracker.enabled) EventTracker2.trackEvent("baidu_action", "type", actionType, "value", value.toString())
    }
}
