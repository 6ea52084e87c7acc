/*
 * Reads this app's installed version name, empty when the package reports none.
 */
package app.util

import com.gh.zqzs.App

object AppUtils {
    @JvmStatic
    fun getVersionName(): String =
        App.app.packageManager.getPackageInfo(App.app.packageName, 0).versionName ?: ""
}
