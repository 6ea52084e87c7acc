/*
 * IOException holding the file, an optional second file and a reason; createMessage builds its
 * message.
 */
package app.io

import java.io.File
import java.io.IOException

open class FileSystemException(private val file: File, private val other: File?, private val reason: String?) :
    IOException(createMessage(file, other, reason))
