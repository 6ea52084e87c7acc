package analytics

import app.util.EventTracker2

/** Named events with user properties, sent through EventTracker2 once analytics has started. */
object AppTracker {
    var enabled = false
    private val userProperties = HashMap<String, HashMap<String, String>>()

    fun setUserProperty(event: String, key: String, value: String) {
        userProperties.getOrPut(event) { HashMap() }[key] = value
    }

    fun track(event: String) {
        if (!enabled) return
        val kv = userProperties.remove(event).orEmpty().flatMap { listOf(it.key, it.value) }
        EventTracker2.trackEvent(event, *kv.toTypedArray())
    }
}
