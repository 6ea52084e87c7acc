/*
 * Throwable helpers: one attaches a suppressed exception through PlatformSupport, the other prints
 * a full stack trace into a String.
 */
package app.core.types

import platform.PlatformSupport
import java.io.PrintWriter
import java.io.StringWriter

@PublishedApi
@Suppress("NOTHING_TO_INLINE")
internal object ExceptionUtils {

    inline fun addSuppressed(primary: Throwable, suppressed: Throwable) {
        // When primary and suppressed are the same object, nothing is attached.
        if (primary !== suppressed) {
            PlatformSupport.IMPLEMENTATION.addSuppressed(primary, suppressed)
        }
    }

    fun stackTraceToString(e: Throwable): String {
        val w = StringWriter()
        val pw = PrintWriter(w)
        e.printStackTrace(pw)
        pw.flush()
        return w.toString()
    }

}
