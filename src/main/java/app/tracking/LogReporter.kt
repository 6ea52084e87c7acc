/*
 * Routes tracking events by privacy consent: with consent, log reports straight to EventTracker;
 * without it, the event is stored in the database, and flushCachedLogs later reports every stored
 * row once consent exists.
 */
package app.tracking

import app.data.LogCacheDao
import app.util.EventTracker
import app.util.logMessage
import com.gh.zqzs.common.database.AppDataBase
import com.gh.zqzs.data.LogCache

object LogReporter {
    private val logDao: LogCacheDao = AppDataBase.getInstance().logCacheDao()

    private fun saveLog(action: String, vararg kv: String) {
        // kv is copied to a list so it can be stored with the action.
        logDao.insert(LogCache(action = action, kv = kv.toList()))
    }

    fun flushCachedLogs() {
        if (!DeviceIdentifier.isPrivacyAccepted()) {
            logMessage("不要在未同意隐私政策之前上报日志")
            return
        }
        logDao.getAll().forEach {
            EventTracker.getInstance().reportEvent(it.action, * it.kv.toTypedArray())
        }
    }

    fun log(action: String, vararg kv: String) {
        if (DeviceIdentifier.isPrivacyAccepted()) {
            EventTracker.getInstance().reportEvent(action, * kv)
        } else
            saveLog(action, * kv)
    }
}
