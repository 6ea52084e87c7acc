/*
 * Downloads upgrade APKs in the background into a private UpgradeApk directory, one file per app
 * package, version and URL hash. downloadUpdate drops repeated or unneeded requests, trims old
 * files, cancels an unfinished download and starts a new one on the IO scheduler. currentApp marks
 * which app is being downloaded. isApkDownloaded checks that the file exists, is non-empty and
 * parses as an APK archive.
 */
package app.upgrade

import app.env.AppDirs
import app.io.copyToFile
import app.model2.NewApp
import app.util.ApkInstaller
import app.util.DeviceIdStore
import app.util.LogUtil
import app.util.Md5Utils
import app.util.NetworkUtils
import app.util.formatFileSize
import com.gh.zqzs.App
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.DataInputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

object UpgradeManager {

    private var downloadDisposable: Disposable? = null
    private var currentApp: NewApp? = null

    private val apkDirectory: File by lazy {
        AppDirs.getFilesSubDir("UpgradeApk")
    }

    /**
     * Blocking GET with 5-second connect and read timeouts. It returns false on a non-200 status
     * or on any thrown error, which is logged, and the finally block closes the stream and
     * disconnects.
     */
    private fun downloadApk(downloadLink: String, outputFile: File): Boolean {
        var dis: DataInputStream? = null
        var conn: HttpURLConnection? = null
        try {
            val url = URL(downloadLink)
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connectTimeout = 5 * 1000
            conn.readTimeout = 5 * 1000
            conn.connect()

            if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                return false
            }

            dis = DataInputStream(conn.inputStream)

            // Any earlier file at this path is deleted and recreated before the copy starts.
            DeviceIdStore.deleteFile(outputFile.absolutePath)
            DeviceIdStore.createFile(outputFile)

            dis.copyToFile(outputFile)
        } catch (e: Throwable) {
            LogUtil.logError(e)
            return false
        } finally {
            if (dis != null) {
                dis.close()
            }
            conn?.disconnect()
        }
        return true
    }

    fun clearApkDirectory() {
        DeviceIdStore.deleteDir(apkDirectory)
    }

    fun downloadUpdate(app: NewApp?) {
        if (app == null) return

        if (app.url.isEmpty()) return

        if (isApkDownloaded(app)) return

        if (!NetworkUtils.isNetworkAvailable(App.app)) return

        // Skips a request for the app whose download is currently running.
        if (currentApp == app) return

        // Keeps the three most recently modified files. With 5 files, the 2 oldest are deleted,
        // but only if their names end in .apk.
        if (apkDirectory.exists() && apkDirectory.isDirectory) {
            val files = apkDirectory.listFiles()?.asSequence()?.toList() ?: emptyList()
            val fileList = files.sortedWith(compareBy { it.lastModified() })
            if (fileList.size > 3) {
                fileList.asSequence().take(fileList.size - 3).filter { it.name.endsWith(".apk") }.forEach {
                    it.delete()
                }
            }
        }

        // A previous download that is not yet disposed is cancelled before the new one starts.
        val isComplete = downloadDisposable?.isDisposed == true
        if (!isComplete) {
            downloadDisposable?.dispose()
        }

        val outputFile = getApkFile(app)

        // map runs on an IO thread and sets currentApp before the blocking download; the
        // subscriber, on that same thread, clears it and logs the result.
        downloadDisposable = Observable.just(app)
                .observeOn(Schedulers.io())
                .map {
                    currentApp = app
                    return@map downloadApk(app.url, outputFile)
                }.subscribe {
                    currentApp = null
                    LogUtil.logDebug("download " + (if (it) "success" else "failed") + ".  app.url: ${app.url}, " +
                            " apkFile: ${outputFile.absolutePath},  size: ${formatFileSize(outputFile.length())}")
                }
    }

    /**
     * A file that exists but is empty or cannot be read as an APK archive counts as not
     * downloaded.
     */
    fun isApkDownloaded(app: NewApp?): Boolean {
        if (app == null) return false
        val file = getApkFile(app)
        return file.exists()
                && file.isFile
                && file.length() > 0
                && ApkInstaller.getArchiveInfo(file.absolutePath) != null
    }

    fun getApkFile(app: NewApp): File {
        // Hashing the URL keeps different download links for the same version in separate files.
        return File(apkDirectory, "${App.app.packageName}-${app.version}-${Md5Utils.md5String(app.url)}.apk")
    }
}
