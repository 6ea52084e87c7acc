package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import download.DownloadController

/** com.gh.zqzs.DOWNLOAD: continues the download whose id the intent carries (extra "id"). */
class DownloadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getStringExtra("id") ?: return
        DownloadController.resumeDownload(id, true)
    }
}
