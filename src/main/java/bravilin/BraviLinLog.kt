/*
 * Wraps android.util.Log so that each instance, made only through create, logs at debug, error or
 * verbose level under the tag "BraviLin-" followed by the caller's suffix.
 */
package bravilin

import android.util.Log

class BraviLinLog private constructor(private val tag: String) {

    companion object Factory {
        private var defaultTag = "BraviLin"

        // 创建Log
        fun create(tag: String): BraviLinLog {
            return BraviLinLog("$defaultTag-$tag")
        }
    }

    fun debug(message: String) {
        Log.d(tag, message)
    }

    fun error(message: String) {
        Log.e(tag, message)
    }

    fun verbose(message: String) {
        Log.v(tag, message)
    }
}
