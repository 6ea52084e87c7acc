/*
 * Picks a writable per-app storage directory. It first tries a folder beside the external files
 * directory and keeps it only if prepareDir and a test write through canCreateFile both succeed.
 * Otherwise it uses a folder beside the internal files directory. The other getters build paths
 * under "files/", and copyUriToFile copies content or file URIs into a target file.
 */
package app.env

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toFile
import app.io.copyToFile
import app.file.FileUtils
import app.util.LogUtil
import app.util.createFile
import app.util.ensureDir
import com.gh.zqzs.App
import java.io.File

object AppDirs {
    /**
     * 通过创建并删除一个临时文件检查目录是否可写
     */
    fun canCreateFile(dir: File): Boolean {
        // Any file that already has the test name is removed first, so a true result from
        // createNewFile shows the directory accepts new files. Any exception leaves created false,
        // and the finally block deletes the test file either way.
        val file = File(dir, ".nimbus_check_${System.currentTimeMillis()}.log")
        var created = false
        try {
            if (file.exists()) {
                file.delete()
            }
            created = file.createNewFile()
        } catch (e: Exception) {
        } finally {
            try {
                file.delete()
            } catch (e: Exception) {
            }
        }
        return created
    }
    fun prepareDir(dir: File): Boolean {
        // A plain file at this path would block a directory of the same name, so it is deleted
        // before ensureDir runs.
        if (dir.exists() && !dir.isDirectory) {
            dir.delete()
        }
        return dir.ensureDir()
    }
    @JvmStatic
    fun getStorageDir(childDirName: String): File {
        val context = App.app
        var dir: File? = null
        if (FileUtils.isExternalStorageMounted()) {
            // getExternalFilesDir may return null. Its parent is the package's external root, so
            // getFilesSubDir("Picture") ends up as <external files dir>/Picture.
            val file = context.getExternalFilesDir(null)
            if (file != null) {
                dir = File(file.parent, childDirName)
                if (prepareDir(dir) && canCreateFile(dir)) {
                } else {
                    dir = null
                }
            }
        }
        if (dir == null) {
            dir = File(context.filesDir.parent, childDirName)
            // 设置目录权限为 755
            try {
                // The chmod result is ignored and any failure is swallowed, so this fallback path
                // is returned in every case.
                val process = Runtime.getRuntime().exec("chmod 755 " + dir.absolutePath)
                try {
                    process.waitFor()
                } finally {
                    process.outputStream.close()
                    process.inputStream.close()
                    process.errorStream.close()
                }
            } catch (e: Throwable) {
            }
        }
        return dir!!
    }
    @JvmStatic
    fun getFilesSubDir(childDirName: String): File {
        // The leading slash is dropped, so "/Picture" and "Picture" give the same directory.
        return getStorageDir("files/${childDirName.removePrefix("/")}")
    }
    @JvmStatic
    fun getPictureDir(): File {
        return getFilesSubDir("Picture")
    }
    @JvmStatic
    fun getAssistanceDir(): File {
        return getFilesSubDir("zAssistance")
    }
    @JvmStatic
    fun copyUriToFile(sourceUri: Uri, targetFile: File): Boolean {
        return try {
            if (targetFile.createFile()) {
                if (sourceUri.scheme == ContentResolver.SCHEME_CONTENT) {
                    // A null stream or zero copied bytes gives false, so an empty source counts as
                    // a failed copy.
                    App.app.contentResolver.openInputStream(sourceUri)
                        ?.use { input -> return@use input.copyToFile(targetFile) > 0 } == true
                } else if (sourceUri.scheme == ContentResolver.SCHEME_FILE) {
                    // overwrite is true, so an existing target file does not make copyTo throw.
                    sourceUri.toFile().copyTo(targetFile, true)
                    true
                } else {
                    // Schemes other than content and file are refused without reading anything.
                    false
                }
            } else {
                false
            }
        } catch (e: Throwable) {
            LogUtil.logError(e)
            false
        }
    }
}
