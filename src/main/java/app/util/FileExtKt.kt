package app.util

import java.io.File

/** True when the directory exists afterwards. */
fun File.ensureDir(): Boolean = isDirectory || mkdirs()

/** Creates the file (and its directory) if missing; true when it exists afterwards. */
fun File.createFile(): Boolean {
    parentFile?.ensureDir()
    return isFile || createNewFile()
}
