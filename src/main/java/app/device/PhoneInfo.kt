package app.device

import app.tracking.DeviceIdentifier

/** The phone facts the analytics logs carry: the IMEI and the ROM version RomInfo collected. */
object PhoneInfo {
    val imei: String
        get() = DeviceIdentifier.imei2

    val systemInfo: String
        get() = DeviceIdentifier.romVersion
}
