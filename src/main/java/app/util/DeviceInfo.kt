/*
 * Exposes device identifiers from DeviceIdentifier and assembles a JSON string of platform, model,
 * app version, channel and id fields.
 */
package app.util

import android.content.Context
import android.os.Build
import app.tracking.DeviceIdentifier
import com.gh.zqzs.App
import org.json.JSONObject

/** The device facts sent with every request (the META header) and shown in the about page. */
object DeviceInfo {
    @JvmStatic
    val imei: String
        get() = DeviceIdentifier.imei2

    /**
     * The context is ignored and the same singleton comes back, so all callers share one object.
     */
    @JvmStatic
    fun getInstance(context: Context): DeviceInfo = this

    fun getGid(): String = DeviceIdentifier.gid2

    /**
     * Every value is read again on each call; nothing here is cached.
     */
    @JvmStatic
    fun buildMetaJson(): String = JSONObject()
        .put("os", "android")
        .put("os_version", Build.VERSION.RELEASE)
        .put("model", Build.MODEL)
        .put("manufacturer", Build.MANUFACTURER)
        .put("app_version", ApkInstaller.getVersionName())
        .put("channel", App.channel)
        .put("gid", DeviceIdentifier.gid2)
        .put("oaid", App.oaid)
        .toString()
}
