package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.event.EventMessage
import app.event.RxBus
import app.util.ApkInstaller

/** Posts an app being installed, replaced or removed, with its package name, on RxBus; an installed app ends the install. */
class PackageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val packageName = intent.data?.schemeSpecificPart ?: return
        val action = when (intent.action) {
            Intent.ACTION_PACKAGE_ADDED -> EventMessage.EventAction.ACTION_PACKAGE_ADDED
            Intent.ACTION_PACKAGE_REPLACED -> EventMessage.EventAction.ACTION_PACKAGE_REPLACED
            Intent.ACTION_PACKAGE_REMOVED -> EventMessage.EventAction.ACTION_PACKAGE_REMOVED
            else -> return
        }
        if (action == EventMessage.EventAction.ACTION_PACKAGE_ADDED) ApkInstaller.endInstall(packageName)
        RxBus.post(action, packageName)
    }
}
