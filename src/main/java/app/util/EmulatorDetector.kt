/*
 * Scores how likely the device is an emulator by running a fixed set of independent checks over
 * build constants, system properties read through ShellRunner, shell output, intent handlers,
 * hardware features and known files. Each check returns a DetectionResult holding a score, which
 * is nonzero only when its signal matches, and a readable description. checkEmulator adds up every
 * score and compares the sum to a threshold. isDetected caches that verdict lazily so the checks
 * run once per process, while the public getDetectionResults reruns them all on each call.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import com.gh.zqzs.App
import shell.ShellRunner
import java.io.File
import java.util.Locale

object EmulatorDetector {

    /**
     * The first read runs shell commands and package queries, so it can be slow; later reads reuse
     * the cached result.
     */
    val isDetected: Boolean by lazy { checkEmulator() }

    // Sums the trust scores of all checks; 100 or more counts as an emulator
    private fun checkEmulator(): Boolean {
        val detectionResults = getDetectionResults()
        LogUtil.logDebug("detectionResults: \n" + detectionResults.joinToString(separator = "\n\t") { it.description })
        // Example: a generic brand (35) plus a generic device name (35) gives 70, below the
        // threshold, but a matching product check (35) raises it to 105, which counts as an
        // emulator.
        var trustScope = 0
        for (detectionResult in detectionResults) {
            trustScope += detectionResult.trustScope
        }
        LogUtil.logDebug("trustScope: $trustScope ")
        return trustScope >= 100
    }


    private fun getBasebandInfo(): DetectionResult {
        var s = getSystemProperty("gsm.version.baseband")
        s = s.lowercase(Locale.getDefault())
        // An empty value also scores, which covers both an unset property and a failed shell read,
        // because getSystemProperty turns null into an empty string.
        val trustScope = if (s.isEmpty() || s.contains("1.0.0.0")) {
            15
        } else {
            0
        }
        return DetectionResult(trustScope, "基带信息: $s")
    }

    private fun getBoardInfo(): DetectionResult {
        // Build fields are read null-safely and lowercased, so the checks below are
        // case-insensitive.
        var s = Build.BOARD?.lowercase(Locale.getDefault()) ?: ""
        val trustScope = if (s.contains("android") || s.contains("goldfish") || s.contains("qc_reference_phone")) {
            15
        } else {
            0
        }
        return DetectionResult(trustScope, "芯片: $s")
    }

    private fun getPlatformInfo(): DetectionResult {
        var s = getSystemProperty("ro.board.platform").lowercase(Locale.getDefault())
        val trustScope = if (s.contains("android") || s.contains("goldfish")) {
            15
        } else {
            0
        }
        return DetectionResult(trustScope, "芯片平台: $s")
    }

    private fun getBrandInfo(): DetectionResult {
        var s = Build.BRAND?.lowercase(Locale.getDefault()) ?: ""
        val trustScope = if (s.startsWith("generic")) {
            35
        } else {
            0
        }
        return DetectionResult(trustScope, "品牌: $s")
    }

    private fun getCgroupInfo(): DetectionResult {
        var s = ShellRunner.instance().exec("cat /proc/self/cgroup") ?: ""
        // Blank output means the shell call returned nothing or the file could not be read; either
        // case adds 10.
        val trustScope = if (s.isBlank()) {
            10
        } else {
            0
        }
        return DetectionResult(trustScope, "进程组信息: $s")
    }

    private fun getDialerInfo(): DetectionResult {
        // Only resolution is tested and nothing is launched; having no handler for a dial intent
        // adds 50.
        val componentName = Intent(Intent.ACTION_DIAL, Uri.parse("tel:123456")).resolveActivity(App.app.packageManager)
        val trustScope = if (componentName == null) {
            50
        } else {
            0
        }
        return DetectionResult(trustScope, "可否唤起拨号键盘: ${componentName != null}")
    }

    private fun getDeviceNameInfo(): DetectionResult {
        var s = Build.DEVICE?.lowercase(Locale.getDefault()) ?: ""
        // The name aosp gets its own lower score of 10 and skips the generic-prefix test.
        return if (s == "aosp") {
            DetectionResult(10, "设备名: $s")
        } else {
            val trustScope = if (s.startsWith("generic")) {
                35
            } else {
                0
            }
            DetectionResult(trustScope, "设备名: $s")
        }
    }

    private fun getEmulatorFileInfo(): DetectionResult {
        val files = arrayOf(
            "/system/bin/qemu-props",
            "/system/bin/androVM-prop",
            "/system/bin/microvirt-prop",
            "/system/lib/libdroid4x.so",
            "/system/bin/windroyed",
            "/system/bin/microvirtd",
            "/system/bin/ttVM-prop",
            "/system/bin/droid4x-prop",
            "/data/.bluestacks.prop",
            "/dev/socket/qemud"
        )
        // find stops at the first path that exists, so at most one file is reported and the score
        // stays 65 however many exist.
        val detectionInfo: String? = files.find { File(it).exists() }
        val result = if (detectionInfo != null) 65 else 0
        return DetectionResult(result, "模拟器专有文件: $detectionInfo")
    }

    private fun getFingerprintInfo(): DetectionResult {
        var s = Build.FINGERPRINT?.lowercase(Locale.getDefault()) ?: ""
        // unknown and generic must be prefixes, while the other two markers may appear anywhere in
        // the fingerprint.
        val trustScope = if (s.startsWith("unknown") || s.startsWith("generic") || s.contains("vbox86p") || s.contains("sdk_google_phone")) {
            35
        } else {
            0
        }
        return DetectionResult(trustScope, "设备指纹: $s")
    }

    private fun getFlavorInfo(): DetectionResult {
        var s = getSystemProperty("ro.build.flavor").lowercase(Locale.getDefault())
        val trustScope = if (s == "vbox" || s == "sdk_gphone" || s == "aosp-user") {
            20
        } else {
            0
        }
        return DetectionResult(trustScope, "渠道: $s")
    }

    private fun getHardwareInfo(): DetectionResult {
        var s = Build.HARDWARE?.lowercase(Locale.getDefault()) ?: ""
        // Only exact matches count, so a hardware name that merely contains one of these values
        // scores 0.
        val trustScope = if (s == "ttvm" || s == "nox" || s == "cancro" || s == "intel" || s == "vbox" || s == "vbox86" || s == "android_x86" || s == "yiwan" || s == "ranchu" || s == "goldfish") {
            65
        } else {
            0
        }
        return DetectionResult(trustScope, "硬件名称: $s")
    }

    private fun getManufacturerInfo(): DetectionResult {
        var s = Build.MANUFACTURER?.lowercase(Locale.getDefault()) ?: ""
        val trustScope = if (s == "unknown" || s == "netease" || s.contains("genymotion")) {
            35
        } else {
            0
        }
        return DetectionResult(trustScope, "制造商: $s")
    }

    private fun getModelInfo(): DetectionResult {
        var s = Build.MODEL?.lowercase(Locale.getDefault()) ?: ""
        val trustScope = if (s == "sdk" || s == "sdk_gphone_x86_arm" || s.contains("google_sdk") || s.contains("android sdk built for ") || s.contains("emulator")) {
            35
        } else {
            0
        }
        return DetectionResult(trustScope, "型号: $s")
    }

    private fun getProductInfo(): DetectionResult {
        var s = Build.PRODUCT?.lowercase(Locale.getDefault()) ?: ""
        val trustScope = if (s.contains("goldfish") || s.contains("sdk_google") || s.contains("google_sdk") || s.startsWith("sdk_gphone") || s.contains("emulator") || s.contains("simulator") || s == "sdk" || s == "sdk_x86" || s == "vbox86p" || s == "full_x86") {
            35
        } else {
            0
        }
        return DetectionResult(trustScope, "产品名称: $s")
    }

    private fun getQemuPropInfo(): DetectionResult {
        var s = getSystemProperty("ro.kernel.qemu")
        s = s.lowercase(Locale.getDefault())
        // Only the exact value 1 scores; any other value, including empty, gives 0.
        val trustScope = if (s == "1") {
            65
        } else {
            0
        }
        return DetectionResult(trustScope, "QEMU标识: $s")
    }

    private fun getSmsInfo(): DetectionResult {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:123456"))
        intent.putExtra("sms_body", "test")
        val componentName = intent.resolveActivity(App.app.packageManager)
        val trustScope = if (componentName == null) {
            35
        } else {
            0
        }
        return DetectionResult(trustScope, "可否唤起发送短信: ${componentName != null}")
    }

    private fun getSensorInfo(): DetectionResult {
        val pm = App.app.packageManager
        // when takes the first missing feature in this order, so only one is reported even if
        // several are absent.
        val detectionInfo = when {
            !pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) -> {
                "不支持闪光灯 "
            }
            !pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) -> {
                "不支持摄像头 "
            }
            !pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH) -> {
                "不支持蓝牙 "
            }
            else -> {
                ""
            }
        }

        // A missing feature scores 35 and skips the sensor count. Otherwise 10 or fewer sensors
        // score 20; for example, a device with flash, camera, bluetooth and 8 sensors scores 20.
        return if (detectionInfo.isNotEmpty()) {
            DetectionResult(35, detectionInfo)
        } else {
            val sensorManager = App.app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            val sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL)
            val trustScope = if (sensorList.size <= 10) {
                20
            } else {
                0
            }
            DetectionResult(trustScope, "传感器数量: ${sensorList.size}")
        }
    }

    /**
     * Mapping null to an empty string lets callers lowercase and compare without null checks.
     */
    private fun getSystemProperty(key: String): String {
        return ShellRunner.instance().getProp(key) ?: ""
    }

    /**
     * The order here only sets the order of descriptions in the debug log; the sum in
     * checkEmulator does not depend on it.
     */
    fun getDetectionResults(): Array<DetectionResult> {
        return arrayOf(
            getProductInfo(),
            getManufacturerInfo(),
            getBrandInfo(),
            getDeviceNameInfo(),
            getModelInfo(),
            getFlavorInfo(),
            getQemuPropInfo(),
            getBoardInfo(),
            getPlatformInfo(),
            getBasebandInfo(),
            getHardwareInfo(),
            getFingerprintInfo(),
            getSensorInfo(),
            getCgroupInfo(),
            getDialerInfo(),
            getSmsInfo(),
            getEmulatorFileInfo()
        )
    }
}
