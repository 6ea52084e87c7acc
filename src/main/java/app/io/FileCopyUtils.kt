/*
 * Copies one file to a target path, or creates one directory there. An existing target is refused
 * or deleted first, and each failure is thrown as an exception that names the files.
 */
package app.io

import java.io.File

object FileCopyUtils {
    /** Copies source to target (a directory is only created there) and returns target. */
    fun copy(source: File, target: File, overwrite: Boolean, bufferSize: Int): File {
        if (!source.exists()) throw FileErrorException(source, reason = "The source file doesn't exist.")
        if (target.exists()) {
            if (!overwrite) throw FileAccessException(source, target, "The destination file already exists.")
            // The target is deleted before anything is written, so a non-empty target directory,
            // which File.delete cannot remove, ends the copy here.
            if (!target.delete()) throw FileAccessException(source, target, "Tried to overwrite the destination, but failed to delete it.")
        }
        if (source.isDirectory) {
            if (!target.mkdirs()) throw FileErrorException(source, target, "Failed to create target directory.")
        } else {
            // The result of making the parent is not checked; if the parent cannot be made,
            // opening the output stream throws instead.
            target.parentFile?.mkdirs()
            source.inputStream().use { input -> target.outputStream().use { input.copyTo(it, bufferSize) } }
        }
        return target
    }
}
