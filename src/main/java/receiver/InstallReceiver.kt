package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.ApkInstaller

/** com.gh.zqzs.INSTALL: opens the installer for the downloaded file the intent names (extra "path"). */
class InstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val path = intent.getStringExtra("path") ?: return
        ApkInstaller.install(context, path)
    }
}
