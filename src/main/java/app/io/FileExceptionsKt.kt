/*
 * Builds exception messages as the file, then " -> other" and ": reason" when present, e.g. "a ->
 * b: exists".
 */
package app.io

import java.io.File

internal fun createMessage(file: File, other: File?, reason: String?): String = buildString {
    append(file)
    if (other != null) {
        append(" -> ")
        append(other)
    }
    if (reason != null) {
        append(": ")
        append(reason)
    }
}
