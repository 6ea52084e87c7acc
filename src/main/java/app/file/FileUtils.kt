/*
 * Path and directory helpers built on java.io.File, plus cache-size reporting. getCacheSize sums
 * file lengths under the internal and external cache dirs with getDirSize and formats the total
 * with parseFileSize. clearCache empties both dirs but keeps the dirs themselves.
 */
package app.file

import android.content.Context
import android.os.Environment
import java.io.File
import java.util.Locale

object FileUtils {

    @JvmStatic
    fun exists(path: String) = File(path).exists()

    /**
     * Also true when the path exists but is a directory.
     */
    @JvmStatic
    fun isFileMissing(path: String) = !File(path).isFile

    @JvmStatic
    fun deleteFile(path: String) = File(path).delete()

    @JvmStatic
    fun renameFile(from: String, to: String) = File(from).renameTo(File(to))

    @JvmStatic
    fun isExternalStorageMounted() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /**
     * Walks into subdirectories and counts regular files only. A null dir counts as 0.
     */
    @JvmStatic
    fun getDirSize(dir: File?): Long = dir?.walkBottomUp()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L

    @JvmStatic
    fun deleteDir(dir: File?) = dir?.deleteRecursively() ?: false

    /** Sizes as text: 0B, 512B, 1.50KB, 20.00MB, 1.00GB. */
    @JvmStatic
    fun parseFileSize(size: Long): String = when {
        size < 1024 -> "${size}B"
        // Divides in floating point, so 1536 gives 1.50KB. Locale.US keeps the decimal separator a
        // dot.
        size < 1024L * 1024 -> String.format(Locale.US, "%.2fKB", size / 1024.0)
        size < 1024L * 1024 * 1024 -> String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024))
        else -> String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024))
    }

    @JvmStatic
    fun getCacheSize(context: Context): String =
        parseFileSize(getDirSize(context.cacheDir) + getDirSize(context.externalCacheDir))

    @JvmStatic
    fun clearCache(context: Context) {
        // Deletes each child rather than the cache dir, so the dir itself stays in place.
        context.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
