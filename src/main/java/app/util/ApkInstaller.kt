package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.gh.zqzs.App
import java.io.File

/**
 * Installed packages and APK files: versions, launching and handing an APK to the system installer.
 */
object ApkInstaller {

    /** Time of the last hand-over to the installer; an install counts as running for a minute after. */
    private var installStartedAt = 0L

    @JvmStatic
    fun isInstalled(packageName: String?): Boolean = getInstalledInfo(packageName) != null

    @JvmStatic
    fun getInstalledVersion(packageName: String?): String? = getInstalledInfo(packageName)?.versionName

    /** True when [version] is newer than the installed one (or the package is not installed). */
    @JvmStatic
    fun isNewerVersion(packageName: String?, version: String?): Boolean {
        if (version.isNullOrEmpty()) return false
        val installed = getInstalledVersion(packageName) ?: return true
        return compareVersions(version, installed) > 0
    }

    @JvmStatic
    fun getInstalledPackageNames(context: Context): List<String> =
        context.packageManager.getInstalledPackages(0).map { it.packageName }

    @JvmStatic
    fun getInstalledSize(packageName: String?): Long {
        val info = getInstalledInfo(packageName) ?: return 0L
        return File(info.applicationInfo?.sourceDir ?: return 0L).length()
    }

    @JvmStatic
    fun launchApp(context: Context, packageName: String?) {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName ?: return) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Package info read from the APK file at [path], or null when it is no readable APK. */
    @JvmStatic
    fun getPackageInfo(path: String?): PackageInfo? {
        if (path == null || !File(path).exists()) return null
        return App.app.packageManager.getPackageArchiveInfo(path, 0)
    }

    @JvmStatic
    fun getArchiveInfo(path: String?): PackageInfo? = getPackageInfo(path)

    @JvmStatic
    fun getInstallIntent(context: Context, path: String): Intent {
        val file = File(path)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        else Uri.fromFile(file)
        return Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /** Hands the APK at [path] to the system installer; a missing file is ignored. */
    @JvmStatic
    fun install(context: Context, path: String?) {
        if (path == null || !File(path).exists()) return
        installStartedAt = System.currentTimeMillis()
        context.startActivity(getInstallIntent(context, path))
    }

    @JvmStatic
    fun isInstalling(): Boolean = System.currentTimeMillis() - installStartedAt < 60_000L

    @JvmStatic
    @JvmOverloads
    fun getVersionName(context: Context = App.app): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun getVersionCode(): Long {
        val info = App.app.packageManager.getPackageInfo(App.app.packageName, 0)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    }

    @JvmStatic
    fun getMetaData(context: Context, packageName: String, key: String): Any? = try {
        context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.get(key)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    private fun getInstalledInfo(packageName: String?): PackageInfo? {
        if (packageName.isNullOrEmpty()) return null
        return try {
            App.app.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /** Compares dotted versions part by part as numbers, e.g. 1.10.0 > 1.9.2. */
    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.')
        val y = b.split('.')
        for (i in 0 until maxOf(x.size, y.size)) {
            val p = x.getOrNull(i)?.toIntOrNull() ?: 0
            val q = y.getOrNull(i)?.toIntOrNull() ?: 0
            if (p != q) return p.compareTo(q)
        }
        return 0
    }
}
