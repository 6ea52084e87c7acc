/*
 * Starts Bugly crash reporting tagged with App.channel, with the debug flag off, and always
 * returns true.
 */
package unnamed

import android.app.Application

import com.gh.zqzs.App
import com.tencent.bugly.crashreport.CrashReport

object CrashReportInitializer {
    fun init(application: Application): Boolean {
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false, CrashReport.UserStrategy(application).apply {
            setAppChannel(App.channel)
        })
        return true
    }
}
