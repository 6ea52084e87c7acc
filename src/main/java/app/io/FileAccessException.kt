/*
 * File-access subtype of FileSystemException; its message comes from file, other and reason.
 */
package app.io

import java.io.File

class FileAccessException(file: File, other: File?, reason: String?) :
    FileSystemException(file, other, reason)
