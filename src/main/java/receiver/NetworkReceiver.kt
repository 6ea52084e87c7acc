package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.NetworkUtils
import com.gh.zqzs.App

/** Once connected, fetches the user agent if it was still empty (App caches only a non-empty one). */
class NetworkReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (NetworkUtils.isNetworkConnected(context)) App.app.getUserAgent()
    }
}
