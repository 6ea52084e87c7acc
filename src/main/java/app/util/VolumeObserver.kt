/*
 * Reads the media stream volume on each content change and passes it to the listener; registering
 * the observer is up to its user.
 */
package app.util

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler

/** Tells [listener] the media volume whenever a watched setting changes. */
class VolumeObserver(handler: Handler, private val context: Context, private val listener: (Int) -> Unit) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        // The audio service is looked up on every change rather than held.
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        listener(audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
