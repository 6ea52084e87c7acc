/*
 * Stores the device IMEI and a manufacturer-specific ROM version string in DeviceIdentifier. The
 * version is read by running getprop and taking the first output line, with a different property
 * for Meizu, Xiaomi and HUAWEI. For any other manufacturer romVersion is left unchanged.
 */
package app.util

import android.os.Build
import app.util.DeviceInfo
import app.tracking.DeviceIdentifier
import java.io.BufferedReader
import java.io.InputStreamReader

object RomInfo {
    fun collectRomVersion() {
        val identifier = DeviceIdentifier
        identifier.imei = DeviceInfo.imei

        when (Build.MANUFACTURER) {
            "Meizu" -> {
                var bfr = BufferedReader(InputStreamReader(Runtime.getRuntime().exec("getprop ro.build.display.id").inputStream), 1024)
                val line = bfr.readLine()
                bfr.close()
                // A null first line, meaning no output, is stored as an empty string.
                identifier.romVersion = line ?: ""
            }

            "Xiaomi" -> {
                var bfr = BufferedReader(InputStreamReader(Runtime.getRuntime().exec("getprop ro.miui.ui.version.name").inputStream), 1024)
                val miuiVersionName = bfr.readLine()
                bfr.close()

                bfr = BufferedReader(InputStreamReader(Runtime.getRuntime().exec("getprop ro.miui.ui.version.code").inputStream), 1024)
                val miuiVersionCode = bfr.readLine()
                bfr.close()

                // Name and code are joined without a separator, and a null from readLine appears
                // as "null" in the text.
                identifier.romVersion = "MIUI $miuiVersionName$miuiVersionCode"
            }

            "HUAWEI" -> {
                var bfr = BufferedReader(InputStreamReader(Runtime.getRuntime().exec("getprop ro.build.version.emui").inputStream), 1024)
                var line = bfr.readLine();
                bfr.close();

                // As with Meizu, missing output becomes an empty string.
                identifier.romVersion = line ?: ""
            }
        }
    }
}
