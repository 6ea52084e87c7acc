package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import download.DownloadController

/** com.gh.zqzs.DOWNLOAD.DELETE: cancels the download whose id the intent carries (extra "id") and deletes its file. */
class DownloadDeleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getStringExtra("id") ?: return
        DownloadController.cancelById(id)
    }
}
