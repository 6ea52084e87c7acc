package com.gh.zqzs.common.util.device

import android.os.Build

/** Phone makers, each with the name the install-guide list gives as its company. */
enum class DeviceType(val identify: String) {
    HUAWEI("huawei"),
    HONOR("honor"),
    XIAOMI("xiaomi"),
    OPPO("oppo"),
    VIVO("vivo"),
    MEIZU("meizu"),
    SAMSUNG("samsung"),
    UNKNOWN("unknown");

    companion object {
        @JvmStatic
        fun getCurrent(): DeviceType =
            values().firstOrNull { it != UNKNOWN && it.identify.equals(Build.MANUFACTURER, true) } ?: UNKNOWN
    }
}
