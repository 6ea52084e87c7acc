/*
 * Turns a file-scheme Uri into a File from its path; any other scheme throws
 * IllegalArgumentException.
 */
package app.uri

import android.net.Uri
import java.io.File

fun Uri.toFile(): File {
    require(scheme == "file") { "Uri lacks 'file' scheme: $this" }
    return File(path)
}
