package app.util

import io.sentry.Sentry

object SentryReporter {
    /** Sends [message] to Sentry with [extras] given as key, value, key, value... */
    @JvmStatic
    fun captureMessage(message: String, vararg extras: String?) {
        Sentry.withScope { scope ->
            for (i in 0 until extras.size - 1 step 2) {
                scope.setExtra(extras[i] ?: continue, extras[i + 1] ?: "")
            }
            Sentry.captureMessage(message)
        }
    }
}
