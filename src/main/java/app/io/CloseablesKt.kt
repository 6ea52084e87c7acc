/*
 * Closes a nullable resource; when a cause exists, a failure to close is attached to it as
 * suppressed.
 */
package app.io

import java.io.Closeable

fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {
    }

    cause == null -> close()

    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
