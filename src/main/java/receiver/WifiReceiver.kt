package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.event.EventMessage
import app.event.RxBus
import app.util.NetworkUtils

/** Posts ACTION_WIFI_STATUS, with whether the device is now on Wi-Fi, on every connectivity or Wi-Fi change. */
class WifiReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        RxBus.post(EventMessage.EventAction.ACTION_WIFI_STATUS, NetworkUtils.isWifi(context))
    }
}
