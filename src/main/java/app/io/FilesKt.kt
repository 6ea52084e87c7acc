/*
 * Extension that hands File copying to FileCopyUtils.copy, with buffer size defaulting to
 * DEFAULT_BUFFER_SIZE.
 */
package app.io

import java.io.File

fun File.copyFile(target: File, overwrite: Boolean, bufferSize: Int = DEFAULT_BUFFER_SIZE): File =
    FileCopyUtils.copy(this, target, overwrite, bufferSize)
