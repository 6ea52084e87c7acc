/*
 * Watches every `Settings.System` entry, descendants included, through a `VolumeObserver` that
 * forwards changes to `listener`. `register` creates a `Handler` on the calling thread's `Looper`,
 * so that thread needs one. `unregister` removes the observer and clears any pending `Handler`
 * messages.
 */
package app.util

import android.content.Context
import android.provider.Settings

class SystemSettingsWatcher(
    private val context: Context,
    private val listener: (Int) -> Unit
) {
    private var observer: VolumeObserver? = null
    private var handler: android.os.Handler? = null

    fun register() {
        val handler = android.os.Handler()
        this.handler = handler
        val volumeObserver = VolumeObserver(handler, context, listener)
        observer = volumeObserver
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver)
    }

    fun unregister() {
        val volumeObserver = observer
        if (volumeObserver != null) {
            context.contentResolver.unregisterContentObserver(volumeObserver)
        }
        observer = null
        this.handler?.removeCallbacksAndMessages(null)
        this.handler = null
    }

}
