package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

object Wait {
    /** Runs the main looper until the condition holds (requests answer on Rx's io threads). */
    fun idleUntil(what: String, timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() >= end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}
