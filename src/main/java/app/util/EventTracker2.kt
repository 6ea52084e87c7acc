/*
 * Provides event tracking entry points that do nothing: init, trackEvent and logEvent each have an
 * empty body, so calls are accepted and dropped.
 */
package app.util

import android.content.Context

object EventTracker2 {
    fun init(context: Context) {  }

    @JvmStatic
    fun trackEvent(eventId: String, vararg kv: String?) {  }

    @JvmStatic
    fun logEvent(eventId: String, vararg kv: String?) {  }
}
