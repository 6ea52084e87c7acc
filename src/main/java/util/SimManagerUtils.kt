package util

import android.content.Context
import android.telephony.TelephonyManager

object SimManagerUtils {
    /** True when the device has a SIM card ready for use. */
    @JvmStatic
    fun isSimReady(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        return manager.simState == TelephonyManager.SIM_STATE_READY
    }
}
