/*
 * FileSystemException subtype where the second file and reason default to null.
 */
package app.io

import java.io.File

class FileErrorException(file: File, other: File? = null, reason: String? = null) :
    FileSystemException(file, other, reason)
