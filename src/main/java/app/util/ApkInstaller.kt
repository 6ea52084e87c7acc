/*
 * Wraps PackageManager lookups by package name, turning a missing package into null, false or 0,
 * and hands APKs to the system installer. install sets an in-memory installing flag and stores a
 * timestamp under a per-package key; endInstall clears both. Version checks split version names
 * into numbers and compare them part by part.
 */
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
 * Installed packages, this app's own version, and handing a downloaded APK to the system installer.
 * A download path may be given with or without its ".apk" ending.
 */
object ApkInstaller {
    private const val APK_TYPE = "application/vnd.android.package-archive"
    /**
     * Followed by the package name; holds the install start time in ms.
     */
    private const val KEY_PACKAGE_RECORD = "sp_key_package_record_"
    private const val KEY_GUIDE_DISABLED = "sp_key_install_guide_disabled"

    /**
     * Kept only in memory, so it reads false again in a new process.
     */
    private var installing = false

    @JvmStatic
    fun isInstalled(packageName: String?): Boolean = installedInfo(packageName) != null

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?): Boolean = isInstalled(packageName)

    /** Installed, and at another version than [versionName]. */
    @JvmStatic
    fun isAppInstalled(packageName: String?, versionName: String?): Boolean {
        val installed = getInstalledVersion(packageName) ?: return false
        return installed != versionName
    }

    @JvmStatic
    fun getInstalledVersion(packageName: String?): String? = installedInfo(packageName)?.versionName

    /** True when [version] is newer than the installed version of [packageName]. */
    @JvmStatic
    fun isNewerVersion(packageName: String?, version: String?): Boolean {
        val installed = getInstalledVersion(packageName) ?: return false
        // For example, 1.10 is newer than an installed 1.9. A null version or a missing package
        // gives false.
        return compareVersions(version ?: return false, installed) > 0
    }

    /**
     * Bytes of the installed base APK, or 0 when the package or file is missing.
     */
    @JvmStatic
    fun getInstalledSize(packageName: String?): Long =
        installedInfo(packageName)?.applicationInfo?.sourceDir?.let { File(it).length() } ?: 0L

    @JvmStatic
    fun getInstalledPackageNames(context: Context): ArrayList<String> =
        context.packageManager.getInstalledPackages(0).mapTo(ArrayList()) { it.packageName }

    @JvmStatic
    fun getAllPackageNamesOfInstalledApps(context: Context): ArrayList<String> = getInstalledPackageNames(context)

    /** An installed package ends its install: the record install() kept goes. */
    @JvmStatic
    fun endInstall(packageName: String) {
        // Cleared whichever package ends, as the flag isn't kept per package.
        installing = false
        PrefsUtils.remove2(KEY_PACKAGE_RECORD + packageName)
    }

    /** An installed game's 启动: its install is over, and the game opens. */
    @JvmStatic
    fun removePackageRecord(context: Context, packageName: String) {
        // The record goes before the launch is tried, even if the app has no launcher.
        endInstall(packageName)
        launchApp(context, packageName)
    }

    @JvmStatic
    fun launchApp(context: Context, packageName: String?) {
        // Returns quietly on a null name or a package without a launch intent.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName ?: return) ?: return
        // Needed when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The archive's package info, or null when the file is missing or can't be parsed. */
    @JvmStatic
    fun getPackageInfo(path: String): PackageInfo? = App.app.packageManager.getPackageArchiveInfo(path, 0)

    @JvmStatic
    fun getArchiveInfo(path: String): PackageInfo? = getPackageInfo(path)

    /**
     * Reads the archive at the download path, with ".apk" ensured, not the installed package.
     */
    @JvmStatic
    fun findInstalledApk(path: String): PackageInfo? = getPackageInfo(apkFile(path).path)

    @JvmStatic
    fun getMetaData(context: Context, packageName: String, key: String): Any? = try {
        // metaData is null when the app declares none; an unknown package also gives null.
        context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.get(key)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    @JvmStatic
    fun getInstallIntent(context: Context, path: String): Intent {
        val file = apkFile(path)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        // The read grant lets the installer open the content URI.
        return Intent(Intent.ACTION_VIEW).setDataAndType(uri, APK_TYPE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /** Hands the APK at [path] to the system installer; a missing file is skipped. */
    @JvmStatic
    fun install(context: Context, path: String?) {
        // Checks the file with ".apk" ensured, so "dl/game" finds "dl/game.apk".
        if (path.isNullOrEmpty() || !apkFile(path).exists()) return
        installing = true
        // Keyed by the archive's package name; an unreadable archive stores under the bare prefix.
        PrefsUtils.putLong2(KEY_PACKAGE_RECORD + (getPackageInfo(apkFile(path).path)?.packageName ?: ""), System.currentTimeMillis())
        context.startActivity(getInstallIntent(context, path))
    }

    @JvmStatic
    fun installApk(context: Context, path: String?) = install(context, path)

    @JvmStatic
    fun installFromPath(context: Context, path: String?) = install(context, path)

    @JvmStatic
    fun installDownloadedApk(context: Context, path: String?) = install(context, path)

    @JvmStatic
    fun isInstalling(): Boolean = installing

    @JvmStatic
    fun isGuideDisabled(): Boolean = PrefsUtils.getBoolean2(KEY_GUIDE_DISABLED)

    /**
     * Context defaults to the app, and a null versionName becomes empty.
     */
    @JvmStatic
    @JvmOverloads
    fun getVersionName(context: Context? = null): String =
        (context ?: App.app).let { it.packageManager.getPackageInfo(it.packageName, 0).versionName } ?: ""

    @JvmStatic
    fun versionName(): String = getVersionName()

    @JvmStatic
    fun getVersionCode(): Long = App.app.packageManager.getPackageInfo(App.app.packageName, 0).let {
        // longVersionCode exists from Android 9; older versions use the int code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode else it.versionCode.toLong()
    }

    /** Suffix for preference keys that start over with each app version. */
    @JvmStatic
    fun getKeySuffix(): String = getVersionName()

    /**
     * For example, version 3.2.1 gives "当前版本 V3.2.1".
     */
    @JvmStatic
    fun updateHint(context: Context?): String = "当前版本 V" + getVersionName(context)

    private fun installedInfo(packageName: String?): PackageInfo? = try {
        // A null or empty name skips the lookup.
        if (packageName.isNullOrEmpty()) null else App.app.packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /**
     * For example, "dl/a" becomes "dl/a.apk", while "dl/a.apk" is kept as it is.
     */
    private fun apkFile(path: String): File = if (path.endsWith(".apk")) File(path) else File("$path.apk")

    private fun compareVersions(a: String, b: String): Int {
        // Splits on '.', '-' and '_'. Non-numeric parts count as 0, so "2.0-beta" becomes [2, 0,
        // 0].
        val x = a.split('.', '-', '_').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.', '-', '_').map { it.toIntOrNull() ?: 0 }
        // The shorter list is padded with 0, so "1.2" equals "1.2.0". The first part that differs
        // decides the result.
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}
