/*
 * Writes debug and error lines under one tag; a Throwable error also logs its stack trace.
 */
package app.util

import android.util.Log

object LogUtil {
    private const val TAG = "zqzs"

    @JvmStatic
    fun logDebug(message: Any?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun logError(message: Any?) {
        if (message is Throwable) Log.e(TAG, message.toString(), message) else Log.e(TAG, message.toString())
    }
}
