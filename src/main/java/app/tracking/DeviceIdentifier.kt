/*
 * Hands out device identifiers only after privacy consent: each getter returns an empty string
 * until isPrivacyAccepted is true. After that it checks its in-memory field, then preferences, and
 * only then asks the system, saving what it finds to both. Consent is read lazily from two
 * preference flags and, once true, stays true for the process; acceptPrivacy sets and persists it.
 */
package app.tracking

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.gid.GidManager
import app.util.NetworkUtils
import app.util.PrefsUtils
import app.util.logMessage
import com.gh.zqzs.App

object DeviceIdentifier {
    @JvmField
    val instance: DeviceIdentifier = this

    private var androidId: String? = null
    var imei: String? = null

    var romVersion: String = ""

    private var mac: String? = null

    private var privacyAccepted = false


    val gid2: String
        get() {
            if (!isPrivacyAccepted()) {
                logMessage("未同意隐私正常之前,尽量不要获取Gid")
                return ""
            }
            // Passes the already-checked consent flag on to GidManager.
            return GidManager.getInstance(App.app).getGid(privacyAccepted)
        }

    @get:Synchronized
    val imei2: String
        get() {
            if (!isPrivacyAccepted()) {
                logMessage("不要未同意隐私政策之前获取IMEI")
                return ""
            }
            imei?.let {
                return it
            }

            var deviceId =
                PrefsUtils.getString2("imei")
            if (!deviceId.isNullOrEmpty()) {
                imei = deviceId
                return imei!!
            }

            val context = App.app
            // Without READ_PHONE_STATE nothing is cached, so a later call retries once permission
            // is granted.
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                return ""
            }

            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            deviceId = ""
            // From Android Q on, no identifier is read and an empty value is cached instead;
            // because an empty preference counts as missing, the next process reaches this branch
            // again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PrefsUtils.putString2("imei", deviceId)
                imei = deviceId
                return deviceId
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A null result from TelephonyManager is stored and returned as an empty string.
                deviceId = tm.imei ?: ""
                PrefsUtils.putString2("imei", deviceId)
            } else {
                deviceId = tm.deviceId ?: ""
                PrefsUtils.putString2("imei", deviceId)
            }
            imei = deviceId
            return imei!!
        }


    val mac2: String
        get() {
            if (!isPrivacyAccepted()) {
                logMessage("不要未同意隐私政策之前获取Mac")
                return ""
            }
            mac?.let {
                return it
            }
            var mac2 = PrefsUtils.getString2("mac")
            if (!mac2.isNullOrEmpty()) {
                mac = mac2
                return mac!!
            }
            // Whatever NetworkUtils.getMac returns is saved to memory and preferences.
            mac2 = NetworkUtils.getMac()
            mac = mac2
            PrefsUtils.putString2("mac", mac2)
            return mac!!
        }


    @get:Synchronized
    val androidId2: String
        get() {
            if (!isPrivacyAccepted()) {
            logMessage("不要未同意隐私政策之前获取AndroidId")
            return ""
        }
        androidId?.let {
            return it
        }
        val androidId = PrefsUtils.getString2("android_id")
        if (!androidId.isNullOrEmpty()) {
            this.androidId = androidId
            return androidId
        }
        try {
            // Read from system settings only when neither memory nor preferences hold a value; if
            // this throws, the code below caches an empty string.
            val id = Settings.Secure.getString(App.app.contentResolver, Settings.Secure.ANDROID_ID)
            this.androidId = id
            PrefsUtils.putString2("android_id", id)
            return id
        } catch (e: Exception) {
            e.printStackTrace()
        }

        this.androidId = ""
        PrefsUtils.putString2("android_id", "")
        return ""
    }

    fun isPrivacyAccepted(): Boolean {
        // Preferences are reread on every call until consent is found: consent holds when the
        // accept flag is true or the first-launch flag is false, with defaults false and true.
        if (!privacyAccepted) {
            privacyAccepted = PrefsUtils.getBooleanWithDefault("sp_key_accept_privacy", false) ||
                    !PrefsUtils.getBooleanWithDefault("sp_key_first_launcher", true)
        }
        return privacyAccepted
    }

    fun acceptPrivacy() {
        privacyAccepted = true
        PrefsUtils.putBoolean2("sp_key_accept_privacy", true)
    }
}
