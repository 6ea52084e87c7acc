package app.gid

import android.content.Context
import java.util.UUID

/** The device's gid: a random id made on first use and kept in the app's preferences. */
class GidManager private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("gid", Context.MODE_PRIVATE)

    /** Empty until privacy is accepted. */
    @Synchronized
    fun getGid(privacyAccepted: Boolean): String {
        if (!privacyAccepted) return ""
        return prefs.getString("gid", null)
            ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString("gid", it).apply() }
    }

    companion object {
        private var instance: GidManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): GidManager =
            instance ?: GidManager(context.applicationContext).also { instance = it }
    }
}
